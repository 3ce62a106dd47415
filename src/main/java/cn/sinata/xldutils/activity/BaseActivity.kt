/*
 * Base activity that locks the screen to portrait inside onCreate unless setShowSOP(false) was
 * called before. The flag is read only once, right after super.onCreate, so changing it later has
 * no effect on the orientation.
 */
package cn.sinata.xldutils.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * 基础 Activity：默认锁定竖屏（showSOP），在 super.onCreate 之前调用 setShowSOP(false) 可取消
 */
abstract class BaseActivity : AppCompatActivity() {
    private var showSOP = true

    fun setShowSOP(show: Boolean) {
        showSOP = show
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (showSOP) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
