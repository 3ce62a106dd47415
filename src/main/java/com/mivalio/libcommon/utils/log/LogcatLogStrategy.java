/*
 * Writes each message to Logcat at its given priority; a null tag is replaced by a fixed default
 * before printing.
 */
package com.mivalio.libcommon.utils.log;

import android.util.Log;

/** Prints the log to Logcat. */
public class LogcatLogStrategy implements LogStrategy {

  static final String DEFAULT_TAG = "NO_TAG";

  @Override
  public void log(int priority, String tag, String message) {
    LoggerUtils.checkNotNull(message);

    if (tag == null) {
      tag = DEFAULT_TAG;
    }

    Log.println(priority, tag, message);
  }
}
