/*
 * Wraps one VideoView from the doikki player library, setting it up with a TikTok-style controller
 * and render factory and linking it to a PreloadManager. initVideoView must run first: it builds
 * the view and controller, fetches the preload manager and registers the view with
 * VideoViewManager under a tag. Until then, every other method does nothing or returns a default.
 * startPlayer moves the view into a given container and plays a URL resolved through the preload
 * manager, while the lifecycle and preload methods forward to the view and the manager.
 */
package com.mivalio.libcommon.widget.video

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.SeekBar

import com.mivalio.libcommon.extkt.removeFromParent
import com.mivalio.libcommon.widget.video.cache.PreloadManager
import com.mivalio.libcommon.widget.video.controller.TikTokController
import com.mivalio.libcommon.widget.video.render.TikTokRenderViewFactory
import com.mivalio.libcommon.widget.video.utils.VideoTag

import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.ProgressManager
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.player.VideoViewManager
import xyz.doikki.videoplayer.util.L

/**
 * 视频播放器封装：管理 VideoView、控制器和预加载
 */
class VideoPlayerWrapper(){

    private var mController: TikTokController? = null //控制器
    private var mPreloadManager: PreloadManager? = null //预加载对象
    var videoView: VideoView? = null
        private set

    /**
     * Uses the list tag, scale type 0 and looping enabled.
     */
    fun initVideoView(context: Context) {
        initVideoView(context, VideoTag.LIST)
    }

    /**
     * scaleType => 画面缩放类型，默认 0
     */
    fun initVideoView(
            context: Context,
            tag: String = VideoTag.LIST,
            scaleType: Int = 0,
            looping: Boolean = true) {
        // Each call builds a fresh view and controller, and the controller is attached before the
        // view is registered with VideoViewManager under the given tag.
        videoView = VideoView(context)
        videoView!!.setLooping(looping)
        videoView!!.setRenderViewFactory(TikTokRenderViewFactory.create())
        videoView!!.setScreenScaleType(scaleType)
        mController = TikTokController(context)
        videoView!!.setVideoController(mController)
        mPreloadManager = PreloadManager.getInstance(context)
        videoView!!.setProgressManager(object : ProgressManager() {
            override fun saveProgress(url: String, progress: Long) {
                Log.d("videoProgress", "progress:  $progress")
                mProgressBar?.progress = (progress / videoView!!.duration * 100).toInt()
            }

            // Returns 0 for every URL, so each start plays from the beginning, not from a stored
            // position.
            override fun getSavedProgress(url: String): Long {
                return 0
            }
        })
        VideoViewManager.instance().add(videoView!!, tag)

    }

    /**
     * 开始播放
     *
     * @param url 播放地址
     * @param container 视频父容器
     * @param coverVideoView 封面+UI显示控件
     * @param enableAudioFocus 是否开启焦点。   默认关闭
     */
    fun startPlayer(
            container: ViewGroup,
            url: String,
            coverVideoView: IControlComponent? = null,
            enableAudioFocus: Boolean = false) {

        videoView?.run {
            // Releasing first stops any earlier source, and the view is detached from its old
            // parent because Android throws when a view that already has a parent is added to
            // another container.
            release()
            setEnableAudioFocus(enableAudioFocus)
            removeFromParent()
            val playUrl = mPreloadManager!!.getPlayUrl(url)
            L.i("startPlay: url: $playUrl")
            setUrl(playUrl)
            coverVideoView?.run {
                mController?.addControlComponent(this, true)
            }
            // Index 0 places the video beneath the container's other children.
            container.addView(this, 0)
            start()
        }
    }

    fun release() {
        videoView?.release()
    }

    fun onResume() {
        videoView?.run {
            // Only a view that is not playing is resumed, so a running video is left untouched.
            if (!isPlaying) {
                resume()
            }
        }
    }

    val duration: Long
        get() = videoView?.duration ?: 0

    /**
     * Reports the buffered percentage, not the played position, and is 0 without a view.
     */
    val videoPlayPercent: Int
        get() = videoView?.bufferedPercentage ?: 0

    fun onPause() {
        videoView?.run {
            if (isPlaying) {
                pause()
            }
        }
    }

    fun resumePreload(position: Int, isReverseScroll: Boolean) {
        mPreloadManager?.resumePreload(position, isReverseScroll)
    }

    fun pausePreload(position: Int, isReverseScroll: Boolean) {
        mPreloadManager?.pausePreload(position, isReverseScroll)
    }

    val isPlaying: Boolean
        get() = videoView?.isPlaying ?: false

    fun onDestroy() {
        videoView?.run {
            release()
            destroyDrawingCache()
        }
        mPreloadManager?.removeAllPreloadTask()
    }

    /**
     * Returns false when the player consumed the back press, and true when the caller should
     * handle it, including when no view exists.
     */
    fun onBackPressed(): Boolean {
        videoView?.let {
            if (it.onBackPressed()) {
                return false
            }
        }
        return true
    }

    fun isPreloaded(uri: String): Boolean =
            mPreloadManager?.isPreloaded(uri) ?: false


    companion object {
        //进度条
        private val mProgressBar: SeekBar? = null
    }
}
