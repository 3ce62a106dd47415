package com.mivalio.libcommon.utils.log;

/** This is used to provide different log options and print them. */
public interface Printer {

  /** @return the custom tag for individual methods */
  Printer t(String tag);

  /**
   * Add a log adapter.
   *
   * @param adapter custom implementation of {@link LogAdapter}
   */
  void addAdapter(LogAdapter adapter);

  /** Log a verbose message with optional format args. */
  void v(String message, Object... args);

  /** Log a debug message with optional format args. */
  void d(String message, Object... args);

  /** Log an info message with optional format args. */
  void i(String message, Object... args);

  /** Log a warning message with optional format args. */
  void w(String message, Object... args);

  /** Log an error message with optional format args. */
  void e(String message, Object... args);

  /** Log an assert message with optional format args. */
  void wtf(String message, Object... args);

  /**
   * Formats the json content and print it
   *
   * @param json the json content
   */
  public void json(String json);

  /**
   * Formats the xml content and print it
   *
   * @param xml the xml content
   */
  public void xml(String xml);

  /** Log an error with exception. */
  void e(Throwable throwable, String message, Object... args);

  /** Log at any priority level with an exception. */
  void log(int priority, String tag, String message, Throwable t);

  /** Log an object at debug level. */
  void d(Object object);

  /** Clear all log adapters. */
  void clearLogAdapters();
}
