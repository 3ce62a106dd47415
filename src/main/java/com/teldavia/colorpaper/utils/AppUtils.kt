/*
 * Finds the app most recently moved to the foreground from usage events of the past hour and keeps
 * that event in a cache, so an hour with no foreground switch still returns the last one found; it
 * also returns the app's own package name.
 */
package com.teldavia.colorpaper.utils

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context

object AppUtils {

    /** 最近一小时内没有切换前台时沿用上一次的结果 */
    private var lastForegroundEvent: UsageEvents.Event? = null

    /**
     * 前台应用：最近一次切到前台的事件（需要使用情况访问权限），没有时为 null
     */
    fun getTopRunningTasksByEvent(usageStatsManager: UsageStatsManager): UsageEvents.Event? {
        val end = System.currentTimeMillis()
        // A null result from queryEvents also falls back to the cache, which stays null until some
        // foreground event has been seen.
        val events = usageStatsManager.queryEvents(end - 60 * 60 * 1000L, end) ?: return lastForegroundEvent
        var last: UsageEvents.Event? = null
        while (events.hasNextEvent()) {
            val event = UsageEvents.Event()
            events.getNextEvent(event)
            @Suppress("DEPRECATION")
            if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) last = event
        }
        if (last != null) lastForegroundEvent = last
        return lastForegroundEvent
    }

    fun getPackageName(context: Context): String = context.packageName
}
