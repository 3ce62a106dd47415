/*
 * Provides the app's only Room database, which stores downloaded wallpapers and skin settings, and
 * hands out its two DAOs. getInstance builds it on the first call, and every later call returns
 * the same object.
 */
package com.teldavia.colorpaper.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.teldavia.colorpaper.module.home.model.WallpaperModel;
import com.teldavia.colorpaper.module.skin.db.SkinConfigDao;
import com.teldavia.colorpaper.module.skin.db.SkinConfigEntity;
import com.teldavia.colorpaper.module.skin.db.WallpaperDao;

/**
 * 本地数据库：下载过的壁纸、皮肤配置。单例，取自 application context。
 */
@Database(entities = {WallpaperModel.class, SkinConfigEntity.class}, version = 1, exportSchema = false)
public abstract class LaiDianDatabase extends RoomDatabase {
    // This is the file name on disk; changing it makes the app open a different, empty database
    // file.
    private static final String DB_NAME = "laidian.db";
    // The field is volatile so that the unlocked first check in getInstance sees a fully built
    // database published by another thread.
    private static volatile LaiDianDatabase instance;

    public abstract WallpaperDao getWallpaperDao();

    public abstract SkinConfigDao getSkinConfigDao();

    public static LaiDianDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (LaiDianDatabase.class) {
                // The second check, inside the lock, stops two threads that both saw null from
                // building two databases. Using the application context keeps the database from
                // holding on to an Activity.
                if (instance == null) {
                    // The download lists read pages with blockingGet() on the UI thread.
                    instance = Room.databaseBuilder(context.getApplicationContext(), LaiDianDatabase.class, DB_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
