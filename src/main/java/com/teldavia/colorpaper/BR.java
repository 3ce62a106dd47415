/*
 * Data-binding id table holding only the catch-all entry _all, equal to 0.
 */
package com.teldavia.colorpaper;

public class BR {
  public static final int _all = 0;
}
