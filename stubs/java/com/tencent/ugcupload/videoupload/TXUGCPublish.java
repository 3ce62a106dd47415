// Stand-in for Tencent Cloud VOD's UGC upload (TXUGCPublish, shipped as source with its COS SDK,
// neither served here). Nothing goes to the cloud: the file is copied into the app's own storage
// (files/ugc_upload/), and its file:// address is reported as the media URL. Progress and the
// result arrive on the main thread; publish* returns non-zero, with no callback, for bad parameters.
package com.tencent.ugcupload.videoupload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class TXUGCPublish {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXMediaPublishListener mediaListener;
    private TXUGCPublishTypeDef.ITXVideoPublishListener videoListener;

    /**
     * The customKey is ignored in this stub; the SDK uses it to tell users apart.
     */
    public TXUGCPublish(Context context, String customKey) {
        this.context = context.getApplicationContext();
    }

    public void setListener(TXUGCPublishTypeDef.ITXMediaPublishListener listener) {
        this.mediaListener = listener;
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.videoListener = listener;
    }

    public int publishMedia(TXUGCPublishTypeDef.TXMediaPublishParam param) {
        // The signature is only checked for being non-empty; the SDK has the VOD server verify it,
        // so here a wrong or expired signature still succeeds.
        if (param == null || isEmpty(param.signature) || isEmpty(param.mediaPath)) {
            return TXUGCPublishTypeDef.PUBLISH_RESULT_PARAM_ERROR;
        }
        new Thread(() -> {
            TXUGCPublishTypeDef.TXMediaPublishResult result = new TXUGCPublishTypeDef.TXMediaPublishResult();
            try {
                File copy = copy(param.mediaPath, (done, total) -> main.post(() -> {
                    if (mediaListener != null) mediaListener.onMediaPublishProgress(done, total);
                }));
                result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
                // The id is the copy's random file name, not a VOD file id.
                result.mediaId = copy.getName();
                result.mediaURL = Uri.fromFile(copy).toString();
            } catch (IOException e) {
                result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_FAILED;
                result.descMsg = e.getMessage();
            }
            main.post(() -> {
                if (mediaListener != null) mediaListener.onMediaPublishComplete(result);
            });
        }).start();
        return TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
    }

    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        if (param == null || isEmpty(param.signature) || isEmpty(param.videoPath)) {
            return TXUGCPublishTypeDef.PUBLISH_RESULT_PARAM_ERROR;
        }
        new Thread(() -> {
            TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
            try {
                File video = copy(param.videoPath, (done, total) -> main.post(() -> {
                    if (videoListener != null) videoListener.onPublishProgress(done, total);
                }));
                result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
                result.videoId = video.getName();
                result.videoURL = Uri.fromFile(video).toString();
                if (!isEmpty(param.coverPath)) {
                    result.coverURL = Uri.fromFile(copy(param.coverPath, null)).toString();
                }
            } catch (IOException e) {
                result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_FAILED;
                result.descMsg = e.getMessage();
            }
            main.post(() -> {
                if (videoListener != null) videoListener.onPublishComplete(result);
            });
        }).start();
        return TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
    }

    private interface Progress {
        void onProgress(long done, long total);
    }

    private File copy(String path, Progress progress) throws IOException {
        File source = new File(path);
        if (!source.isFile()) {
            throw new IOException("file not found: " + path);
        }
        File dir = new File(context.getFilesDir(), "ugc_upload");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        File target = new File(dir, UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? name.substring(dot) : ""));
        long total = source.length();
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (progress != null) progress.onProgress(done, total);
            }
        }
        return target;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
