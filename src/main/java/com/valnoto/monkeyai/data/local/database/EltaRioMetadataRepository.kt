/*
 * Wraps the metadata DAO from EltaRioMetadataDatabase in one process-wide repository that callers
 * reach through getInstance. Insert, update and delete methods catch every exception, log it with
 * Timber and swallow it, so callers never see the error. saveMetadata is the only write that
 * reports failure, by returning -1. Read methods hand DAO results straight back, so their
 * exceptions still reach the caller. Flow-returning reads emit results over time, while suspend
 * reads return a single result.
 */
package com.valnoto.monkeyai.data.local.database

import android.content.Context
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

/**
 * 自动记账元数据仓库
 *
 * 封装元数据的数据库操作
 * 单例模式，整个应用程序生命周期保持单个实例
 */
class EltaRioMetadataRepository private constructor(context: Context) {

    /**
     * Fetched once when the single instance is built, then shared by every method below.
     */
    private val database = EltaRioMetadataDatabase.getInstance(context)
    private val dao = database.eltaRioMetadataDao()

    companion object {
        // Volatile makes a value written under the lock visible to threads that read INSTANCE
        // without taking it.
        @Volatile
        private var INSTANCE: EltaRioMetadataRepository? = null

        fun getInstance(context: Context): EltaRioMetadataRepository {
            // Double-checked locking: once INSTANCE is set, the fast path skips the lock. The
            // second null check inside synchronized stops two threads that both saw null from each
            // building a repository.
            return INSTANCE ?: synchronized(this) {
                // Only the application context is kept, so an Activity passed in is not held for
                // the life of the singleton.
                INSTANCE ?: EltaRioMetadataRepository(context.applicationContext).also { INSTANCE = it }
            }
        }
    }

    /**
     * 保存元数据
     */
    suspend fun saveMetadata(metadata: EltaRioMetadataEntity): Long {
        // On any exception the caller gets -1L instead of a row id, so results must be checked
        // before use as an id.
        return try {
            val id = dao.insert(metadata)
            Timber.i("保存元数据成功: transactionNo=${metadata.transactionNo}, id=$id")
            id
        } catch (e: Exception) {
            Timber.e(e, "保存元数据失败: ${metadata.transactionNo}")
            -1L
        }
    }

    /**
     * 批量保存元数据
     */
    suspend fun saveMetadataList(metadataList: List<EltaRioMetadataEntity>) {
        // A failure is only logged, so the caller cannot tell whether any of the list was stored.
        try {
            dao.insertAll(metadataList)
            Timber.i("批量保存元数据成功: count=${metadataList.size}")
        } catch (e: Exception) {
            Timber.e(e, "批量保存元数据失败")
        }
    }

    /**
     * 根据交易单号获取元数据
     */
    suspend fun getByTransactionNo(transactionNo: String): EltaRioMetadataEntity? {
        return dao.getByTransactionNo(transactionNo)
    }

    /**
     * 检查交易是否已记录
     */
    suspend fun exists(transactionNo: String): Boolean {
        // Loads the whole matching row just to test for null; true if any row has this
        // transactionNo.
        return dao.getByTransactionNo(transactionNo) != null
    }

    /**
     * 获取所有元数据
     */
    fun getAllFlow(): Flow<List<EltaRioMetadataEntity>> {
        return dao.getAllFlow()
    }

    /**
     * 获取所有元数据（一次性查询）
     */
    suspend fun getAll(): List<EltaRioMetadataEntity> {
        return dao.getAll()
    }

    /**
     * 根据平台获取元数据
     */
    fun getByChannel(channel: Int): Flow<List<EltaRioMetadataEntity>> {
        return dao.getByChannel(channel)
    }

    /**
     * 根据年月获取元数据
     */
    fun getByYearMonth(yearMonth: String): Flow<List<EltaRioMetadataEntity>> {
        return dao.getByYearMonth(yearMonth)
    }

    /**
     * 根据平台和年月获取元数据
     */
    fun getByChannelAndYearMonth(channel: Int, yearMonth: String): Flow<List<EltaRioMetadataEntity>> {
        return dao.getByChannelAndYearMonth(channel, yearMonth)
    }

    /**
     * 获取统计数量
     */
    suspend fun getStatistics(): MetadataStatistics {
        // The three counts come from separate queries with no transaction around them. A write
        // landing between them can make total differ from success plus failed.
        val total = dao.getCount()
        val successCount = dao.getCountByStatus(true)
        val failedCount = dao.getCountByStatus(false)

        return MetadataStatistics(
            total = total,
            success = successCount,
            failed = failedCount
        )
    }

    /**
     * 获取平台统计数量
     */
    suspend fun getStatisticsByChannel(channel: Int): Int {
        // Returns the DAO count unchanged.
        return dao.getCountByChannel(channel)
    }

    /**
     * 删除元数据
     */
    suspend fun delete(metadata: EltaRioMetadataEntity) {
        // Like the other deletes, an error here is logged and dropped, so the caller continues as
        // if the row were gone.
        try {
            dao.delete(metadata)
            Timber.i("删除元数据成功: ${metadata.transactionNo}")
        } catch (e: Exception) {
            Timber.e(e, "删除元数据失败: ${metadata.transactionNo}")
        }
    }

    /**
     * 删除指定时间之前的数据
     */
    suspend fun deleteBeforeTime(timestamp: Long) {
        try {
            dao.deleteBeforeTime(timestamp)
            Timber.i("删除旧数据成功: timestamp=$timestamp")
        } catch (e: Exception) {
            Timber.e(e, "删除旧数据失败")
        }
    }

    /**
     * 清空所有元数据
     */
    suspend fun deleteAll() {
        try {
            dao.deleteAll()
            Timber.i("清空所有元数据成功")
        } catch (e: Exception) {
            Timber.e(e, "清空所有元数据失败")
        }
    }

    /**
     * 根据平台删除数据
     */
    suspend fun deleteByChannel(channel: Int) {
        try {
            dao.deleteByChannel(channel)
            Timber.i("删除平台数据成功: channel=$channel")
        } catch (e: Exception) {
            Timber.e(e, "删除平台数据失败")
        }
    }

    /**
     * 更新记录
     */
    suspend fun update(metadata: EltaRioMetadataEntity) {
        try {
            dao.update(metadata)
            Timber.i("更新元数据成功: ${metadata.transactionNo}")
        } catch (e: Exception) {
            Timber.e(e, "更新元数据失败: ${metadata.transactionNo}")
        }
    }

    /**
     * 根据 ID 删除元数据
     */
    suspend fun deleteById(id: Long) {
        try {
            dao.deleteById(id)
            Timber.i("删除元数据成功: id=$id")
        } catch (e: Exception) {
            Timber.e(e, "删除元数据失败: id=$id")
        }
    }

    /**
     * 获取失败的记录
     */
    fun getFailedRecords(): Flow<List<EltaRioMetadataEntity>> {
        return dao.getFailedRecords()
    }

    /**
     * 根据时间范围查询
     */
    fun getByTimeRange(startTime: Long, endTime: Long): Flow<List<EltaRioMetadataEntity>> {
        // Both bounds are forwarded unchecked, so the DAO query decides what a reversed range
        // returns.
        return dao.getByTimeRange(startTime, endTime)
    }
}
