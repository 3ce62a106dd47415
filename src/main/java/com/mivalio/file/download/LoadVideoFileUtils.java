/*
 * Downloads a remote file into a folder chosen by load type, shows a progress popup and hands the
 * saved path to a LoadProgressCallback. downLoadVideoFile builds the local path from an MD5-based
 * key and the URL's extension, then passes the work to DownLoadManager. Its listener turns each
 * event into a START, LOADING, FINISH or FAILED message for LoadFileHandler, which updates the
 * popup and calls the callback on its looper thread. onDestroy clears the popup, drops queued
 * messages and sets the shared stop flag.
 */
package com.mivalio.file.download;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.android.download.DownloadLibrary;
import com.android.download.http.DownLoadManager;
import com.android.download.http.DownloadListener;
import com.mivalio.libcommon.widget.dialog.LoadingSettingPop;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;

public class LoadVideoFileUtils<T> {
    /**
     * Load types passed to checkReadWritePermission; each picks the save folder and extension, and
     * PICTURE or any unlisted value falls to the generic picture branch.
     */
    public static final int MUSIC = 1;
    public static final int VIDEO = 2;
    public static final int PICTURE = 3;
    //标签图 下载在一个文件里 保证下载完成只有一张
    public static final int PICTURE_LABEL = 4;
    //vr标签图，随便下载
    public static final int PICTURE_VR = 5;
    public static final int START = 10;
    public static final int LOADING = 20;
    public static final int FINISH = 30;
    public static final int FAILED = 40;
    private final LoadFileHandler mLoadFileHandler;
    private Activity mContext;
    /**
     * Holds the local save path of the latest download, not the remote URL; the FINISH branch
     * reports this value.
     */
    private String mVideoUrl;
    private boolean mIsShowDialog = true;
    private LoadingSettingPop mLoadingSettingPop;
    private LoadProgressCallback mLoadProgressCallback;

    /**
     * Expects an Activity or an attached Fragment, since requireActivity throws for a detached
     * one; the resolved Activity backs the popup, while LoadFileHandler weakly holds the object
     * passed in.
     */
    public LoadVideoFileUtils(T context, LoadProgressCallback callback) {
        if (context instanceof Activity)
            this.mContext = (Activity) context;
        else if (context instanceof Fragment)
            this.mContext = ((Fragment) context).requireActivity();
        this.mLoadProgressCallback = callback;

        if (mLoadingSettingPop == null) {
            mLoadingSettingPop = new LoadingSettingPop(mContext);
        }
        // Cancelling the popup only removes queued handler messages; it does not set
        // DownLoadManager.isStop.
        mLoadingSettingPop.setCallBack(this::processCancel);
        mLoadFileHandler = new LoadFileHandler(context);
    }

    public LoadVideoFileUtils(T context, LoadProgressCallback callback, boolean isShowDialog) {
        this(context, callback);
        this.mIsShowDialog = isShowDialog;
    }

    /**
     * The handler reads this field when each message is handled, so a replacement also receives
     * results of a download already running.
     */
    public void upDataCallback(LoadProgressCallback mLoadProgressCallback) {
        this.mLoadProgressCallback = mLoadProgressCallback;

    }

    public void setVideoID(int videoID) {
    }

    public void setLoadText(String text) {
        if (mLoadingSettingPop != null) {
            mLoadingSettingPop.setLoadText(text);
        }
    }

    public void setShowDialogEnable(boolean showDialog) {
        this.mIsShowDialog = showDialog;
    }

    /**
     * Logs the URL and starts the download at once; play is one of the load type constants.
     */
    public void checkReadWritePermission(String videoUrl, int play) {
        Log.e("下载路径", videoUrl);
        downLoadVideoFile(videoUrl, play);
    }

    private void downLoadVideoFile(String videoUrl, int LoadType) {
        mContext.runOnUiThread(() -> {
            if (mIsShowDialog && mLoadingSettingPop != null) {
                mLoadingSettingPop.showPopupWindow();
            }
        });

        // The same URL always yields the same 16-digit key, and so the same file name.
        String keyName = getMD5String(videoUrl);
        String videoPath;
        if (LoadType == VIDEO) {
            videoPath = DownloadLibrary.VIDEO_PATH + keyName + ".mp4";
        } else if (LoadType == MUSIC) {
            videoPath = DownloadLibrary.MUSIC_PATH + keyName + ".mp3";
        } else if (LoadType == PICTURE_LABEL) {
            String[] split = videoUrl.split("\\.");
            videoPath = DownloadLibrary.PICTURE_LABEL_PATH + "label." + split[split.length - 1];
        } else if (LoadType == PICTURE_VR) {
            String[] split = videoUrl.split("\\.");
            videoPath = DownloadLibrary.PICTURE_LABEL_VR + keyName + "." + split[split.length - 1];
        } else {
            String[] split = videoUrl.split("\\.");
            videoPath = DownloadLibrary.PICTURE_PATH + keyName + "." + split[split.length - 1];
        }

        mVideoUrl = videoPath;
        Log.e("下载路径", videoUrl);
        Log.e("保存路径", videoPath);
        // Static flag shared by every instance, so clearing it here or setting it in onDestroy
        // affects downloads started by other instances too.
        DownLoadManager.isStop = false;
        String finalVideoPath = videoPath;
        DownLoadManager.downLoadFile(videoUrl, videoPath, new DownloadListener() {
            // Last forwarded percentage, starting at 0, so repeated values and an initial 0 send
            // no message.
            int progress = 0;

            @Override
            public void onStartDownload() {
                Message obtain = Message.obtain(mLoadFileHandler);
                obtain.what = START;
                obtain.sendToTarget();
            }

            @Override
            public void onProgress(int i) {
                if (progress == i) {
                    return;
                } else if (mLoadingSettingPop == null) {
                    return;
                }
                this.progress = i;
                Message obtain = Message.obtain(mLoadFileHandler);
                obtain.what = LOADING;
                obtain.arg1 = i;
                obtain.sendToTarget();
            }

            @Override
            public void onFinishDownload(boolean isFinish) {
                // FINISH is posted whatever isFinish holds; obj carries this path but the handler
                // reports mVideoUrl.
                Message obtain = Message.obtain(mLoadFileHandler);
                obtain.what = FINISH;
                obtain.obj = finalVideoPath;
                obtain.sendToTarget();
            }

            @Override
            public void onFail(String error) {
                // The error text is not forwarded; the handler dismisses the popup and calls
                // cancel on the callback.
                Message obtain = Message.obtain(mLoadFileHandler);
                obtain.what = FAILED;
                obtain.sendToTarget();
            }
        });

    }

    /**
     * Builds the 32-digit lowercase hex MD5 of the URL's bytes in the platform charset and returns
     * its middle 16 digits, characters 8 to 23.
     */
    public static String getMD5String(String url) {
        MessageDigest md5 = null;
        try { // 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.getMessage());
        } // 计算后获得字节数组
        byte[] bs = md5.digest(url.getBytes()); // 把数组每一字节（一个字节占八位）换成16进制连成md5字符串
        StringBuilder hexValue = new StringBuilder(40);
        for (byte b : bs) {
            // Masking maps a negative byte into 0..255, e.g. byte -13 becomes 243, written as f3.
            int val = ((int) b) & 0xff;
            // A high nibble of 0 means a value below 16, e.g. 10 gives a, padded to 0a so each
            // byte takes two digits.
            if (val >> 4 == 0) {
                hexValue.append("0").append(Integer.toHexString(val));// 数字小哦于16前面补零
            } else {
                hexValue.append(Integer.toHexString(val));
            }
        }
        return hexValue.substring(8, 24);
    }

    /**
     * Nulls the popup so later messages skip it, removes queued messages and sets the shared stop
     * flag.
     */
    public void onDestroy() {
        if (mLoadingSettingPop != null && mLoadingSettingPop.isShowing())
            mLoadingSettingPop.dismiss();
        mLoadingSettingPop = null;
        if (mLoadFileHandler != null)
            mLoadFileHandler.removeCallbacksAndMessages(null);
        DownLoadManager.isStop = true;
    }

    public class LoadFileHandler extends Handler {
        private final WeakReference<T> weakReference;

        public LoadFileHandler(T context) {
            super();
            weakReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages are ignored once the Activity or Fragment passed in has been garbage
            // collected.
            if (weakReference.get() == null) return;
            switch (msg.what) {
                case START:
                    if (mIsShowDialog && mLoadingSettingPop != null)
                        mLoadingSettingPop.reset();
                    break;
                case LOADING:
                    // 100 is left to the FINISH branch, which sets it just before reporting
                    // completion.
                    if (msg.arg1 != 100 && mIsShowDialog && mLoadingSettingPop != null)
                        mLoadingSettingPop.setProgress(msg.arg1);
                    break;
                case FAILED:
                    if (mIsShowDialog && mLoadingSettingPop != null)
                        mLoadingSettingPop.dismiss();
                    if (mLoadProgressCallback != null)
                        mLoadProgressCallback.cancel();
                    break;
                case FINISH:
                    if (mIsShowDialog && mLoadingSettingPop != null)
                        mLoadingSettingPop.setProgress(100);
                    processLoadFinished(mVideoUrl);
                    break;
            }
        }
    }

    private void processLoadFinished(String videoPath) {
        if (mLoadingSettingPop != null && mLoadingSettingPop.isShowing())
            mLoadingSettingPop.dismiss();
        if (mLoadProgressCallback != null) {
            mLoadProgressCallback.onLoadFinished(videoPath);
        }
    }

    private void processCancel() {
        if (mLoadFileHandler != null)
            mLoadFileHandler.removeCallbacksAndMessages(null);
    }
}
