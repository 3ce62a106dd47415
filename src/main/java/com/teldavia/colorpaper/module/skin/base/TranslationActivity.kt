/*
 * Opens a screen with no title bar and a transparent background, and finishes at once unless the
 * intent carries a video_type extra. When that extra equals "publish", it reads the video path and
 * name, creates a TXUGCPublish uploader with this activity as its listener, and shows a frame
 * taken from the video. On a worker thread it then writes that frame as cover.jpg under the app's
 * external files directory. onPublishComplete shows an upload success or failure toast, and on
 * failure it closes the screen.
 */
package com.teldavia.colorpaper.module.skin.base

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import cn.sinata.xldutils.utils.SPUtils

import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.module.base.TransparentStatusBarActivity
import com.tencent.ugcupload.videoupload.TXUGCPublish
import com.tencent.ugcupload.videoupload.TXUGCPublishTypeDef

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class TranslationActivity : TransparentStatusBarActivity(), TXUGCPublishTypeDef.ITXVideoPublishListener {

    override var pageName: String = ""

    /**
     * These are intent extra keys; publish is instead the value compared against the video_type
     * extra.
     */
    val video_type: String = "video_type"
    val video_url: String = "video_url"
    val video_name: String = "video_name"
    val publish: String = "publish"

    var imgPath = ""
    var fileName = ""
    var mCoverImagePath: String = ""
    /**
     * This is assigned only in the publish branch of onCreate, so reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mVideoPublish: TXUGCPublish
    val TAG: String = "TranslationActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("TAG", "TranslationActivity")
        if (intent.getStringExtra(video_type) == null) {
            finish()
            return
        }
        titleBar.visibility = View.GONE
        // Colour 0 is fully transparent ARGB.
        rootLayout.setBackgroundColor(0)
        val userId: Int = SPUtils.instance().getInt("userId")
        if (publish == intent.getStringExtra(video_type)) {
            // Missing extras fall back to empty strings rather than null.
            val tempFilePath = intent.getStringExtra(video_url) ?: ""
            fileName = intent.getStringExtra(video_name) ?: ""
            mVideoPublish = TXUGCPublish(applicationContext, "independence_android")
            mVideoPublish.setListener(this)
            // If the external files directory is unavailable, mCoverImagePath keeps its initial
            // value.
            getExternalFilesDir(null)?.let {
                mCoverImagePath = it.absolutePath + "/cover.jpg"
            }
            val bitmap = getVideoThumb(tempFilePath)
            if (bitmap != null) {
                findViewById<ImageView>(R.id.image).setImageBitmap(bitmap)
                // Compressing and writing the bitmap is kept off the main thread.
                Thread {
                    saveBitmap(bitmap, mCoverImagePath)
                    runOnUiThread {

                    }
                }.start()
            }
        }
    }

    private fun getVideoThumb(path: String): Bitmap? {
        val media = MediaMetadataRetriever()
        // setDataSource throws IllegalArgumentException for an invalid path, and getFrameAtTime
        // may return null, which the caller checks.
        media.setDataSource(path)
        return media.getFrameAtTime()
    }

    override fun layoutResId(): Int {
        return R.layout.activity_translation
    }

    override fun initClick() {

    }

    private fun afterSaved(operateType: Int, videoID: Int) {
    }

    override fun initView() {

    }

    private fun saveProduceVideoForPublish(videoId: Int, operateType: Int, videoUrl: String, videoImg: String, videoName: String, mediaId: String) {
    }

    override fun onPublishComplete(result: TXUGCPublishTypeDef.TXPublishResult?) {
        // Both URLs must be present to count as success; the result is smart-cast as non-null
        // after the ?. check.
        if (result?.videoURL != null && result.coverURL != null) {
            Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show()
            // The upload service's videoId is passed as mediaId, while the videoId argument is a
            // literal 0.
            saveProduceVideoForPublish(0, 1, result.videoURL, result.coverURL, fileName, result.videoId)
        } else {
            Toast.makeText(this, "上传失败，请重试", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onPublishProgress(uploadBytes: Long, totalBytes: Long) {

    }

    /**
     * A non-null videoPath is required, because !! throws NullPointerException on null. The full
     * thumbnail is scaled and cropped to width x height, and OPTIONS_RECYCLE_INPUT recycles the
     * intermediate bitmap.
     */
    fun getVideoThumbnail(videoPath: String?, width: Int, height: Int, kind: Int): Bitmap? {
        var bitmap: Bitmap? = null
        // 获取视频的缩略图
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath!!, kind)
        if (bitmap != null) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT)
        }
        return bitmap
    }

    fun getUMF(path: String): Bitmap? {
        val media = MediaMetadataRetriever()
        media.setDataSource(path)
        // This requests the sync frame nearest to 1 microsecond, which in practice is the opening
        // keyframe.
        return media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
    }

    /**
     * Any existing file is replaced and missing parent directories are created. Write errors are
     * only printed, so the caller gets no failure signal.
     */
    fun saveBitmap(bitmap: Bitmap, filePath: String) {
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
        }
        val dir = file.parentFile
        if (!dir.exists()) {
            dir.mkdirs()
        }
        try {
            file.createNewFile()
            //将图片写到指定路径
            val fos = FileOutputStream(file)
            //将图片以PNG格式写入到指定文件流
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)
            //刷新
            fos.flush()
            //关闭文件流
            fos.close()

        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


}
