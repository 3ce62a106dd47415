/*
 * Downloads a URL to a file with OkHttp on a shared cached thread pool. A non-empty existing file
 * counts as done, and no request is made. Otherwise the bytes stream into path.tmp, which is
 * renamed to path only after the byte count matches any declared length, so a cut-off transfer
 * never ends up at path. The static isStop flag is checked between reads and is shared by every
 * download, so setting it cancels all downloads in progress.
 */
package com.android.download.http;

import com.android.download.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：后台线程下载到 path（先写 path.tmp，完成后改名），已存在的文件直接回调完成。
 * isStop 置为 true 时中止正在进行的下载且不再回调。
 */
public class DownLoadManager {
    private static final String TAG = "DownLoadManager";

    /**
     * Volatile, so worker threads see a change made on another thread without locking.
     */
    public static volatile boolean isStop = false;

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void downLoadFile(final String url, final String path, final DownloadListener listener) {
        executor.execute(() -> download(url, path, listener));
    }

    private static void download(String url, String path, DownloadListener listener) {
        File file = new File(path);
        // Only the size is checked; any existing non-empty file is reported as already local,
        // whatever its content.
        if (file.exists() && file.length() > 0) {
            listener.onFinishDownload(true);
            return;
        }
        listener.onStartDownload();
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File tmp = new File(path + ".tmp");
        Request request;
        try {
            // Builder.url throws IllegalArgumentException for malformed or non-HTTP(S) URLs.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onFail("无效的下载地址：" + url);
            return;
        }
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                listener.onFail("下载失败：HTTP " + response.code());
                return;
            }
            // contentLength is -1 when the server sends no length; in that case no progress is
            // reported and the completeness check is skipped.
            long total = body.contentLength();
            long current = 0;
            int lastProgress = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                int len;
                while ((len = in.read(buffer)) != -1) {
                    if (isStop) {
                        // The stream is closed before deleting; the try block closes it again on
                        // return. A stopped download gets no listener callback.
                        out.close();
                        tmp.delete();
                        Logger.e(TAG, "download stopped: " + url);
                        return;
                    }
                    out.write(buffer, 0, len);
                    current += len;
                    if (total > 0) {
                        // Reported only when the whole percent changes; for example, 600,000 of
                        // 2,400,000 bytes is 25. A large file therefore sends at most 101 updates
                        // instead of one per 8 KB chunk.
                        int progress = (int) (current * 100 / total);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            listener.onProgress(progress);
                        }
                    }
                }
            }
            // A short body, such as 900 of 1,000 declared bytes, is discarded instead of saved.
            if (total > 0 && current != total) {
                tmp.delete();
                listener.onFail("下载不完整");
                return;
            }
            if (file.exists()) {
                file.delete();
            }
            // renameTo signals failure by returning false rather than throwing, so it is checked
            // explicitly.
            if (!tmp.renameTo(file)) {
                tmp.delete();
                listener.onFail("保存文件失败");
                return;
            }
            listener.onFinishDownload(false);
        } catch (Exception e) {
            tmp.delete();
            Logger.e(TAG, "download failed: " + url + " " + e);
            // While stopped, errors are only logged, which matches the silent stop inside the
            // loop.
            if (!isStop) {
                listener.onFail(e.getMessage() != null ? e.getMessage() : e.toString());
            }
        }
    }
}
