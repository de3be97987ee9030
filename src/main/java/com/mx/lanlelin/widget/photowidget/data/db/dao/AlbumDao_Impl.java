/*
 * Implements AlbumDao on a Room database, storing each AlbumModel as a row whose photo list is
 * kept as a JSON string through AlbumConverter. Writes go through Room's insertion adapter, update
 * adapter or reusable shared statements, each wrapped in its own transaction. Reads either run
 * once on the calling thread or return LiveData that the invalidation tracker re-runs whenever the
 * AlbumModel table changes. Every read maps rows the same way: build the model from name and
 * decoded list, then set idDb from its column.
 */
package com.mx.lanlelin.widget.photowidget.data.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mx.lanlelin.widget.photowidget.data.db.converter.AlbumConverter;
import com.mx.lanlelin.widget.photowidget.model.AlbumModel;
import com.mx.lanlelin.widget.photowidget.model.Photo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlbumDao_Impl implements AlbumDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AlbumModel> __insertionAdapterOfAlbumModel;

  // One converter instance serves every bind and every read in this class, turning the photo list
  // to and from JSON.
  private final AlbumConverter __albumConverter = new AlbumConverter();

  private final EntityDeletionOrUpdateAdapter<AlbumModel> __updateAdapterOfAlbumModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAlbums;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAlbumById;

  public AlbumDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlbumModel = new EntityInsertionAdapter<AlbumModel>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) binds NULL instead of an idDb of 0, letting the database assign the key,
        // while any other idDb is written as given and OR REPLACE overwrites a conflicting row; an
        // album with idDb 0 gets a fresh row, one with idDb 5 replaces row 5.
        return "INSERT OR REPLACE INTO `AlbumModel` (`name`,`list`,`idDb`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AlbumModel value) {
        stmt.bindString(1, value.getName());
        stmt.bindString(2, __albumConverter.listToJson(value.getList()));
        stmt.bindLong(3, value.getIdDb());
      }
    };
    this.__updateAdapterOfAlbumModel = new EntityDeletionOrUpdateAdapter<AlbumModel>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE resolves a unique conflict caused by the new values by dropping the other row
        // rather than failing the update.
        return "UPDATE OR REPLACE `AlbumModel` SET `name` = ?,`list` = ?,`idDb` = ? WHERE `idDb` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AlbumModel value) {
        stmt.bindString(1, value.getName());
        stmt.bindString(2, __albumConverter.listToJson(value.getList()));
        stmt.bindLong(3, value.getIdDb());
        // The fourth placeholder is the WHERE key, so the row is matched by the same idDb it is
        // rewritten with and idDb itself never changes here.
        stmt.bindLong(4, value.getIdDb());
      }
    };
    this.__preparedStmtOfDeleteAlbums = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AlbumModel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAlbumById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AlbumModel WHERE idDb =?";
        return _query;
      }
    };
  }

  @Override
  public void insertAlbum(final AlbumModel listAlbumModel) {
    // Rejects a call made inside a coroutine-bound transaction, since this method blocks on its
    // own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlbumModel.insert(listAlbumModel);
      // Without this mark endTransaction rolls back, so an exception thrown by insert leaves the
      // table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAlbumModel(final AlbumModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the number of rows changed, so the result is 0 when no row has this model's
      // idDb.
      _total += __updateAdapterOfAlbumModel.handle(model);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAlbums() {
    __db.assertNotSuspendingTransaction();
    // The compiled DELETE is pooled and reused across calls; the outer finally returns it even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlbums.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAlbums.release(_stmt);
    }
  }

  @Override
  public void deleteAlbumById(final int idDb) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlbumById.acquire();
    int _argIndex = 1;
    // The int id widens to a long and is bound before the transaction starts, on the statement
    // just acquired.
    _stmt.bindLong(_argIndex, idDb);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAlbumById.release(_stmt);
    }
  }

  @Override
  public LiveData<List<AlbumModel>> getAlbumModelsLive() {
    final String _sql = "SELECT * FROM AlbumModel ORDER BY idDb DESC";
    // The statement is not released after one run, because the LiveData may execute it again on
    // every change; it is released in the callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction; the callable runs off the main thread
    // while an observer is active and again after each write to AlbumModel.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AlbumModel"}, false, new Callable<List<AlbumModel>>() {
      @Override
      public List<AlbumModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfList = CursorUtil.getColumnIndexOrThrow(_cursor, "list");
          final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
          // Sized to the row count so the list does not grow while filling; rows arrive with the
          // highest idDb first.
          final List<AlbumModel> _result = new ArrayList<AlbumModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AlbumModel _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpList;
            _tmpList = _cursor.getString(_cursorIndexOfList);
            final ArrayList<Photo> _tmpListConverted = __albumConverter.listPhotoFromJson(_tmpList);
            // idDb is set after construction because the constructor takes only the name and the
            // decoded list.
            _item = new AlbumModel(_tmpName,_tmpListConverted);
            final int _tmpIdDb;
            _tmpIdDb = _cursor.getInt(_cursorIndexOfIdDb);
            _item.setIdDb(_tmpIdDb);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back only when the callable is garbage-collected, since each re-run
      // reuses the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<AlbumModel> getAlbumModelLiveById(final int idDb) {
    final String _sql = "SELECT * FROM AlbumModel where idDb=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idDb);
    return __db.getInvalidationTracker().createLiveData(new String[]{"AlbumModel"}, false, new Callable<AlbumModel>() {
      @Override
      public AlbumModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfList = CursorUtil.getColumnIndexOrThrow(_cursor, "list");
          final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
          final AlbumModel _result;
          // Only the first row is read; when no row has this idDb the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpList;
            _tmpList = _cursor.getString(_cursorIndexOfList);
            final ArrayList<Photo> _tmpListConverted = __albumConverter.listPhotoFromJson(_tmpList);
            _result = new AlbumModel(_tmpName,_tmpListConverted);
            final int _tmpIdDb;
            _tmpIdDb = _cursor.getInt(_cursorIndexOfIdDb);
            _result.setIdDb(_tmpIdDb);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<AlbumModel> getAlbumModels() {
    final String _sql = "SELECT * FROM AlbumModel ORDER BY idDb DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This synchronous read runs on the caller's thread and blocks it until every row is mapped.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfList = CursorUtil.getColumnIndexOrThrow(_cursor, "list");
      final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
      final List<AlbumModel> _result = new ArrayList<AlbumModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AlbumModel _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpList;
        _tmpList = _cursor.getString(_cursorIndexOfList);
        final ArrayList<Photo> _tmpListConverted = __albumConverter.listPhotoFromJson(_tmpList);
        _item = new AlbumModel(_tmpName,_tmpListConverted);
        final int _tmpIdDb;
        _tmpIdDb = _cursor.getInt(_cursorIndexOfIdDb);
        _item.setIdDb(_tmpIdDb);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is returned to Room's pool only after the cursor over it is closed.
      _statement.release();
    }
  }

  @Override
  public boolean isAlbumModelExist(final int idDB) {
    // EXISTS yields a single row holding 1 or 0, read below from column 0.
    final String _sql = "SELECT EXISTS(SELECT * FROM AlbumModel WHERE idDb = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idDB);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // With idDb 5 present the cell is 1 and the result is true; absent it is 0 and false, and
        // the else branch covers only an empty cursor.
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // An empty list, as this class creates its AlbumConverter itself rather than taking one from the
  // database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
