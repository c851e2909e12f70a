/*
 * Implements the Room database for a single table, auto_bill_metadata, by giving Room an open
 * helper whose delegate creates, drops, migrates and validates that table, and by exposing one
 * lazily built DAO. createOpenHelper wraps the delegate in a RoomOpenHelper and hands it to the
 * configured SQLite helper factory. Room calls the delegate's hooks as the database file is
 * created, upgraded or opened. On open, the delegate stores the connection and starts the
 * invalidation tracker, which watches only auto_bill_metadata. clearAllTables empties that table
 * in one transaction and then compacts the file, and no auto-migrations or migration specs are
 * supplied.
 */
package com.valnoto.monkeyai.data.local.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class EltaRioMetadataDatabase_Impl : EltaRioMetadataDatabase() {
  /**
   * The DAO is built on the first call to eltaRioMetadataDao and then reused, and it runs its
   * queries through this database instance.
   */
  private val _eltaRioMetadataDao: Lazy<EltaRioMetadataDao> = lazy {
    EltaRioMetadataDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 2 passed to the delegate is the schema version that RoomOpenHelper compares with the
    // file's stored version to choose between creating, migrating or destroying. The first hash
    // passed at the end must equal the one written into room_master_table below.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
      public override fun createAllTables(db: SupportSQLiteDatabase): Unit {
        // The NOT NULL flags here must agree with onValidateSchema: windowId is the only nullable
        // column. AUTOINCREMENT means a deleted row's id is never handed out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `auto_bill_metadata` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transactionNo` TEXT NOT NULL, `channel` INTEGER NOT NULL, `channelName` TEXT NOT NULL, `collectTime` INTEGER NOT NULL, `amount` REAL NOT NULL, `billTime` TEXT NOT NULL, `billType` INTEGER NOT NULL, `comment` TEXT NOT NULL, `merchantName` TEXT NOT NULL, `labelName` TEXT NOT NULL, `rawRecognitionData` TEXT NOT NULL, `detailString` TEXT NOT NULL, `detailJson` TEXT NOT NULL, `detailJsonStr` TEXT NOT NULL, `ocrTexts` TEXT NOT NULL, `ocrPaths` TEXT NOT NULL, `ocrNum` INTEGER NOT NULL, `activityName` TEXT NOT NULL, `packageName` TEXT NOT NULL, `windowId` INTEGER, `isOCR` INTEGER NOT NULL, `isSuccess` INTEGER NOT NULL, `errorMsg` TEXT NOT NULL, `yearMonth` TEXT NOT NULL, `autoState` TEXT NOT NULL, `extraData` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 of room_master_table records the schema identity, so a later open can tell
        // whether the file was built from this schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0d3384688e371a566879476a0ed43b7e')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase): Unit {
        // Only the data table is dropped; room_master_table stays, and the callbacks are told
        // about the destructive migration after the drop.
        db.execSQL("DROP TABLE IF EXISTS `auto_bill_metadata`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_item: RoomDatabase.Callback in _callbacks) {
            _item.onDestructiveMigration(db)
          }
        }
      }

      // This runs only for a newly created file, after createAllTables has built the tables.
      public override fun onCreate(db: SupportSQLiteDatabase): Unit {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_item: RoomDatabase.Callback in _callbacks) {
            _item.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase): Unit {
        // The connection is stored and the tracker initialised before the user callbacks run, so
        // callbacks that query or observe see a ready database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_item: RoomDatabase.Callback in _callbacks) {
            _item.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase): Unit {
        // Drop the FTS content sync triggers present in the database
        val _triggerNames: List<String> = buildList {
          // All trigger names are read into a list first, so the cursor is closed before any DROP
          // statement runs against the same connection.
          db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { _cursor ->
            while (_cursor.moveToNext()) {
              add(_cursor.getString(0))
            }
          }
        }
        for (_triggerName: String in _triggerNames) {
          // Only triggers with this prefix are dropped, and other triggers in the file are left
          // alone.
          if (_triggerName.startsWith("room_fts_content_sync_")) {
            db.execSQL("DROP TRIGGER IF EXISTS " + _triggerName)
          }
        }
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase): Unit {
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The capacity 27 equals the number of columns put below. Each Column takes the name, the
        // type, the not-null flag, the position in the primary key (1 for id, 0 otherwise) and a
        // null default.
        val _columnsEltaRioMetadata: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(27)
        _columnsEltaRioMetadata.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEltaRioMetadata.put("transactionNo", TableInfo.Column("transactionNo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEltaRioMetadata.put("channel", TableInfo.Column("channel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEltaRioMetadata.put("channelName", TableInfo.Column("channelName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEltaRioMetadata.put("collectTime", TableInfo.Column("collectTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEltaRioMetadata.put("amount", TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEltaRioMetadata.put("billTime", TableInfo.Column("billTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEltaRioMetadata.put("billType", TableInfo.Column("billType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEltaRioMetadata.put("comment", TableInfo.Column("comment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEltaRioMetadata.put("merchantName", TableInfo.Column("merchantName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEltaRioMetadata.put("labelName", TableInfo.Column("labelName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEltaRioMetadata.put("rawRecognitionData", TableInfo.Column("rawRecognitionData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEltaRioMetadata.put("detailString", TableInfo.Column("detailString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEltaRioMetadata.put("detailJson", TableInfo.Column("detailJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEltaRioMetadata.put("detailJsonStr", TableInfo.Column("detailJsonStr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEltaRioMetadata.put("ocrTexts", TableInfo.Column("ocrTexts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEltaRioMetadata.put("ocrPaths", TableInfo.Column("ocrPaths", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEltaRioMetadata.put("ocrNum", TableInfo.Column("ocrNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEltaRioMetadata.put("activityName", TableInfo.Column("activityName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEltaRioMetadata.put("packageName", TableInfo.Column("packageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // notNull is false here to match the nullable windowId in CREATE TABLE, so changing one
        // without the other makes validation fail on every open.
        _columnsEltaRioMetadata.put("windowId", TableInfo.Column("windowId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEltaRioMetadata.put("isOCR", TableInfo.Column("isOCR", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEltaRioMetadata.put("isSuccess", TableInfo.Column("isSuccess", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEltaRioMetadata.put("errorMsg", TableInfo.Column("errorMsg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEltaRioMetadata.put("yearMonth", TableInfo.Column("yearMonth", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEltaRioMetadata.put("autoState", TableInfo.Column("autoState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEltaRioMetadata.put("extraData", TableInfo.Column("extraData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The empty sets mean no foreign keys or indices are expected, so an index added to the
        // file by other SQL would break the equality check.
        val _foreignKeysEltaRioMetadata: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesEltaRioMetadata: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoEltaRioMetadata: TableInfo = TableInfo("auto_bill_metadata", _columnsEltaRioMetadata, _foreignKeysEltaRioMetadata, _indicesEltaRioMetadata)
        // TableInfo.read inspects the real table in the opened file, and equals then compares its
        // columns, foreign keys and indices with the expected ones.
        val _existingEltaRioMetadata: TableInfo = TableInfo.read(db, "auto_bill_metadata")
        if (!_infoEltaRioMetadata.equals(_existingEltaRioMetadata)) {
          // Returning false makes Room refuse to open the database, and the message shows the
          // expected and found table definitions side by side.
          return RoomOpenHelper.ValidationResult(false, """
              |auto_bill_metadata(com.valnoto.monkeyai.data.local.database.EltaRioMetadataEntity).
              | Expected:
              |""".trimMargin() + _infoEltaRioMetadata + """
              |
              | Found:
              |""".trimMargin() + _existingEltaRioMetadata)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "0d3384688e371a566879476a0ed43b7e", "b2c5058a14c41690ca2d759965c5ca79")
    // The callback passed here is how SQLite's create, upgrade and open events reach the delegate
    // defined above.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Only auto_bill_metadata is observed, and the shadow-table and view maps are empty because
    // the schema has no FTS tables or views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "auto_bill_metadata")
  }

  public override fun clearAllTables() {
    // This throws when called on the main thread, because the delete and VACUUM below can block
    // for a long time.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // The delete runs inside a transaction, so either all rows go or, on failure, none do.
      _db.execSQL("DELETE FROM `auto_bill_metadata`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // A full WAL checkpoint copies the logged pages into the main file first. VACUUM runs only
      // when no outer transaction is still open, because SQLite cannot vacuum inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // This maps the DAO class to the converter classes it needs, so Room can check that each of
    // them was provided when the database was built.
    _typeConvertersMap.put(EltaRioMetadataDao::class.java, EltaRioMetadataDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // The empty set means this database asks for no auto-migration specs.
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // No auto-migrations are returned, so any upgrade from an older version has to come from
    // migrations set on the builder, or else follow the builder's fallback rules.
    val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  /**
   * Each call returns the same DAO instance held by the lazy field.
   */
  public override fun eltaRioMetadataDao(): EltaRioMetadataDao = _eltaRioMetadataDao.value
}
