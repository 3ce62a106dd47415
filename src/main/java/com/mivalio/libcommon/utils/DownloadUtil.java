/*
 * Downloads a URL to a file with a shared OkHttpClient and reports each step to an
 * OnDownloadListener on the main thread. download rejects URLs not starting with http and reports
 * success at once when the target file already exists; otherwise the request runs asynchronously,
 * the body is streamed to disk in 2048-byte chunks, and start, progress, success or failure is
 * posted through the main-looper handler.
 */
package com.mivalio.libcommon.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;
    /**
     * Bound to the main looper so listener methods run on the UI thread even though OkHttp calls
     * back on its own threads.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private DownloadUtil() {
        okHttpClient = getUnsafeOkHttpClient();
    }

    /**
     * Creates the shared instance on the first call and returns it afterwards.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(final String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        if (!url.startsWith("http")) {
            handler.post(() -> listener.onDownloadFailed(new Exception("Expected URL scheme 'http' or 'https' but no scheme was found for string")));
            return;
        }
        File file = new File(destFileDir, destFileName);
        // An existing file counts as complete and no request is made, so onStartDownload and
        // onDownloading are not called.
        if (file.exists()) {
            handler.post(() -> listener.onDownloadSuccess(file));
            return;
        }
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> listener.onDownloadFailed(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                File dir = new File(destFileDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, destFileName);
                try {
                    long total;
                    long current = 0;

                    is = response.body().byteStream();
                    // A non-2xx status throws before the output file is opened, so no file is
                    // created and onDownloadFailed receives the IOException.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected response code " + response.code());
                    }
                    total = response.body().contentLength();

                    fos = new FileOutputStream(file);
                    handler.post(() -> listener.onStartDownload());
                    while ((len = is.read(buf)) != -1) {
                        current += len;
                        fos.write(buf, 0, len);
                        // Percent of the declared length, e.g. 1024 of 4096 bytes gives 25; one
                        // message is posted per chunk, so values can repeat.
                        int progress = (int) (current * 1f / total * 100);
                        handler.post(() -> listener.onDownloading(progress));
                    }
                    fos.flush();
                    handler.post(() -> listener.onDownloadSuccess(file));

                } catch (Exception e) {
                    // A partly written file is deleted so a later call does not find it and report
                    // success.
                    if (fos != null) {
                        file.delete();
                    }
                    handler.post(() -> listener.onDownloadFailed(e));
                } finally {
                    // Close failures are ignored so they cannot replace the result already posted.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    public static OkHttpClient getUnsafeOkHttpClient() {
        // Uses the platform's default certificate and hostname verification
        return new OkHttpClient.Builder().build();
    }

    public interface OnDownloadListener {
        void onStartDownload();

        void onDownloading(int progress);

        void onDownloadSuccess(File file);

        void onDownloadFailed(Exception e);
    }
}
