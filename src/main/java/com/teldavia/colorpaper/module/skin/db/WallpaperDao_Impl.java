/*
 * Implements WallpaperDao on top of a RoomDatabase by binding each WallpaperModel property to SQL
 * parameters and reading rows back through a Cursor. The constructor builds one insert adapter,
 * one update adapter and one shared delete statement, and the object keeps them for its whole
 * life. Each write method wraps its work in a Completable that opens a transaction when
 * subscribed. The two read methods prepare a RoomSQLiteQuery up front and give RxRoom a Callable
 * that maps every row, column by column, into a new WallpaperModel. The 22 columns appear in the
 * same order in the insert, the update and both readers.
 */
package com.teldavia.colorpaper.module.skin.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teldavia.colorpaper.module.home.model.WallpaperModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WallpaperDao_Impl implements WallpaperDao {
  // Database that every adapter, statement and query in this class is bound to; it also supplies
  // the transactions used by the write methods.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertWallpaperModel call; runs the INSERT
  // OR REPLACE below.
  private final EntityInsertionAdapter<WallpaperModel> __insertionAdapterOfWallpaperModel;

  // Built once and reused by every update call; it matches rows on _id.
  private final EntityDeletionOrUpdateAdapter<WallpaperModel> __updateAdapterOfWallpaperModel;

  // Single delete statement shared by all deleteWallpaper calls, borrowed with acquire and handed
  // back with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWallpaper;

  // Only stores the database and defines the three adapters; no SQL is executed here.
  public WallpaperDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: createQuery supplies the SQL and bind fills one model's parameters for each
    // insert.
    this.__insertionAdapterOfWallpaperModel = new EntityInsertionAdapter<WallpaperModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an _id of 0 into NULL so the database assigns the key; a model with
        // _id 7 is written to key 7 and replaces any row already there.
        return "INSERT OR REPLACE INTO `WallpaperModel` (`_id`,`isChoiceness`,`isRecommend`,`img`,`downloadNumber`,`headImg`,`isLike`,`nickName`,`isCollect`,`videoID`,`type`,`useType`,`userId`,`setNumber`,`url`,`vclassId`,`name`,`id`,`collectNumber`,`likeNumber`,`playNumber`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter indexes 1-22 follow the column list in createQuery exactly, so adding or
      // reordering a field means changing both together.
      @Override
      public void bind(SupportSQLiteStatement stmt, WallpaperModel value) {
        // _id is bound unchanged; a value of 0 becomes NULL through the nullif in the SQL.
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value.getIsChoiceness());
        stmt.bindLong(3, value.getIsRecommend());
        // Each nullable string is checked first so that a null getter result is stored as SQL
        // NULL; the numeric getters are bound directly.
        if (value.getImg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImg());
        }
        stmt.bindLong(5, value.getDownloadNumber());
        if (value.getHeadImg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHeadImg());
        }
        stmt.bindLong(7, value.getIsLike());
        if (value.getNickName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNickName());
        }
        stmt.bindLong(9, value.getIsCollect());
        if (value.getVideoID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVideoID());
        }
        stmt.bindLong(11, value.getType());
        stmt.bindLong(12, value.getUseType());
        stmt.bindLong(13, value.getUserId());
        stmt.bindLong(14, value.getSetNumber());
        if (value.getUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUrl());
        }
        stmt.bindLong(16, value.getVclassId());
        if (value.getName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getName());
        }
        // The separate id property goes to the id column, distinct from the _id key at index 1.
        stmt.bindLong(18, value.getId());
        stmt.bindLong(19, value.getCollectNumber());
        stmt.bindLong(20, value.getLikeNumber());
        stmt.bindLong(21, value.getPlayNumber());
        // updateTime is bound as a long; the paged query sorts on this column.
        stmt.bindLong(22, value.getUpdateTime());
      }
    };
    // Update adapter: handle binds the model and runs the UPDATE once per call.
    this.__updateAdapterOfWallpaperModel = new EntityDeletionOrUpdateAdapter<WallpaperModel>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1-22 take the new values and parameter 23 selects the row by its _id; if no
        // row has that _id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `WallpaperModel` SET `_id` = ?,`isChoiceness` = ?,`isRecommend` = ?,`img` = ?,`downloadNumber` = ?,`headImg` = ?,`isLike` = ?,`nickName` = ?,`isCollect` = ?,`videoID` = ?,`type` = ?,`useType` = ?,`userId` = ?,`setNumber` = ?,`url` = ?,`vclassId` = ?,`name` = ?,`id` = ?,`collectNumber` = ?,`likeNumber` = ?,`playNumber` = ?,`updateTime` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WallpaperModel value) {
        // _id is also written through SET, but binding the same value here and at 23 leaves the
        // key unchanged.
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value.getIsChoiceness());
        stmt.bindLong(3, value.getIsRecommend());
        if (value.getImg() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImg());
        }
        stmt.bindLong(5, value.getDownloadNumber());
        if (value.getHeadImg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHeadImg());
        }
        stmt.bindLong(7, value.getIsLike());
        if (value.getNickName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNickName());
        }
        stmt.bindLong(9, value.getIsCollect());
        if (value.getVideoID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVideoID());
        }
        stmt.bindLong(11, value.getType());
        stmt.bindLong(12, value.getUseType());
        stmt.bindLong(13, value.getUserId());
        stmt.bindLong(14, value.getSetNumber());
        if (value.getUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUrl());
        }
        stmt.bindLong(16, value.getVclassId());
        if (value.getName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getName());
        }
        stmt.bindLong(18, value.getId());
        stmt.bindLong(19, value.getCollectNumber());
        stmt.bindLong(20, value.getLikeNumber());
        stmt.bindLong(21, value.getPlayNumber());
        stmt.bindLong(22, value.getUpdateTime());
        // The WHERE parameter, holding the same _id as index 1, so the update targets the model's
        // own row.
        stmt.bindLong(23, value._id);
      }
    };
    // Holds the delete SQL; deleteWallpaper binds it and runs it.
    this.__preparedStmtOfDeleteWallpaper = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The one placeholder is bound by deleteWallpaper to the _id of the row to remove.
        final String _query = "delete from WallpaperModel where _id=?";
        return _query;
      }
    };
  }

  // Nothing runs until the Completable is subscribed, and each subscription repeats the insert.
  // The insert commits only if setTransactionSuccessful is reached; if the adapter throws,
  // endTransaction rolls back and the exception becomes the Completable's error.
  @Override
  public Completable insertWallpaperModel(final WallpaperModel wallpaperModel) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction is opened inside the Callable, on the thread that subscribes.
        __db.beginTransaction();
        try {
          // Because of OR REPLACE, a model whose _id already exists replaces that row instead of
          // failing.
          __insertionAdapterOfWallpaperModel.insert(wallpaperModel);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Runs on every exit, closing the transaction whether or not it was marked successful.
          __db.endTransaction();
        }
      }
    });
  }

  // Same deferred, transactional pattern as insertWallpaperModel. The row count from handle is
  // discarded, so updating a model with no stored row completes normally.
  @Override
  public Completable update(final WallpaperModel wallpaperModel) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Opened on the subscribing thread, like the insert.
        __db.beginTransaction();
        try {
          __updateAdapterOfWallpaperModel.handle(wallpaperModel);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // The shared statement is acquired and bound inside the Callable, so each subscription borrows
  // it afresh and binds this id.
  @Override
  public Completable deleteWallpaper(final int id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWallpaper.acquire();
        int _argIndex = 1;
        // Index 1 is the only placeholder in the delete SQL.
        _stmt.bindLong(_argIndex, id);
        // Binding happens before the transaction opens; only the delete itself runs inside it.
        __db.beginTransaction();
        try {
          // Deleting an _id that is not stored removes nothing and still completes.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, even on failure, so the next delete can acquire
          // the shared statement again.
          __preparedStmtOfDeleteWallpaper.release(_stmt);
        }
      }
    });
  }

  // Unlike the write methods, this one acquires the query object and binds page when it is called,
  // not when the Single is subscribed.
  @Override
  public Single<List<WallpaperModel>> getWallpaperListData(final int page) {
    // OFFSET is page times 20: page 0 gives rows 1-20 and page 3 gives offset 60 and rows 61-80,
    // newest updateTime first; SQLite treats a negative offset as zero.
    final String _sql = "select * from WallpaperModel order by updateTime desc limit 20 offset ?*20";
    // The second argument is the number of bind parameters: one, for page.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once here, so every subscription of the returned Single reads the same page.
    _statement.bindLong(_argIndex, page);
    // RxRoom runs this Callable when the Single is subscribed and emits the list it returns.
    return RxRoom.createSingle(new Callable<List<WallpaperModel>>() {
      @Override
      public List<WallpaperModel> call() throws Exception {
        // The false argument asks for no cursor copy, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once by name before the loop; getColumnIndexOrThrow
          // throws if any of the 22 columns is absent, which fails the Single.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfIsChoiceness = CursorUtil.getColumnIndexOrThrow(_cursor, "isChoiceness");
          final int _cursorIndexOfIsRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecommend");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfDownloadNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadNumber");
          final int _cursorIndexOfHeadImg = CursorUtil.getColumnIndexOrThrow(_cursor, "headImg");
          final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
          final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollect");
          final int _cursorIndexOfVideoID = CursorUtil.getColumnIndexOrThrow(_cursor, "videoID");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUseType = CursorUtil.getColumnIndexOrThrow(_cursor, "useType");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfSetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "setNumber");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfVclassId = CursorUtil.getColumnIndexOrThrow(_cursor, "vclassId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // The id column is looked up separately from _id, hence the _1 suffix on its index
          // variable.
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCollectNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "collectNumber");
          final int _cursorIndexOfLikeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNumber");
          final int _cursorIndexOfPlayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "playNumber");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          // Sized to the row count up front; an empty table yields an empty list rather than an
          // error.
          final List<WallpaperModel> _result = new ArrayList<WallpaperModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WallpaperModel _item;
            // A fresh model for each row, filled through setters except for _id, which is set as a
            // field.
            _item = new WallpaperModel();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfId);
            _item._id = _tmp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsChoiceness);
            _item.setIsChoiceness(_tmp_1);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRecommend);
            _item.setIsRecommend(_tmp_2);
            final String _tmp_3;
            // NULL columns are checked explicitly so the model receives Java null for a missing
            // string.
            if (_cursor.isNull(_cursorIndexOfImg)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfImg);
            }
            _item.setImg(_tmp_3);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDownloadNumber);
            _item.setDownloadNumber(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHeadImg)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfHeadImg);
            }
            _item.setHeadImg(_tmp_5);
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsLike);
            _item.setIsLike(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfNickName);
            }
            _item.setNickName(_tmp_7);
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsCollect);
            _item.setIsCollect(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfVideoID)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfVideoID);
            }
            _item.setVideoID(_tmp_9);
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmp_10);
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfUseType);
            _item.setUseType(_tmp_11);
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfUserId);
            _item.setUserId(_tmp_12);
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfSetNumber);
            _item.setSetNumber(_tmp_13);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmp_14);
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfVclassId);
            _item.setVclassId(_tmp_15);
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmp_16);
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfId_1);
            _item.setId(_tmp_17);
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfCollectNumber);
            _item.setCollectNumber(_tmp_18);
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfLikeNumber);
            _item.setLikeNumber(_tmp_19);
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfPlayNumber);
            _item.setPlayNumber(_tmp_20);
            final long _tmp_21;
            // Read with getLong because updateTime is a long; values above 2147483647 would not
            // fit an int.
            _tmp_21 = _cursor.getLong(_cursorIndexOfUpdateTime);
            _item.setUpdateTime(_tmp_21);
            _result.add(_item);
          }
          // This list becomes the Single's value.
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when a column lookup or setter throws.
          _cursor.close();
        }
      }

      // The query object goes back to Room's pool only when this Callable is garbage-collected, so
      // the bound query stays usable for every subscription of the same Single.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same row mapping as the paged version, but over every row and with no ORDER BY, so rows come
  // in whatever order SQLite returns them.
  @Override
  public Single<List<WallpaperModel>> getWallpaperListData() {
    final String _sql = "select * from WallpaperModel";
    // Zero bind parameters, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<WallpaperModel>>() {
      @Override
      public List<WallpaperModel> call() throws Exception {
        // Runs on each subscription, so a resubscribed Single sees rows written in the meantime.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same lookup by name as the paged reader; a missing column throws before any row is
          // read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfIsChoiceness = CursorUtil.getColumnIndexOrThrow(_cursor, "isChoiceness");
          final int _cursorIndexOfIsRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecommend");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfDownloadNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadNumber");
          final int _cursorIndexOfHeadImg = CursorUtil.getColumnIndexOrThrow(_cursor, "headImg");
          final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "isLike");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
          final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "isCollect");
          final int _cursorIndexOfVideoID = CursorUtil.getColumnIndexOrThrow(_cursor, "videoID");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUseType = CursorUtil.getColumnIndexOrThrow(_cursor, "useType");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfSetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "setNumber");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfVclassId = CursorUtil.getColumnIndexOrThrow(_cursor, "vclassId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCollectNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "collectNumber");
          final int _cursorIndexOfLikeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "likeNumber");
          final int _cursorIndexOfPlayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "playNumber");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          // Empty list when the table has no rows.
          final List<WallpaperModel> _result = new ArrayList<WallpaperModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WallpaperModel _item;
            _item = new WallpaperModel();
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfId);
            // Assigned directly to the _id field, as in the paged reader.
            _item._id = _tmp;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsChoiceness);
            _item.setIsChoiceness(_tmp_1);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRecommend);
            _item.setIsRecommend(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfImg)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfImg);
            }
            _item.setImg(_tmp_3);
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDownloadNumber);
            _item.setDownloadNumber(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfHeadImg)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfHeadImg);
            }
            _item.setHeadImg(_tmp_5);
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsLike);
            _item.setIsLike(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfNickName);
            }
            _item.setNickName(_tmp_7);
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsCollect);
            _item.setIsCollect(_tmp_8);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfVideoID)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfVideoID);
            }
            _item.setVideoID(_tmp_9);
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmp_10);
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfUseType);
            _item.setUseType(_tmp_11);
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfUserId);
            _item.setUserId(_tmp_12);
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfSetNumber);
            _item.setSetNumber(_tmp_13);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfUrl);
            }
            _item.setUrl(_tmp_14);
            final int _tmp_15;
            _tmp_15 = _cursor.getInt(_cursorIndexOfVclassId);
            _item.setVclassId(_tmp_15);
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmp_16);
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfId_1);
            _item.setId(_tmp_17);
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(_cursorIndexOfCollectNumber);
            _item.setCollectNumber(_tmp_18);
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfLikeNumber);
            _item.setLikeNumber(_tmp_19);
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfPlayNumber);
            _item.setPlayNumber(_tmp_20);
            final long _tmp_21;
            _tmp_21 = _cursor.getLong(_cursorIndexOfUpdateTime);
            // updateTime is read as a long here too, so large values keep their full range.
            _item.setUpdateTime(_tmp_21);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every exit path.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the query object back to Room's pool once the Callable is collected.
        _statement.release();
      }
    });
  }

  // Returns an empty list: every column is bound as a long or a string, so no type converters are
  // needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }
}
