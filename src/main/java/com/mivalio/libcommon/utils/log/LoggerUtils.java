/*
 * Logger helpers: a null check, and a printable form of any object, arrays included.
 */
package com.mivalio.libcommon.utils.log;

import java.util.Arrays;

/** Helpers for the logger. */
public final class LoggerUtils {

  private LoggerUtils() {
  }

  public static <T> T checkNotNull(T obj) {
    if (obj == null) {
      throw new NullPointerException();
    }
    return obj;
  }

  /** Arrays are printed element by element, null as "null". */
  public static String toString(Object object) {
    if (object == null) {
      return "null";
    }
    if (!object.getClass().isArray()) {
      return object.toString();
    }
    // Wrapping in an Object[] lets deepToString handle primitive arrays too: int[]{1, 2} gives
    // "[[1, 2]]", and the regex strips the outer brackets to leave "[1, 2]".
    return Arrays.deepToString(new Object[]{object}).replaceAll("^\\[|\\]$", "");
  }
}
