/*
 * Room data access for WallpaperModel rows, with RxJava Completable writes and Single list reads.
 */
package com.teldavia.colorpaper.module.skin.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.teldavia.colorpaper.module.home.model.WallpaperModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface WallpaperDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertWallpaperModel(WallpaperModel wallpaperModel);

    @Update
    Completable update(WallpaperModel wallpaperModel);

    @Query("delete from WallpaperModel where _id=:id")
    Completable deleteWallpaper(int id);

    /**
     * Pages are zero-based blocks of 20, newest first: page 0 returns rows 1-20 by updateTime, and
     * page 2 skips 40 and returns rows 41-60.
     */
    @Query("select * from WallpaperModel order by updateTime desc limit 20 offset :page*20")
    Single<List<WallpaperModel>> getWallpaperListData(int page);

    /**
     * Returns every row with no ordering.
     */
    @Query("select * from WallpaperModel")
    Single<List<WallpaperModel>> getWallpaperListData();

}
