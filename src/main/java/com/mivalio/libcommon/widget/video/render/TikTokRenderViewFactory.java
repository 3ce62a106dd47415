/*
 * Hands the video player a texture-based render view that chooses its own scale once the video
 * size is known. Videos taller than they are wide are center-cropped, and all others use the scale
 * type that was last requested.
 */
package com.mivalio.libcommon.widget.video.render;

import android.content.Context;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

/**
 * Texture render that fills the view (center crop) for portrait videos and keeps the requested
 * scale type for the others.
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new TikTokRenderView(context);
    }

    static class TikTokRenderView extends TextureRenderView {
        /**
         * Remembers the requested type so that a later landscape or square video goes back to it
         * after a portrait one.
         */
        private int mScaleType = VideoView.SCREEN_SCALE_DEFAULT;

        TikTokRenderView(Context context) {
            super(context);
        }

        @Override
        public void setScaleType(int scaleType) {
            mScaleType = scaleType;
            super.setScaleType(scaleType);
        }

        @Override
        public void setVideoSize(int videoWidth, int videoHeight) {
            super.setVideoSize(videoWidth, videoHeight);
            // Zero sizes mean the size is not known yet, so the current scale is kept. A 720x1280
            // video gets center crop; a 1920x1080 or 1080x1080 video gets mScaleType.
            if (videoWidth > 0 && videoHeight > 0) {
                super.setScaleType(videoHeight > videoWidth ? VideoView.SCREEN_SCALE_CENTER_CROP : mScaleType);
            }
        }
    }
}
