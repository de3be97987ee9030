/*
 * Builds the SQLite open helper through RoomOpenHelper. Its delegate creates the two tables in a
 * new file, drops them on a destructive migration, and on each open checks the file's tables
 * against the columns listed in onValidateSchema. The DAO getters create each DAO once under a
 * lock and reuse it. clearAllTables empties both tables in one transaction and then compacts the
 * file. The invalidation tracker watches the same two tables, so observers hear of writes.
 */
package com.mx.lanlelin.widget.photowidget.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.mx.lanlelin.widget.photowidget.data.db.dao.AlbumDao;
import com.mx.lanlelin.widget.photowidget.data.db.dao.AlbumDao_Impl;
import com.mx.lanlelin.widget.photowidget.data.db.dao.WidgetDao;
import com.mx.lanlelin.widget.photowidget.data.db.dao.WidgetDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database that Room's compiler generates for AppDatabase: the AlbumModel and WidgetModel
 * tables that AlbumDao_Impl and WidgetDao_Impl read and write, keyed by idDb. The columns that the
 * migrations add carry the same defaults here, so a migrated database and a new one validate alike.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that the unlocked null check in getWidgetModelDao() sees a DAO fully built by
  // another thread.
  private volatile WidgetDao _widgetDao;

  private volatile AlbumDao _albumDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The number given to the delegate is the schema version, which RoomOpenHelper compares with
    // the file's own to choose between creating, migrating and a plain open. The identity string
    // passed below must match the one written into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // With AUTOINCREMENT, SQLite does not reuse the idDb of deleted rows, so a stale idDb
        // cannot point at a newer album.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AlbumModel` (`name` TEXT NOT NULL, `list` TEXT NOT NULL, `idDb` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // idWidget has no unique constraint or index here, so lookups by widget id scan the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WidgetModel` (`gerenalIndex` INTEGER NOT NULL, `isShowContent` INTEGER NOT NULL, `content` TEXT NOT NULL, `photo` TEXT NOT NULL, `idWidget` INTEGER NOT NULL, `sizeType` TEXT NOT NULL, `positionFont` INTEGER NOT NULL, `positionColor` INTEGER NOT NULL, `codeBorder` INTEGER NOT NULL DEFAULT 0, `alignType` TEXT NOT NULL DEFAULT 'top', `isRandomPhoto` INTEGER NOT NULL DEFAULT 0, `listPhotoRandom` TEXT NOT NULL DEFAULT '[]', `styleType` TEXT NOT NULL DEFAULT 'style_1', `codeMask` INTEGER NOT NULL DEFAULT 0, `isSavedToStorage` INTEGER NOT NULL DEFAULT 0, `pathSavedInStorage` TEXT NOT NULL DEFAULT '', `listPhotoSavedStorageRandom` TEXT NOT NULL DEFAULT '[]', `idDb` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Records the schema identity that later opens compare with the string given to
        // RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c9ef50f2ed05bf506dd2b543d203c4f7')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs on a destructive migration: every row of both tables is lost before the registered
        // callbacks are told.
        db.execSQL("DROP TABLE IF EXISTS `AlbumModel`");
        db.execSQL("DROP TABLE IF EXISTS `WidgetModel`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs once, when the file is first created and the tables already exist.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is stored and the tracker set up before the callbacks run, so a callback
        // can already query through Room.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Clears any FTS sync triggers before a migration alters tables; this schema declares no
        // FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The expected columns, to be compared with what TableInfo.read finds in the file; columns
        // are matched by name, not by map order.
        final HashMap<String, TableInfo.Column> _columnsAlbumModel = new HashMap<String, TableInfo.Column>(3);
        _columnsAlbumModel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlbumModel.put("list", new TableInfo.Column("list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A primary key position of 1 marks idDb as the first and only key column.
        _columnsAlbumModel.put("idDb", new TableInfo.Column("idDb", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlbumModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlbumModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlbumModel = new TableInfo("AlbumModel", _columnsAlbumModel, _foreignKeysAlbumModel, _indicesAlbumModel);
        final TableInfo _existingAlbumModel = TableInfo.read(db, "AlbumModel");
        // On a mismatch the open fails with a message giving the expected and the found schema,
        // instead of running on a table of another shape.
        if (!_infoAlbumModel.equals(_existingAlbumModel)) {
          return new RoomOpenHelper.ValidationResult(false, "AlbumModel(com.mx.lanlelin.widget.photowidget.model.AlbumModel).\n"
                  + " Expected:\n" + _infoAlbumModel + "\n"
                  + " Found:\n" + _existingAlbumModel);
        }
        // Eighteen entries, one for each WidgetModel column.
        final HashMap<String, TableInfo.Column> _columnsWidgetModel = new HashMap<String, TableInfo.Column>(18);
        _columnsWidgetModel.put("gerenalIndex", new TableInfo.Column("gerenalIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetModel.put("isShowContent", new TableInfo.Column("isShowContent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetModel.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetModel.put("photo", new TableInfo.Column("photo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetModel.put("idWidget", new TableInfo.Column("idWidget", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetModel.put("sizeType", new TableInfo.Column("sizeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetModel.put("positionFont", new TableInfo.Column("positionFont", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetModel.put("positionColor", new TableInfo.Column("positionColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetModel.put("codeBorder", new TableInfo.Column("codeBorder", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // Defaults are compared as SQL text, so quoted strings keep their quotes. Example: a
        // migration that adds alignType without DEFAULT 'top' leaves a null default there, and
        // validation fails at this column.
        _columnsWidgetModel.put("alignType", new TableInfo.Column("alignType", "TEXT", true, 0, "'top'", TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetModel.put("isRandomPhoto", new TableInfo.Column("isRandomPhoto", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetModel.put("listPhotoRandom", new TableInfo.Column("listPhotoRandom", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetModel.put("styleType", new TableInfo.Column("styleType", "TEXT", true, 0, "'style_1'", TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetModel.put("codeMask", new TableInfo.Column("codeMask", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetModel.put("isSavedToStorage", new TableInfo.Column("isSavedToStorage", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetModel.put("pathSavedInStorage", new TableInfo.Column("pathSavedInStorage", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetModel.put("listPhotoSavedStorageRandom", new TableInfo.Column("listPhotoSavedStorageRandom", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
        _columnsWidgetModel.put("idDb", new TableInfo.Column("idDb", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWidgetModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWidgetModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWidgetModel = new TableInfo("WidgetModel", _columnsWidgetModel, _foreignKeysWidgetModel, _indicesWidgetModel);
        final TableInfo _existingWidgetModel = TableInfo.read(db, "WidgetModel");
        if (!_infoWidgetModel.equals(_existingWidgetModel)) {
          return new RoomOpenHelper.ValidationResult(false, "WidgetModel(com.mx.lanlelin.widget.photowidget.model.WidgetModel).\n"
                  + " Expected:\n" + _infoWidgetModel + "\n"
                  + " Found:\n" + _existingWidgetModel);
        }
        // Both tables matched, so the open goes ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c9ef50f2ed05bf506dd2b543d203c4f7", "c9ef50f2ed05bf506dd2b543d203c4f7");
    // The file name comes from the builder's configuration; a null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker reports writes to these two tables; the empty maps mean there are no views or
    // FTS shadow tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AlbumModel", "WidgetModel");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AlbumModel`");
      _db.execSQL("DELETE FROM `WidgetModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint copies the write-ahead log into the main file so VACUUM can shrink it.
      // VACUUM cannot run inside a transaction, so it is skipped while an outer one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists, for each DAO, the type converters it needs, so Room can check that the builder
    // supplies them.
    _typeConvertersMap.put(WidgetDao.class, WidgetDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AlbumDao.class, AlbumDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so this set and the migration list below are empty.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public WidgetDao getWidgetModelDao() {
    // Double-checked: the unlocked read serves the usual case, and the check under the lock keeps
    // two threads from each building a DAO.
    if (_widgetDao != null) {
      return _widgetDao;
    } else {
      synchronized(this) {
        if(_widgetDao == null) {
          _widgetDao = new WidgetDao_Impl(this);
        }
        return _widgetDao;
      }
    }
  }

  @Override
  public AlbumDao getAlbumModelDao() {
    // The same double-checked pattern, for the album DAO.
    if (_albumDao != null) {
      return _albumDao;
    } else {
      synchronized(this) {
        if(_albumDao == null) {
          _albumDao = new AlbumDao_Impl(this);
        }
        return _albumDao;
      }
    }
  }
}
