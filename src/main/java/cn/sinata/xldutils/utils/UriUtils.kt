/*
 * Turns a Uri into a local file path in stages. File Uris and Uris without a scheme give their
 * path. Document Uris from the external storage, downloads and media providers are mapped to a
 * path or to a MediaStore row. Other content Uris are queried for their data column, and anything
 * still unresolved is copied into the cache directory. queryDataColumn and copyToCache catch every
 * exception and return null, so getUrlPath returns null only for an unsupported scheme or a failed
 * copy.
 */
package cn.sinata.xldutils.utils

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File

/**
 * 由 Uri 取得本地文件路径；取不到文件路径的 content 内容复制到缓存目录后返回其路径，失败返回 null
 */
fun getUrlPath(context: Context, uri: Uri): String? {
    val scheme = uri.scheme
    // A Uri without a scheme is treated as a plain path.
    if (scheme == null || scheme == ContentResolver.SCHEME_FILE) {
        return uri.path
    }
    // Schemes other than file and content, such as http, are not resolved.
    if (scheme != ContentResolver.SCHEME_CONTENT) {
        return null
    }
    if (DocumentsContract.isDocumentUri(context, uri)) {
        val docId = DocumentsContract.getDocumentId(uri)
        // Document ids look like "primary:DCIM/a.jpg" or "image:42". The part before the colon
        // names the volume or media type, and the part after it is a path or a row id.
        val parts = docId.split(":")
        when (uri.authority) {
            "com.android.externalstorage.documents" -> if (parts.size > 1 && "primary".equals(parts[0], true)) {
                @Suppress("DEPRECATION")
                return Environment.getExternalStorageDirectory().toString() + "/" + parts[1]
            }
            "com.android.providers.downloads.documents" -> {
                // A "raw:" id already holds the path after its 4-character prefix. Numeric ids are
                // looked up in public downloads, and non-numeric ids fall through to copying.
                if (docId.startsWith("raw:")) return docId.substring(4)
                docId.toLongOrNull()?.let { id ->
                    val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), id)
                    queryDataColumn(context, contentUri, null, null)?.let { return it }
                }
            }
            "com.android.providers.media.documents" -> if (parts.size > 1) {
                val contentUri = when (parts[0]) {
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> null
                }
                if (contentUri != null) {
                    // Matches the MediaStore row by the id taken from the second half of the
                    // document id.
                    queryDataColumn(context, contentUri, "_id=?", arrayOf(parts[1]))?.let { return it }
                }
            }
        }
    } else {
        queryDataColumn(context, uri, null, null)?.let { return it }
    }
    return copyToCache(context, uri)
}

@Suppress("DEPRECATION")
private fun queryDataColumn(context: Context, uri: Uri, selection: String?, args: Array<String>?): String? {
    return try {
        // A path counts only if it exists on disk, so a stale or unreadable data column leads to
        // copying instead.
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, args, null)?.use {
            if (it.moveToFirst()) {
                val index = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (index >= 0) it.getString(index)?.takeIf { path -> File(path).exists() } else null
            } else null
        }
    } catch (e: Exception) {
        null
    }
}

private fun copyToCache(context: Context, uri: Uri): String? {
    return try {
        var name: String? = null
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) name = it.getString(0)
        }
        // The name falls back from the display name to the last path segment, then to the current
        // time. File(...).name keeps only the last segment, so "a/b.jpg" becomes cacheDir/b.jpg,
        // and an existing file with that name is overwritten.
        val file = File(context.cacheDir, File(name ?: uri.lastPathSegment ?: System.currentTimeMillis().toString()).name)
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { ins -> file.outputStream().use { ins.copyTo(it) } }
        file.absolutePath
    } catch (e: Exception) {
        null
    }
}
