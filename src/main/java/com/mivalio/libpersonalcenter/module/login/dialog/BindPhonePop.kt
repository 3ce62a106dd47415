/*
 * Full-screen popup that binds a phone number to the current user through a chain of network
 * requests: SMS code check, then a phone-existence check, then a phone login whose returned user
 * data updates UserInfoCache. In initView, the text watchers enable the confirm button only when
 * the phone field holds 11 characters and the code field holds 6. The code button sends a request,
 * and on success a 60-second countdown kept in timer runs on that button. If the number already
 * exists, the popup locks its inputs and shows login and find buttons in place of the confirm
 * button. Every event goes through log, and onDismiss stops the countdown and hides loading.
 */
package com.mivalio.libpersonalcenter.module.login.dialog

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.extkt.isPhoneNumber
import com.mivalio.libcommon.extkt.invisible
import com.mivalio.libcommon.extkt.visible
import com.mivalio.libcommon.log.LogApi
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.addPath
import com.mivalio.libcommon.log.LogType
import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libcommon.utils.Common
import com.mivalio.libcommon.utils.DeviceUtils
import com.mivalio.libcommon.widget.BasePopupWindow
import com.mivalio.libpersonalcenter.R
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.module.login.model.request.GetVerifySmsCodeRequest
import com.mivalio.libpersonalcenter.module.login.model.request.LoginByPhoneRequest
import com.mivalio.libpersonalcenter.module.login.model.request.PhoneExistRequest
import com.mivalio.libpersonalcenter.module.login.model.request.VerifySmsCodeRequest
import com.mivalio.libpersonalcenter.module.login.view.OneKeyLoginActivity
import com.mivalio.libpersonalcenter.module.userinfo.model.UserInfoModel
import com.mivalio.libpersonalcenter.widget.dialog.OnDialogClickListener

import kotlinx.coroutines.launch

/**
 * Needs a BaseActivity because it uses the activity's loading indicator, toasts and
 * lifecycleScope; pagePath becomes the prefix of every log path.
 */
class BindPhonePop(val context: BaseActivity, val pagePath:String) :
    BasePopupWindow(context, false) {
    /**
     * shutDown replaces this countdown, and onDismiss cancels and clears it so it does not keep
     * writing to the code button after the popup closes.
     */
    private var timer: CountDownTimer? = null
    private var tvCode: TextView? = null
    internal var tvOk: TextView? = null

    private var etPhone: TextView? = null
    private var etCode: TextView? = null

    /**
     * These two are shown only when phoneExist reports an existing number, and their click
     * listeners are set there, not in initView.
     */
    private var tvLogin: TextView? = null
    private var tvFind: TextView? = null

    /**
     * onConfirm(0) is called after a successful bind, and onCancel(0) when the user picks find for
     * an existing number.
     */
    private var mOnDialogClickListener: OnDialogClickListener? = null

    /**
     * Added to pagePath and sent as a nativeDialogName parameter in every log event; it is also
     * part of the open and close log titles.
     */
    private val dialogName = "绑定手机号弹窗"

    override fun resLayoutId(): Int {
        return R.layout.popup_bind_phone
    }

    override fun initView(view: View) {
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.MATCH_PARENT

        tvCode = view.findViewById(R.id.tv_code)
        tvOk = view.findViewById(R.id.tv_ok)

        tvLogin = view.findViewById(R.id.loginTv)
        tvFind = view.findViewById(R.id.tv_find)

        etPhone = view.findViewById(R.id.et_phone)
        etCode = view.findViewById(R.id.et_code)

        // Each watcher updates its own flag but reads both, so the button reflects both fields;
        // for example, an 11-character phone with a 5-character code keeps it disabled.
        var isPhone = false
        var isVerifyCode = false
        etPhone?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Only the length is checked here; the number's format is checked by isPhoneNumber
                // when the code button is tapped.
                isPhone = s.toString().length == 11
                tvOk?.let {
                    if (isPhone && isVerifyCode) {
                        it.isEnabled = true
                    } else {
                        it.isEnabled = false
                    }
                }
            }
        })
        etCode?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The code must be exactly 6 characters, so typing a 7th disables the button
                // again.
                isVerifyCode = s.toString().length == 6
                tvOk?.let {
                    if (isPhone && isVerifyCode) {
                        it.isEnabled = true
                    } else {
                        it.isEnabled = false
                    }
                }
            }
        })

        // The button is disabled before the request so repeated taps cannot send more requests; a
        // failed request or the end of the countdown enables it again.
        tvCode?.setOnClickListener {
            val phone = etPhone?.text.toString()
            if (phone.isPhoneNumber()) {
                tvCode?.isEnabled = false
                getCode(tvCode!!, phone)
            } else {
                Common.showToast("请输入正确的手机号")
            }
        }

        // Starts the chain verifySmsCode, phoneExist, bindPhone, login; the loading indicator
        // shown at its start stays up until a step fails or the chain ends.
        tvOk?.setOnClickListener {
            val phone = etPhone?.text.toString()
            val phoneCode = etCode?.text.toString()
            log(LogModel("点击立即绑定", "clickBind"))
            verifySmsCode(phone, phoneCode)
        }
        // Dismissing runs onDismiss, which cleans up the timer and loading state.
        view.findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Sets the shared BasePopupWindow.isShowing flag and dims the background before showing, and
     * rolls both back if showing throws; the open event is logged before the attempt, so it is
     * sent even on failure.
     */
    fun showPopupWindow() {
        try {
            openDialogLog()
            BasePopupWindow.isShowing = true
            setBackgroundAlpha(0.4f)
            showAtLocation(rootView, Gravity.CENTER, 0, 500)
        } catch (e: Exception) {
            setBackgroundAlpha(1f)
            BasePopupWindow.isShowing = false
        }
    }

    /**
     * 校验 验证码
     */
    private fun verifySmsCode(phone: String, phoneCode: String) {
        // Loading is shown here; on success it stays on for phoneExist to handle, and on failure
        // it is hidden and the server message is shown.
        context.showLoading()
        VerifySmsCodeRequest().apply {
            this.phone = phone
            this.code = phoneCode
            // Same type value as the code request in getCode.
            type = 2
            coroutineScope(context.lifecycleScope).request(object :
                HttpManager.ResultCallback<String>() {
                override fun onSuccess(result: String) {
                    // The entered code is sent again with the existence check and with the login.
                    phoneExist(phone, phoneCode)

                    log(LogModel("校验验证码成功", "verifySmsCodeSuccess"))
                }

                override fun onFailure(code: String, msg: String) {
                    context.hideLoading()
                    context.showToast(msg)
                    log(
                        LogModel(
                            "校验验证码失败", "verifySmsCodeFail", arrayOf(
                                "code=${code}",
                                "msg=${msg}",
                            )
                        )
                    )
                }
            })
        }
    }

    /**
     *  校验手机号是否已经存在
     */
    private fun phoneExist(phone: String, code: String) {
        PhoneExistRequest().apply {
            this.phone = phone
            this.code = code
            coroutineScope(context.lifecycleScope).request(object :
                HttpManager.ResultCallback<String>() {
                override fun onSuccess(result: String) {
                    // A result of "1" takes the existing-number path; any other string goes on to
                    // bindPhone.
                    when (result) {
                        "1" -> {
                            log(LogModel("手机号已存在","phoneExist"))
                            context.hideLoading()
                            Common.showToast("您的手机号已存在\n去登录或找回")
                            // Disables all inputs and hides the confirm button so the user chooses
                            // between login and find.
                            tvCode?.isEnabled = false
                            etPhone?.isEnabled = false
                            etCode?.isEnabled = false
                            tvOk?.let { invisible(it) }
                            tvLogin?.let { visible(it) }
                            tvFind?.let { visible(it) }

                            // These listeners are attached each time this branch runs, replacing
                            // any set before.
                            tvLogin?.setOnClickListener {
                                log(LogModel("点击登录", "clickLoginBtn"))
                                OneKeyLoginActivity.startActivity(context)
                                dismiss()
                            }
                            tvFind?.setOnClickListener {
                                log(LogModel("点击找回", "clickFindBtn"))
                                dismiss()
                                // Dismisses before calling onCancel(0), while login opens
                                // OneKeyLoginActivity before dismissing.
                                mOnDialogClickListener?.onCancel(0)
                            }
                        }
                        else -> {
                            // Loading stays shown; login hides it when it finishes.
                            bindPhone(phone, code)
                        }
                    }
                }

                override fun onFailure(code: String, msg: String) {
                    context.hideLoading()
                    Common.showToast(msg)
                }
            })
        }
    }

    /**
     * 绑定手机号
     */
    private fun bindPhone(phone: String, code: String) {
        // The OAID is read inside a coroutine on the activity's lifecycleScope and passed to login
        // with the phone and code.
        context.lifecycleScope.launch {
            login(DeviceUtils.getOAID(), phone, code)
        }
    }

    /**
     * On success, the returned UserInfoModel goes to UserInfoCache.update before onConfirm(0) and
     * dismiss; on failure, only the code button is enabled again and the other inputs stay as they
     * were.
     */
    private fun login(oaid: String, phone: String, code: String) {
        LoginByPhoneRequest().apply {
            this.code = code
            this.phone = phone
            this.address = ""
            this.oaid = oaid
        }.coroutineScope(context.lifecycleScope).request(object :
            HttpManager.ResultCallback<UserInfoModel>() {
            override fun onSuccess(result: UserInfoModel) {
                context.hideLoading()
                log(LogModel("绑定成功", "bindSuccess", "是否有数据=true"))
                UserInfoCache.update(result)
                Common.showToast("绑定成功")
                mOnDialogClickListener?.onConfirm(0)
                dismiss()
            }

            override fun onFailure(code: String, msg: String) {
                context.hideLoading()
                log(LogModel("绑定失败", "bindFail", arrayOf("code=${code}", "msg=${msg}")))
                Common.showToast("绑定失败")
                tvCode?.isEnabled = true
            }
        })
    }

    /**
     * The caller has already disabled tvCode; success starts the countdown, and failure enables
     * the button at once and shows the message.
     */
    private fun getCode(tvCode: TextView, phone: String) {
        context.showLoading()
        log(LogModel("点击获取验证码","clickGetCode","phone=${phone}"))
        GetVerifySmsCodeRequest().apply {
            this.phone = phone
            type = 2
        }.request(object : HttpManager.ResultCallback<String>() {
            override fun onSuccess(result: String) {
                context.hideLoading()
                log(LogModel("获取验证码结果,成功","getCodeSuccess"))
                shutDown(tvCode)
            }

            override fun onFailure(code: String, msg: String) {
                context.hideLoading()
                context.showToast(msg)
                tvCode.isEnabled = true
                log(LogModel("获取验证码结果,失败","getCodeFail", arrayOf("code=${code}","msg=${msg}")))
            }
        })
    }

    /**
     * Cancels any running timer first so two countdowns never write to the button, then ticks once
     * a second for 60 seconds; 59400 ms left shows "59s" because the division truncates.
     */
    private fun shutDown(tvCode: TextView) {
        timer?.cancel()
        timer = object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvCode.text = (millisUntilFinished / 1000).toString() + "s"
            }

            // The button is enabled again only here, so a new code can be requested once the 60
            // seconds are over.
            override fun onFinish() {
                tvCode.isEnabled = true
                tvCode.text = "重新获取"
            }
        }
        timer?.start()
    }

    /**
     * Hides loading in case the popup closes during a request, then logs the close.
     */
    override fun onDismiss() {
        super.onDismiss()
        timer?.cancel()
        timer = null
        context.hideLoading()
        dismissDialogLog()
    }

    fun setOnDialogClickListener(onDialogClickListener: OnDialogClickListener?) {
        mOnDialogClickListener = onDialogClickListener
    }

    override fun setAnimationStyle(): Int {
        return 0
    }

    private fun openDialogLog(){
        log(LogModel("${LogType.DIALOG_NATIVE_OPEN.text}_${dialogName}",LogType.DIALOG_NATIVE_OPEN.text))
    }

    private fun dismissDialogLog(){
        log(LogModel("${LogType.DIALOG_NATIVE_CLOSE.text}_${dialogName}",LogType.DIALOG_NATIVE_CLOSE.text))
    }

    /**
     * Changes the passed LogModel in place: its path becomes pagePath with dialogName added, and a
     * nativeDialogName entry is appended to params, or becomes a new list when params is null.
     */
    private fun log(logModel:LogModel){
        logModel.path = pagePath.addPath(dialogName)
        if (logModel.params != null) {
            logModel.params = logModel.params!! + "nativeDialogName=${dialogName}"
        } else {
            logModel.params = mutableListOf("nativeDialogName=${dialogName}")
        }
        LogApi.sendLog(logModel)
    }
}
