/*
 * Installs one application-wide lifecycle listener that keeps AppManager's activity list in step
 * with activity creation and destruction. It forwards each callback it handles to an optional
 * caller-supplied listener. AppManager is updated before that listener runs, so the listener
 * already sees a new activity in the list and no longer sees a destroyed one.
 */
package com.mivalio.libcommon.utils

import android.app.Activity
import android.app.Application
import android.app.Application.ActivityLifecycleCallbacks
import android.os.Bundle

object ActivityLifecycleUtil {

    /**
     * 设置Application中所有的ActivityLifeCycle
     *
     * @param application
     */
    fun setLifecycleCallbacks(application: Application, activityLifecycleCallbacks: ActivityLifecycleCallbacks? = null) {
        // Each call registers another wrapper, so calling this twice pushes every activity twice.
        // Call it once per Application.
        application.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            // Of the pre/post hooks, only PreCreated, PostCreated and PostStopped are overridden
            // here, so these are the only ones passed on to the delegate.
            override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
                activityLifecycleCallbacks?.onActivityPreCreated(activity, savedInstanceState)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Pushed before the delegate runs, so inside the delegate's onActivityCreated the
                // new activity is already AppManager.topActivity().
                AppManager.pushActivity(activity)
                activityLifecycleCallbacks?.onActivityCreated(activity, savedInstanceState)
            }
            override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
                activityLifecycleCallbacks?.onActivityPostCreated(activity, savedInstanceState)
            }
            override fun onActivityStarted(activity: Activity) {
                activityLifecycleCallbacks?.onActivityStarted(activity)
            }
            override fun onActivityResumed(activity: Activity) {
                activityLifecycleCallbacks?.onActivityResumed(activity)
            }
            override fun onActivityPaused(activity: Activity) {
                activityLifecycleCallbacks?.onActivityPaused(activity)
            }
            override fun onActivityStopped(activity: Activity) {
                activityLifecycleCallbacks?.onActivityStopped(activity)
            }
            override fun onActivityPostStopped(activity: Activity) {
                activityLifecycleCallbacks?.onActivityPostStopped(activity)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                activityLifecycleCallbacks?.onActivitySaveInstanceState(activity, outState)
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Removed before the delegate runs, so the delegate can no longer find the
                // destroyed activity through AppManager.
                AppManager.removeActivity(activity)
                activityLifecycleCallbacks?.onActivityDestroyed(activity)
            }
        })
    }
}
