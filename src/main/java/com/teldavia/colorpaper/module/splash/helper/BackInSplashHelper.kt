/*
 * Detects when the app comes back from the background and then opens a configured queue of pages:
 * two splash-ad pages and an order-guide page. activityStop waits briefly and clears isActive if
 * the app is no longer in the foreground. The next activityResume then sees isActive false,
 * rebuilds the queue from AppConfigConst.backInSplashPageOrder and calls openNextNode, unless the
 * page is excluded or isIgnoreBackInAd is set. openNextNode opens the head of the queue and
 * removes it, moving on to the next node when opening fails. All state lives in this singleton and
 * is shared by every activity.
 */
package com.teldavia.colorpaper.module.splash.helper

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.teldavia.colorpaper.constant.AppConfigConst
import com.teldavia.colorpaper.module.splash.view.BackInGuideUserOrderActivity
import com.teldavia.colorpaper.module.splash.view.BackInSplashAdFirstActivity
import com.teldavia.colorpaper.module.splash.view.BackInSplashAdSecondActivity
import com.teldavia.colorpaper.module.splash.view.GuideUserOrderActivity
import com.teldavia.colorpaper.module.splash.view.SplashActivity
import com.teldavia.colorpaper.module.splash.view.SplashAdFirstActivity
import com.teldavia.colorpaper.module.splash.view.SplashAdSecondActivity
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.log.LogApi
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.utils.Common
import com.mivalio.libpermission.permission.PermissionGuideActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object BackInSplashHelper {

    /**
     * Set on every resume that gets past the early return and cleared by the delayed check after a
     * stop, so only the first resume after going to the background does any work.
     */
    private var isActive = false // 是否激活
    private val nodeList = ArrayList<Node>()
    /**
     * One-shot: cleared by the next resume that passes the isActive check, whether or not an ad
     * would have shown.
     */
    var isIgnoreBackInAd = false // 是否忽略此次后台进前台广告
    /**
     * Parses a comma-separated id list, e.g. "2,x,1,3" gives [SplashAd2, SplashAd1, Order];
     * unknown or non-numeric ids are dropped and duplicates are kept.
     */
    fun initNode(nodes: String) {
        nodeList.clear()
        nodes.split(",").forEach { nodeId ->
            Node.nodeOf(nodeId)?.let { nodeList.add(it) }
        }
    }

    /**
     * A successful open stops here and leaves the remaining nodes queued; for example, with queue
     * [1, 2] and page 1 failing to start, page 2 is tried in the same call.
     */
    suspend fun openNextNode(activity: BaseActivity, pagePath: String) {
        val node = if (nodeList.isNotEmpty()) nodeList.first() else null
        log(
            pagePath,
            "准备打开页面：剩余页面数量=${nodeList.size} 当前页面=${node?.nodeName}",
            "openNextNodeBefore"
        )

        val result = when (node) {
            Node.SplashAd1 -> {
                BackInSplashAdFirstActivity.startActivity(activity, pagePath)
            }

            Node.SplashAd2 -> {
                BackInSplashAdSecondActivity.startActivity(activity, pagePath)
            }

            Node.Order -> {
                BackInGuideUserOrderActivity.startActivity(activity, pagePath)
            }

            else -> false
        }

        node?.let {
            log(
                pagePath,
                "打开${node.nodeName}-${result.let { if (it) "成功" else "失败" }}",
                "openNextNodeResult"
            )
            // Removed whether or not the start succeeded, so a failed node is never retried.
            nodeList.removeFirst()
            if (result) {
                // 开始缓存下一个广告
                if (node != Node.SplashAd2 && nodeList.contains(Node.SplashAd2)) {
                    BackInSplashAdSecondActivity.startPreloadSplashAd(activity)
                }
            }
        }

        // Recursion ends when a page opens or the queue runs empty.
        if (!result && nodeList.isNotEmpty()) {
            openNextNode(activity, pagePath)
        }
    }

    fun activityResume(activity: Activity) {
        // Returning here also leaves isIgnoreBackInAd untouched until the next real return from
        // the background.
        if (isActive) return
        if (!isIgnoreBackInAd && pageCanShowBackIn(activity)) {
            if (activity is BaseActivity) {
                activity.sendLog("app从后台唤醒", "resume")
                activity.lifecycleScope.launch {
                    // Rebuilt on each wake, so nodes left from an earlier wake are discarded.
                    initNode(AppConfigConst.backInSplashPageOrder)
                    openNextNode(activity, activity.fullPath)
                }
            } else {
                LogApi.sendLog(
                    LogModel(
                        "app从后台唤醒",
                        "resume"
                    ).apply { path = activity.javaClass.simpleName }
                )
            }
        }
        isIgnoreBackInAd = false
        isActive = true
    }

    fun activityStop(activity: Activity) {
        // The 100 ms delay gives a following activity time to come to the foreground before the
        // check runs, so moving between the app's own pages does not clear isActive.
        GlobalScope.launch {
            delay(100) // 稍等片刻再判断应用是否已在后台
            if (!Common.isAppOnForeground()) {
                if (activity is BaseActivity) {
                    activity.sendLog("app进入后台", "stop")
                } else {
                    LogApi.sendLog(LogModel("app进入后台", "stop").apply { path = activity.javaClass.simpleName })
                }
                isActive = false
            }
        }
    }

    /**
     * 判断当前页是否需要处理后台进前台广告
     */
    private fun pageCanShowBackIn(activity: Activity) =
        !(activity is SplashActivity ||
                activity is SplashAdFirstActivity ||
                activity is SplashAdSecondActivity ||
                activity is GuideUserOrderActivity ||
                activity is BackInSplashAdFirstActivity ||
                activity is BackInSplashAdSecondActivity ||
                activity is PermissionGuideActivity
                )

    /**
     * id matches the numbers accepted by nodeOf; nodeName is used only in log text.
     */
    enum class Node(var id: Int, var nodeName: String) {

        /**
         * 后台进前台开屏广告页面(1)
         */
        SplashAd1(1, "后台进入前台开屏广告页面(1)"),

        /**
         * 后台进前台开屏广告页面(2)
         */
        SplashAd2(2, "后台进入前台开屏广告页面(2)"),

        /**
         * 后台进前台订购引导宣传页
         */
        Order(3, "后台进入前台订购引导宣传页");

        companion object {
            /**
             * Returns null for ids that are out of range or not plain integers; toInt throws on
             * input such as " 2", and the catch turns that into null.
             */
            fun nodeOf(nodeId: String): Node? {
                var node: Node? = null
                try {
                    when (nodeId.toInt()) {
                        1 -> node = SplashAd1
                        2 -> node = SplashAd2
                        3 -> node = Order
                    }
                } catch (e: Exception) {

                }
                return node
            }
        }
    }

    /**
     * Passes pagePath, action and type to LogModel by position, with null for the fourth argument.
     */
    fun log(pagePath: String, action: String, type: String) {
        LogApi.sendLog(
            LogModel(
                pagePath,
                action,
                type,
                null
            )
        )
    }
}
