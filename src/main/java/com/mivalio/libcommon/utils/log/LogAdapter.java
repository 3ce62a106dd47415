/*
 * Contract for log sinks: a priority-and-tag filter, then message delivery.
 */
package com.mivalio.libcommon.utils.log;

public interface LogAdapter {

  boolean isLoggable(int priority, String tag);

  void log(int priority, String tag, String message);
}
