/*
 * Holds the application context for the library and creates the picture directory. init must run
 * before anything reads context or PICDIR, because context is lateinit. The directory is in
 * app-specific external storage, or under internal files when that storage is unavailable.
 */
package cn.sinata.xldutils

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * 工具库入口：保存应用 Context，管理图片目录
 */
object xldUtils {
    lateinit var context: Context
        private set

    /** 拍照等图片的保存目录（initFilePath 之后可用） */
    var PICDIR: String = ""
        private set

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
        initFilePath()
    }

    fun initFilePath() {
        val base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            ?: File(context.filesDir, Environment.DIRECTORY_PICTURES)
        if (!base.exists()) {
            base.mkdirs()
        }
        PICDIR = base.absolutePath
    }
}
