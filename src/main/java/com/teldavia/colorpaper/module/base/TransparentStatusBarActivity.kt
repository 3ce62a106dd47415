/*
 * An abstract activity base that sets its own layout in onCreate and hides and restyles the
 * inherited title bar. It then calls initView and initClick, in that order.
 */
package com.teldavia.colorpaper.module.base

import android.os.Bundle
import cn.sinata.xldutils.gone
import com.teldavia.colorpaper.R
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.textColorResource

abstract class TransparentStatusBarActivity : TitleActivity() {

    /**
     * Called after initView, so the click handlers can rely on views that are already set up.
     */
    abstract fun initClick()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception thrown while setting the content view is swallowed here, and onCreate
        // continues.
        try {
            setContentView(layoutResId())
        } catch (e: Exception) {
        }
        titleBar.gone()
        titleBar.setTitleColor(R.color.white)
        titleBar.titleView.textColorResource = R.color.textColor33
        titleBar.backgroundColorResource = R.color.transparent
        titleBar.leftView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.back, 0, 0, 0)
        initView()
        initClick()
    }

}
