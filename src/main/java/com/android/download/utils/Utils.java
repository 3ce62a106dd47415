/*
 * Registers a downloaded image or video with the system media library. From Android 10, a pending
 * MediaStore row is inserted under Pictures or Movies, the file's bytes are copied into it, and
 * the row is then published. On older versions, the row just points at the file's existing path.
 * Every failure returns null.
 */
package com.android.download.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class Utils {
    private static final String TAG = "Utils";

    /**
     * 把已下载的文件登记到系统媒体库（视频或图片），Android 10 起复制到公共目录
     *
     * @param isVideo    true 视频，false 图片
     * @param createTime 毫秒
     */
    public static Uri insertIntoMediaStore(Context context, boolean isVideo, File file, long createTime) {
        // Returns null for a missing file before touching the resolver.
        if (file == null || !file.exists()) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        String mimeType = getMimeType(file, isVideo);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // MediaStore added and modified dates are in seconds, so 1,700,000,000,123 ms becomes
        // 1,700,000,000.
        values.put(MediaStore.MediaColumns.DATE_ADDED, createTime / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, createTime / 1000);
        Uri collection = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Unlike the added and modified dates, DATE_TAKEN is in milliseconds.
                values.put(MediaStore.MediaColumns.DATE_TAKEN, createTime);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                        isVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
                // IS_PENDING hides the row from other apps until the copy finishes and the flag is
                // set back to 0.
                values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                Uri uri = resolver.insert(collection, values);
                if (uri == null) {
                    return null;
                }
                try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                    if (out == null) {
                        // Removes the empty row when no output stream can be opened, so no blank
                        // entry is left behind.
                        resolver.delete(uri, null, null);
                        return null;
                    }
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
                ContentValues done = new ContentValues();
                done.put(MediaStore.MediaColumns.IS_PENDING, 0);
                // Clearing IS_PENDING publishes the item.
                resolver.update(uri, done, null, null);
                return uri;
            } else {
                // Before Android 10, the media store records the file in place by its path,
                // without copying it.
                values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                values.put(MediaStore.MediaColumns.SIZE, file.length());
                if (isVideo) {
                    values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, createTime);
                } else {
                    values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, createTime);
                }
                return resolver.insert(collection, values);
            }
        } catch (Exception e) {
            Logger.e(TAG, "insertIntoMediaStore failed: " + e);
            return null;
        }
    }

    private static String getMimeType(File file, boolean isVideo) {
        String name = file.getName();
        // Takes the extension after the last dot and lower-cases it with the ROOT locale, so
        // "CLIP.MP4" looks up mp4 whatever the device locale.
        int dot = name.lastIndexOf('.');
        String type = null;
        if (dot >= 0) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        }
        if (type == null) {
            // A missing or unknown extension falls back by media kind; for example, "frame" with
            // isVideo false gives image/jpeg.
            type = isVideo ? "video/mp4" : "image/jpeg";
        }
        return type;
    }
}
