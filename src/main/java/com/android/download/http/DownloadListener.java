/*
 * Callbacks for one DownLoadManager download. onFail and onFinishDownload each end the download,
 * and a stopped download gets neither.
 */
package com.android.download.http;

/**
 * 下载回调，均在下载线程中调用
 */
public interface DownloadListener {
    void onStartDownload();

    /** 进度百分比 0-100 */
    void onProgress(int progress);

    /** @param isHasLocation true 表示文件已在本地，未重新下载 */
    void onFinishDownload(boolean isHasLocation);

    void onFail(String errorInfo);
}
