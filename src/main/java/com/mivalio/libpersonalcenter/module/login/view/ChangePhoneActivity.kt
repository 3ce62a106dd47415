/*
 * Runs a two-step phone rebinding screen. Step one shows the cached phone masked, sends an SMS
 * code to the real cached number and verifies it with type 1. The presenter's step-one success
 * callback then clears the form for a new number, which is verified with type 2, and the rebinding
 * success callback closes the screen. A second presenter loads the customer-service number for the
 * dial link. A shared countdown timer gates the code button between requests.
 */
package com.mivalio.libpersonalcenter.module.login.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import com.mivalio.libcommon.basemvp.MVPBaseActivity
import com.mivalio.libcommon.extkt.isPhoneNumber
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libpersonalcenter.R
import com.mivalio.libpersonalcenter.constant.LibPCCache
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.module.helper.contract.AboutUsContract
import com.mivalio.libpersonalcenter.module.helper.presenter.AboutUsPresenter
import com.mivalio.libpersonalcenter.module.login.contract.ChangePhoneContract
import com.mivalio.libpersonalcenter.module.login.presenter.ChangePhonePresenter
import kotlinx.android.synthetic.main.activity_change_phone.*

/**
 * @desc : 更换手机号
 */
class ChangePhoneActivity : MVPBaseActivity<ChangePhonePresenter>(), ChangePhoneContract, AboutUsContract {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ChangePhoneActivity::class.java))
        }
    }

    // Kept alongside the base presenter. It is attached in initPresenter and detached in
    // destroyPresenter.
    private var helpCenterPresenter: AboutUsPresenter? = null
    private var timer: CountDownTimer? = null
    // Starts from the local cache in initData and is replaced when getServicePhoneSuccess delivers
    // a fetched value.
    private var phoneNum = ""
    override var pageName = "改绑手机号"

    override fun layoutResId(): Int {
        return R.layout.activity_change_phone
    }

    override fun initTitle() {
        titleBar(pageName)
    }

    override fun initPresenter() {
        super.initPresenter()
        helpCenterPresenter = AboutUsPresenter()
        helpCenterPresenter?.attachView(this)
    }

    override fun destroyPresenter() {
        super.destroyPresenter()
        helpCenterPresenter?.detachView()
    }

    override fun initView() {
        super.initView()
        if (UserInfoCache.getPhone().isNotEmpty()) {
            // Characters at indices 3 to 6 are masked, so 13812345678 is shown as 138****5678. The
            // masked text is still 11 characters long.
            et_phone.setText(UserInfoCache.getPhone().replaceRange(3, 7, "****"))
        }
        // Locked so that step one can only target the cached number. verifySmsCodeSuccessStep1
        // unlocks it.
        et_phone.isEnabled = false
    }

    override fun initListener() {
        super.initListener()
        tv_service.setOnClickListener {
            if (phoneNum.isNotEmpty())
                callPhone(phoneNum)
        }
        et_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The button is enabled only when the phone field has exactly 11 characters and
                // the code field has exactly 6. During step one the masked number already
                // satisfies the length check.
                tv_btn.isEnabled = et_phone.text.toString().length == 11 && et_code.text.toString().length == 6
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        et_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                tv_btn.isEnabled = et_phone.text.toString().length == 11 && et_code.text.toString().length == 6
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        tv_code.setOnClickListener {
            val phone = et_phone.text.toString()
            // The mask means the field still holds the step-one display, so the real cached number
            // is sent instead of the field text.
            if (phone.contains("****")) {
                // Stays disabled until getCodeResult re-enables it on failure or the timer
                // finishes.
                tv_code.isEnabled = false
                mPresenter.getCode(UserInfoCache.getPhone())
            } else {
                if (!phone.isPhoneNumber()) {
                    showToast("请输入正确的手机号")
                } else {
                    tv_code.isEnabled = false
                    mPresenter.getCode(phone)
                }
            }
        }
        tv_btn.setOnClickListener {
            // The button label selects the step, since verifySmsCodeSuccessStep1 changes it to
            // "确认更换". Type 1 verifies the old number and type 2 verifies the new one.
            if (tv_btn.text.toString() == "确认解绑") {
                val phone = UserInfoCache.getPhone()
                val code = et_code.text.toString()
                sendLog(LogModel("点击确认解绑", "clickUnbind"))
                mPresenter.verifySmsCode(phone, code, 1)
            } else {
                val phone = et_phone.text.toString()
                val code = et_code.text.toString()
                sendLog(LogModel("点击确认更换", "clickChange"))
                mPresenter.verifySmsCode(phone, code, 2)
            }
        }
    }

    override fun initData() {
        super.initData()
        phoneNum = LibPCCache.mmkv.getString("KEY_CUSTOMER_SERVICE_PHONE", "") ?: ""
        helpCenterPresenter?.getServicePhone()
    }

    private fun callPhone(phoneNum: String) {
        sendLog(LogModel("点击客服中心", "clickServicePhone"))
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phoneNum")
        intent.data = data
        startActivity(intent)
    }

    override fun getCodeResult(result: Boolean) {
        // On success the button stays disabled and the countdown takes over the label.
        tv_code.isEnabled = !result
        if (result) {
            startTimer()
        }
    }

    override fun verifySmsCodeSuccessStep1() {
        // Stopping the old countdown keeps it from later overwriting the reset label.
        timer?.cancel()
        timer = null

        tv_code.isEnabled = true
        tv_code.text = "获取验证码"
        et_phone.isEnabled = true
        et_code.setText("")
        // Clearing the mask sends later code requests through the phone-number validation branch.
        et_phone.setText("")
        tv_btn.text = "确认更换"

        // The colour and image are resolved by name at runtime to mark step two as active.
        view_line.setBackgroundColor(getColor(resources.getIdentifier("color_main", "color", packageName)))
        iv_2.setImageResource(resources.getIdentifier("img_change_phone_selected_2", "mipmap", packageName))
    }

    override fun rebindingPhoneSuccess() {
        finish()
    }

    private fun startTimer() {
        timer?.cancel()
        // Runs for 60 seconds and updates the label with the remaining whole seconds about once
        // per second. It then re-enables the button as a retry.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                tv_code.isEnabled = true
                tv_code.text = "重新获取"
            }

            override fun onTick(millisUntilFinished: Long) {
                tv_code.text = "${(millisUntilFinished / 1000)}s"
            }
        }
        timer?.start()
    }

    override fun getServicePhoneSuccess(content: String) {
        phoneNum = content
    }

}
