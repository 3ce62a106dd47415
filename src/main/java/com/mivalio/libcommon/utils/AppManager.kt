/*
 * Keeps an ordered record of live activities, oldest first and newest last, so the last entry acts
 * as the top of a stack. ActivityLifecycleUtil feeds it on create and destroy, and callers query
 * or finish activities through it. Changes to the list are synchronized on the list itself.
 */
package com.mivalio.libcommon.utils

import android.app.Activity
import java.util.LinkedList

object AppManager {

    // 存储所有活动的 Activity 列表，使用 LinkedList 来保证顺序
    private var mActivityList = LinkedList<Activity>()

    /**
     * 将 Activity 添加到列表的末尾。
     *
     * @param activity 要添加的 Activity
     */
    fun pushActivity(activity: Activity) {
        synchronized(mActivityList) {
            mActivityList.add(activity)
        }
    }

    /**
     * 从列表中移除最后一个 Activity。
     */
    fun popActivity() {
        // Only drops the entry; the activity itself is not finished.
        synchronized(mActivityList) {
            if (mActivityList.size > 0) {
                mActivityList.removeLast()
            }
        }
    }

    /**
     * 从列表中移除指定的 Activity。
     *
     * @param activity 要移除的 Activity
     */
    fun removeActivity(activity: Activity) {
        // Removes the first matching entry. An activity that is not in the list leaves it
        // unchanged.
        synchronized(mActivityList) {
            if (mActivityList.size > 0) {
                mActivityList.remove(activity)
            }
        }
    }

    /**
     * 获取最顶层的 Activity（即栈顶的 Activity）。
     *
     * @return 栈顶的 Activity，如果无 Activity 则返回 null
     */
    fun topActivity(): Activity? {
        return if (mActivityList.size > 0) {
            mActivityList.last
        } else {
            null
        }
    }

    /**
     * 查找并返回指定类型的 Activity 实例。
     *
     * @param activityClass 要查找的 Activity 类型
     * @return 查找到的 Activity 实例，如果找不到则返回 null
     */
    fun findActivity(activityClass: Class<*>): Activity? {
        // Matches the exact runtime class, so a subclass of activityClass is not found. When there
        // are several instances, the oldest is returned.
        for (activity in mActivityList) {
            if (activity.javaClass == activityClass) {
                return activity
            }
        }
        return null
    }




    // 结束除指定类型外的所有Activity
    fun killAllExcept(vararg excludeActivityClasses: Class<*>) {
        // Uses exact class equality, as findActivity does. With no arguments, every tracked
        // activity is finished.
        val list = excludeActivityClasses.asList()
        synchronized(mActivityList) {
            val iterator = mActivityList.iterator()
            while (iterator.hasNext()) {
                val activity  = iterator.next()
                if (!list.contains(activity.javaClass)) {
                    // The entry is removed here before finish(), so the later onActivityDestroyed
                    // call to removeActivity finds nothing left to remove.
                    iterator.remove()
                    activity.finish()
                }
            }
        }
    }


    /**
     * 判断指定类型的 Activity 是否存在于列表中。
     *
     * @param activityClass 要判断的 Activity 类型
     * @return 如果指定的 Activity 存在，则返回 true，否则返回 false
     */
    fun exists(activityClass: Class<*>): Boolean {
        return findActivity(activityClass) != null
    }
}
