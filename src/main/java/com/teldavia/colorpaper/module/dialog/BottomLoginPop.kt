/*
 * A popup that slides up from the bottom and asks the user to accept the user agreement and the
 * privacy policy before logging in. initView makes the two bracketed titles clickable and colored,
 * and each one opens its protocol page in a web view. The cancel and OK buttons forward to the
 * optional BottomLoginPopCallback and then dismiss the popup. showPopupWindow dims the background
 * and anchors the popup to the bottom of rootView.
 */
package com.teldavia.colorpaper.module.dialog

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.teldavia.colorpaper.R
import com.mivalio.libcommon.utils.Common
import com.mivalio.libcommon.utils.SpanBuilder
import com.mivalio.libcommon.widget.BasePopupWindow
import com.mivalio.libcommon.widget.webview.HWebViewActivity
import com.mivalio.libpersonalcenter.constant.LibPCNetApi

/**
 * 登录
 */
class BottomLoginPop(val context: Context) : BasePopupWindow(context, false), View.OnClickListener {

    /**
     * Holds only one listener at a time; while it is null, both buttons just dismiss the popup.
     */
    private var bottomLoginPopCallback: BottomLoginPopCallback? = null;

    override fun resLayoutId(): Int {
        return R.layout.popup_login
    }

    /**
     * A null view leaves the text and the buttons unset.
     */
    override fun initView(view: View?) {
        view?.let {
            val textView = it.findViewById<TextView>(R.id.agreementCombineTv)
            // Span ranges come from indexOf on this text. "《用户协议》" starts after the six leading
            // characters, so it covers 6 to 12; "和" sits at 12, so "《隐私政策》" covers 13 to 19.
            // Editing the text moves these ranges automatically.
            val string = "请阅读并同意《用户协议》和《隐私政策》"
            SpanBuilder(string)
                    .clickSpan(
                            string.indexOf("《用户协议》", 0, false),
                            string.indexOf("《用户协议》", 0, false) + "《用户协议》".length,
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    toAgreementH5()
                                }
                            }
                    )
                    .clickSpan(
                            string.indexOf("《隐私政策》", 0, false),
                            string.indexOf("《隐私政策》", 0, false) + "《隐私政策》".length,
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    toPrivateH5()
                                }
                            }
                    )
                    .color(
                            it.context,
                            string.indexOf("《用户协议》", 0, false),
                            string.indexOf("《用户协议》", 0, false) + "《用户协议》".length,
                            it.resources.getIdentifier("color_main", "color", it.context.packageName)
                    )
                    .color(
                            it.context,
                            string.indexOf("《隐私政策》", 0, false),
                            string.indexOf("《隐私政策》", 0, false) + "《隐私政策》".length,
                            it.resources.getIdentifier("color_main", "color", it.context.packageName)
                    )
                    .build().also {
                        // Without LinkMovementMethod, the ClickableSpan handlers would not get
                        // taps.
                        textView.movementMethod = LinkMovementMethod.getInstance()
                        textView.text = it
                    }
            // The callback runs before dismiss, so it sees the popup still showing.
            it.findViewById<View>(R.id.tv_cancel).setOnClickListener { _ ->
                bottomLoginPopCallback?.clickCancel()
                dismiss()
            }
            it.findViewById<View>(R.id.tv_ok).setOnClickListener { _ ->
                bottomLoginPopCallback?.clickOk()
                dismiss()
            }
        }

    }


    fun showPopupWindow() {
        // The background is dimmed to 0.4 before the popup is shown.
        setBackgroundAlpha(0.4f)
        showAtLocation(
                rootView, Gravity.BOTTOM,
                0, 0
        )
    }

    override fun setAnimationStyle(): Int {
        return R.style.Animation_Design_BottomSheetDialog
    }

    override fun onClick(v: View?) {

    }


    /**
     * Type "1" asks the protocol endpoint for the user agreement and type "2" for the privacy
     * policy; both requests also send the app channel.
     */
    private fun toAgreementH5() {
        HWebViewActivity.startActivity(
            context,
            LibPCNetApi.getRequestUrl(
                "api/config/appSet/getProtocol",
                "type" to "1",
                "channel" to Common.getChannel()
            ), "用户协议"
        )
    }

    private fun toPrivateH5() {
        HWebViewActivity.startActivity(
                context,
                LibPCNetApi.getRequestUrl(
                        "api/config/appSet/getProtocol",
                        "type" to "2",
                        "channel" to Common.getChannel()
                ), "隐私政策")
    }

    /**
     * Replaces any listener set earlier.
     */
    fun setOnClickListener(listener: BottomLoginPopCallback){
        this.bottomLoginPopCallback = listener
    }


}
