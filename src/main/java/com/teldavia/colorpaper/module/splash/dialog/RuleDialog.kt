/*
 * Shows a full-screen popup that asks the user to accept the privacy policy and the user
 * agreement, with both titles in the message turned into colored links that open web pages.
 * Pressing agree stores PROTOCOL_AGREED in DefaultCache.mmkv before dismissing. onDismiss then
 * reads that flag to choose between invoking agreeCallback and finishing the host activity, so any
 * dismissal without a stored agreement closes the activity. Every click and the open and close
 * events go through log, which tags each entry with the dialog's path and name.
 */
package com.teldavia.colorpaper.module.splash.dialog

import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.constant.DefaultCache
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.base.HXYQApplication
import com.mivalio.libcommon.log.LogApi
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.addPath
import com.mivalio.libcommon.log.LogType
import com.mivalio.libcommon.utils.Common
import com.mivalio.libcommon.utils.SpanBuilder
import com.mivalio.libcommon.widget.BasePopupWindow
import com.mivalio.libcommon.widget.webview.HWebViewActivity
import com.mivalio.libpersonalcenter.constant.LibPCNetApi

class RuleDialog(
    val context: BaseActivity,
    val pagePath: String
) : BasePopupWindow(context, false) {
    /**
     * Invoked from onDismiss only when the stored agreement flag is true, so it must be set before
     * the popup can be dismissed.
     */
    var agreeCallback: (() -> Unit)? = null
    private val dialogName = "隐私协议弹窗"
    override fun setAnimationStyle(): Int {
        return 0
    }

    override fun resLayoutId() = R.layout.dialog_rule
    override fun initView(view: View) {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        val tv_ok = view.findViewById<TextView>(R.id.tv_ok)
        val tv_cancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tv_msg = view.findViewById<TextView>(R.id.tv_msg)
        // Without this movement method the ClickableSpan links below would not receive taps.
        tv_msg.movementMethod = LinkMovementMethod.getInstance()

        val msg = """
            |    欢迎使用${HXYQApplication.getInstance().appName}！我们将通过《隐私政策》、《用户协议》，帮助您了解我们为您提供的服务，及收集、处理个人信息的方式。。
               |    点击“同意并继续”按钮代表您已同意前述协议及以下约定。
            """.trimMargin()
        // The first "《" starts the privacy title and the last one starts the agreement title; each
        // title with its brackets is 6 characters, so each span covers start to start + 6, and
        // changing the message text shifts these ranges.
        val startIndexPrivate = msg.indexOf("《")
        val startIndexLicense = msg.lastIndexOf("《")


        val spannableStringBuilder = SpanBuilder(msg)
            .clickSpan(startIndexPrivate, startIndexPrivate + 6, object : ClickableSpan() {
                override fun onClick(widget: View) {
                    log(LogModel("点击了隐私政策", "clickPrivateAgreement"))
                    toPrivateH5()
                }
            })
            .color(
                mActivity,
                startIndexPrivate,
                startIndexPrivate + 6,
                mActivity.resources.getIdentifier("color_main", "color", mActivity.packageName)
            )
            .clickSpan(startIndexLicense, startIndexLicense + 6, object : ClickableSpan() {
                override fun onClick(widget: View) {
                    log(LogModel("点击了用户协议", "clickUserAgreement"))
                    toAgreementH5()
                }
            })
            .color(
                mActivity,
                startIndexLicense,
                startIndexLicense + 6,
                mActivity.resources.getIdentifier("color_main", "color", mActivity.packageName)
            ).build()
        tv_msg.text = spannableStringBuilder
        tv_cancel.setOnClickListener {
            log(LogModel("点击了退出应用按钮", "clickCancel"))
            // No flag is written here, so onDismiss finishes the host activity unless agreement
            // was already stored earlier.
            dismiss()
        }
        tv_ok.setOnClickListener {
            log(LogModel("点击了同意并继续按钮", "clickOk"))
            // Written before dismiss because onDismiss reads this flag to decide between the
            // callback and finishing.
            DefaultCache.mmkv.encode(DefaultCache.PROTOCOL_AGREED, true)
            dismiss()
        }


    }

    /**
     * Opens the shared protocol endpoint with type "1", which is paired with the user-agreement
     * title; toPrivateH5 uses type "2" for the privacy policy.
     */
    private fun toAgreementH5() {
        HWebViewActivity.startActivity(
            context,
            LibPCNetApi.getRequestUrl(
                "api/config/appSet/getProtocol",
                "type" to "1",
                "channel" to Common.getChannel()
            ),
            "用户协议"
        )
    }

    private fun toPrivateH5() {
        HWebViewActivity.startActivity(
            context,
            LibPCNetApi.getRequestUrl(
                "api/config/appSet/getProtocol",
                "type" to "2",
                "channel" to Common.getChannel()
            ),
            "隐私政策"
        )
    }

    fun showPopupWindow() {
        try {
            openDialogLog()
            // The shared isShowing flag and the dimmed background are set before showing; if
            // showing throws, both are restored so no dim or stale flag is left behind.
            BasePopupWindow.isShowing = true
            setBackgroundAlpha(0.4f)
            this.showAtLocation(this.rootView, Gravity.CENTER, 0, 0)
        } catch (e: Exception) {
            setBackgroundAlpha(1f)
            BasePopupWindow.isShowing = false
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        dismissDialogLog()
        // Reads false when the flag was never written, which leads to finishing the activity.
        if (DefaultCache.mmkv.decodeBool(DefaultCache.PROTOCOL_AGREED, false)) {
            agreeCallback?.invoke()
        } else {
            context.finish()
        }
    }

    /**
     * 原生弹窗打开 埋点
     */
    private fun openDialogLog() {
        log(LogModel(LogType.DIALOG_NATIVE_OPEN.text + "_" + dialogName, LogType.DIALOG_NATIVE_OPEN.text))
    }

    /**
     * 原生弹窗关闭 埋点
     */
    private fun dismissDialogLog() {
        log(
            LogModel(
                LogType.DIALOG_NATIVE_CLOSE.text + "_" + dialogName,
                LogType.DIALOG_NATIVE_CLOSE.text
            )
        )
    }

    private fun log(logModel: LogModel) {
        logModel.path = pagePath.addPath(dialogName)
        // Adds nativeDialogName to an existing params list, or creates a list holding only that
        // entry when params is null.
        logModel.params?.let { logModel.params = it + "nativeDialogName=${dialogName}" } ?: kotlin.run {
            logModel.params = mutableListOf("nativeDialogName=${dialogName}")
        }
        LogApi.sendLog(logModel)
    }
}
