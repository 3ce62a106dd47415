package com.mivalio.libcommon.widget.video.cache;

import static host.AppHost.waitFor;

import apistub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/** Video preload as the pager drives it: a task paused while it waits its turn and resumed before it runs still downloads. */
@RunWith(RobolectricTestRunner.class)
public class PreloadManagerTest {

    @Test public void aTaskPausedAndResumedWhileQueuedIsStillPreloaded() throws Exception {
        ApiServer server = ApiServer.start(0, null);
        try {
            PreloadManager manager = PreloadManager.getInstance(RuntimeEnvironment.getApplication());
            // hold the one download thread so the task stays queued
            Field executor = PreloadManager.class.getDeclaredField("mExecutor");
            executor.setAccessible(true);
            CountDownLatch busy = new CountDownLatch(1);
            Future<?> held = ((ExecutorService) executor.get(manager)).submit(() -> { busy.await(); return null; });
            String url = server.baseUrl() + "files/wp_blue.png?t=" + System.nanoTime();
            manager.addPreloadTask(url, 1);
            manager.pausePreload(1, true);
            manager.resumePreload(0, false);
            busy.countDown();
            held.get();
            waitFor(() -> manager.isPreloaded(url));
        } finally {
            server.stop();
        }
    }
}
