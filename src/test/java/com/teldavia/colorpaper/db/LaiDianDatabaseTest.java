/*
 * Checks LaiDianDatabase's wallpaper and skin DAOs under Robolectric against the app's singleton
 * database, blocking on each Rx result. The wallpaper test inserts 25 rows with rising updateTime.
 * It checks the 20-then-5 paging, that raising one row's updateTime moves it to the top, and that
 * deleting by _id lowers the count. The skin test stores one config, reads it back by type, and
 * clears its used flag by updateTime. It then checks that a second insert with _id 0 adds a row
 * instead of replacing the first.
 */
package com.teldavia.colorpaper.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.teldavia.colorpaper.module.home.model.WallpaperModel;
import com.teldavia.colorpaper.module.skin.db.SkinConfigEntity;
import com.teldavia.colorpaper.module.skin.db.WallpaperDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The hand-kept Room code: a downloaded wallpaper is stored and read back page by page, newest first. */
@RunWith(RobolectricTestRunner.class)
public class LaiDianDatabaseTest {

    /** The database is a process-wide singleton: start each test from empty tables. */
    @Before
    public void emptyTables() {
        LaiDianDatabase db = LaiDianDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM WallpaperModel");
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM SkinConfigEntity");
    }

    /**
     * updateTime decides list order, so callers pass distinct values; _id is left for the database
     * to assign.
     */
    private static WallpaperModel wallpaper(int id, long updateTime) {
        WallpaperModel m = new WallpaperModel();
        m.setId(id);
        m.setName("壁纸 " + id);
        m.setUrl("http://127.0.0.1/files/" + id + ".png");
        m.setIsLike(1);
        m.setUpdateTime(updateTime);
        return m;
    }

    @Test
    public void downloadedWallpapersListBackNewestFirstInPagesOf20() {
        WallpaperDao dao = LaiDianDatabase.getInstance(RuntimeEnvironment.getApplication()).getWallpaperDao();
        for (int i = 1; i <= 25; i++) {
            // updateTime runs 1001..1025, so id 25 is the newest and heads page 0.
            dao.insertWallpaperModel(wallpaper(i, 1000L + i)).blockingAwait();
        }
        List<WallpaperModel> first = dao.getWallpaperListData(0).blockingGet();
        // Page 0 holds ids 25 down to 6; page 1 must hold the other 5.
        assertEquals(20, first.size());
        assertEquals(25, first.get(0).getId());
        assertEquals("壁纸 25", first.get(0).getName());
        assertEquals("http://127.0.0.1/files/25.png", first.get(0).getUrl());
        assertEquals(1, first.get(0).getIsLike());
        // _id is assigned by the database on insert; the helper never sets it.
        assertTrue(first.get(0)._id > 0);
        assertEquals(5, dao.getWallpaperListData(1).blockingGet().size());

        // Index 19 is the oldest row on page 0 (id 6); an updateTime of 5000 must move it to the
        // front.
        WallpaperModel stored = first.get(19);
        stored.setUpdateTime(5000L);
        dao.update(stored).blockingAwait();
        assertEquals(stored.getId(), dao.getWallpaperListData(0).blockingGet().get(0).getId());
        // The unpaged query returns all rows, and there are still 25, so the update did not add a
        // row.
        assertEquals(25, dao.getWallpaperListData().blockingGet().size());

        // The delete uses the database _id read back from the list, not the wallpaper id.
        dao.deleteWallpaper(stored._id).blockingAwait();
        assertEquals(24, dao.getWallpaperListData().blockingGet().size());
    }

    @Test
    public void skinConfigIsStoredAndReadBack() {
        LaiDianDatabase db = LaiDianDatabase.getInstance(RuntimeEnvironment.getApplication());
        SkinConfigEntity entity = new SkinConfigEntity(0.5f, true, false, false, "http://127.0.0.1/files/1.png",
                null, "皮肤", "7", "http://127.0.0.1/files/1.png", 7, 1);
        db.getSkinConfigDao().insertSkinConfig(entity).blockingAwait();
        List<SkinConfigEntity> used = db.getSkinConfigDao().getImageData(1).blockingGet();
        assertEquals(1, used.size());
        assertEquals(0.5f, used.get(0).alpha, 0.0001f);
        assertTrue(used.get(0).vxSwitch);
        assertEquals("7", used.get(0).videoID);
        assertEquals(entity.updateTime, used.get(0).updateTime);
        // Rows are matched on updateTime, so the value read back above selects this config.
        db.getSkinConfigDao().update(0, 7, entity.updateTime).blockingAwait();
        // The only row now has used=0, so nothing is flagged used.
        assertTrue(db.getSkinConfigDao().getUsedSkinConfig().blockingGet().isEmpty());
        // a second skin gets its own row; the first stays
        db.getSkinConfigDao().insertSkinConfig(new SkinConfigEntity(1f, false, true, false, "http://127.0.0.1/files/2.png",
                null, "皮肤二", "8", "http://127.0.0.1/files/2.png", 8, 1)).blockingAwait();
        // The first config was cleared above, so only the second one counts as used.
        assertEquals(1, db.getSkinConfigDao().getUsedSkinConfig().blockingGet().size());
        // A raw count over all rows shows both configs are stored.
        try (Cursor rows = db.query("SELECT _id FROM SkinConfigEntity", null)) {
            assertEquals(2, rows.getCount());
        }
    }
}
