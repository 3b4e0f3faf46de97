/*
 * Supplies the concrete Room wiring for the abstract database. It creates, drops and validates the
 * four cache tables at schema version 5, registers them for invalidation tracking, and hands out
 * one DAO instance per accessor. Room calls createOpenHelper when the database is first opened.
 * The RoomOpenHelper delegate then creates the tables on a fresh database or checks them after
 * migrations. On open, it stores the database and starts the invalidation tracker before any user
 * callbacks run. The table names and columns are repeated in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so a table change has to be made
 * in all five places.
 */
package com.elredex.data.cache.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dao.CountryDao
import dao.CountryDaoImpl
import dao.CurrencyDaoImpl
import dao.InstrumentsSource
import dao.TradingInstrumentsDao
import dao.TradingInstrumentsDaoImpl
import dao.TranslationsDao
import dao.TranslationDaoImpl
import java.util.Collections

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class JustMarketsDB_Impl : JustMarketsDB() {
  /**
   * Each DAO is built on first access and reused afterwards; Kotlin's default lazy is
   * synchronized, so threads racing on the first call still share one instance.
   */
  private val _countryDao: Lazy<CountryDaoImpl> = lazy {
    CountryDaoImpl(this)
  }

  private val _translationsDao: Lazy<TranslationDaoImpl> = lazy {
    TranslationDaoImpl(this)
  }

  private val _tradingInstrumentsDao: Lazy<TradingInstrumentsDaoImpl> = lazy {
    TradingInstrumentsDaoImpl(this)
  }

  private val _currencyDao: Lazy<CurrencyDaoImpl> = lazy {
    CurrencyDaoImpl(this)
  }

  /**
   * Room calls this once while opening the database; the returned helper runs the delegate below
   * whenever the SQLite file is created, upgraded or opened.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate is bound to schema version 5, and the first hash string passed after it must
    // equal the identity hash that createAllTables writes into room_master_table, otherwise
    // opening an existing file is rejected.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(5) {
      // This runs only when the database is new; every column definition here must agree with
      // onValidateSchema, or validation fails on the next migration.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `country` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `phonePrefix` TEXT, `imageUrl` TEXT, `mask` TEXT, `residenceRegistrationText` TEXT)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `translationEntity` (`locale` TEXT NOT NULL, `translationModifiedTime` INTEGER NOT NULL, `translationsMap` TEXT NOT NULL, PRIMARY KEY(`locale`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `trading_instruments` (`accountId` TEXT NOT NULL, `tradingInstrumentsList` TEXT NOT NULL, PRIMARY KEY(`accountId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `currency_entity` (`currencyCode` TEXT NOT NULL, `displaySymbol` TEXT NOT NULL, `precision` INTEGER, PRIMARY KEY(`currencyCode`))")
        // Room's bookkeeping table keeps the schema identity hash in a single row, which is
        // replaced rather than duplicated on repeated creates.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4dcfb47bb7fc543fe9cbe8032e8a3523')")
      }

      // This is used when Room resets the schema destructively; it drops only the four entity
      // tables and leaves room_master_table in place. A table left out of this list would survive
      // the reset with stale rows.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `country`")
        db.execSQL("DROP TABLE IF EXISTS `translationEntity`")
        db.execSQL("DROP TABLE IF EXISTS `trading_instruments`")
        db.execSQL("DROP TABLE IF EXISTS `currency_entity`")
        // mCallbacks is null when the builder registered no callbacks, so each notification loop
        // is guarded.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // This runs after the tables exist, so registered callbacks can seed data into a complete
      // schema.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // mDatabase is assigned and the invalidation tracker initialised before user callbacks run,
      // so a callback that queries or observes tables finds the database ready.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // No foreign keys or FTS tables need preparing before migrations, so this is empty.
      public override fun onPreMigrate(db: SupportSQLiteDatabase): Unit {
      }

      // This removes Room's FTS sync triggers after migrations; no FTS tables are declared here,
      // so it normally has nothing to drop.
      public override fun onPostMigrate(db: SupportSQLiteDatabase): Unit {
        dropFtsSyncTriggers(db)
      }

      // The expected TableInfo for each table is built and compared with what TableInfo.read finds
      // in the file. The check stops at the first mismatch in the order country,
      // translationEntity, trading_instruments, currency_entity, and that failure makes Room abort
      // the migration.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult
          {
        val _columnsCountry: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        // Column arguments are name, affinity, notNull, primary-key position (1 means first key
        // column, 0 means not part of the key), default value and origin. For example, id maps to
        // INTEGER, not null, key position 1, matching "INTEGER PRIMARY KEY AUTOINCREMENT NOT
        // NULL".
        _columnsCountry.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("code", TableInfo.Column("code", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // notNull is false here because phonePrefix, imageUrl, mask and residenceRegistrationText
        // are created without NOT NULL.
        _columnsCountry.put("phonePrefix", TableInfo.Column("phonePrefix", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("mask", TableInfo.Column("mask", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCountry.put("residenceRegistrationText",
            TableInfo.Column("residenceRegistrationText", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The foreign-key and index sets are empty, so any index or constraint later added to the
        // real table makes the comparison fail.
        val _foreignKeysCountry: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCountry: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCountry: TableInfo = TableInfo("country", _columnsCountry, _foreignKeysCountry,
            _indicesCountry)
        // This reads the table as it actually exists in the opened file, whatever migrations
        // produced it.
        val _existingCountry: TableInfo = TableInfo.read(db, "country")
        if (!_infoCountry.equals(_existingCountry)) {
          // The Expected/Found text becomes the message of the failure Room reports, so both
          // descriptions are printed in full for diagnosis.
          return RoomOpenHelper.ValidationResult(false,
              """
              |country(com.elredex.data.cache.db.entity.CountryEntity).
              | Expected:
              |$_infoCountry
              | Found:
              |$_existingCountry
              """.trimMargin())
        }
        // locale is the sole primary key, so the table holds at most one translation row per
        // locale, with the whole map in one TEXT column.
        val _columnsTranslationEntity: HashMap<String, TableInfo.Column> =
            HashMap<String, TableInfo.Column>(3)
        _columnsTranslationEntity.put("locale", TableInfo.Column("locale", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // translationModifiedTime is a required INTEGER, which matches "INTEGER NOT NULL" in the
        // create statement.
        _columnsTranslationEntity.put("translationModifiedTime",
            TableInfo.Column("translationModifiedTime", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTranslationEntity.put("translationsMap", TableInfo.Column("translationsMap",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTranslationEntity: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesTranslationEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTranslationEntity: TableInfo = TableInfo("translationEntity",
            _columnsTranslationEntity, _foreignKeysTranslationEntity, _indicesTranslationEntity)
        val _existingTranslationEntity: TableInfo = TableInfo.read(db, "translationEntity")
        if (!_infoTranslationEntity.equals(_existingTranslationEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |translationEntity(com.elredex.data.cache.db.entity.TranslationEntity).
              | Expected:
              |$_infoTranslationEntity
              | Found:
              |$_existingTranslationEntity
              """.trimMargin())
        }
        // accountId is the sole key and the instrument list sits in one TEXT column, so each
        // account has exactly one cached row.
        val _columnsTradingInstrumentsEntity: HashMap<String, TableInfo.Column> =
            HashMap<String, TableInfo.Column>(2)
        _columnsTradingInstrumentsEntity.put("accountId", TableInfo.Column("accountId", "TEXT", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTradingInstrumentsEntity.put("tradingInstrumentsList",
            TableInfo.Column("tradingInstrumentsList", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTradingInstrumentsEntity: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesTradingInstrumentsEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTradingInstrumentsEntity: TableInfo = TableInfo("trading_instruments",
            _columnsTradingInstrumentsEntity, _foreignKeysTradingInstrumentsEntity,
            _indicesTradingInstrumentsEntity)
        val _existingTradingInstrumentsEntity: TableInfo = TableInfo.read(db, "trading_instruments")
        if (!_infoTradingInstrumentsEntity.equals(_existingTradingInstrumentsEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |trading_instruments(com.elredex.data.cache.db.entity.TradingInstrumentsEntity).
              | Expected:
              |$_infoTradingInstrumentsEntity
              | Found:
              |$_existingTradingInstrumentsEntity
              """.trimMargin())
        }
        // currencyCode is the key; precision is the only nullable column, matching the bare
        // INTEGER in the create statement.
        val _columnsCurrencyEntity: HashMap<String, TableInfo.Column> =
            HashMap<String, TableInfo.Column>(3)
        _columnsCurrencyEntity.put("currencyCode", TableInfo.Column("currencyCode", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrencyEntity.put("displaySymbol", TableInfo.Column("displaySymbol", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrencyEntity.put("precision", TableInfo.Column("precision", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCurrencyEntity: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesCurrencyEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCurrencyEntity: TableInfo = TableInfo("currency_entity", _columnsCurrencyEntity,
            _foreignKeysCurrencyEntity, _indicesCurrencyEntity)
        val _existingCurrencyEntity: TableInfo = TableInfo.read(db, "currency_entity")
        if (!_infoCurrencyEntity.equals(_existingCurrencyEntity)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |currency_entity(com.elredex.data.cache.db.entity.CurrencyEntity).
              | Expected:
              |$_infoCurrencyEntity
              | Found:
              |$_existingCurrencyEntity
              """.trimMargin())
        }
        // This point is reached only when all four tables match their expected shape.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "4dcfb47bb7fc543fe9cbe8032e8a3523", "efebca2e1cb032d2bcf049c5cad93a83")
    // The database name and context come from the builder configuration, and the callback plugs
    // the delegate above into the SQLite open lifecycle.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    // The helper factory also comes from the builder configuration, so the SQLite implementation
    // can be swapped without touching this class.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Observers are notified only for the four listed tables. There are no FTS shadow tables or
   * views, so both maps are empty.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "country", "translationEntity",
        "trading_instruments", "currency_entity")
  }

  /**
   * All DELETEs run in one transaction: if any of them throws, setTransactionSuccessful is skipped
   * and endTransaction rolls back, leaving every table as it was. Table structure and
   * room_master_table are kept.
   */
  public override fun clearAllTables() {
    // No foreign keys to suspend while clearing (Room 2.6 has no performClear: the same, in place).
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      for (_table in listOf("country", "translationEntity", "trading_instruments",
          "currency_entity")) _db.execSQL("DELETE FROM `$_table`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
    }
  }

  /**
   * Each DAO is registered with an empty list, meaning none of them requires a type converter
   * supplied through the builder.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    _typeConvertersMap.put(CountryDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(TranslationsDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(TradingInstrumentsDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(InstrumentsSource::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared, so the returned set is empty.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * No auto-migrations exist, so reaching version 5 from an older file relies on migrations or the
   * fallback configured in the builder.
   */
  public override fun getAutoMigrations(autoMigrationSpecs:
      Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns the single lazily built instance, so repeated calls yield the same
   * object.
   */
  public override fun countryDao(): CountryDao = _countryDao.value

  public override fun translationsDao(): TranslationsDao = _translationsDao.value

  public override fun tradingInstrumentsDao(): TradingInstrumentsDao = _tradingInstrumentsDao.value

  /**
   * The InstrumentsSource accessor is backed by CurrencyDaoImpl.
   */
  public override fun currencyDao(): InstrumentsSource = _currencyDao.value
}
