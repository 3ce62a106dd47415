/*
 * Module-wide settings the host app assigns: a callback delegate, login flags, ICP text, and a
 * secret forwarded to ShanYanUtil.
 */
package com.mivalio.libpersonalcenter

import com.mivalio.libpersonalcenter.utils.ShanYanUtil

object LibPCApi {

    fun init(){

    }

    /**
     * Must be assigned before UserInfoCache.update runs, because update calls it, and reading a
     * lateinit property before assignment throws.
     */
    lateinit var personalCenterDelegate: PersonalCenterDelegate

    var oneKeyProtocolCheckboxStatus = false

    var appMustPhoneLogin:Boolean = false

    var icpInfoText: String? = ""

    fun setShanyanSecret(secret:String){
        ShanYanUtil.SHANYAN_SECRET = secret
    }
}
