/*
 * Runs the network calls behind the user-profile screen. Each public method builds a request
 * object, runs it on the presenter's lifecycle scope, and reports back through the loading
 * indicator, toasts and the nullable view. Profile data goes from the server to the view, and
 * loads and logins also write it into UserInfoCache. Sign-out and account deletion both clear the
 * cached user and then log in again with the device OAID, so the view is told about the change
 * only after that re-login succeeds. Phone sync leads on to a VIP-state refresh.
 */
package com.mivalio.libpersonalcenter.module.userinfo.presenter

import com.mivalio.libcommon.base.HXYQApplication
import com.mivalio.libcommon.basemvp.BasePresenter
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.LogType
import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libcommon.utils.DeviceUtils
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.module.login.model.request.LoginByAppStartRequest
import com.mivalio.libpersonalcenter.module.login.model.request.LogoutAccountRequest
import com.mivalio.libpersonalcenter.module.userinfo.contract.UserInfoContract
import com.mivalio.libpersonalcenter.module.userinfo.model.UserInfoModel
import com.mivalio.libpersonalcenter.module.userinfo.model.request.GetUserInfoRequest
import com.mivalio.libpersonalcenter.module.userinfo.model.request.LoginOutRequest
import com.mivalio.libpersonalcenter.module.userinfo.model.request.ModifyUserInfoRequest
import com.mivalio.libpersonalcenter.module.userinfo.model.request.SyncPhoneInfoRequest
import com.mivalio.libpersonalcenter.module.userinfo.task.GetUserVipStateTask
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class UserInfoPresenter : BasePresenter<UserInfoContract>() {

    /**
     * Fetches the profile. On success the view gets the model before the cache is updated; on
     * failure only the server message is toasted.
     */
    fun loadUserInfo() {
        showLoading()
        GetUserInfoRequest().coroutineScope(getLifecycleScope())
            .request(object : HttpManager.ResultCallback<UserInfoModel>() {
                override fun onSuccess(result: UserInfoModel) {
                    hideLoading()
                    mView?.showUserInfo(result)
                    UserInfoCache.updateUserInfo(result)
                }

                override fun onFailure(code: String, msg: String) {
                    hideLoading()
                    showToast(msg)
                }
            })
    }

    /**
     * The request fields are read inside the launched coroutine, not by the caller. The returned
     * model is ignored, and success only triggers getUserVipState.
     */
    fun syncPhoneInfo(){
        getLifecycleScope().launch {
            val request = SyncPhoneInfoRequest()
            request.phone = UserInfoCache.getPhone()
            request.oaid = DeviceUtils.getOAID()
            request.UMID = UMConfigure.getUMIDString(HXYQApplication.getInstance())
            request.coroutineScope(getLifecycleScope())
                .request(object :HttpManager.ResultCallback<UserInfoModel>(){
                    override fun onSuccess(result: UserInfoModel) {
                       getUserVipState()
                    }

                    override fun onFailure(code: String, msg: String) {
                        showToast(msg)
                    }

                })
        }
    }

    /**
     * Runs GetUserVipStateTask.vipState on the lifecycle scope. Nothing here reads its result, so
     * any effect happens inside that task.
     */
    fun getUserVipState(){
        getLifecycleScope().launch {
            GetUserVipStateTask.vipState()
        }
    }

    /**
     * A field left at its null default is still set on the request, as null. The returned model
     * goes to the view but, unlike in loadUserInfo, is not written to UserInfoCache.
     */
    fun modifyUserInfo(
        avatar: String? = null,
        nickname: String? = null,
        sex: String? = null,
        age: Int? = null
    ) {
        showLoading()
        val request = ModifyUserInfoRequest()
        request.headImg = avatar
        request.nickName = nickname
        request.sex = sex
        request.age = age
        request.coroutineScope(getLifecycleScope())
            .request(object : HttpManager.ResultCallback<UserInfoModel>() {
                override fun onSuccess(result: UserInfoModel) {
                    hideLoading()
                    mView?.modifyUserInfoSuccess()
                    mView?.showUserInfo(result)
                }

                override fun onFailure(code: String, msg: String) {
                    hideLoading()
                    showToast(msg)
                }
            })
    }


    /**
     * On success the indicator is hidden and then shown again by loginByImei(0), which tells the
     * view loginSuccess once the re-login succeeds. On failure the cached user is kept.
     */
    fun logoutAuth(mType: String = "1") {
        showLoading()
        val request = LoginOutRequest()
        request.type = mType
        request.request(getLifecycleScope(), object : HttpManager.ResultCallback<String>() {
            override fun onSuccess(result: String) {
                hideLoading()
                // 退出账号后重新调用imeiLogin
                UserInfoCache.deleteUser()
                loginByImei(0)
                sendLog(LogModel("退出登录成功", "userLogoutSuccess"))
            }

            override fun onFailure(code: String, msg: String) {
                hideLoading()
                showToast(msg)

                sendLog(LogModel("退出登录失败", "userLogoutFail"))
            }
        })
    }

    /**
     * 用oaid重新登录，成功后 type 为 1 时通知视图账号已注销，否则通知登录成功
     */
    fun loginByImei(type: Int){
        // If the re-login fails, neither view callback fires, because the helper has already
        // toasted the error. The indicator is hidden in both cases.
        showLoading()
        getLifecycleScope().launch {
            val loginSuccess = loginByImeiRequest(DeviceUtils.getOAID())
            if(loginSuccess){
                if(type == 1){
                    mView?.logoutAccount()
                }else{
                    mView?.loginSuccess()
                }
            }
            hideLoading()
        }
    }


    /**
     * Turns the callback API into a suspend call. Each callback branch resumes the continuation
     * once, and the result is true only when the account has been saved to the cache.
     */
    private suspend fun loginByImeiRequest(imeiId: String) = suspendCoroutine { continuation ->
        val request = LoginByAppStartRequest()
        request.oaid = imeiId
        request.coroutineScope(getLifecycleScope())
            .request(object : HttpManager.ResultCallback<UserInfoModel>() {
                override fun onSuccess(result: UserInfoModel) {
                    // A result with state 2 is treated as a frozen account: it is toasted and
                    // logged as a failure, and the cache is left untouched.
                    if(result.state == 2){
                        showToast("账号已冻结，请联系客服")
                        sendLog(LogModel(LogType.REGISTER_FIRST_FAIL.text +"_msg=账号已冻结",LogType.REGISTER_FIRST_FAIL.text))
                        continuation.resume(false)
                    }else{
                        UserInfoCache.update(result)
                        // 仅上报数据
                        sendLog(LogModel(LogType.REGISTER_FIRST_SUCCESS.text,LogType.REGISTER_FIRST_SUCCESS.text))
                        continuation.resume(true)
                    }
                }

                override fun onFailure(code: String, msg: String) {
                    showToast(msg)
                    sendLog(LogModel(LogType.REGISTER_FIRST_FAIL.text+"_code="+code +"_msg="+msg,LogType.REGISTER_FIRST_FAIL.text))
                    continuation.resume(false)
                }
            })
    }

    /**
     * @param phoneCode 验证码
     */
    fun logoutAccount(phoneCode: String, mType: String = "1") {
        // The indicator is not hidden on success because loginByImei(1) shows it again and hides
        // it when done. After deletion the view gets logoutAccount instead of loginSuccess. The
        // verification code goes into both the success and failure logs.
        showLoading()
        val request = LogoutAccountRequest()
        request.code = phoneCode
        request.type = mType

        request.request(getLifecycleScope(), object : HttpManager.ResultCallback<String>() {
            override fun onSuccess(result: String) {
                UserInfoCache.deleteUser()
                showToast("账户注销成功")
                sendLog(LogModel("账户注销成功","logoutAccountSuccess","验证码="+phoneCode))
                // 退出账号后重新调用imeiLogin
                loginByImei(1)
            }

            override fun onFailure(code: String, msg: String) {
                hideLoading()
                sendLog(LogModel("账户注销失败","logoutAccountFail",arrayOf("验证码="+phoneCode,"code=$code","msg=$msg")))
                showToast(msg)
            }
        })
    }
}
