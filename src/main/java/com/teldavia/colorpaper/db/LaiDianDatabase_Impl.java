/*
 * Implements LaiDianDatabase for Room. On a fresh file it creates the two tables, on an existing
 * file it checks the columns against the entities at open, and it lazily builds one DAO object per
 * table. Room calls createOpenHelper when the database is built, and the helper it returns runs
 * the delegate's callbacks as SQLite creates, opens or migrates the file. The hash string written
 * into room_master_table at creation is the same one handed to RoomOpenHelper, which compares the
 * two on open. The DAO getters and clearAllTables all work through the helper that
 * createOpenHelper returns.
 */
package com.teldavia.colorpaper.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.teldavia.colorpaper.module.skin.db.SkinConfigDao;
import com.teldavia.colorpaper.module.skin.db.SkinConfigDao_Impl;
import com.teldavia.colorpaper.module.skin.db.WallpaperDao;
import com.teldavia.colorpaper.module.skin.db.WallpaperDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's generated database for LaiDianDatabase (version 1), kept as source like the DAO code.
 * Room.databaseBuilder finds it by the "_Impl" suffix.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LaiDianDatabase_Impl extends LaiDianDatabase {
  // Cached DAO; it is volatile because getWallpaperDao reads it outside the lock.
  private volatile WallpaperDao _wallpaperDao;

  // The skin DAO uses the same lazy, volatile cache.
  private volatile SkinConfigDao _skinConfigDao;

  // Room calls this once while building the database, before any DAO query can run.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The version 1 given to the delegate must equal the @Database version. createAllTables runs
    // only when the file is new. The builder sets no migration or destructive fallback, so opening
    // a file with a different version cannot proceed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column order follows the entity fields; the DAO statements bind by these positions.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WallpaperModel` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isChoiceness` INTEGER NOT NULL, `isRecommend` INTEGER NOT NULL, `img` TEXT, `downloadNumber` INTEGER NOT NULL, `headImg` TEXT, `isLike` INTEGER NOT NULL, `nickName` TEXT, `isCollect` INTEGER NOT NULL, `videoID` TEXT, `type` INTEGER NOT NULL, `useType` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `setNumber` INTEGER NOT NULL, `url` TEXT, `vclassId` INTEGER NOT NULL, `name` TEXT, `id` INTEGER NOT NULL, `collectNumber` INTEGER NOT NULL, `likeNumber` INTEGER NOT NULL, `playNumber` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL)");
        // Unlike WallpaperModel, _id here has no AUTOINCREMENT, so the _id value carried by the
        // entity is stored exactly as given.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SkinConfigEntity` (`_id` INTEGER NOT NULL, `alpha` REAL NOT NULL, `vxSwitch` INTEGER NOT NULL, `qqSwitch` INTEGER NOT NULL, `voiceSwitch` INTEGER NOT NULL, `videoPath` TEXT, `videoImg` TEXT, `videoID` TEXT, `videoName` TEXT, `url` TEXT, `addTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `id` INTEGER NOT NULL, `used` INTEGER NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash that is checked on open; it must match the two strings passed
        // to RoomOpenHelper further down.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d779fc0f01f70b9a0bb358826fc3c96')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the two entity tables are dropped, and the builder callbacks are told about the
        // destructive migration afterwards.
        db.execSQL("DROP TABLE IF EXISTS `WallpaperModel`");
        db.execSQL("DROP TABLE IF EXISTS `SkinConfigEntity`");
        // mCallbacks holds the callbacks passed to the builder and can be null, which is why every
        // loop below checks it first.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs right after createAllTables on a new file, so builder callbacks see the empty tables.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The open connection is stored before the tracker is set up and before the callbacks run,
        // so a callback can already query through RoomDatabase.
        mDatabase = db;
        // Prepares change tracking on this connection so observers can be told when either table
        // changes.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Clears full-text-search sync triggers before a migration alters tables; neither entity
      // here is a full-text-search table.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs restoring after a migration, because no views or triggers are declared.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      /**
       * Compares each table as SQLite reports it with the entity's columns. A mismatch fails the open
       * with both descriptions in the message.
       */
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The capacity of 22 equals the column count. Each entry gives the name, SQLite type, NOT
        // NULL flag, primary-key position (1 for _id, 0 for every other column), default value and
        // origin.
        final HashMap<String, TableInfo.Column> _columnsWallpaperModel = new HashMap<String, TableInfo.Column>(22);
        _columnsWallpaperModel.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaperModel.put("isChoiceness", new TableInfo.Column("isChoiceness", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaperModel.put("isRecommend", new TableInfo.Column("isRecommend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // String fields are nullable TEXT with notNull false, while every int or long field is
        // INTEGER NOT NULL; the flag has to match the CREATE statement or the comparison fails.
        _columnsWallpaperModel.put("img", new TableInfo.Column("img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaperModel.put("downloadNumber", new TableInfo.Column("downloadNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaperModel.put("headImg", new TableInfo.Column("headImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaperModel.put("isLike", new TableInfo.Column("isLike", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaperModel.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaperModel.put("isCollect", new TableInfo.Column("isCollect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaperModel.put("videoID", new TableInfo.Column("videoID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaperModel.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaperModel.put("useType", new TableInfo.Column("useType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaperModel.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaperModel.put("setNumber", new TableInfo.Column("setNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaperModel.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaperModel.put("vclassId", new TableInfo.Column("vclassId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaperModel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaperModel.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaperModel.put("collectNumber", new TableInfo.Column("collectNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaperModel.put("likeNumber", new TableInfo.Column("likeNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaperModel.put("playNumber", new TableInfo.Column("playNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpaperModel.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWallpaperModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWallpaperModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWallpaperModel = new TableInfo("WallpaperModel", _columnsWallpaperModel, _foreignKeysWallpaperModel, _indicesWallpaperModel);
        // Reads the table's actual columns, foreign keys and indices from SQLite.
        final TableInfo _existingWallpaperModel = TableInfo.read(db, "WallpaperModel");
        // Any difference fails the open. For example, if the file's table lacks updateTime,
        // Expected lists 22 columns and Found lists 21, and the open fails with this message.
        if (!_infoWallpaperModel.equals(_existingWallpaperModel)) {
          return new RoomOpenHelper.ValidationResult(false, "WallpaperModel(com.teldavia.colorpaper.module.home.model.WallpaperModel).\n"
                  + " Expected:\n" + _infoWallpaperModel + "\n"
                  + " Found:\n" + _existingWallpaperModel);
        }
        // The same check runs for SkinConfigEntity, with 15 columns; alpha is the only REAL
        // column.
        final HashMap<String, TableInfo.Column> _columnsSkinConfigEntity = new HashMap<String, TableInfo.Column>(15);
        _columnsSkinConfigEntity.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkinConfigEntity.put("alpha", new TableInfo.Column("alpha", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkinConfigEntity.put("vxSwitch", new TableInfo.Column("vxSwitch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkinConfigEntity.put("qqSwitch", new TableInfo.Column("qqSwitch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkinConfigEntity.put("voiceSwitch", new TableInfo.Column("voiceSwitch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkinConfigEntity.put("videoPath", new TableInfo.Column("videoPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkinConfigEntity.put("videoImg", new TableInfo.Column("videoImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkinConfigEntity.put("videoID", new TableInfo.Column("videoID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkinConfigEntity.put("videoName", new TableInfo.Column("videoName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkinConfigEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkinConfigEntity.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkinConfigEntity.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkinConfigEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkinConfigEntity.put("used", new TableInfo.Column("used", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkinConfigEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSkinConfigEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSkinConfigEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSkinConfigEntity = new TableInfo("SkinConfigEntity", _columnsSkinConfigEntity, _foreignKeysSkinConfigEntity, _indicesSkinConfigEntity);
        final TableInfo _existingSkinConfigEntity = TableInfo.read(db, "SkinConfigEntity");
        if (!_infoSkinConfigEntity.equals(_existingSkinConfigEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SkinConfigEntity(com.teldavia.colorpaper.module.skin.db.SkinConfigEntity).\n"
                  + " Expected:\n" + _infoSkinConfigEntity + "\n"
                  + " Found:\n" + _existingSkinConfigEntity);
        }
        // This is reached only when both tables match their entities exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d779fc0f01f70b9a0bb358826fc3c96", "5d779fc0f01f70b9a0bb358826fc3c96");
    // Passes the file name from the builder, laidian.db, and the callback above to the SQLite
    // helper factory held by the configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no full-text-search shadow tables and no views; only
    // the two tables named below are watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WallpaperModel","SkinConfigEntity");
  }

  // Empties both tables and then shrinks the file.
  @Override
  public void clearAllTables() {
    // Room's thread check runs before the slow delete-and-vacuum work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables end up empty or, if a delete
      // throws, neither table changes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `WallpaperModel`");
      _db.execSQL("DELETE FROM `SkinConfigEntity`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction always runs, and it commits only when setTransactionSuccessful was reached.
      super.endTransaction();
      // A full WAL checkpoint writes the deletions into the main file before VACUUM compacts it.
      // The cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses to VACUUM inside a transaction, so the step is skipped when the caller
      // already holds one around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface is mapped to the type converters its implementation needs, so Room can
    // check that they were supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WallpaperDao.class, WallpaperDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SkinConfigDao.class, SkinConfigDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Version 1 has no auto-migrations, so the set of specs is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The list is empty for the same reason: there are no auto-migrations to return.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public WallpaperDao getWallpaperDao() {
    // Once the DAO exists it is returned without locking; the volatile field makes a DAO built on
    // another thread visible here.
    if (_wallpaperDao != null) {
      return _wallpaperDao;
    } else {
      synchronized(this) {
        // The check is repeated under the lock so that two callers racing on the first call get
        // the same DAO object.
        if(_wallpaperDao == null) {
          _wallpaperDao = new WallpaperDao_Impl(this);
        }
        return _wallpaperDao;
      }
    }
  }

  @Override
  public SkinConfigDao getSkinConfigDao() {
    // Uses the same double-checked lazy creation as getWallpaperDao.
    if (_skinConfigDao != null) {
      return _skinConfigDao;
    } else {
      synchronized(this) {
        if(_skinConfigDao == null) {
          _skinConfigDao = new SkinConfigDao_Impl(this);
        }
        return _skinConfigDao;
      }
    }
  }
}
