/*
 * Base Application that exposes the running application through a static field once onCreate has
 * run; before that getInstance returns null.
 */
package com.mivalio.libcommon.base;

import android.app.Application;

/**
 * 各模块共用的Application基类，instance在onCreate中赋值
 */
public abstract class HXYQApplication extends Application {

    public static HXYQApplication instance;

    public static HXYQApplication getInstance() {
        return instance;
    }

    /** 应用显示名称 */
    public abstract String getAppName();

    @Override
    public void onCreate() {
        // Set before super.onCreate so that code running inside it already sees the instance.
        instance = this;
        super.onCreate();
    }
}
