package com.mivalio.libcommon.utils.log;

/** Used to format log. Default implementation: {@link PrettyFormatStrategy} */
public interface FormatStrategy {

  /**
   * Called with every message from AndroidLogAdapter, which filters nothing.
   */
  void log(int priority, String tag, String message);
}
