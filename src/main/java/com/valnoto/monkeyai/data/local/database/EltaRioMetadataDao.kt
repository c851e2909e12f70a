/*
 * Room data-access interface for the auto_bill_metadata table: single and batch inserts that
 * replace on conflict, update and delete by entity, keyed deletes, counts and filtered reads.
 * Reads come either as one-shot suspend calls or as Flow streams, which Room re-emits whenever the
 * table changes. Every list query orders rows by recordTime, newest first.
 */
package com.valnoto.monkeyai.data.local.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

/**
 * 自动记账元数据 DAO
 */
@Dao
interface EltaRioMetadataDao {

    /**
     * With REPLACE, a row that clashes on a key is removed and the new one is written in its
     * place. The returned Long is the row id of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(metadata: EltaRioMetadataEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(metadataList: List<EltaRioMetadataEntity>)

    @Update
    suspend fun update(metadata: EltaRioMetadataEntity)

    @Delete
    suspend fun delete(metadata: EltaRioMetadataEntity)

    /**
     * Returns null when no row has this transactionNo. Nothing here forces transactionNo to be
     * unique, so if several rows match, Room returns the first row of the result.
     */
    @Query("SELECT * FROM auto_bill_metadata WHERE transactionNo = :transactionNo")
    suspend fun getByTransactionNo(transactionNo: String): EltaRioMetadataEntity?

    @Query("SELECT * FROM auto_bill_metadata ORDER BY recordTime DESC")
    fun getAllFlow(): Flow<List<EltaRioMetadataEntity>>

    @Query("SELECT * FROM auto_bill_metadata ORDER BY recordTime DESC")
    suspend fun getAll(): List<EltaRioMetadataEntity>

    @Query("SELECT * FROM auto_bill_metadata WHERE channel = :channel ORDER BY recordTime DESC")
    fun getByChannel(channel: Int): Flow<List<EltaRioMetadataEntity>>

    /**
     * BETWEEN includes both ends. With startTime 1000 and endTime 2000, rows stamped exactly 1000
     * or 2000 are included.
     */
    @Query("SELECT * FROM auto_bill_metadata WHERE recordTime BETWEEN :startTime AND :endTime ORDER BY recordTime DESC")
    fun getByTimeRange(startTime: Long, endTime: Long): Flow<List<EltaRioMetadataEntity>>

    /**
     * Room stores a Boolean as 1 or 0, so passing false gives the same rows as getFailedRecords.
     */
    @Query("SELECT * FROM auto_bill_metadata WHERE isSuccess = :isSuccess ORDER BY recordTime DESC")
    fun getBySuccessStatus(isSuccess: Boolean): Flow<List<EltaRioMetadataEntity>>

    @Query("SELECT * FROM auto_bill_metadata WHERE isSuccess = 0 ORDER BY recordTime DESC")
    fun getFailedRecords(): Flow<List<EltaRioMetadataEntity>>

    @Query("DELETE FROM auto_bill_metadata WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("DELETE FROM auto_bill_metadata WHERE channel = :channel")
    suspend fun deleteByChannel(channel: Int)

    /**
     * The comparison is strict, so a row whose recordTime equals timestamp is kept.
     */
    @Query("DELETE FROM auto_bill_metadata WHERE recordTime < :timestamp")
    suspend fun deleteBeforeTime(timestamp: Long)

    @Query("DELETE FROM auto_bill_metadata")
    suspend fun deleteAll()

    @Query("SELECT COUNT(*) FROM auto_bill_metadata")
    suspend fun getCount(): Int

    @Query("SELECT COUNT(*) FROM auto_bill_metadata WHERE isSuccess = :isSuccess")
    suspend fun getCountByStatus(isSuccess: Boolean): Int

    @Query("SELECT COUNT(*) FROM auto_bill_metadata WHERE channel = :channel")
    suspend fun getCountByChannel(channel: Int): Int

    /**
     * This is an exact string match, so yearMonth must use the same format that was stored when
     * the entity was built.
     */
    @Query("SELECT * FROM auto_bill_metadata WHERE yearMonth = :yearMonth ORDER BY recordTime DESC")
    fun getByYearMonth(yearMonth: String): Flow<List<EltaRioMetadataEntity>>

    // 根据年月和平台筛选
    @Query("SELECT * FROM auto_bill_metadata WHERE yearMonth = :yearMonth AND channel = :channel ORDER BY recordTime DESC")
    fun getByChannelAndYearMonth(channel: Int, yearMonth: String): Flow<List<EltaRioMetadataEntity>>
}
