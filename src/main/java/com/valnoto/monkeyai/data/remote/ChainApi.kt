/*
 * Declares the Retrofit endpoints for the chain asset service: asset lookups and status queries,
 * owner and global counters, paged user history lists, and write operations such as grant,
 * transfer, revoke and invalidate. Each call is a suspend function that returns the raw Retrofit
 * Response, so callers check the HTTP status first and then unwrap the ResponseData envelope
 * themselves. Lookups by a single id send a small map body, paged lists use query parameters, and
 * writes use request classes and return ChainStatusData.
 */
package com.valnoto.monkeyai.data.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ChainApi {

    /**
     * This is the only lookup that sends the bill id as a query string, and its payload is a
     * single string.
     */
    @GET("chain/getAssetCredential")
    suspend fun getAssetCredential(
        @Query("billId") billId: Long
    ): Response<ResponseData<String>>

    /**
     * The configured converter serializes map bodies as a JSON object, and the Long value type
     * restricts each entry to a numeric id.
     */
    @POST("chain/getAssetTotalGrantCount")
    suspend fun getAssetTotalGrantCount(
        @Body body: Map<String, Long>
    ): Response<ResponseData<Map<String, Long>>>

    @POST("chain/getAssetUniqueViewerCount")
    suspend fun getAssetUniqueViewerCount(
        @Body body: Map<String, Long>
    ): Response<ResponseData<Map<String, Long>>>

    @POST("chain/getHeatStatDetail")
    suspend fun getHeatStatDetail(
        @Body body: HeatStatDetailRequest
    ): Response<ResponseData<List<HeatStatDetailItem>>>

    /**
     * Map<String, Any> results are untyped, so callers must read keys and cast values themselves,
     * and a missing key gives null rather than an error.
     */
    @POST("chain/assetExists")
    suspend fun assetExists(
        @Body body: Map<String, Long>
    ): Response<ResponseData<Map<String, Any>>>

    @POST("chain/getAssetStatus")
    suspend fun getAssetStatus(
        @Body body: Map<String, Long>
    ): Response<ResponseData<Map<String, Any>>>

    @POST("chain/getAssetAccessExpiresAt")
    suspend fun getAssetAccessExpiresAt(
        @Body body: Map<String, Any>
    ): Response<ResponseData<Map<String, Any>>>

    @POST("chain/getAssetAccessRemainingSeconds")
    suspend fun getAssetAccessRemainingSeconds(
        @Body body: Map<String, Any>
    ): Response<ResponseData<Map<String, Any>>>

    @POST("chain/canViewAsset")
    suspend fun canViewAsset(
        @Body body: Map<String, Any>
    ): Response<ResponseData<Map<String, Any>>>

    /**
     * Unlike the other lookups by id, this one decodes into the typed ChainAssetDetailResponse.
     */
    @POST("chain/getAssetDetail")
    suspend fun getAssetDetail(
        @Body body: Map<String, Long>
    ): Response<ResponseData<ChainAssetDetailResponse>>

    @POST("chain/getAssetOwner")
    suspend fun getAssetOwner(
        @Body body: Map<String, Long>
    ): Response<ResponseData<Map<String, Any>>>

    @POST("chain/getAssetContentHash")
    suspend fun getAssetContentHash(
        @Body body: Map<String, Long>
    ): Response<ResponseData<Map<String, String>>>

    @POST("chain/getAssetIdByContentHash")
    suspend fun getAssetIdByContentHash(
        @Body body: Map<String, String>
    ): Response<ResponseData<Map<String, Any>>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so the nullable filters are only
     * sent when set. When a Kotlin caller omits paging, the request asks for page 1 with 10 items.
     */
    @GET("chain/userAssets")
    suspend fun getUserAssets(
        @Query("channel") channel: Int? = null,
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10,
        @Query("queryDate") queryDate: String? = null,
        @Query("billType") billType: Int? = null
    ): Response<ResponseData<List<ChainAssetGroup>>>

    @GET("chain/userAssetTransfers")
    suspend fun getUserAssetTransfers(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10,
        @Query("channel") channel: Int? = null,
        @Query("queryDate") queryDate: String? = null
    ): Response<ResponseData<List<AssetTransferRecord>>>

    @GET("chain/userAssetAuthorizations")
    suspend fun getUserAssetAuthorizations(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10,
        @Query("channel") channel: Int? = null,
        @Query("queryDate") queryDate: String? = null
    ): Response<ResponseData<List<AssetAuthorizationRecord>>>

    /**
     * This list takes only paging, with no channel or date filter.
     */
    @GET("chain/userAssetRevokeAuthorizations")
    suspend fun getUserAssetRevokeAuthorizations(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): Response<ResponseData<List<AssetRevokeAuthorizationRecord>>>

    @GET("chain/userAssetInvalidates")
    suspend fun getUserAssetInvalidates(
        @Query("page") page: Int = 1,
        @Query("pageSize") pageSize: Int = 10,
        @Query("channel") channel: Int? = null,
        @Query("queryDate") queryDate: String? = null
    ): Response<ResponseData<List<AssetInvalidationRecord>>>

    /**
     * These POST calls take no body parameter, unlike the owner endpoints that default to an empty
     * map.
     */
    @POST("chain/getOwnerTotalCount")
    suspend fun getOwnerTotalCount(): Response<ResponseData<Map<String, Long>>>

    /**
     * The empty-map default lets callers without filters still send an object body.
     */
    @POST("chain/getOwnerActiveCount")
    suspend fun getOwnerActiveCount(
        @Body body: Map<String, String> = emptyMap()
    ): Response<ResponseData<OwnerActiveCountData>>

    @POST("chain/getOwnerTotalHeat")
    suspend fun getOwnerTotalHeat(
        @Body body: Map<String, String> = emptyMap()
    ): Response<ResponseData<OwnerTotalHeatData>>

    @POST("chain/getGlobalTotalCount")
    suspend fun getGlobalTotalCount(): Response<ResponseData<Map<String, Long>>>

    @POST("chain/getGlobalActiveCount")
    suspend fun getGlobalActiveCount(): Response<ResponseData<Map<String, Long>>>

    @POST("chain/createIdentity")
    suspend fun createIdentity(
        @Body body: Map<String, String> = emptyMap()
    ): Response<ResponseData<CreateIdentityData>>

    /**
     * Every write operation returns ChainStatusData.
     */
    @POST("chain/grantAsset")
    suspend fun grantAsset(
        @Body body: GrantAssetRequest
    ): Response<ResponseData<ChainStatusData>>

    @POST("chain/transferAsset")
    suspend fun transferAsset(
        @Body body: TransferAssetRequest
    ): Response<ResponseData<ChainStatusData>>

    /**
     * Revoke is the only write that takes an untyped map body, so its key names are not checked at
     * compile time.
     */
    @POST("chain/revokeAsset")
    suspend fun revokeAsset(
        @Body body: Map<String, Any>
    ): Response<ResponseData<ChainStatusData>>

    @POST("chain/invalidateAsset")
    suspend fun invalidateAsset(
        @Body body: InvalidateAssetRequest
    ): Response<ResponseData<ChainStatusData>>
}
