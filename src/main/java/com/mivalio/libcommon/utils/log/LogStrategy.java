package com.mivalio.libcommon.utils.log;

/**
 * Where to log. <br>
 * Android: {@link LogcatLogStrategy}
 */
public interface LogStrategy {

  /**
   * LogcatLogStrategy requires a non-null message but accepts a null tag.
   */
  void log(int priority, String tag, String message);
}
