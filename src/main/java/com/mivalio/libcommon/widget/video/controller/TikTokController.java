/*
 * Subclasses the player library's BaseVideoController only to give 0 as its layout id; it adds no
 * behaviour beyond its constructor.
 */
package com.mivalio.libcommon.widget.video.controller;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.BaseVideoController;

/**
 * Controller with no UI of its own: the views come from added control components.
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
