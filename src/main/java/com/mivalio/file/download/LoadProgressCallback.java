/*
 * Reports a finished download's local path, or cancellation when downloading fails.
 */
package com.mivalio.file.download;

public interface LoadProgressCallback {
    void onLoadFinished(String videoPath);

    void cancel();
}
