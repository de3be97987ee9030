/*
 * Stores and loads WidgetModel records in the SQLite table WidgetModel through Room, turning each
 * model field into a column value and back. Writes use statements built once in the constructor
 * and reused: a full-row insert, a full-row update matched on idDb, and three plain statements
 * that delete every row, delete by idWidget, or rewrite four columns by idWidget. Reads build a
 * fresh query per call and turn each cursor row into a WidgetModel with one shared column mapping.
 * Photo values go through one shared AlbumConverter as JSON text, and size, align and style types
 * go through static WidgetConverter methods as text. Each blocking method first asserts it is not
 * inside a suspending transaction, and each write runs in its own transaction that commits only if
 * the statement finishes without throwing.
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
import com.mx.lanlelin.widget.photowidget.data.db.converter.WidgetConverter;
import com.mx.lanlelin.widget.photowidget.model.Photo;
import com.mx.lanlelin.widget.photowidget.model.WidgetModel;
import com.mx.lanlelin.widget.photowidget.type.AlignType;
import com.mx.lanlelin.widget.photowidget.type.SizeType;
import com.mx.lanlelin.widget.photowidget.type.StyleType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements WidgetDao over a single RoomDatabase; all members share __db and __albumConverter, so
 * a change to either converter's text format changes what is written and what is read back alike.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WidgetDao_Impl implements WidgetDao {
  // Database that every statement, transaction and query here runs against; set once in the
  // constructor and never replaced.
  private final RoomDatabase __db;

  // Binds a whole WidgetModel into the INSERT OR REPLACE statement; one instance serves every
  // insertWidgetModel call.
  private final EntityInsertionAdapter<WidgetModel> __insertionAdapterOfWidgetModel;

  // One converter instance shared by inserts, updates, the partial update and every read, so JSON
  // written by one path is decoded by the same object. Field initializers run before the
  // constructor body, so it is already set when any adapter's bind runs.
  private final AlbumConverter __albumConverter = new AlbumConverter();

  // Binds a whole WidgetModel into the UPDATE OR REPLACE statement that finds its row by idDb.
  private final EntityDeletionOrUpdateAdapter<WidgetModel> __updateAdapterOfWidgetModel;

  // Shared statement that empties the table; acquired and released around each deleteWidgets call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWidgets;

  // Shared statement that deletes by idWidget; its single argument is rebound on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWidgetById;

  // Shared statement behind the five-argument updateWidgetModel overload.
  private final SharedSQLiteStatement __preparedStmtOfUpdateWidgetModel;

  // Builds every write statement object up front; Room compiles each SQL string when the statement
  // is first acquired, and the compiled statement is reused afterwards for the life of this
  // object.
  public WidgetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWidgetModel = new EntityInsertionAdapter<WidgetModel>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the bind positions 1 to 18 used in bind below. nullif(?, 0)
        // writes NULL for idDb when the model holds 0, so a new model with idDb 0 leaves the value
        // to the column's definition, while idDb 7 stores 7. OR REPLACE removes a row that clashes
        // on a unique key and writes this one in its place.
        return "INSERT OR REPLACE INTO `WidgetModel` (`gerenalIndex`,`isShowContent`,`content`,`photo`,`idWidget`,`sizeType`,`positionFont`,`positionColor`,`codeBorder`,`alignType`,`isRandomPhoto`,`listPhotoRandom`,`styleType`,`codeMask`,`isSavedToStorage`,`pathSavedInStorage`,`listPhotoSavedStorageRandom`,`idDb`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WidgetModel value) {
        // Each position must match the column list above: gerenalIndex is 1, isShowContent 2, and
        // so on to idDb at 18. Swapping two lines whose values have compatible types would store
        // them in the wrong columns without any error.
        stmt.bindLong(1, value.getGerenalIndex());
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; every read turns any nonzero
        // value back into true.
        _tmp = value.isShowContent() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindString(3, value.getContent());
        final String _tmp_1;
        // The photo is stored as JSON text from the shared converter; reads rebuild it with
        // photoFromJson on the same instance.
        _tmp_1 = __albumConverter.photoToJson(value.getPhoto());
        stmt.bindString(4, _tmp_1);
        stmt.bindLong(5, value.getIdWidget());
        final String _tmp_2;
        // Size type is stored as the text WidgetConverter.getType returns; getWidgetModelFromType
        // filters on this same text, so the two must agree.
        _tmp_2 = WidgetConverter.getType(value.getSizeType());
        stmt.bindString(6, _tmp_2);
        stmt.bindLong(7, value.getPositionFont());
        stmt.bindLong(8, value.getPositionColor());
        stmt.bindLong(9, value.getCodeBorder());
        final String _tmp_3;
        // Align and style types are likewise stored as text and turned back by
        // WidgetConverter.toAlignType and toStyleType on read.
        _tmp_3 = WidgetConverter.getAlignType(value.getAlignType());
        stmt.bindString(10, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isRandomPhoto() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final String _tmp_5;
        // Both photo lists share one JSON form through listToJson and are decoded with
        // listPhotoFromJson.
        _tmp_5 = __albumConverter.listToJson(value.getListPhotoRandom());
        stmt.bindString(12, _tmp_5);
        final String _tmp_6;
        _tmp_6 = WidgetConverter.getStyleType(value.getStyleType());
        stmt.bindString(13, _tmp_6);
        stmt.bindLong(14, value.getCodeMask());
        final int _tmp_7;
        _tmp_7 = value.isSavedToStorage() ? 1 : 0;
        stmt.bindLong(15, _tmp_7);
        stmt.bindString(16, value.getPathSavedInStorage());
        final String _tmp_8;
        _tmp_8 = __albumConverter.listToJson(value.getListPhotoSavedStorageRandom());
        stmt.bindString(17, _tmp_8);
        // The raw idDb is bound here; the nullif in the SQL is what turns 0 into NULL.
        stmt.bindLong(18, value.getIdDb());
      }
    };
    this.__updateAdapterOfWidgetModel = new EntityDeletionOrUpdateAdapter<WidgetModel>(__db) {
      @Override
      protected String createQuery() {
        // Overwrites every column, idDb included, of the row whose idDb matches; OR REPLACE lets a
        // clash on another unique column remove the clashing row instead of failing the update.
        return "UPDATE OR REPLACE `WidgetModel` SET `gerenalIndex` = ?,`isShowContent` = ?,`content` = ?,`photo` = ?,`idWidget` = ?,`sizeType` = ?,`positionFont` = ?,`positionColor` = ?,`codeBorder` = ?,`alignType` = ?,`isRandomPhoto` = ?,`listPhotoRandom` = ?,`styleType` = ?,`codeMask` = ?,`isSavedToStorage` = ?,`pathSavedInStorage` = ?,`listPhotoSavedStorageRandom` = ?,`idDb` = ? WHERE `idDb` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WidgetModel value) {
        // Positions 1 to 18 follow the SET list in the same order as the insert binding, so both
        // bind methods must change together with the column lists.
        stmt.bindLong(1, value.getGerenalIndex());
        final int _tmp;
        _tmp = value.isShowContent() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindString(3, value.getContent());
        final String _tmp_1;
        _tmp_1 = __albumConverter.photoToJson(value.getPhoto());
        stmt.bindString(4, _tmp_1);
        stmt.bindLong(5, value.getIdWidget());
        final String _tmp_2;
        _tmp_2 = WidgetConverter.getType(value.getSizeType());
        stmt.bindString(6, _tmp_2);
        stmt.bindLong(7, value.getPositionFont());
        stmt.bindLong(8, value.getPositionColor());
        stmt.bindLong(9, value.getCodeBorder());
        final String _tmp_3;
        _tmp_3 = WidgetConverter.getAlignType(value.getAlignType());
        stmt.bindString(10, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isRandomPhoto() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final String _tmp_5;
        _tmp_5 = __albumConverter.listToJson(value.getListPhotoRandom());
        stmt.bindString(12, _tmp_5);
        final String _tmp_6;
        _tmp_6 = WidgetConverter.getStyleType(value.getStyleType());
        stmt.bindString(13, _tmp_6);
        stmt.bindLong(14, value.getCodeMask());
        final int _tmp_7;
        _tmp_7 = value.isSavedToStorage() ? 1 : 0;
        stmt.bindLong(15, _tmp_7);
        stmt.bindString(16, value.getPathSavedInStorage());
        final String _tmp_8;
        _tmp_8 = __albumConverter.listToJson(value.getListPhotoSavedStorageRandom());
        stmt.bindString(17, _tmp_8);
        stmt.bindLong(18, value.getIdDb());
        // Position 19 fills the WHERE clause with the same idDb, so the row is found by its
        // current key and keeps it. An idDb with no stored match changes nothing and handle
        // reports 0.
        stmt.bindLong(19, value.getIdDb());
      }
    };
    this.__preparedStmtOfDeleteWidgets = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row; with no WHERE clause the statement needs no bound arguments.
        final String _query = "DELETE FROM WidgetModel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWidgetById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on idWidget rather than the idDb key, so every row with that idWidget is
        // removed.
        final String _query = "DELETE FROM WidgetModel WHERE idWidget =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateWidgetModel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rewrites only these four columns; size, position, border, align, style, mask, random
        // lists and storage fields keep their stored values. Every row with the given idWidget is
        // changed.
        final String _query = "UPDATE WidgetModel SET gerenalIndex=?, isShowContent=?, content=?, photo=? WHERE idWidget=?";
        return _query;
      }
    };
  }

  // Writes one model inside its own transaction; if binding or a converter throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the transaction back.
  @Override
  public void insertWidgetModel(WidgetModel widgetModel) {
    // Room check that this blocking call is not made from inside a coroutine-based transaction on
    // this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires, binds and runs its shared statement, then releases it for the next
      // caller.
      __insertionAdapterOfWidgetModel.insert(widgetModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows the idDb match changed, which is 0 when no row has that idDb.
  @Override
  public int updateWidgetModel(WidgetModel widgetModel) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the model, runs the update and returns the number of rows it changed.
      _total +=__updateAdapterOfWidgetModel.handle(widgetModel);
      __db.setTransactionSuccessful();
      // Returning inside try still runs endTransaction in finally, after the commit flag has been
      // set.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteWidgets() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; the outer finally releases it even when the
    // transaction throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWidgets.acquire();
    try {
      // The transaction sits inside the acquire block so endTransaction runs before the statement
      // is released.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteWidgets.release(_stmt);
    }
  }

  // Deletes every row with this idWidget; a value with no matching row deletes nothing and raises
  // no error.
  @Override
  public void deleteWidgetById(int idWidgetModel) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWidgetById.acquire();
    int _argIndex = 1;
    // The argument is bound on the shared statement before the transaction starts, so the
    // statement must stay held by this call until release.
    _stmt.bindLong(_argIndex, idWidgetModel);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteWidgetById.release(_stmt);
    }
  }

  // Changes the display fields of every row whose idWidget equals appid and returns how many rows
  // changed; title is written to the content column.
  @Override
  public int updateWidgetModel(int gerenalIndex, boolean isShowContent, String title,
      Photo photo, int appid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateWidgetModel.acquire();
    int _argIndex = 1;
    // Positions 1 to 4 follow the SET list, gerenalIndex, isShowContent, content, photo; position
    // 5 is the WHERE value.
    _stmt.bindLong(_argIndex, gerenalIndex);
    _argIndex = 2;
    final int _tmp;
    // Same 1/0 boolean encoding the adapters use, so reads decode it the same way.
    _tmp = isShowContent ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    _stmt.bindString(_argIndex, title);
    _argIndex = 4;
    final String _tmp_1;
    // Photo goes through the same JSON form as the insert and update paths.
    _tmp_1 = __albumConverter.photoToJson(photo);
    _stmt.bindString(_argIndex, _tmp_1);
    _argIndex = 5;
    // appid fills the WHERE idWidget placeholder.
    _stmt.bindLong(_argIndex, appid);
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete gives the changed-row count, 0 when no row has that idWidget.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateWidgetModel.release(_stmt);
    }
  }

  // Returns a LiveData that runs the query when it becomes active and again whenever Room reports
  // a change to the WidgetModel table while it is observed; each run runs on Room's query executor
  // and posts a fresh list.
  @Override
  public LiveData<List<WidgetModel>> getWidgetModelsLive() {
    final String _sql = "SELECT * FROM WidgetModel";
    // Acquired once and kept for the whole life of the LiveData, because every rerun of call below
    // reuses it; it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what triggers a rerun; false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WidgetModel"}, false, new Callable<List<WidgetModel>>() {
      @Override
      public List<WidgetModel> call() throws Exception {
        // Each run opens a new cursor and closes it in finally, but leaves _statement held for the
        // next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run and reused for every row; a missing
          // column throws IllegalArgumentException instead of reading the wrong field.
          final int _cursorIndexOfGerenalIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "gerenalIndex");
          final int _cursorIndexOfIsShowContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowContent");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
          final int _cursorIndexOfIdWidget = CursorUtil.getColumnIndexOrThrow(_cursor, "idWidget");
          final int _cursorIndexOfSizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeType");
          final int _cursorIndexOfPositionFont = CursorUtil.getColumnIndexOrThrow(_cursor, "positionFont");
          final int _cursorIndexOfPositionColor = CursorUtil.getColumnIndexOrThrow(_cursor, "positionColor");
          final int _cursorIndexOfCodeBorder = CursorUtil.getColumnIndexOrThrow(_cursor, "codeBorder");
          final int _cursorIndexOfAlignType = CursorUtil.getColumnIndexOrThrow(_cursor, "alignType");
          final int _cursorIndexOfIsRandomPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "isRandomPhoto");
          final int _cursorIndexOfListPhotoRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "listPhotoRandom");
          final int _cursorIndexOfStyleType = CursorUtil.getColumnIndexOrThrow(_cursor, "styleType");
          final int _cursorIndexOfCodeMask = CursorUtil.getColumnIndexOrThrow(_cursor, "codeMask");
          final int _cursorIndexOfIsSavedToStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "isSavedToStorage");
          final int _cursorIndexOfPathSavedInStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "pathSavedInStorage");
          final int _cursorIndexOfListPhotoSavedStorageRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "listPhotoSavedStorageRandom");
          final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
          // Capacity comes from the row count; an empty table yields an empty list, not null.
          final List<WidgetModel> _result = new ArrayList<WidgetModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WidgetModel _item;
            final int _tmpGerenalIndex;
            _tmpGerenalIndex = _cursor.getInt(_cursorIndexOfGerenalIndex);
            final boolean _tmpIsShowContent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsShowContent);
            // Any nonzero stored value reads as true, matching the 1 written for true.
            _tmpIsShowContent = _tmp != 0;
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final Photo _tmpPhoto;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPhoto);
            // Rebuilds the Photo from the JSON text written by photoToJson.
            _tmpPhoto = __albumConverter.photoFromJson(_tmp_1);
            final int _tmpIdWidget;
            _tmpIdWidget = _cursor.getInt(_cursorIndexOfIdWidget);
            final SizeType _tmpSizeType;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSizeType);
            // toType reverses the text written by WidgetConverter.getType.
            _tmpSizeType = WidgetConverter.toType(_tmp_2);
            final int _tmpPositionFont;
            _tmpPositionFont = _cursor.getInt(_cursorIndexOfPositionFont);
            final int _tmpPositionColor;
            _tmpPositionColor = _cursor.getInt(_cursorIndexOfPositionColor);
            final int _tmpCodeBorder;
            _tmpCodeBorder = _cursor.getInt(_cursorIndexOfCodeBorder);
            final AlignType _tmpAlignType;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfAlignType);
            _tmpAlignType = WidgetConverter.toAlignType(_tmp_3);
            final boolean _tmpIsRandomPhoto;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRandomPhoto);
            _tmpIsRandomPhoto = _tmp_4 != 0;
            final ArrayList<Photo> _tmpListPhotoRandom;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfListPhotoRandom);
            // Both photo lists are decoded with the same method they share on write.
            _tmpListPhotoRandom = __albumConverter.listPhotoFromJson(_tmp_5);
            final StyleType _tmpStyleType;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfStyleType);
            _tmpStyleType = WidgetConverter.toStyleType(_tmp_6);
            final int _tmpCodeMask;
            _tmpCodeMask = _cursor.getInt(_cursorIndexOfCodeMask);
            final boolean _tmpIsSavedToStorage;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsSavedToStorage);
            _tmpIsSavedToStorage = _tmp_7 != 0;
            final String _tmpPathSavedInStorage;
            _tmpPathSavedInStorage = _cursor.getString(_cursorIndexOfPathSavedInStorage);
            final ArrayList<Photo> _tmpListPhotoSavedStorageRandom;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfListPhotoSavedStorageRandom);
            _tmpListPhotoSavedStorageRandom = __albumConverter.listPhotoFromJson(_tmp_8);
            // The constructor takes the 17 data columns; idDb is not among them and is set next
            // from its own column.
            _item = new WidgetModel(_tmpGerenalIndex,_tmpIsShowContent,_tmpContent,_tmpPhoto,_tmpIdWidget,_tmpSizeType,_tmpPositionFont,_tmpPositionColor,_tmpCodeBorder,_tmpAlignType,_tmpIsRandomPhoto,_tmpListPhotoRandom,_tmpStyleType,_tmpCodeMask,_tmpIsSavedToStorage,_tmpPathSavedInStorage,_tmpListPhotoSavedStorageRandom);
            final int _tmpIdDb;
            _tmpIdDb = _cursor.getInt(_cursorIndexOfIdDb);
            // Without this call the model would carry no stored key, and a later
            // updateWidgetModel(model) would match no row.
            _item.setIdDb(_tmpIdDb);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared statement when this callable is garbage collected; until then the
        // LiveData keeps it.
        _statement.release();
      }
    });
  }

  // One-shot read of every row on the calling thread; returns an empty list for an empty table.
  @Override
  public List<WidgetModel> getWidgetModels() {
    final String _sql = "SELECT * FROM WidgetModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory and null passes no cancellation signal, so the
    // query runs until done once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same name-to-index mapping as the LiveData query; both must change together with the
      // table's columns.
      final int _cursorIndexOfGerenalIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "gerenalIndex");
      final int _cursorIndexOfIsShowContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowContent");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfIdWidget = CursorUtil.getColumnIndexOrThrow(_cursor, "idWidget");
      final int _cursorIndexOfSizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeType");
      final int _cursorIndexOfPositionFont = CursorUtil.getColumnIndexOrThrow(_cursor, "positionFont");
      final int _cursorIndexOfPositionColor = CursorUtil.getColumnIndexOrThrow(_cursor, "positionColor");
      final int _cursorIndexOfCodeBorder = CursorUtil.getColumnIndexOrThrow(_cursor, "codeBorder");
      final int _cursorIndexOfAlignType = CursorUtil.getColumnIndexOrThrow(_cursor, "alignType");
      final int _cursorIndexOfIsRandomPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "isRandomPhoto");
      final int _cursorIndexOfListPhotoRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "listPhotoRandom");
      final int _cursorIndexOfStyleType = CursorUtil.getColumnIndexOrThrow(_cursor, "styleType");
      final int _cursorIndexOfCodeMask = CursorUtil.getColumnIndexOrThrow(_cursor, "codeMask");
      final int _cursorIndexOfIsSavedToStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "isSavedToStorage");
      final int _cursorIndexOfPathSavedInStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "pathSavedInStorage");
      final int _cursorIndexOfListPhotoSavedStorageRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "listPhotoSavedStorageRandom");
      final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
      // Sized to the row count so the list does not grow while rows are added.
      final List<WidgetModel> _result = new ArrayList<WidgetModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WidgetModel _item;
        final int _tmpGerenalIndex;
        _tmpGerenalIndex = _cursor.getInt(_cursorIndexOfGerenalIndex);
        final boolean _tmpIsShowContent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsShowContent);
        _tmpIsShowContent = _tmp != 0;
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final Photo _tmpPhoto;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPhoto);
        // Photo and list fields decode from JSON here exactly as in the LiveData path.
        _tmpPhoto = __albumConverter.photoFromJson(_tmp_1);
        final int _tmpIdWidget;
        _tmpIdWidget = _cursor.getInt(_cursorIndexOfIdWidget);
        final SizeType _tmpSizeType;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfSizeType);
        _tmpSizeType = WidgetConverter.toType(_tmp_2);
        final int _tmpPositionFont;
        _tmpPositionFont = _cursor.getInt(_cursorIndexOfPositionFont);
        final int _tmpPositionColor;
        _tmpPositionColor = _cursor.getInt(_cursorIndexOfPositionColor);
        final int _tmpCodeBorder;
        _tmpCodeBorder = _cursor.getInt(_cursorIndexOfCodeBorder);
        final AlignType _tmpAlignType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfAlignType);
        _tmpAlignType = WidgetConverter.toAlignType(_tmp_3);
        final boolean _tmpIsRandomPhoto;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRandomPhoto);
        _tmpIsRandomPhoto = _tmp_4 != 0;
        final ArrayList<Photo> _tmpListPhotoRandom;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfListPhotoRandom);
        _tmpListPhotoRandom = __albumConverter.listPhotoFromJson(_tmp_5);
        final StyleType _tmpStyleType;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfStyleType);
        _tmpStyleType = WidgetConverter.toStyleType(_tmp_6);
        final int _tmpCodeMask;
        _tmpCodeMask = _cursor.getInt(_cursorIndexOfCodeMask);
        final boolean _tmpIsSavedToStorage;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSavedToStorage);
        _tmpIsSavedToStorage = _tmp_7 != 0;
        final String _tmpPathSavedInStorage;
        _tmpPathSavedInStorage = _cursor.getString(_cursorIndexOfPathSavedInStorage);
        final ArrayList<Photo> _tmpListPhotoSavedStorageRandom;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfListPhotoSavedStorageRandom);
        _tmpListPhotoSavedStorageRandom = __albumConverter.listPhotoFromJson(_tmp_8);
        // Built from the 17 data columns; the key is set afterwards, as in the LiveData path.
        _item = new WidgetModel(_tmpGerenalIndex,_tmpIsShowContent,_tmpContent,_tmpPhoto,_tmpIdWidget,_tmpSizeType,_tmpPositionFont,_tmpPositionColor,_tmpCodeBorder,_tmpAlignType,_tmpIsRandomPhoto,_tmpListPhotoRandom,_tmpStyleType,_tmpCodeMask,_tmpIsSavedToStorage,_tmpPathSavedInStorage,_tmpListPhotoSavedStorageRandom);
        final int _tmpIdDb;
        _tmpIdDb = _cursor.getInt(_cursorIndexOfIdDb);
        _item.setIdDb(_tmpIdDb);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes before the statement is released, and both happen even when a converter
      // throws while reading a row.
      _cursor.close();
      _statement.release();
    }
  }

  // Tells whether any row has this idWidget without loading its columns.
  @Override
  public boolean isWidgetModelExist(int id) {
    // EXISTS yields one row holding 1 or 0, so a single integer is read instead of a full row.
    final String _sql = "SELECT EXISTS(SELECT * FROM WidgetModel WHERE idWidget = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // EXISTS always yields a row here, giving true for 1 and false for 0; the else branch covers
      // a cursor with no row.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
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

  // Returns the row with this idWidget, or null when none exists; with several matches the first
  // one SQLite returns is used, and without ORDER BY that order is not defined.
  @Override
  public WidgetModel getWidgetModel(int idWidgetModel) {
    final String _sql = "SELECT * FROM WidgetModel WHERE idWidget=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idWidgetModel);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved even when no row matches, so a missing column throws before the null
      // result is reached.
      final int _cursorIndexOfGerenalIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "gerenalIndex");
      final int _cursorIndexOfIsShowContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowContent");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfIdWidget = CursorUtil.getColumnIndexOrThrow(_cursor, "idWidget");
      final int _cursorIndexOfSizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeType");
      final int _cursorIndexOfPositionFont = CursorUtil.getColumnIndexOrThrow(_cursor, "positionFont");
      final int _cursorIndexOfPositionColor = CursorUtil.getColumnIndexOrThrow(_cursor, "positionColor");
      final int _cursorIndexOfCodeBorder = CursorUtil.getColumnIndexOrThrow(_cursor, "codeBorder");
      final int _cursorIndexOfAlignType = CursorUtil.getColumnIndexOrThrow(_cursor, "alignType");
      final int _cursorIndexOfIsRandomPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "isRandomPhoto");
      final int _cursorIndexOfListPhotoRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "listPhotoRandom");
      final int _cursorIndexOfStyleType = CursorUtil.getColumnIndexOrThrow(_cursor, "styleType");
      final int _cursorIndexOfCodeMask = CursorUtil.getColumnIndexOrThrow(_cursor, "codeMask");
      final int _cursorIndexOfIsSavedToStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "isSavedToStorage");
      final int _cursorIndexOfPathSavedInStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "pathSavedInStorage");
      final int _cursorIndexOfListPhotoSavedStorageRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "listPhotoSavedStorageRandom");
      final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
      final WidgetModel _result;
      // Only the first row is read; any further matching rows are ignored.
      if (_cursor.moveToFirst()) {
        final int _tmpGerenalIndex;
        _tmpGerenalIndex = _cursor.getInt(_cursorIndexOfGerenalIndex);
        final boolean _tmpIsShowContent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsShowContent);
        _tmpIsShowContent = _tmp != 0;
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final Photo _tmpPhoto;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPhoto);
        _tmpPhoto = __albumConverter.photoFromJson(_tmp_1);
        final int _tmpIdWidget;
        _tmpIdWidget = _cursor.getInt(_cursorIndexOfIdWidget);
        final SizeType _tmpSizeType;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfSizeType);
        _tmpSizeType = WidgetConverter.toType(_tmp_2);
        final int _tmpPositionFont;
        _tmpPositionFont = _cursor.getInt(_cursorIndexOfPositionFont);
        final int _tmpPositionColor;
        _tmpPositionColor = _cursor.getInt(_cursorIndexOfPositionColor);
        final int _tmpCodeBorder;
        _tmpCodeBorder = _cursor.getInt(_cursorIndexOfCodeBorder);
        final AlignType _tmpAlignType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfAlignType);
        _tmpAlignType = WidgetConverter.toAlignType(_tmp_3);
        final boolean _tmpIsRandomPhoto;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRandomPhoto);
        _tmpIsRandomPhoto = _tmp_4 != 0;
        final ArrayList<Photo> _tmpListPhotoRandom;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfListPhotoRandom);
        _tmpListPhotoRandom = __albumConverter.listPhotoFromJson(_tmp_5);
        final StyleType _tmpStyleType;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfStyleType);
        _tmpStyleType = WidgetConverter.toStyleType(_tmp_6);
        final int _tmpCodeMask;
        _tmpCodeMask = _cursor.getInt(_cursorIndexOfCodeMask);
        final boolean _tmpIsSavedToStorage;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSavedToStorage);
        _tmpIsSavedToStorage = _tmp_7 != 0;
        final String _tmpPathSavedInStorage;
        _tmpPathSavedInStorage = _cursor.getString(_cursorIndexOfPathSavedInStorage);
        final ArrayList<Photo> _tmpListPhotoSavedStorageRandom;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfListPhotoSavedStorageRandom);
        _tmpListPhotoSavedStorageRandom = __albumConverter.listPhotoFromJson(_tmp_8);
        // Built from the 17 data columns; the key is set on the next lines, as in the list reads.
        _result = new WidgetModel(_tmpGerenalIndex,_tmpIsShowContent,_tmpContent,_tmpPhoto,_tmpIdWidget,_tmpSizeType,_tmpPositionFont,_tmpPositionColor,_tmpCodeBorder,_tmpAlignType,_tmpIsRandomPhoto,_tmpListPhotoRandom,_tmpStyleType,_tmpCodeMask,_tmpIsSavedToStorage,_tmpPathSavedInStorage,_tmpListPhotoSavedStorageRandom);
        final int _tmpIdDb;
        _tmpIdDb = _cursor.getInt(_cursorIndexOfIdDb);
        _result.setIdDb(_tmpIdDb);
      } else {
        // No matching row returns null rather than throwing, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing in finally also runs when a converter throws during decoding.
      _cursor.close();
      _statement.release();
    }
  }

  // Filters on the stored sizeType text; type must be in the text form WidgetConverter.getType
  // writes, otherwise nothing matches and the list is empty.
  @Override
  public List<WidgetModel> getWidgetModelFromType(String type) {
    final String _sql = "SELECT * FROM WidgetModel WHERE sizeType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound as text, since sizeType is stored as text rather than as an enum value.
    _statement.bindString(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGerenalIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "gerenalIndex");
      final int _cursorIndexOfIsShowContent = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowContent");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfIdWidget = CursorUtil.getColumnIndexOrThrow(_cursor, "idWidget");
      final int _cursorIndexOfSizeType = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeType");
      final int _cursorIndexOfPositionFont = CursorUtil.getColumnIndexOrThrow(_cursor, "positionFont");
      final int _cursorIndexOfPositionColor = CursorUtil.getColumnIndexOrThrow(_cursor, "positionColor");
      final int _cursorIndexOfCodeBorder = CursorUtil.getColumnIndexOrThrow(_cursor, "codeBorder");
      final int _cursorIndexOfAlignType = CursorUtil.getColumnIndexOrThrow(_cursor, "alignType");
      final int _cursorIndexOfIsRandomPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "isRandomPhoto");
      final int _cursorIndexOfListPhotoRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "listPhotoRandom");
      final int _cursorIndexOfStyleType = CursorUtil.getColumnIndexOrThrow(_cursor, "styleType");
      final int _cursorIndexOfCodeMask = CursorUtil.getColumnIndexOrThrow(_cursor, "codeMask");
      final int _cursorIndexOfIsSavedToStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "isSavedToStorage");
      final int _cursorIndexOfPathSavedInStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "pathSavedInStorage");
      final int _cursorIndexOfListPhotoSavedStorageRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "listPhotoSavedStorageRandom");
      final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
      // Sized to the number of matching rows; no match yields an empty list.
      final List<WidgetModel> _result = new ArrayList<WidgetModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WidgetModel _item;
        final int _tmpGerenalIndex;
        _tmpGerenalIndex = _cursor.getInt(_cursorIndexOfGerenalIndex);
        final boolean _tmpIsShowContent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsShowContent);
        _tmpIsShowContent = _tmp != 0;
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final Photo _tmpPhoto;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfPhoto);
        _tmpPhoto = __albumConverter.photoFromJson(_tmp_1);
        final int _tmpIdWidget;
        _tmpIdWidget = _cursor.getInt(_cursorIndexOfIdWidget);
        final SizeType _tmpSizeType;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfSizeType);
        _tmpSizeType = WidgetConverter.toType(_tmp_2);
        final int _tmpPositionFont;
        _tmpPositionFont = _cursor.getInt(_cursorIndexOfPositionFont);
        final int _tmpPositionColor;
        _tmpPositionColor = _cursor.getInt(_cursorIndexOfPositionColor);
        final int _tmpCodeBorder;
        _tmpCodeBorder = _cursor.getInt(_cursorIndexOfCodeBorder);
        final AlignType _tmpAlignType;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfAlignType);
        _tmpAlignType = WidgetConverter.toAlignType(_tmp_3);
        final boolean _tmpIsRandomPhoto;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRandomPhoto);
        _tmpIsRandomPhoto = _tmp_4 != 0;
        final ArrayList<Photo> _tmpListPhotoRandom;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfListPhotoRandom);
        _tmpListPhotoRandom = __albumConverter.listPhotoFromJson(_tmp_5);
        final StyleType _tmpStyleType;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfStyleType);
        _tmpStyleType = WidgetConverter.toStyleType(_tmp_6);
        final int _tmpCodeMask;
        _tmpCodeMask = _cursor.getInt(_cursorIndexOfCodeMask);
        final boolean _tmpIsSavedToStorage;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsSavedToStorage);
        _tmpIsSavedToStorage = _tmp_7 != 0;
        final String _tmpPathSavedInStorage;
        _tmpPathSavedInStorage = _cursor.getString(_cursorIndexOfPathSavedInStorage);
        final ArrayList<Photo> _tmpListPhotoSavedStorageRandom;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfListPhotoSavedStorageRandom);
        _tmpListPhotoSavedStorageRandom = __albumConverter.listPhotoFromJson(_tmp_8);
        // Built from the 17 data columns; idDb is set right after, as in every read.
        _item = new WidgetModel(_tmpGerenalIndex,_tmpIsShowContent,_tmpContent,_tmpPhoto,_tmpIdWidget,_tmpSizeType,_tmpPositionFont,_tmpPositionColor,_tmpCodeBorder,_tmpAlignType,_tmpIsRandomPhoto,_tmpListPhotoRandom,_tmpStyleType,_tmpCodeMask,_tmpIsSavedToStorage,_tmpPathSavedInStorage,_tmpListPhotoSavedStorageRandom);
        final int _tmpIdDb;
        _tmpIdDb = _cursor.getInt(_cursorIndexOfIdDb);
        _item.setIdDb(_tmpIdDb);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and statement are both freed here whether the mapping loop finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the type converters the database builder must supply from outside; it is empty because
  // AlbumConverter is created in this class and WidgetConverter is called through static methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
