/*
 * An abstract activity base that puts each subclass layout inside one shared layout holding a
 * title bar and an ad header. setContentView installs the shared layout, copies the activity title
 * into the title bar, and inflates the subclass layout into rootLayout. It then shifts the title
 * bar and the ad header down by the status bar height and calls setContentViewFinish. The lazy
 * view fields resolve against the shared layout, so they must not be read before setContentView
 * has run.
 */
package com.teldavia.colorpaper.module.base

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import cn.sinata.xldutils.R
import cn.sinata.xldutils.view.TitleBar
import com.mivalio.libcommon.base.BaseActivity
import com.zackratos.ultimatebarx.ultimatebarx.navigationBar
import com.zackratos.ultimatebarx.ultimatebarx.statusBar

abstract class TitleActivity : BaseActivity() {

    open fun setContentViewFinish() {
        //内容区域设置完成后的回调
    }

    /**
     * Each lookup runs once, on first access, and the result is cached; reading any of these
     * before setContentView would cache the result of a failed lookup.
     */
    val adContainerHeader: ViewGroup by lazy { findViewById<ViewGroup>(R.id.ad_container_header) }
    val titleBar: TitleBar by lazy { findViewById<TitleBar>(R.id.titleBar) }
    val rootLayout: LinearLayout by lazy { findViewById<LinearLayout>(R.id.root_layout) }

    override fun setContentView(layoutResID: Int) {
        // The shared layout, not layoutResID, becomes the content view; the caller's layout is
        // nested inside it below.
        super.setContentView(R.layout.activity_base_title)
        titleBar.titleView.text = title
        // A zero or negative ID skips inflation, which leaves only the title bar and header.
        if (layoutResID > 0) {
            layoutInflater.inflate(layoutResID, rootLayout, true)
        }
        // This runs after inflation, so setContentViewFinish can already reach the subclass views.
        setTitleBarTopMargin()
    }

    private fun setTitleBarTopMargin() {
        // getIdentifier returns 0 when the dimension is not found; the margins then stay
        // unchanged, but setContentViewFinish still runs.
        val statusBarHeightId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        if (statusBarHeightId > 0) {
            // 获取状态栏高度
            val statusbarHeight = resources.getDimensionPixelSize(statusBarHeightId)
            //为标题栏预留出状态栏高度
            val lp = titleBar.layoutParams as LinearLayout.LayoutParams
            lp.topMargin = statusbarHeight
            titleBar.layoutParams = lp
            val lp1 = adContainerHeader.layoutParams as ConstraintLayout.LayoutParams
            lp1.topMargin = statusbarHeight
            adContainerHeader.layoutParams = lp1
        }
        setContentViewFinish()
    }

    /**
     * 将状态栏和导航栏设为透明，不设置图标颜色
     */
    fun setStatusBarAndNavigationBarTransparent() {
        statusBar {
            transparent()
        }
        navigationBar {
            transparent()
        }
    }

    fun setStatusBar(isDark: Boolean) {
        statusBar {
            transparent()
            setLight(isDark)
        }
    }


}
