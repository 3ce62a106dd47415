/*
 * Declares an empty class with no fields or methods.
 */
package com.teldavia.colorpaper.module.mine.request

class MyDownloadWallpaperRequest {
}
