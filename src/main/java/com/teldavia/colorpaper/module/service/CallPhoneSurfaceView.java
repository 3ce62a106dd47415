/*
 * Plays a video from a path or URL onto a surface that fills its parent. When the surface is
 * created, a MediaPlayer is built and playVideo prepares and starts it on a background thread;
 * surfaceDestroyed releases it. The two-argument URL constructor plays once with sound and
 * dismisses the floating window tagged "recharge" on completion. The three-argument one plays
 * muted on a loop.
 */
package com.teldavia.colorpaper.module.service;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lzf.easyfloat.EasyFloat;

public class CallPhoneSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder mSurfaceHolder;
    public MediaPlayer mPlayer;
    private String mVideoUrl;
    private boolean mute = false;
    private boolean looping = false;

    public CallPhoneSurfaceView(String videoUrl, Context context) {
        super(context);
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        mVideoUrl = videoUrl;
        mute = false;
        looping = false;
    }

    /**
     * attrs is not used; this variant differs only by muting and looping.
     */
    public CallPhoneSurfaceView(String videoUrl, Context context, AttributeSet attrs) {
        super(context);
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        mVideoUrl = videoUrl;
        mute = true;
        looping = true;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Sets no video URL, so surfaceCreated passes null to playVideo, and mute and looping keep
     * their false defaults.
     */
    public CallPhoneSurfaceView(Context context, AttributeSet attrs) {
        super(context);
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the size from the parent's spec regardless of mode, so the view fills the space it
        // is offered. The video is cropped to that size by the scaling mode set in playVideo.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mPlayer = new MediaPlayer();
        // Completion fires only when not looping, so only the one-shot variant closes its floating
        // window.
        if (!looping) {
            mPlayer.setOnCompletionListener(mediaPlayer -> {
                EasyFloat.dismiss("recharge");
            });
        }
        playVideo(mVideoUrl);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Removing the callback means a later recreation of this surface will not call
        // surfaceCreated and restart playback.
        holder.removeCallback(this);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    public void playVideo(final String mVideoUrl) {
        // prepare() blocks until the source is ready, hence the worker thread. Any failure is
        // printed, and playback simply does not start.
        new Thread(() -> {
            try {
                if (mPlayer == null) {
                    mPlayer = new MediaPlayer();
                }
                // reset returns a reused player to the idle state, which setDataSource requires.
                mPlayer.reset();
                mPlayer.setScreenOnWhilePlaying(true);
                mPlayer.setDataSource(mVideoUrl);
                mPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                if (mute) {
                    mPlayer.setVolume(0, 0);
                }
                mPlayer.setDisplay(mSurfaceHolder);
                mPlayer.prepare();
                // Looping is set after prepare and before start.
                mPlayer.setLooping(looping);
                mPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * pause throws IllegalStateException in states such as before prepare has finished; that case
     * is ignored.
     */
    public void onPause() {
        try {
            if (mPlayer != null) {
                mPlayer.pause();
            }
        } catch (IllegalStateException e) {

        }

    }

    public void onDestroy() {
        if (mPlayer != null) {
            mPlayer.release();
        }
        if (mSurfaceHolder != null) {
            mSurfaceHolder.removeCallback(null);
        }
    }

}
