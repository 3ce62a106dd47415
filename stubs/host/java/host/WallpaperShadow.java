/*
 * Stand-in for the wallpaper part of the Android system on this host: Robolectric's own WallpaperManager
 * shadow needs android.app.wallpaper.WallpaperDescription, which the android-all 15 jar lacks, so every
 * setBitmap failed. Applied to every run by robolectric.properties; keeps the screens each bitmap was set on.
 */
package host;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WallpaperManager.class)
public class WallpaperShadow {
    /** The which flags (FLAG_SYSTEM, FLAG_LOCK or both) of each bitmap set, in order. */
    public static final List<Integer> flags = new CopyOnWriteArrayList<>();

    /**
     * Stores no wallpaper and ignores every argument but which; it returns the call count, not the
     * wallpaper ID that Android's setBitmap returns.
     */
    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
        flags.add(which);
        return flags.size();
    }
}
