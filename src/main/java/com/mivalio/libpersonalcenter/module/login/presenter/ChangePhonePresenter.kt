/*
 * Drives changing the signed-in user's phone number in steps: request an SMS code, verify it, and,
 * when verification is called with a step other than 1, rebind the number on the server and write
 * it into the cached user. Each public call shows the loading indicator first. Every callback path
 * hides it, except that a successful verification with a step other than 1 leaves it up until
 * rebindingPhone's callback finishes. Results reach the view through mView, and each view call is
 * skipped when mView is null. Failures show the server message as a toast and are logged.
 */
package com.mivalio.libpersonalcenter.module.login.presenter

import com.mivalio.libcommon.basemvp.BasePresenter
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.module.login.contract.ChangePhoneContract
import com.mivalio.libpersonalcenter.module.login.model.request.GetVerifySmsCodeRequest
import com.mivalio.libpersonalcenter.module.login.model.request.PhoneRebindingRequest
import com.mivalio.libpersonalcenter.module.login.model.request.VerifySmsCodeRequest

class ChangePhonePresenter : BasePresenter<ChangePhoneContract>() {
    /**
     * Asks the server to send an SMS code to phone and tells the view true or false. Unlike the
     * two requests below, this one is not bound to getLifecycleScope().
     */
    fun getCode(phone: String) {
        showLoading()
        GetVerifySmsCodeRequest().apply {
            this.phone = phone
            // Code type 2 here; CodeLoginPresenter.getCode sends 1 for the same request class.
            this.type = 2
        }.request(object : HttpManager.ResultCallback<String>() {
            override fun onSuccess(result: String) {
                hideLoading()
                sendLog(LogModel("获取验证码结果,成功", "getCodeSuccess"))
                mView?.getCodeResult(true)
            }

            override fun onFailure(code: String, msg: String) {

                hideLoading()
                showToast(msg)
                mView?.getCodeResult(false)
                sendLog(LogModel("获取验证码结果,失败", "getCodeFail"))
            }
        })
    }

    /**
     * step selects what a correct code leads to: 1 only reports success to the view, while any
     * other value, e.g. 2, goes straight on to rebindingPhone with the same phone.
     */
    fun verifySmsCode(phone: String, phoneCode: String, step: Int) {
        showLoading()
        VerifySmsCodeRequest().apply {
            this.phone = phone
            this.code = phoneCode
            this.type = 2
        }.coroutineScope(getLifecycleScope()).request(object : HttpManager.ResultCallback<String>() {
            override fun onSuccess(result: String) {
                sendLog(
                    LogModel(
                        "校验验证码成功",
                        "verifySmsCodeSuccess",
                        arrayOf("验证码=$phoneCode","step=$step")
                    )
                )
                // hideLoading is called only in this branch, so the indicator stays visible across
                // the chained rebinding request and is hidden by its callbacks instead.
                if (step == 1) {
                    hideLoading()
                    mView?.verifySmsCodeSuccessStep1()
                } else {
                    rebindingPhone(phone)
                }
            }

            // A wrong or rejected code only toasts and logs; no view callback is made, so the view
            // stays on its current step.
            override fun onFailure(code: String, msg: String) {
                hideLoading()
                showToast(msg)
                sendLog(
                    LogModel(
                        "校验验证码失败",
                        "verifySmsCodeFail",
                        arrayOf("验证码=$phoneCode","code=$code","msg=$msg")
                    )
                )
            }
        })
    }

    /**
     * Sends the cached uid with the new phone. It is reached only from a successful verifySmsCode
     * with a step other than 1.
     */
    private fun rebindingPhone(phone: String) {
        PhoneRebindingRequest().apply {
            userId = UserInfoCache.getUid()
            this.phone = phone
        }.request(getLifecycleScope(), object : HttpManager.ResultCallback<String>() {
            override fun onSuccess(result: String) {
                hideLoading()
                // The cached user object is changed in place and saved back. If no user is cached,
                // the cache is left alone but the view is still told of success.
                UserInfoCache.current()?.let {
                    it.phone = phone
                    UserInfoCache.update(it)
                }
                mView?.rebindingPhoneSuccess()
                showToast("换绑成功")
                sendLog(LogModel("换绑成功", "rebindingPhoneSuccess", "phone=$phone"))
            }

            // On failure the cache keeps the old phone.
            override fun onFailure(code: String, msg: String) {
                hideLoading()
                showToast(msg)
                sendLog(
                    LogModel(
                        "换绑失败",
                        "rebindingPhoneFail",
                        arrayOf("phone=$phone","code=$code","msg=$msg")
                    )
                )
            }
        })
    }
}
