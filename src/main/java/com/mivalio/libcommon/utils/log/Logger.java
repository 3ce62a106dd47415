/*
 * Static front over one LoggerPrinter shared by the whole process; all calls go through it, so a
 * tag set with t applies to the next call on the same thread.
 */
package com.mivalio.libcommon.utils.log;

/**
 * Static entry to the logger; prints to logcat through {@link AndroidLogAdapter}.
 * {@code Logger.t("tag").d("a %s", x)} sets a tag for one call.
 */
public final class Logger {

  private static final Printer printer = new LoggerPrinter();

  static {
    // Runs once at class load, so the first Logger call already prints to logcat.
    printer.addAdapter(new AndroidLogAdapter());
  }

  private Logger() {
  }

  public static Printer t(String tag) {
    return printer.t(tag);
  }

  public static void e(String message, Object... args) {
    printer.e(null, message, args);
  }

  public static void e(Throwable throwable, String message, Object... args) {
    printer.e(throwable, message, args);
  }

  /** Pretty-prints a JSON object or array at debug level. */
  public static void json(String json) {
    printer.json(json);
  }
}
