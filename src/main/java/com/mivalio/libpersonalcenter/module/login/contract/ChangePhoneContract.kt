/*
 * View callbacks for code-request results, phone rebinding and first-step code verification.
 */
package com.mivalio.libpersonalcenter.module.login.contract

import com.mivalio.libcommon.basemvp.IView

interface ChangePhoneContract : IView{
    fun getCodeResult(result:Boolean)
    fun rebindingPhoneSuccess()
    fun verifySmsCodeSuccessStep1()
}
