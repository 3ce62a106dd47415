/*
 * Room data access for SkinConfigEntity rows, returning an RxJava Completable for writes and a
 * Single of a list for reads. Reads only see rows whose used column is 1, and the single-row
 * lookups sort by updateTime so that the newest matching row wins.
 */
package com.teldavia.colorpaper.module.skin.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface SkinConfigDao {
    /**
     * A row whose _id already exists is overwritten instead of failing the Completable.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertSkinConfig(SkinConfigEntity skinConfigEntity);

    @Update
    Completable updateSkinConfig(SkinConfigEntity skinConfigEntity);

    @Query("delete from SkinConfigEntity where _id=:id")
    Completable deleteSkinConfig(int id);

    /**
     * The list holds at most one row, the most recently updated used row of that type, and is
     * empty when none match.
     */
    @Query("select * from SkinConfigEntity where type=:type and used=1 order by updateTime desc limit 1")
    Single<List<SkinConfigEntity>> getImageData(int type);

    /**
     * Runs the same query as getImageData, so both return the same row for the same type.
     */
    @Query("select * from SkinConfigEntity where type=:type and used=1 order by updateTime desc limit 1")
    Single<List<SkinConfigEntity>> getVideoData(int type);

    /**
     * At most one row: the newest used row whose videoPath equals the argument.
     */
    @Query("select * from SkinConfigEntity where videoPath=:videoPath and used=1 order by updateTime desc limit 1")
    Single<List<SkinConfigEntity>> getSkinConfigByPath(String videoPath);

    /**
     * Unordered; every row with used set to 1.
     */
    @Query("select * from SkinConfigEntity where used=1")
    Single<List<SkinConfigEntity>> getUsedSkinConfig();

    /**
     * 通过type和updateTime判断是哪一项设置并更改状态，1=启用 0=禁用
     */
    @Query("update SkinConfigEntity set used=:type where updateTime=:updateTime")
    Completable update(int type, int id, long updateTime);

}
