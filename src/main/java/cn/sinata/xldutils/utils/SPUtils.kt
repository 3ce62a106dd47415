/*
 * Wraps one private SharedPreferences file named xld_sp behind a lazily created singleton. The
 * singleton reads xldUtils.context, so xldUtils.init must run before the first instance() call.
 * Reads take default values, and writes hand back an uncommitted editor.
 */
package cn.sinata.xldutils.utils

import android.content.Context
import android.content.SharedPreferences
import cn.sinata.xldutils.xldUtils

/**
 * SharedPreferences 封装
 */
class SPUtils private constructor(private val sp: SharedPreferences) {

    fun getBoolean(key: String, defValue: Boolean = false): Boolean = sp.getBoolean(key, defValue)

    fun getInt(key: String, defValue: Int = 0): Int = sp.getInt(key, defValue)

    /** 写入一项，调用方自行 apply()/commit() */
    fun put(key: String, value: Any?): SharedPreferences.Editor {
        // Each call opens a fresh editor that holds only this one change; nothing is stored until
        // the caller applies or commits it.
        val editor = sp.edit()
        when (value) {
            // Null removes the key. Types without a typed put, such as Double or String, go
            // through toString(), so a Double 1.5 is saved as the string "1.5".
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        return editor
    }

    companion object {
        private const val SP_NAME = "xld_sp"
        private var sInstance: SPUtils? = null

        @JvmStatic
        fun instance(): SPUtils {
            // The read outside the lock is the fast path; the second check under the lock keeps a
            // thread that waited from creating a second instance.
            return sInstance ?: synchronized(this) {
                sInstance ?: SPUtils(
                    xldUtils.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                ).also { sInstance = it }
            }
        }
    }
}
