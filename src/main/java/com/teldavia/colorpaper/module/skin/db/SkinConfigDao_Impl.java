/*
 * Implements SkinConfigDao with Room for the SkinConfigEntity table. Every call returns an RxJava
 * Completable or Single, and no SQL runs until that result is subscribed. Writes go through either
 * an entity adapter (insert or replace, update by _id) or a reusable prepared statement (delete by
 * _id, set used by updateTime). Reads bind their arguments when the Single is built, run the query
 * inside RxRoom.createSingle, and map rows with __entityCursorConverter_SkinConfigEntity. The
 * column lists in the INSERT and UPDATE text and the bind indices must stay aligned: bind index n
 * fills the n-th question mark.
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

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's generated code for SkinConfigDao, in the form of WallpaperDao_Impl. Writes run in their
 * own transaction when subscribed; reads build one SkinConfigEntity per row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SkinConfigDao_Impl implements SkinConfigDao {
  private final RoomDatabase __db;

  // Used by insertSkinConfig; its statement is built from createQuery and filled by bind for each
  // entity.
  private final EntityInsertionAdapter<SkinConfigEntity> __insertionAdapterOfSkinConfigEntity;

  // Used by updateSkinConfig; rows are matched on _id, bound as the sixteenth parameter.
  private final EntityDeletionOrUpdateAdapter<SkinConfigEntity> __updateAdapterOfSkinConfigEntity;

  // A SharedSQLiteStatement is compiled once and reused across calls through acquire and release,
  // which deleteSkinConfig pairs in try/finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSkinConfig;

  // Backs update(type, id, updateTime); acquired and released the same way as the delete
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public SkinConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSkinConfigEntity = new EntityInsertionAdapter<SkinConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // A new config's _id is 0, which becomes NULL, so SQLite gives the row the next free _id.
        // A row with the same non-zero _id is replaced.
        return "INSERT OR REPLACE INTO `SkinConfigEntity` (`_id`,`alpha`,`vxSwitch`,`qqSwitch`,`voiceSwitch`,`videoPath`,`videoImg`,`videoID`,`videoName`,`url`,`addTime`,`updateTime`,`id`,`used`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SkinConfigEntity value) {
        stmt.bindLong(1, value._id);
        stmt.bindDouble(2, value.alpha);
        // SQLite has no boolean type: true is stored as 1 and false as 0. The cursor converter
        // reads any non-zero value back as true.
        final int _tmp_vxSwitch = value.vxSwitch ? 1 : 0;
        stmt.bindLong(3, _tmp_vxSwitch);
        final int _tmp_qqSwitch = value.qqSwitch ? 1 : 0;
        stmt.bindLong(4, _tmp_qqSwitch);
        final int _tmp_voiceSwitch = value.voiceSwitch ? 1 : 0;
        stmt.bindLong(5, _tmp_voiceSwitch);
        // Nullable text needs an explicit bindNull; the five text columns 6 to 10 all follow this
        // pattern.
        if (value.videoPath == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.videoPath);
        }
        if (value.videoImg == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.videoImg);
        }
        if (value.videoID == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.videoID);
        }
        if (value.videoName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.videoName);
        }
        if (value.url == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.url);
        }
        stmt.bindLong(11, value.addTime);
        stmt.bindLong(12, value.updateTime);
        stmt.bindLong(13, value.id);
        final int _tmp_used = value.used ? 1 : 0;
        stmt.bindLong(14, _tmp_used);
        stmt.bindLong(15, value.type);
      }
    };
    this.__updateAdapterOfSkinConfigEntity = new EntityDeletionOrUpdateAdapter<SkinConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort the statement and surface as an error to the
        // subscriber. An _id with no row simply changes nothing.
        return "UPDATE OR ABORT `SkinConfigEntity` SET `_id` = ?,`alpha` = ?,`vxSwitch` = ?,`qqSwitch` = ?,`voiceSwitch` = ?,`videoPath` = ?,`videoImg` = ?,`videoID` = ?,`videoName` = ?,`url` = ?,`addTime` = ?,`updateTime` = ?,`id` = ?,`used` = ?,`type` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SkinConfigEntity value) {
        // _id is written back to itself at index 1 and also serves as the WHERE key at index 16.
        stmt.bindLong(1, value._id);
        stmt.bindDouble(2, value.alpha);
        final int _tmp_vxSwitch = value.vxSwitch ? 1 : 0;
        stmt.bindLong(3, _tmp_vxSwitch);
        final int _tmp_qqSwitch = value.qqSwitch ? 1 : 0;
        stmt.bindLong(4, _tmp_qqSwitch);
        final int _tmp_voiceSwitch = value.voiceSwitch ? 1 : 0;
        stmt.bindLong(5, _tmp_voiceSwitch);
        if (value.videoPath == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.videoPath);
        }
        if (value.videoImg == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.videoImg);
        }
        if (value.videoID == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.videoID);
        }
        if (value.videoName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.videoName);
        }
        if (value.url == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.url);
        }
        stmt.bindLong(11, value.addTime);
        stmt.bindLong(12, value.updateTime);
        stmt.bindLong(13, value.id);
        final int _tmp_used = value.used ? 1 : 0;
        stmt.bindLong(14, _tmp_used);
        stmt.bindLong(15, value.type);
        stmt.bindLong(16, value._id);
      }
    };
    this.__preparedStmtOfDeleteSkinConfig = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by the primary key _id, not by the entity's separate id column.
        final String _query = "delete from SkinConfigEntity where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The DAO's query names :type and :updateTime only; its id parameter is not bound.
        final String _query = "update SkinConfigEntity set used=? where updateTime=?";
        return _query;
      }
    };
  }

  @Override
  public Completable insertSkinConfig(final SkinConfigEntity skinConfigEntity) {
    // fromCallable defers the insert until subscription, and no scheduler is set here, so it runs
    // on whatever thread the subscriber arranges. The tests use blockingAwait, which runs it on
    // the calling thread.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The row is committed only if setTransactionSuccessful is reached. If the insert throws,
        // endTransaction rolls it back and the exception reaches onError.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSkinConfigEntity.insert(skinConfigEntity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateSkinConfig(final SkinConfigEntity skinConfigEntity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the UPDATE for this entity and discards the row count, so updating an
          // unknown _id still completes normally.
          __updateAdapterOfSkinConfigEntity.handle(skinConfigEntity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteSkinConfig(final int id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired and bound before the transaction and released in finally after
        // it ends, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSkinConfig.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSkinConfig.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable update(final int type, final int id, final long updateTime) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        // type fills used and updateTime selects the rows. For example, update(0, 7, t) sets
        // used=0 on every row whose updateTime equals t, so configs saved with the same updateTime
        // change together.
        _stmt.bindLong(1, type);
        _stmt.bindLong(2, updateTime);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdate.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<SkinConfigEntity>> getImageData(final int type) {
    // Gives at most one row, the used config of this type with the greatest updateTime; the list
    // is empty when none is used.
    final String _sql = "select * from SkinConfigEntity where type=? and used=1 order by updateTime desc limit 1";
    // The query is acquired and bound once, when the Single is built, and each subscription reuses
    // it. Its release happens in finalize, when the Callable is garbage collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, type);
    return RxRoom.createSingle(new Callable<List<SkinConfigEntity>>() {
      @Override
      public List<SkinConfigEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SkinConfigEntity> _result = new ArrayList<SkinConfigEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_SkinConfigEntity(_cursor));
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
  public Single<List<SkinConfigEntity>> getVideoData(final int type) {
    // Same SQL and binding as getImageData, so for a given type both return the same row.
    final String _sql = "select * from SkinConfigEntity where type=? and used=1 order by updateTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, type);
    return RxRoom.createSingle(new Callable<List<SkinConfigEntity>>() {
      @Override
      public List<SkinConfigEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SkinConfigEntity> _result = new ArrayList<SkinConfigEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_SkinConfigEntity(_cursor));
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
  public Single<List<SkinConfigEntity>> getSkinConfigByPath(final String videoPath) {
    // A null path binds NULL, and videoPath=NULL is never true in SQL, so a null path gives an
    // empty list.
    final String _sql = "select * from SkinConfigEntity where videoPath=? and used=1 order by updateTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (videoPath == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, videoPath);
    }
    return RxRoom.createSingle(new Callable<List<SkinConfigEntity>>() {
      @Override
      public List<SkinConfigEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SkinConfigEntity> _result = new ArrayList<SkinConfigEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_SkinConfigEntity(_cursor));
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
  public Single<List<SkinConfigEntity>> getUsedSkinConfig() {
    // No order or limit: every row with used=1, in whatever order SQLite returns them.
    final String _sql = "select * from SkinConfigEntity where used=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SkinConfigEntity>>() {
      @Override
      public List<SkinConfigEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SkinConfigEntity> _result = new ArrayList<SkinConfigEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_SkinConfigEntity(_cursor));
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

  /**
   * Reads one row: the constructor takes its eleven columns, the rest are set on the fields.
   */
  private SkinConfigEntity __entityCursorConverter_SkinConfigEntity(Cursor _cursor) {
    // Column indices are looked up by name on every row, so the mapping does not depend on the
    // column order of select *; a missing column throws.
    final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
    final int _cursorIndexOfAlpha = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha");
    final int _cursorIndexOfVxSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "vxSwitch");
    final int _cursorIndexOfQqSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "qqSwitch");
    final int _cursorIndexOfVoiceSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceSwitch");
    final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
    final int _cursorIndexOfVideoImg = CursorUtil.getColumnIndexOrThrow(_cursor, "videoImg");
    final int _cursorIndexOfVideoID = CursorUtil.getColumnIndexOrThrow(_cursor, "videoID");
    final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
    final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "used");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _tmp_id = _cursor.getInt(_cursorIndexOf_id);
    final float _tmpAlpha = _cursor.getFloat(_cursorIndexOfAlpha);
    // Any non-zero stored value reads as true.
    final boolean _tmpVxSwitch = _cursor.getInt(_cursorIndexOfVxSwitch) != 0;
    final boolean _tmpQqSwitch = _cursor.getInt(_cursorIndexOfQqSwitch) != 0;
    final boolean _tmpVoiceSwitch = _cursor.getInt(_cursorIndexOfVoiceSwitch) != 0;
    final String _tmpVideoPath;
    if (_cursor.isNull(_cursorIndexOfVideoPath)) {
      _tmpVideoPath = null;
    } else {
      _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
    }
    final String _tmpVideoImg;
    if (_cursor.isNull(_cursorIndexOfVideoImg)) {
      _tmpVideoImg = null;
    } else {
      _tmpVideoImg = _cursor.getString(_cursorIndexOfVideoImg);
    }
    final String _tmpVideoID;
    if (_cursor.isNull(_cursorIndexOfVideoID)) {
      _tmpVideoID = null;
    } else {
      _tmpVideoID = _cursor.getString(_cursorIndexOfVideoID);
    }
    final String _tmpVideoName;
    if (_cursor.isNull(_cursorIndexOfVideoName)) {
      _tmpVideoName = null;
    } else {
      _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
    }
    final String _tmpUrl;
    if (_cursor.isNull(_cursorIndexOfUrl)) {
      _tmpUrl = null;
    } else {
      _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
    }
    final long _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
    final long _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
    final int _tmpId = _cursor.getInt(_cursorIndexOfId);
    final boolean _tmpUsed = _cursor.getInt(_cursorIndexOfUsed) != 0;
    final int _tmpType = _cursor.getInt(_cursorIndexOfType);
    // Arguments follow the constructor's parameter order, in which videoName comes before videoID,
    // not the table's column order.
    final SkinConfigEntity _entity = new SkinConfigEntity(_tmpAlpha, _tmpVxSwitch, _tmpQqSwitch, _tmpVoiceSwitch, _tmpVideoPath, _tmpVideoImg, _tmpVideoName, _tmpVideoID, _tmpUrl, _tmpId, _tmpType);
    // Copies the stored primary key onto the entity; updateSkinConfig and deleteSkinConfig find
    // rows by this value.
    _entity._id = _tmp_id;
    _entity.addTime = _tmpAddTime;
    _entity.updateTime = _tmpUpdateTime;
    _entity.used = _tmpUsed;
    return _entity;
  }

  // The list is empty because every column maps to a primitive, boolean or String, so no
  // TypeConverter classes are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }
}
