/*
 * Declares the Retrofit service that a Retrofit instance turns into HTTP calls for bills, account
 * books, labels, assets, budgets, reimbursement accounts, timer tasks, imports and exports,
 * analysis charts and AI generation. Each suspend method issues one request when called and holds
 * no state, so the methods can be called in any order. Ids returned by some calls, such as book,
 * budget or timer task ids, are what others take as parameters. Every method returns Retrofit's
 * Response around a ResponseData payload, so callers check the HTTP result before reading the
 * payload, which is often declared nullable.
 */
package com.valnoto.monkeyai.data.remote

import com.google.gson.JsonObject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Paths carry no leading slash, so Retrofit resolves each one against the base URL given when the
 * service is built.
 */
interface BillApi {

    @GET("bill/getChannelOptions")
    suspend fun getChannelOptions(): Response<ResponseData<List<ChannelData>?>>

    @GET("bill/labelList")
    suspend fun getLabelList(@Query("groupType") groupType:Int = 2): Response<ResponseData<List<AssetsLabelListData>?>>

    @POST("bill/createBill")
    suspend fun createBill(@Body data: BillData): Response<ResponseData<Unit>>

    @POST("bill/updateBill")
    suspend fun updateBill(@Body data: JsonObject): Response<ResponseData<Unit>>

    @GET("bill/getBillCalendar")
    suspend fun getBillCalendar(
        @Query("month") month: String,
        @Query("channel") channel: Int = 0,
        @Query("queryType") queryType: Int = 1,
        @Query("accountBookId") bookId: String? = null
    ): Response<ResponseData<BillCalendarData?>>

    @GET("bill/getDayBillList")
    suspend fun getDayBillList(
        @Query("queryType") queryType: Int = 1,
        @Query("date") date: String,
        @Query("channel") channel: Int = 0,
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 200,
        @Query("accountBookId") bookId: String? = null
    ): Response<ResponseData<List<BillItemData>?>>

    @GET("bill/getBillExportAndImportVideo")
    suspend fun getBillExportAndImportVideo(
        @Query("systemType") systemType: Int = 1,
    ): Response<ResponseData<Map<String, String>?>>

    @POST("bill/setBillReimburse")
    suspend fun setBillReimburse(@Body data: SetBillReimburseRequest): Response<ResponseData<Unit>>

    @POST("bill/confirmBillReimburse")
    suspend fun confirmBillReimburse(@Body data: ConfirmBillReimburseRequest): Response<ResponseData<Unit>>

    @POST("bill/cancelBillReimburse")
    suspend fun cancelBillReimburse(@Body data: CancelBillReimburseRequest): Response<ResponseData<Unit>>

    @GET("bill/reimburseAccountList")
    suspend fun getReimburseAccountList(): Response<ResponseData<ReimburseAccountListData?>>

    @GET("bill/reimburseAccountDetail")
    suspend fun getReimburseAccountDetail(
        @Query("id") id: Long,
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 1000
    ): Response<ResponseData<ReimburseAccountDetailData?>>

    @POST("bill/createReimburseAccount")
    suspend fun createReimburseAccount(@Body data: CreateReimburseAccountRequest): Response<ResponseData<String?>>

    @POST("bill/updateReimburseAccount")
    suspend fun updateReimburseAccount(@Body data: UpdateReimburseAccountRequest): Response<ResponseData<Unit>>

    @GET("bill/deleteReimburseAccount")
    suspend fun deleteReimburseAccount(@Query("id") id: Long): Response<ResponseData<Unit>>

    @POST("bill/saveBillData")
    suspend fun saveBillData(@Body data: JsonObject): Response<ResponseData<Unit>>

    @GET("bill/billDetail")
    suspend fun getBillDetail(@Query("id") id: String): Response<ResponseData<BillDetailData?>>

    /**
     * This path, like billList and billSummary, has no bill/ prefix, so it resolves directly under
     * the base URL. A call with only dateStr sends dateType=1, dateStr, pageNo=1 and pageSize=31
     * and leaves out the four nullable filters, so each filter applies only when a caller passes
     * it.
     */
    @GET("filterBillList")
    suspend fun filterBillList(
        @Query("dateType") dateType: Int = 1,
        @Query("dateStr") dateStr: String,
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 31,
        @Query("accountBookId") bookId: String? = null,
        @Query("channel") channel: Int? = null,
        @Query("billType") billType: Int? = null,
        @Query("billLabel") billLabel: String? = null,
    ): Response<ResponseData<List<BillListData>?>>

    @Multipart
    @POST("bill/billImport")
    suspend fun importBills(
        @Part file: MultipartBody.Part,
        @Part("channel") channel: RequestBody,
        @Part("system") system: RequestBody
    ): Response<ResponseData<List<BillListData>?>>

    /**
     * All four query values are required and have no defaults, and the only result is a nullable
     * String payload.
     */
    @GET("bill/userExportBillsCallbackUrl")
    suspend fun exportBills(
        @Query("channel") channel: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("billType") billType: Int
    ): Response<ResponseData<String?>>

    @GET("bill/billExportRecordList")
    suspend fun getBillExportRecordList(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 10,
    ): Response<ResponseData<List<BillExportRecord>?>>

    /**
     * exceptionBillList pages the bills, while getExceptionBillCount returns the count as a
     * nullable String rather than a number, so callers parse it themselves.
     */
    @GET("bill/exceptionBillList")
    suspend fun exceptionBillList(
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 200
    ): Response<ResponseData<List<AnBillListData>?>>

    @GET("bill/getExceptionBillCount")
    suspend fun getExceptionBillCount(
    ): Response<ResponseData<String?>>

    /**
     * queryType, dateType, dateStr and bookId match getBillTol below, so a list and its totals for
     * the same period and book come from passing the same values to both.
     */
    @GET("billList")
    suspend fun getBillList(
        @Query("queryType") queryType: Int = 1,
        @Query("dateType") dateType: Int = 1,
        @Query("dateStr") dateStr: String,
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 31,
        @Query("accountBookId") bookId: String? = null
    ): Response<ResponseData<List<BillListData>?>>

    @GET("bill/delUserAccountBook")
    suspend fun delUserAccountBook(
        @Query("id") id: String,
    ): Response<ResponseData<Unit>>

    @GET("bill/DelUserAssets")
    suspend fun delUserAssets(
        @Query("id") id: String,
    ): Response<ResponseData<Unit>>

    /**
     * This is keyed by assetsId rather than accountBookId. getAssetsBillList below takes the same
     * id, dateType and dateStr for the matching list.
     */
    @GET("bill/assetsBillSummary")
    suspend fun getAssetsBillSummary(
        @Query("assetsId") id: String,
        @Query("dateType") dateType: Int = 1,
        @Query("dateStr") dateStr: String
    ): Response<ResponseData<BillTolData?>>

    @GET("billSummary")
    suspend fun getBillTol(
        @Query("queryType") queryType: Int = 1,
        @Query("dateType") dateType: Int = 1,
        @Query("dateStr") dateStr: String,
        @Query("accountBookId") bookId: String? = null
    ): Response<ResponseData<BillTolData?>>

    @GET("bill/assetsBillList")
    suspend fun getAssetsBillList(
        @Query("assetsId") id: String,
        @Query("dateType") dateType: Int = 1,
        @Query("dateStr") dateStr: String,
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 31
    ): Response<ResponseData<List<AssetsBillListData>?>>

    /**
     * The query name is userAccountBookId, not the accountBookId used elsewhere, even though the
     * parameter is named id.
     */
    @GET("bill/userAccountBookLabel")
    suspend fun getLabels(
        @Query("userAccountBookId") id: String,
    ): Response<ResponseData<List<BookLabel>?>>

    /**
     * Both book lists return Book, the same type updateUserAccountBook sends, so a fetched book
     * can be changed and posted back.
     */
    @GET("bill/accountBookList")
    suspend fun getBookTemplateList(): Response<ResponseData<List<Book>?>>

    @GET("bill/userAccountBookList")
    suspend fun getUserBookList(): Response<ResponseData<List<Book>?>>

    /**
     * Create, get and update all use TimerTaskRepose, so the object read by getUserTimerTask can
     * be edited and passed to updateUserTimerTask. The list call returns the separate
     * TimerTaskData type.
     */
    @POST("bill/createUserTimerTask")
    suspend fun createUserTimerTask(@Body data: TimerTaskRepose): Response<ResponseData<Unit>>

    @GET("bill/userTimerTaskList")
    suspend fun userTimerTaskList(
        @Query("queryType") type: Int,
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 30,
    ): Response<ResponseData<List<TimerTaskData>?>>

    @GET("bill/getUserTimerTask")
    suspend fun getUserTimerTask(
        @Query("id") id: String,
    ): Response<ResponseData<TimerTaskRepose?>>

    @GET("bill/delUserTimerTask")
    suspend fun delUserTimerTask(@Query("id") id: String): Response<ResponseData<Unit>>


    @POST("bill/updateUserTimerTask")
    suspend fun updateUserTimerTask(@Body data: TimerTaskRepose): Response<ResponseData<Unit>>

    @GET("bill/getEltaRioMonth")
    suspend fun getEltaRioMonth(
        @Query("channel") channel: Int,
    ): Response<ResponseData<List<String>?>>

    @POST("bill/collect/createEltaRio")
    suspend fun postEltaRio(@Body data: EltaRioDataList): Response<ResponseData<Unit>>

    /**
     * This takes an untyped JsonObject, while postEltaRio takes the typed EltaRioDataList. The
     * two are separate endpoints, and changing one leaves the other as it is.
     */
    @POST("bill/collect/aesCreateEltaRio")
    suspend fun aesEltaRio(@Body data: JsonObject): Response<ResponseData<Unit>>

    @POST("bill/updateUserAutoMonth")
    suspend fun updateUserAutoMonth(@Body data: EltaRioMonth): Response<ResponseData<Unit>>

    @POST("bill/createUserAssets")
    suspend fun createAssets(@Body data: AssetsRepose): Response<ResponseData<Unit>>

    /**
     * Label edit and merge send caller-built JsonObjects, while addUserLabel takes the typed
     * BookLabelRepose.
     */
    @POST("bill/editUserLabel")
    suspend fun editUserLabel(@Body data: JsonObject): Response<ResponseData<Unit>>

    @GET("bill/delUserLabel")
    suspend fun delUserLabel(@Query("id") id: String): Response<ResponseData<Unit>>

    @POST("bill/mergeUserLabel")
    suspend fun mergeUserLabel(@Body data: JsonObject): Response<ResponseData<Unit>>

    /**
     * getAssetsList, getAssetsSelectList and getAssetsSummary take no parameters and each returns
     * a different type.
     */
    @GET("bill/userAssetsList")
    suspend fun getAssetsList(): Response<ResponseData<List<AssetsListData>?>>

    @GET("bill/userAssetsSelectList")
    suspend fun getAssetsSelectList(): Response<ResponseData<List<AssetsData>?>>

    @GET("bill/userAssetsSummary")
    suspend fun getAssetsSummary(): Response<ResponseData<AssetsTolData?>>

    @GET("bill/getUserAssetsDetails")
    suspend fun getUserAssetsDetails(
        @Query("id") id: String,
    ): Response<ResponseData<AssetsDetailData?>>

    @GET("ai/findUserAiLogs")
    suspend fun findUserAiLogs(): Response<ResponseData<List<AiLogData>?>>

    /**
     * The request body is a caller-built JsonObject, and the result arrives as a nullable String
     * payload.
     */
    @POST("ai/generate")
    suspend fun generateAi(@Body data: JsonObject):Response<ResponseData<String?>>

    /**
     * Deleting a bill is a POST with a JSON body, unlike the GET-with-id deletes used for books,
     * assets, labels, timer tasks and budgets.
     */
    @POST("bill/deleteBill")
    suspend fun deleteBill(@Body data: JsonObject): Response<ResponseData<Unit>>

    @POST("bill/addUserLabel")
    suspend fun addUserLabel(@Body data: BookLabelRepose): Response<ResponseData<Unit>>

    @POST("bill/userCreateAccountBook")
    suspend fun createAccountBook(@Body data: BookRepose): Response<ResponseData<Unit>>

    @POST("bill/updateUserAccountBook")
    suspend fun updateUserAccountBook(@Body data: Book): Response<ResponseData<Unit>>

    /**
     * All four budget write calls send BudgetRepose. Whether a budget or a budget item is created
     * or updated depends on the endpoint, not on the body type.
     */
    @POST("bill/createBudget")
    suspend fun createBudget(@Body data: BudgetRepose): Response<ResponseData<Unit>>

    /**
     * bookId defaults to an empty string, not null, so when a caller omits it Retrofit still sends
     * accountBookId with an empty value rather than dropping it; getBudgetList treats budgetId the
     * same way.
     */
    @GET("bill/budgetSummary")
    suspend fun getBudgetSummary(
        @Query("accountBookId") bookId: String = "",
        @Query("dateType") dateType: Int = 1,
        @Query("dateStr") dateStr: String
    ): Response<ResponseData<BudgetData?>>

    /**
     * Retrofit writes the Boolean into the query string as the text true or false.
     */
    @GET("bill/setBillIsCancelException")
    suspend fun setBillIsCancelException(
        @Query("billId") billId: String,
        @Query("isCancelException") isCancelException: Boolean
    ): Response<ResponseData<Unit>>

    @POST("bill/updateBudget")
    suspend fun updateBudget(@Body data: BudgetRepose): Response<ResponseData<Unit>>

    @GET("bill/budgetList")
    suspend fun getBudgetList(
        @Query("budgetId") budgetId: String = "",
        @Query("dateType") dateType: Int = 1,
        @Query("dateStr") dateStr: String,
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 31
    ): Response<ResponseData<List<BudgetItemData>?>>

    @POST("bill/createBudgetItem")
    suspend fun createBudgetItem(@Body data: BudgetRepose): Response<ResponseData<Unit>>

    @POST("bill/updateBudgetItem")
    suspend fun updateBudgetItem(@Body data: BudgetRepose): Response<ResponseData<Unit>>

    @GET("bill/delBudget")
    suspend fun delBudget(
        @Query("id") id: String
    ): Response<ResponseData<Unit>>

    @GET("user/autoScriptGetToken")
    suspend fun getScriptToken(): Response<ResponseData<String?>>


    /**
     * The billAnalyze calls take an explicit startDate and endDate range, while their counterparts
     * further down take dateStr and dateType; for example, billAnalyzeLabelCakeData pairs with
     * billLabelCakeData. Each pair returns the same result type. This calendar call alone returns
     * an untyped JsonObject.
     */
    @GET("bill/getBillAnalyzeCalendar")
    suspend fun getBillAnalyzeCalendar(
        @Query("accountBookId") bookId: String,
        @Query("billType") billType: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Response<ResponseData<JsonObject?>>

    @GET("bill/billDayBalanceList")
    suspend fun billDayBalanceList(
        @Query("accountBookId") bookId: String,
        @Query("billType") billType: Int,
        @Query("dateStr") dateStr: String,
        @Query("dateType") dateType: Int = 1,
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 31
    ): Response<ResponseData<List<BillTolData>?>>

    /**
     * Of the range calls, only this one sends channel, and it defaults to 1 when the caller passes
     * nothing.
     */
    @GET("bill/billAnalyzeLabelCakeData")
    suspend fun billAnalyzeLabelCakeData(
        @Query("accountBookId") bookId: String,
        @Query("billType") billType: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("channel") channel: Int = 1
    ): Response<ResponseData<List<CakeChartData>?>>

    /**
     * queryType has no default here, so every caller must choose it.
     */
    @GET("bill/billAnalyzeBrokenLineData")
    suspend fun billAnalyzeBrokenLineData(
        @Query("accountBookId") bookId: String,
        @Query("billType") billType: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("queryType") queryType: Int
    ): Response<ResponseData<List<BillDateData>?>>

    @GET("bill/billAnalyzeChannelByType")
    suspend fun billAnalyzeChannelByType(
        @Query("accountBookId") bookId: String,
        @Query("billType") billType: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Response<ResponseData<List<AppRankingData>?>>

    @GET("bill/billAnalyzeListByType")
    suspend fun billAnalyzeListByType(
        @Query("accountBookId") bookId: String,
        @Query("billType") billType: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 10
    ): Response<ResponseData<List<BillItemData>?>>

    @GET("bill/billAnalyzeTypeSummary")
    suspend fun billAnalyzeTypeSummary(
        @Query("accountBookId") bookId: String,
        @Query("billType") billType: Int,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Response<ResponseData<BillSummaryData?>>

    /**
     * balanceSummary takes no billType, unlike the other calls that return BillSummaryData.
     */
    @GET("bill/balanceSummary")
    suspend fun balanceSummary(
        @Query("accountBookId") bookId: String,
        @Query("dateStr") dateStr: String,
        @Query("dateType") dateType: Int = 1
    ): Response<ResponseData<BillSummaryData?>>

    @GET("bill/billLabelCakeData")
    suspend fun billLabelCakeData(
        @Query("accountBookId") bookId: String,
        @Query("billType") billType: Int,
        @Query("dateStr") dateStr: String,
        @Query("dateType") dateType: Int = 1
    ): Response<ResponseData<List<CakeChartData>?>>

    @GET("bill/billBrokenLineData")
    suspend fun billBrokenLineData(
        @Query("accountBookId") bookId: String,
        @Query("billType") billType: Int,
        @Query("dateStr") dateStr: String,
        @Query("dateType") dateType: Int = 1
    ): Response<ResponseData<List<BillDateData>?>>

    /**
     * There is no dateType parameter here, so only dateStr is sent to set the period.
     */
    @GET("bill/billChannelByType")
    suspend fun billChannelByType(
        @Query("accountBookId") bookId: String,
        @Query("billType") billType: Int,
        @Query("dateStr") dateStr: String
    ): Response<ResponseData<List<AppRankingData>?>>

    @GET("bill/billListByType")
    suspend fun billListByType(
        @Query("accountBookId") bookId: String,
        @Query("billType") billType: Int,
        @Query("dateStr") dateStr: String,
        @Query("dateType") dateType: Int = 1,
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: Int = 31
    ): Response<ResponseData<List<BillItemData>?>>

    @GET("bill/billTypeSummary")
    suspend fun billTypeSummary(
        @Query("accountBookId") bookId: String,
        @Query("billType") billType: Int,
        @Query("dateStr") dateStr: String,
        @Query("dateType") dateType: Int = 1
    ): Response<ResponseData<BillSummaryData?>>

    /**
     * Both upload calls send the same ImgUploadData body and return a nullable String; only the
     * path differs, so the caller picks the endpoint.
     */
    @POST("bill/aesBillOcrUpload")
    suspend fun aesBillOcrUpload(@Body data:ImgUploadData):Response<ResponseData<String?>>

    @POST("bill/billOcrUpload")
    suspend fun billOcrUpload(@Body data:ImgUploadData):Response<ResponseData<String?>>

    /**
     * Unlike the other write calls, the payload type here is Unit? rather than Unit.
     */
    @POST("bill/updateAssetsBalance")
    suspend fun updateAssetsBalance(@Body data: JsonObject): Response<ResponseData<Unit?>>
}
