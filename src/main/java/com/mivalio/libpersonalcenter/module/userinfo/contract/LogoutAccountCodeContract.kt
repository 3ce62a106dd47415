/*
 * Declares the callbacks a view receives with the outcome of sending a verification code and of
 * the login check.
 */
package com.mivalio.libpersonalcenter.module.userinfo.contract

import com.mivalio.libcommon.basemvp.BaseView
import com.mivalio.libpersonalcenter.module.userinfo.presenter.LogoutAccountCodePresenter

interface LogoutAccountCodeContract : BaseView<LogoutAccountCodePresenter> {
    /**
     * 验证码发送结果
     */
    fun getCodeResult(isSuccess: Boolean)

    /**
     * 登录校验结果
     */
    fun loginComplete(isSuccess: Boolean)

}
