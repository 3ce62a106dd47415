/*
 * Receives the selector's crop request, runs the crop off the main thread and reports back through
 * the fragment's onActivityResult. A single image gets its output as Intent extras; several images
 * get a JSON array of per-image results in EXTRA_OUTPUT. crop does the work for each image: it
 * reads the size, decodes a downsampled bitmap, turns it by its EXIF rotation, cuts the centered
 * part and writes a JPEG.
 */
package com.mivalio.libcommon.widget.pictureselector

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.engine.CropFileEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream

/**
 * Crop without a crop screen (no uCrop here): each image is turned upright, cut to the middle
 * part of aspectRatio (width to height; null keeps the whole image) and written as JPEG; the
 * result goes back to the selector fragment the way its crop result is read. An image that can't
 * be read is handed back uncropped.
 */
class ImageFileCropEngine(private val aspectRatio: Pair<Float, Float>?) : CropFileEngine {

    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {
        // The application context outlives the fragment, so the IO block works with a context that
        // stays valid.
        val context = fragment.requireContext().applicationContext
        // Tied to the fragment's lifecycle: if the fragment is destroyed before the crop ends, the
        // coroutine is cancelled and no result is delivered.
        fragment.lifecycleScope.launch {
            val data = withContext(Dispatchers.IO) {
                // With zero or one entry only srcUri is cropped; dataSource is used only when
                // there are several.
                if (dataSource.size <= 1) {
                    singleResult(context, srcUri, destinationUri)
                } else {
                    multipleResult(context, dataSource, destinationUri)
                }
            }
            // Runs after withContext returns, back on lifecycleScope's main thread.
            @Suppress("DEPRECATION")
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, data)
        }
    }

    private fun singleResult(context: Context, src: Uri, dest: Uri): Intent {
        // A destination Uri without a path falls back to a timestamped file in the cache dir.
        val destFile = File(dest.path ?: File(context.cacheDir, "CROP_${System.currentTimeMillis()}.jpg").path)
        // An unreadable image returns an Intent without extras.
        val size = crop(context, src, destFile) ?: return Intent()
        // The aspect ratio is width over height of the cut, for example 1000 by 750 gives about
        // 1.33.
        return Intent()
            .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(destFile))
            .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, size[0])
            .putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, size[1])
            .putExtra(Crop.EXTRA_OUTPUT_OFFSET_X, size[2])
            .putExtra(Crop.EXTRA_OUTPUT_OFFSET_Y, size[3])
            .putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, size[0].toFloat() / size[1])
    }

    private fun multipleResult(context: Context, dataSource: List<String>, dest: Uri): Intent {
        // All results go next to the given destination, or into the cache dir when it has no path.
        val dir = dest.path?.let { File(it).parentFile } ?: context.cacheDir
        val array = JSONArray()
        // The index in each file name keeps names apart when several files are written in the same
        // millisecond.
        dataSource.forEachIndexed { i, path ->
            val destFile = File(dir, "CROP_${System.currentTimeMillis()}_$i.jpg")
            val size = crop(context, toUri(path), destFile)
            array.put(JSONObject().apply {
                // A failed image still gets an entry, with an empty path and zeros, so entries
                // stay aligned with dataSource by index.
                put("outPutPath", if (size != null) destFile.absolutePath else "")
                put("imageWidth", size?.get(0) ?: 0)
                put("imageHeight", size?.get(1) ?: 0)
                put("offsetX", size?.get(2) ?: 0)
                put("offsetY", size?.get(3) ?: 0)
                put("aspectRatio", if (size != null) size[0].toDouble() / size[1] else 0.0)
            })
        }
        return Intent().putExtra(MediaStore.EXTRA_OUTPUT, array.toString())
    }

    /**
     * Strings without either scheme are taken as plain file paths.
     */
    private fun toUri(path: String): Uri =
        if (path.startsWith("content://") || path.startsWith("file://")) Uri.parse(path) else Uri.fromFile(File(path))

    /**
     * Returns width, height, x and y offset of the cut, or null when the image can't be read.
     */
    private fun crop(context: Context, src: Uri, dest: File): IntArray? {
        return try {
            val resolver = context.contentResolver
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // Bounds only: no pixels are decoded, just outWidth and outHeight.
            resolver.openInputStream(src)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
            var sample = 1
            // Doubles until the longer side fits MAX_SIDE: for 5000x3000 the longer side is 2500
            // at 2 and 1250 at 4, so sample ends at 4.
            while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
            // Each decode reads a fresh stream, since the previous one was consumed.
            val decoded = resolver.openInputStream(src)?.use {
                BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
            } ?: return null
            val degrees = resolver.openInputStream(src)?.use { ExifInterface(it).rotationDegrees } ?: 0
            // The rotated copy holds the pixels in display orientation; for 90 or 270 degrees,
            // width and height swap.
            val upright = if (degrees != 0) {
                Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height,
                    Matrix().apply { postRotate(degrees.toFloat()) }, true)
            } else decoded
            var w = upright.width
            var h = upright.height
            // Example: upright 1250x750 with (1f, 1f) gives 1250 > 750, so w becomes 750 and h
            // stays 750. A missing or non-positive ratio keeps the full size.
            aspectRatio?.takeIf { it.first > 0 && it.second > 0 }?.let { (rx, ry) ->
                if (w * ry > h * rx) w = (h * rx / ry).toInt() else h = (w * ry / rx).toInt()
            }
            // Centered: x = (1250 - 750) / 2 = 250, and y = 0.
            val x = (upright.width - w) / 2
            val y = (upright.height - h) / 2
            val cut = Bitmap.createBitmap(upright, x, y, w, h)
            dest.parentFile?.mkdirs()
            FileOutputStream(dest).use { cut.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // Sizes and offsets refer to the downsampled, upright bitmap, not the original file.
            intArrayOf(w, h, x, y)
        } catch (e: Exception) {
            // Any failure in decoding, rotating or writing ends here and returns null.
            e.printStackTrace()
            null
        }
    }

    companion object {
        private const val MAX_SIDE = 2048
    }
}
