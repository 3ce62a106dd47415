/*
 * Shows long toasts from any thread. On the main thread it shows the toast directly; from other
 * threads it posts the toast to a handler on the main looper, because Toast needs a looper thread.
 */
package cn.sinata.xldutils.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import cn.sinata.xldutils.xldUtils

object ToastUtils {
    private val handler = Handler(Looper.getMainLooper())

    /** 长时间提示，任意线程可调 */
    @JvmStatic
    fun showLong(msg: String?) {
        // Null or empty messages show nothing.
        if (msg.isNullOrEmpty()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(xldUtils.context, msg, Toast.LENGTH_LONG).show()
        } else {
            handler.post { Toast.makeText(xldUtils.context, msg, Toast.LENGTH_LONG).show() }
        }
    }
}
