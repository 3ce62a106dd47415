/*
 * View callbacks a code-login screen gives CodeLoginPresenter: the code-request result, login
 * failure and login success.
 */
package com.mivalio.libpersonalcenter.module.login.contract

import com.mivalio.libcommon.basemvp.BaseView
import com.mivalio.libpersonalcenter.module.login.presenter.CodeLoginPresenter

interface CodeLoginContract : BaseView<CodeLoginPresenter> {
    fun getCodeResult(result:Boolean)
    fun loginFail()
    fun loginSuccess()
}
