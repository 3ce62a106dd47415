/*
 * Runs the startup page sequence. initNode turns a comma-separated id string into a queue of nodes
 * held on this object. openNextNode opens the page for the head of that queue, logs the attempt
 * and removes the node. If the launch fails, it moves on to the next node, or to the main page
 * once the queue is empty. initNode must therefore run before openNextNode, and each call that
 * finds a node removes it even when its page fails to open.
 */
package com.teldavia.colorpaper.module.splash.helper

import com.teldavia.colorpaper.constant.AppConfigConst
import com.teldavia.colorpaper.module.main.view.MainActivity
import com.teldavia.colorpaper.module.splash.view.GuideUserOrderActivity
import com.teldavia.colorpaper.module.splash.view.SplashAdFirstActivity
import com.teldavia.colorpaper.module.splash.view.SplashAdSecondActivity
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.log.LogApi
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.module.login.view.CodeLoginActivity

object SplashHelper {

    /**
     * Queue of pages not yet opened; the first element is the next one openNextNode will try.
     */
    private val nodeList = mutableListOf<Node>()

    enum class Node(var id: Int, var nodeName: String) {

        SplashAd1(1, "开屏广告页面(1)"), SplashAd2(2, "开屏广告页面(2)"), Order(
            3, "订购引导宣传页"
        );

        companion object {

            /**
             * Parses one id with toInt, so " 2" (leading space) or "x" throws and returns null
             * through the catch, and numbers outside 1..3 also give null.
             */
            fun nodeOf(nodeId: String): Node? {
                return try {
                    when (nodeId.toInt()) {
                        1 -> SplashAd1
                        2 -> SplashAd2
                        3 -> Order
                        else -> null
                    }
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    /**
     * Replaces the whole queue, keeping order and duplicates and dropping unknown ids; "2,x,3"
     * gives [SplashAd2, Order], and "" gives an empty queue.
     */
    fun initNode(nodes: String) {
        nodeList.clear()
        nodes.split(",").forEach {
            Node.nodeOf(it)?.let { node ->
                nodeList.add(node)
            }
        }
    }

    /**
     * Opens at most one page that launches successfully per call; isSuccess stays false when the
     * queue is already empty, which sends control straight to toMainPage.
     */
    suspend fun openNextNode(activity: BaseActivity, pagePath: String) {
        val currentNode = if (nodeList.isNotEmpty()) nodeList.first() else null
        log(
            pagePath,
            "准备打开页面：剩余页面数量=${nodeList.size} 当前页面=${currentNode?.nodeName}",
            "openNextNodeBefore"
        )

        var isSuccess: Boolean = false
        if (currentNode != null) {
            isSuccess = when (currentNode) {
                Node.SplashAd1 -> {
                    SplashAdFirstActivity.startActivity(activity, pagePath)
                }

                Node.SplashAd2 -> {
                    SplashAdSecondActivity.startActivity(activity, pagePath)
                }

                Node.Order -> {
                    GuideUserOrderActivity.startActivity(activity, pagePath)
                }
            }
            log(
                pagePath,
                "打开${currentNode.nodeName}-${if (isSuccess) "成功" else "失败"}",
                "openNextNodeResult"
            )
            // The node is removed even after a failed launch, so it is never retried. For
            // [SplashAd1, SplashAd2], a successful SplashAd1 leaves SplashAd2 queued and starts
            // its ad preload below.
            nodeList.removeFirst()
            // 预加载开屏广告
            if (isSuccess && currentNode != Node.SplashAd2 && nodeList.contains(Node.SplashAd2)) {
                SplashAdSecondActivity.startPreloadSplashAd(activity)
            }
        }
        // With [Order] and Order failing, Order is removed, the queue is empty and the main page
        // opens; with [SplashAd2, Order], a failing SplashAd2 recurses and tries Order.
        if (!isSuccess) {
            if (nodeList.isNotEmpty()) {
                openNextNode(activity, pagePath)
            } else {
                toMainPage(activity, pagePath)
            }
        }
    }

    private fun toMainPage(activity: BaseActivity, pagePath: String) {
        log(pagePath, "进入主页", "openNextNodeToMain")
        // Opens code login instead of MainActivity only when the app config requires phone login
        // and the cached user has none.
        if (!UserInfoCache.isPhoneLogin() && AppConfigConst.appMustPhoneLogin) {
            CodeLoginActivity.startActivity(activity, CodeLoginActivity.LOGIN_FROM_TYPE_DEFAULT)
        } else {
            MainActivity.startActivity(activity)
        }
    }

    /**
     * Sends one LogModel built from the page path, action text and event type, with null as its
     * fourth argument.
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
