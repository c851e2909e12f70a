/*
 * Room database holding the single auto-bill metadata table at schema version 2, with one DAO as
 * the way in. The companion builds one process-wide instance on first request and hands it out
 * after that. Going from version 1 to 2 adds the rawRecognitionData column. Any other version
 * change with no migration drops and rebuilds the tables, so their rows are lost.
 */
package com.valnoto.monkeyai.data.local.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 自动记账元数据数据库
 */
@Database(
    entities = [EltaRioMetadataEntity::class],
    version = 2,
    exportSchema = false
)
abstract class EltaRioMetadataDatabase : RoomDatabase() {

    abstract fun eltaRioMetadataDao(): EltaRioMetadataDao

    companion object {
        private const val DATABASE_NAME = "auto_bill_metadata.db"

        @Volatile
        private var INSTANCE: EltaRioMetadataDatabase? = null

        fun getInstance(context: Context): EltaRioMetadataDatabase {
            // This is double-checked locking: the check before the lock skips locking once the
            // instance exists, and the check inside it stops two racing threads from each building
            // a database. @Volatile makes the stored instance visible to other threads.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        /**
         * 清除单例实例
         */
        fun clearInstance() {
            // After this, the next getInstance call builds a fresh instance.
            INSTANCE = null
        }

        private fun buildDatabase(context: Context): EltaRioMetadataDatabase {
            // The application context is used so the long-lived singleton does not hold on to a
            // caller's Activity.
            return Room.databaseBuilder(
                context.applicationContext,
                EltaRioMetadataDatabase::class.java,
                DATABASE_NAME
            )
                .addMigrations(MIGRATION_1_2)
                .fallbackToDestructiveMigration()
                .build()
        }

        // 数据库迁移：添加 rawRecognitionData 字段
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The DEFAULT clause lets a NOT NULL column be added to a table that already has
                // rows.
                database.execSQL(
                    "ALTER TABLE auto_bill_metadata ADD COLUMN rawRecognitionData TEXT NOT NULL DEFAULT ''"
                )
            }
        }
    }
}
