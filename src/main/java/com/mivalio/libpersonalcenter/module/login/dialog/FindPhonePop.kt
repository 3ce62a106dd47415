/*
 * A full-screen popup where the user enters a phone number and an SMS code to bind that phone to
 * the cached user. Two text watchers enable the confirm button only while the phone field has 11
 * characters and the code field has 6. The code button checks the number, requests an SMS code and
 * then runs a 60-second countdown on itself. Confirm first verifies the code, and on success sends
 * a retrieve request with the cached uid, updates UserInfoCache, calls the listener and dismisses.
 * Each step is logged through log(), and dismissing cancels the timer and hides any loading
 * indicator.
 */
package com.mivalio.libpersonalcenter.module.login.dialog

import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.extkt.isPhoneNumber
import com.mivalio.libcommon.log.LogApi
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.addPath
import com.mivalio.libcommon.log.LogType
import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libcommon.utils.Common
import com.mivalio.libcommon.widget.BasePopupWindow
import com.mivalio.libpersonalcenter.R
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.module.login.model.request.GetVerifySmsCodeRequest
import com.mivalio.libpersonalcenter.module.login.model.request.PhoneRetrieveRequest
import com.mivalio.libpersonalcenter.module.login.model.request.VerifySmsCodeRequest
import com.mivalio.libpersonalcenter.module.userinfo.model.UserInfoModel
import com.mivalio.libpersonalcenter.widget.dialog.OnDialogClickListener

class FindPhonePop(val context: BaseActivity, val pagePath: String) : BasePopupWindow(context, false) {

    private var tvCode: TextView? = null
    internal var tvOk: TextView? = null
    private var etPhone: TextView? = null
    private var etCode: TextView? = null
    /**
     * Set by shutDown and cancelled and cleared in onDismiss, so no tick writes to the button
     * after the popup closes.
     */
    private var timer: CountDownTimer? = null
    /**
     * Used in the log path and params by log(), and in the open and close log labels.
     */
    private val dialogName = "绑定手机号弹窗"
    private var mOnDialogClickListener: OnDialogClickListener? = null

    override fun resLayoutId(): Int {
        return R.layout.popup_find_phone
    }

    override fun setAnimationStyle(): Int {
        return 0
    }

    override fun initView(view: View) {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        tvCode = view.findViewById(R.id.tv_code)
        tvOk = view.findViewById(R.id.tv_ok)
        etPhone = view.findViewById(R.id.et_phone)
        etCode = view.findViewById(R.id.et_code)
        // Each watcher updates only its own flag and then recomputes the button state from both.
        // For example, an 11-character phone with a 5-character code keeps tvOk disabled. Only
        // length is checked here; the number format is checked only on the code button.
        var isPhone = false
        var isVerifyCode = false
        //手机号文本框改变
        etPhone?.addTextChangedListener(afterTextChanged = {
            isPhone = it.toString().length == 11
            tvOk?.isEnabled = isPhone && isVerifyCode
        })
        //验证码文本框改变
        etCode?.addTextChangedListener(afterTextChanged = {
            isVerifyCode = it.toString().length == 6
            tvOk?.isEnabled = isPhone && isVerifyCode
        })

        tvCode?.let { codeView ->
            codeView.setOnClickListener {
                val phone = etPhone?.text.toString()
                if (!phone.isPhoneNumber()) {
                    Common.showToast("请输入正确的手机号")
                    return@setOnClickListener
                }
                // Disabled before the request so repeated taps send one request. It is re-enabled
                // when the request fails or when the countdown finishes.
                codeView.isEnabled = false
                getCode(codeView, phone)
            }
        }

        tvOk?.setOnClickListener {
            val phone = etPhone?.text.toString()
            val phoneCode = etCode?.text.toString()
            log(LogModel("点击立即找回", "clickFind"))
            // Verification runs first; findPhone is reached only from its success callback.
            verifySmsCode(phone, phoneCode)
        }
        val ivClose = view.findViewById<View>(R.id.iv_close)
        ivClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 展示popupWindow
     */
    fun showPopupWindow() {
        try {
            openDialogLog()
            // The shared flag is set before showing, and the catch resets it together with the
            // background alpha if showing throws.
            BasePopupWindow.isShowing = true
            //设置背景色（半透明）
            setBackgroundAlpha(0.4f)
            showAtLocation(rootView, Gravity.CENTER, 0, 500)

        } catch (e: Exception) {
            setBackgroundAlpha(1.0f)
            BasePopupWindow.isShowing = false
        }
    }

    /**
     * 校验验证码
     */
    private fun verifySmsCode(phone: String, phoneCode: String) {
        // The loading indicator stays up across both the verify and the retrieve calls. It is
        // hidden on either failure, or by onDismiss after success.
        context.showLoading()
        VerifySmsCodeRequest().apply {
            this.phone = phone
            this.code = phoneCode
            // getCode sends the same type value 2 with GetVerifySmsCodeRequest.
            this.type = 2
        }.coroutineScope(context.lifecycleScope)
            .request(object : HttpManager.ResultCallback<String>() {
                override fun onSuccess(result: String) {
                    findPhone(phone, phoneCode)
                    log(LogModel("校验验证码成功", "verifySmsCodeSuccess"))
                }

                override fun onFailure(code: String, msg: String) {
                    context.hideLoading()
                    context.showToast(msg)
                    log(LogModel("校验验证码失败", "verifySmsCodeFail",
                            arrayOf("code=$code", "msg=$msg")))
                }
            })
    }

    /**
     * 手机找回
     */
    private fun findPhone(phone: String, code: String) {
        PhoneRetrieveRequest().apply {
            // The uid comes from UserInfoCache, so the phone is attached to the currently cached
            // user.
            this.userId = UserInfoCache.getUid()
            this.phone = phone
        }.request(context.lifecycleScope, object : HttpManager.ResultCallback<UserInfoModel>() {
            override fun onSuccess(userInfoModel: UserInfoModel) {
                log(LogModel("找回成功", "findPhoneSuccess"))
                loginSuccess(userInfoModel)
            }

            // Any failure code or message is reported to the user as a missing phone number, and
            // the code button is enabled again.
            override fun onFailure(code: String, msg: String) {
                log(LogModel("手机号不存在", "phoneNoExist"))
                context.hideLoading()
                context.showToast("您的手机号不存在")
                tvCode?.isEnabled = true
            }

        })
    }


    /**
     * 登录成功
     */
    private fun loginSuccess(userInfoModel: UserInfoModel) {
        context.showToast("绑定成功")
        // The cache is updated before the listener is called, so a listener that reads
        // UserInfoCache in onConfirm sees the new model.
        UserInfoCache.update(userInfoModel)
        mOnDialogClickListener?.onConfirm(0)
        dismiss()
    }

    /**
     * 获取验证码
     */
    private fun getCode(tvCode: TextView, phone: String) {
        context.showLoading()
        // The phone number is included in the log params.
        log(LogModel("点击获取验证码", "clickGetCode", "phone=" + phone))
        GetVerifySmsCodeRequest().apply {
            this.phone = phone
            this.type = 2
        }.request(object : HttpManager.ResultCallback<String>() {
            override fun onSuccess(result: String) {
                context.hideLoading()
                log(LogModel("获取验证码结果,成功", "getCodeSuccess"))
                shutDown(tvCode)
            }

            override fun onFailure(code: String, msg: String) {
                context.hideLoading()
                context.showToast(msg)
                tvCode.isEnabled = true
                log(
                        LogModel("获取验证码结果,失败", "getCodeFail", arrayOf(
                                "code=$code",
                                "msg=$msg")))
            }
        })
    }

    /**
     * 启动倒计时
     */
    private fun shutDown(tvCode: TextView) {
        // The countdown runs for 60,000 ms with a tick every 1,000 ms. onTick shows the remaining
        // whole seconds, so 59,990 ms left displays "59s". The button stays disabled until
        // onFinish.
        timer = object : CountDownTimer(1000 * 60, 1000) {
            override fun onFinish() {
                tvCode.isEnabled = true
                tvCode.text = "重新获取"
            }

            override fun onTick(p0: Long) {
                tvCode.text = (p0 / 1000).toString() + "s"
            }
        }
        timer!!.start()
    }

    /**
     * 弹窗关闭
     */
    override fun onDismiss() {
        // timer is cleared so a running countdown stops touching the button.
        super.onDismiss()
        timer?.cancel()
        timer = null
        // This also covers a dismiss while a request is still pending.
        context.hideLoading()
        dismissDialogLog()
    }

    /**
     * 弹窗展示统计
     */
    private fun openDialogLog() {
        log(LogModel(LogType.DIALOG_NATIVE_OPEN.text + "_$dialogName", LogType.DIALOG_NATIVE_OPEN.text))
    }

    /**
     * 弹窗关闭统计
     */
    private fun dismissDialogLog() {
        log(LogModel(LogType.DIALOG_NATIVE_CLOSE.text + "_$dialogName", LogType.DIALOG_NATIVE_CLOSE.text))
    }

    /**
     * 日志
     */
    private fun log(logModel: LogModel) {
        // The path is derived from pagePath plus dialogName through addPath.
        logModel.path = pagePath.addPath(dialogName)
        // The dialog-name tag is appended to existing params, or becomes the only entry when there
        // are none.
        if (logModel.params != null)
            logModel.params = logModel.params!! + "nativeDialogName=$dialogName"
        else
            logModel.params = mutableListOf("nativeDialogName=$dialogName")
        LogApi.sendLog(logModel)
    }

    /**
     * The listener receives onConfirm(0) only after a successful bind.
     */
    fun setOnDialogClickListener(onDialogClickListener: OnDialogClickListener?) {
        this.mOnDialogClickListener = onDialogClickListener
    }
}
