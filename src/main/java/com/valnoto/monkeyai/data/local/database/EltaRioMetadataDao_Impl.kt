package com.valnoto.monkeyai.data.local.database

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Room's implementation of [EltaRioMetadataDao], written out by hand in the form Room's compiler
 * gives it (the build runs no annotation processor). Rows are ordered by their stored time column,
 * `collectTime`, the one the table is created with.
 */
class EltaRioMetadataDao_Impl(private val __db: RoomDatabase) : EltaRioMetadataDao {
    private val columns = listOf(
        "transactionNo", "channel", "channelName", "collectTime", "amount", "billTime", "billType", "comment",
        "merchantName", "labelName", "rawRecognitionData", "detailString", "detailJson", "detailJsonStr", "ocrTexts",
        "ocrPaths", "ocrNum", "activityName", "packageName", "windowId", "isOCR", "isSuccess", "errorMsg", "yearMonth",
        "autoState", "extraData"
    )

    private val __insertionAdapter = object : EntityInsertionAdapter<EltaRioMetadataEntity>(__db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `auto_bill_metadata` (`id`,${columns.joinToString(",") { "`$it`" }}) VALUES (nullif(?, 0),${columns.joinToString(",") { "?" }})"

        override fun bind(statement: SupportSQLiteStatement, entity: EltaRioMetadataEntity) = bindEntity(statement, entity)
    }

    private val __updateAdapter = object : EntityDeletionOrUpdateAdapter<EltaRioMetadataEntity>(__db) {
        override fun createQuery(): String =
            "UPDATE OR ABORT `auto_bill_metadata` SET `id` = ?,${columns.joinToString(",") { "`$it` = ?" }} WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: EltaRioMetadataEntity) {
            bindEntity(statement, entity)
            statement.bindLong(columns.size + 2, entity.id)
        }
    }

    private val __deleteAdapter = object : EntityDeletionOrUpdateAdapter<EltaRioMetadataEntity>(__db) {
        override fun createQuery(): String = "DELETE FROM `auto_bill_metadata` WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: EltaRioMetadataEntity) {
            statement.bindLong(1, entity.id)
        }
    }

    private fun bindEntity(s: SupportSQLiteStatement, e: EltaRioMetadataEntity) {
        s.bindLong(1, e.id)
        s.bindString(2, e.transactionNo)
        s.bindLong(3, e.channel.toLong())
        s.bindString(4, e.channelName)
        s.bindLong(5, e.collectTime)
        s.bindDouble(6, e.amount.toDouble())
        s.bindString(7, e.billTime)
        s.bindLong(8, e.billType.toLong())
        s.bindString(9, e.comment)
        s.bindString(10, e.merchantName)
        s.bindString(11, e.labelName)
        s.bindString(12, e.rawRecognitionData)
        s.bindString(13, e.detailString)
        s.bindString(14, e.detailJson)
        s.bindString(15, e.detailJsonStr)
        s.bindString(16, e.ocrTexts)
        s.bindString(17, e.ocrPaths)
        s.bindLong(18, e.ocrNum.toLong())
        s.bindString(19, e.activityName)
        s.bindString(20, e.packageName)
        if (e.windowId == null) s.bindNull(21) else s.bindLong(21, e.windowId.toLong())
        s.bindLong(22, if (e.isOCR) 1 else 0)
        s.bindLong(23, if (e.isSuccess) 1 else 0)
        s.bindString(24, e.errorMsg)
        s.bindString(25, e.yearMonth)
        s.bindString(26, e.autoState)
        s.bindString(27, e.extraData)
    }

    private fun readAll(c: Cursor): List<EltaRioMetadataEntity> {
        val i = (listOf("id") + columns).associateWith { getColumnIndexOrThrow(c, it) }
        val out = ArrayList<EltaRioMetadataEntity>(c.count)
        while (c.moveToNext()) {
            out.add(
                EltaRioMetadataEntity(
                    id = c.getLong(i.getValue("id")),
                    transactionNo = c.getString(i.getValue("transactionNo")),
                    channel = c.getInt(i.getValue("channel")),
                    channelName = c.getString(i.getValue("channelName")),
                    collectTime = c.getLong(i.getValue("collectTime")),
                    amount = c.getFloat(i.getValue("amount")),
                    billTime = c.getString(i.getValue("billTime")),
                    billType = c.getInt(i.getValue("billType")),
                    comment = c.getString(i.getValue("comment")),
                    merchantName = c.getString(i.getValue("merchantName")),
                    labelName = c.getString(i.getValue("labelName")),
                    rawRecognitionData = c.getString(i.getValue("rawRecognitionData")),
                    detailString = c.getString(i.getValue("detailString")),
                    detailJson = c.getString(i.getValue("detailJson")),
                    detailJsonStr = c.getString(i.getValue("detailJsonStr")),
                    ocrTexts = c.getString(i.getValue("ocrTexts")),
                    ocrPaths = c.getString(i.getValue("ocrPaths")),
                    ocrNum = c.getInt(i.getValue("ocrNum")),
                    activityName = c.getString(i.getValue("activityName")),
                    packageName = c.getString(i.getValue("packageName")),
                    windowId = if (c.isNull(i.getValue("windowId"))) null else c.getInt(i.getValue("windowId")),
                    isOCR = c.getInt(i.getValue("isOCR")) != 0,
                    isSuccess = c.getInt(i.getValue("isSuccess")) != 0,
                    errorMsg = c.getString(i.getValue("errorMsg")),
                    yearMonth = c.getString(i.getValue("yearMonth")),
                    autoState = c.getString(i.getValue("autoState")),
                    extraData = c.getString(i.getValue("extraData"))
                )
            )
        }
        return out
    }

    private fun statement(sql: String, vararg args: Any): RoomSQLiteQuery {
        val q = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { n, a ->
            when (a) {
                is String -> q.bindString(n + 1, a)
                is Boolean -> q.bindLong(n + 1, if (a) 1 else 0)
                else -> q.bindLong(n + 1, (a as Number).toLong())
            }
        }
        return q
    }

    private suspend fun <T> read(q: RoomSQLiteQuery, map: (Cursor) -> T): T =
        CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable {
            val c = query(__db, q, false, null)
            try { map(c) } finally { c.close(); q.release() }
        })

    private fun list(q: RoomSQLiteQuery): List<EltaRioMetadataEntity> {
        val c = query(__db, q, false, null)
        try { return readAll(c) } finally { c.close() }
    }

    private fun watch(sql: String, vararg args: Any): Flow<List<EltaRioMetadataEntity>> {
        val q = statement(sql, *args)
        return CoroutinesRoom.createFlow(__db, false, arrayOf("auto_bill_metadata"), Callable { list(q) })
    }

    private suspend fun write(sql: String, vararg args: Any) =
        CoroutinesRoom.execute(__db, true, Callable {
            val s = __db.compileStatement(sql)
            args.forEachIndexed { n, a -> if (a is String) s.bindString(n + 1, a) else s.bindLong(n + 1, (a as Number).toLong()) }
            __db.beginTransaction()
            try { s.executeUpdateDelete(); __db.setTransactionSuccessful() } finally { __db.endTransaction(); s.close() }
        })

    override suspend fun insert(metadata: EltaRioMetadataEntity): Long = CoroutinesRoom.execute(__db, true, Callable {
        __db.beginTransaction()
        try { __insertionAdapter.insertAndReturnId(metadata).also { __db.setTransactionSuccessful() } } finally { __db.endTransaction() }
    })

    override suspend fun insertAll(metadataList: List<EltaRioMetadataEntity>) = CoroutinesRoom.execute(__db, true, Callable {
        __db.beginTransaction()
        try { __insertionAdapter.insert(metadataList); __db.setTransactionSuccessful() } finally { __db.endTransaction() }
    })

    override suspend fun update(metadata: EltaRioMetadataEntity) = CoroutinesRoom.execute(__db, true, Callable {
        __db.beginTransaction()
        try { __updateAdapter.handle(metadata); __db.setTransactionSuccessful() } finally { __db.endTransaction() }
    })

    override suspend fun delete(metadata: EltaRioMetadataEntity) = CoroutinesRoom.execute(__db, true, Callable {
        __db.beginTransaction()
        try { __deleteAdapter.handle(metadata); __db.setTransactionSuccessful() } finally { __db.endTransaction() }
    })

    override suspend fun getByTransactionNo(transactionNo: String): EltaRioMetadataEntity? =
        read(statement("SELECT * FROM auto_bill_metadata WHERE transactionNo = ?", transactionNo)) { readAll(it).firstOrNull() }

    override fun getAllFlow(): Flow<List<EltaRioMetadataEntity>> =
        watch("SELECT * FROM auto_bill_metadata ORDER BY collectTime DESC")

    override suspend fun getAll(): List<EltaRioMetadataEntity> =
        read(statement("SELECT * FROM auto_bill_metadata ORDER BY collectTime DESC")) { readAll(it) }

    override fun getByChannel(channel: Int): Flow<List<EltaRioMetadataEntity>> =
        watch("SELECT * FROM auto_bill_metadata WHERE channel = ? ORDER BY collectTime DESC", channel)

    override fun getByTimeRange(startTime: Long, endTime: Long): Flow<List<EltaRioMetadataEntity>> =
        watch("SELECT * FROM auto_bill_metadata WHERE collectTime BETWEEN ? AND ? ORDER BY collectTime DESC", startTime, endTime)

    override fun getBySuccessStatus(isSuccess: Boolean): Flow<List<EltaRioMetadataEntity>> =
        watch("SELECT * FROM auto_bill_metadata WHERE isSuccess = ? ORDER BY collectTime DESC", isSuccess)

    override fun getFailedRecords(): Flow<List<EltaRioMetadataEntity>> =
        watch("SELECT * FROM auto_bill_metadata WHERE isSuccess = 0 ORDER BY collectTime DESC")

    override suspend fun deleteById(id: Long) { write("DELETE FROM auto_bill_metadata WHERE id = ?", id) }

    override suspend fun deleteByChannel(channel: Int) { write("DELETE FROM auto_bill_metadata WHERE channel = ?", channel) }

    override suspend fun deleteBeforeTime(timestamp: Long) { write("DELETE FROM auto_bill_metadata WHERE collectTime < ?", timestamp) }

    override suspend fun deleteAll() { write("DELETE FROM auto_bill_metadata") }

    override suspend fun getCount(): Int =
        read(statement("SELECT COUNT(*) FROM auto_bill_metadata")) { if (it.moveToFirst()) it.getInt(0) else 0 }

    override suspend fun getCountByStatus(isSuccess: Boolean): Int =
        read(statement("SELECT COUNT(*) FROM auto_bill_metadata WHERE isSuccess = ?", isSuccess)) { if (it.moveToFirst()) it.getInt(0) else 0 }

    override suspend fun getCountByChannel(channel: Int): Int =
        read(statement("SELECT COUNT(*) FROM auto_bill_metadata WHERE channel = ?", channel)) { if (it.moveToFirst()) it.getInt(0) else 0 }

    override fun getByYearMonth(yearMonth: String): Flow<List<EltaRioMetadataEntity>> =
        watch("SELECT * FROM auto_bill_metadata WHERE yearMonth = ? ORDER BY collectTime DESC", yearMonth)

    override fun getByChannelAndYearMonth(channel: Int, yearMonth: String): Flow<List<EltaRioMetadataEntity>> =
        watch("SELECT * FROM auto_bill_metadata WHERE yearMonth = ? AND channel = ? ORDER BY collectTime DESC", yearMonth, channel)

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
