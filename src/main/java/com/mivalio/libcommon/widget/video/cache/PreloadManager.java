/*
 * Downloads videos ahead of playback into a private cache directory, so a player can be handed a
 * local file path instead of the network url. addPreloadTask records one PreloadTask per url in an
 * insertion-ordered map and submits it to a single-thread executor, so downloads run one after
 * another. pausePreload only raises a task's cancelled flag. resumePreload clears that flag and
 * resubmits the task if its earlier run has finished. A task streams into a ".part" file and
 * renames it onto the MD5-named target, so isPreloaded and getPlayUrl see only finished files.
 * onTaskDone then drops the finished task from the map.
 */
package com.mivalio.libcommon.widget.video.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Video preload: each task downloads the whole file into the app cache (cacheDir/video-cache);
 * once a file is complete getPlayUrl hands back its path, before that the url itself.
 */
public class PreloadManager {
    /**
     * Volatile so the unlocked first check in getInstance sees a fully constructed instance.
     */
    private static volatile PreloadManager sInstance;

    private final File mCacheDir;
    private final OkHttpClient mClient = new OkHttpClient();
    /**
     * With one worker thread, a queued task starts only after every task submitted before it has
     * finished or returned early.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /** url -> task, in the order added */
    private final Map<String, PreloadTask> mTasks = new LinkedHashMap<>();

    private PreloadManager(Context context) {
        // Uses the application context, so the singleton keeps no Activity alive; the directory is
        // created only by a task, just before it writes.
        mCacheDir = new File(context.getApplicationContext().getCacheDir(), "video-cache");
    }

    /**
     * The first caller's context fixes the cache directory; contexts passed on later calls are
     * ignored.
     */
    public static PreloadManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PreloadManager.class) {
                if (sInstance == null) {
                    sInstance = new PreloadManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Queues url (list position) unless it is queued or cached already.
     */
    public synchronized void addPreloadTask(String url, int position) {
        // Rejects null, empty and non-"http" urls (a prefix check, so https passes), urls already
        // in the map, and urls whose file already exists. A paused url is still in the map, so it
        // has to be resumed, not added again.
        if (url == null || url.isEmpty() || !url.startsWith("http") || mTasks.containsKey(url) || isPreloaded(url)) {
            return;
        }
        PreloadTask task = new PreloadTask(url, position);
        mTasks.put(url, task);
        task.submit();
    }

    public synchronized void removeAllPreloadTask() {
        // cancel only sets the flag: a queued task still runs but returns at its first check, and
        // a running one stops at its next read and deletes its part file.
        for (PreloadTask task : mTasks.values()) {
            task.cancel();
        }
        mTasks.clear();
    }

    /**
     * Stops the tasks behind the scroll direction: positions at or after position when scrolling
     * back, at or before it otherwise.
     */
    public synchronized void pausePreload(int position, boolean isReverseScroll) {
        for (PreloadTask task : mTasks.values()) {
            // Example: with position 5 and a forward scroll, tasks at 0..5 are paused; with a
            // reverse scroll, 5 and up are paused. The task at position is paused either way.
            if (isReverseScroll ? task.position >= position : task.position <= position) {
                task.cancel();
            }
        }
    }

    /**
     * Restarts the stopped tasks ahead of the scroll direction.
     */
    public synchronized void resumePreload(int position, boolean isReverseScroll) {
        for (PreloadTask task : mTasks.values()) {
            // Strict comparisons, so the task at position itself is not resumed here; position 5
            // with a forward scroll resumes 6 and up.
            if (isReverseScroll ? task.position < position : task.position > position) {
                task.submit();
            }
        }
    }

    public boolean isPreloaded(String url) {
        // The target file appears only through the rename in run, so a download in progress counts
        // as not preloaded.
        return url != null && cacheFile(url).exists();
    }

    public String getPlayUrl(String url) {
        return isPreloaded(url) ? cacheFile(url).getAbsolutePath() : url;
    }

    private File cacheFile(String url) {
        String name;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            // %032x left-pads the unsigned value, so a digest with leading zero bytes still gives
            // 32 hex characters.
            name = String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Fallback name used when the digest cannot be computed.
            name = String.valueOf(url.hashCode());
        }
        return new File(mCacheDir, name);
    }

    private synchronized void onTaskDone(PreloadTask task) {
        // Removes the entry only if it still maps to this very task and the file is complete. A
        // paused task therefore stays in the map and can be resumed. A task that outlived
        // removeAllPreloadTask does not evict a newer task for the same url.
        if (mTasks.get(task.url) == task && isPreloaded(task.url)) {
            mTasks.remove(task.url);
        }
    }

    private class PreloadTask implements Runnable {
        final String url;
        final int position;
        /**
         * Written on the caller's thread and read on the executor thread, hence volatile.
         */
        private volatile boolean cancelled;
        /**
         * Only touched from submit, which is called from the manager's synchronized methods.
         */
        private Future<?> future;

        PreloadTask(String url, int position) {
            this.url = url;
            this.position = position;
        }

        void submit() {
            // A paused task that is still queued or running goes on.
            cancelled = false;
            // Resubmitting here would queue a second run of the same task; clearing the flag is
            // enough for the pending run to download.
            if (future != null && !future.isDone()) {
                return;
            }
            future = mExecutor.submit(this);
        }

        void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            File target = cacheFile(url);
            File part = new File(target.getPath() + ".part");
            // Checked before any network work, so a task paused while queued, or whose file was
            // written meanwhile, just reports done.
            if (cancelled || target.exists()) {
                onTaskDone(this);
                return;
            }
            boolean complete = false;
            try (Response response = mClient.newCall(new Request.Builder().url(url).build()).execute()) {
                ResponseBody body = response.body();
                // If the directory is missing and mkdirs fails, nothing is written and the part
                // file is deleted below.
                if (response.isSuccessful() && body != null && (mCacheDir.exists() || mCacheDir.mkdirs())) {
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buf = new byte[8192];
                        int n;
                        // The flag is tested before every read, so a pause takes effect within one
                        // 8192-byte chunk.
                        while (!cancelled && (n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                        // True only when the stream reached its end with no pause during the copy.
                        complete = !cancelled;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (complete) {
                // The rename makes the target appear in one step; until then isPreloaded stays
                // false.
                part.renameTo(target);
            } else {
                part.delete();
            }
            onTaskDone(this);
        }
    }
}
