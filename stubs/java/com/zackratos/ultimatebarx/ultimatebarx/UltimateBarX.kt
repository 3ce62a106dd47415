// Stand-in for UltimateBarX (com.gitee.zackratos:UltimateBarX): status/navigation bar styling on an
// activity, with transparent() and setLight(dark icons) only.
package com.zackratos.ultimatebarx.ultimatebarx

import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.fragment.app.FragmentActivity

class BarConfig {
    internal var transparent = false
    internal var light = false

    fun transparent(): BarConfig {
        transparent = true
        return this
    }

    /** true：浅色背景、深色图标 */
    fun setLight(light: Boolean): BarConfig {
        this.light = light
        return this
    }
}

@Suppress("DEPRECATION")
fun FragmentActivity.statusBar(block: BarConfig.() -> Unit) {
    val config = BarConfig().apply(block)
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
    val decor = window.decorView
    var flags = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    if (config.transparent) {
        flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        flags = if (config.light) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
    decor.systemUiVisibility = flags
}

@Suppress("DEPRECATION")
fun FragmentActivity.navigationBar(block: BarConfig.() -> Unit) {
    val config = BarConfig().apply(block)
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return
    val decor = window.decorView
    var flags = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    if (config.transparent) {
        flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        window.navigationBarColor = Color.TRANSPARENT
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        flags = if (config.light) flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        else flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
    }
    decor.systemUiVisibility = flags
}
