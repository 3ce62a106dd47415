/*
 * Logs an error under a tag, writing a null message as the text "null".
 */
package com.android.download.utils;

import android.util.Log;

public class Logger {
    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
