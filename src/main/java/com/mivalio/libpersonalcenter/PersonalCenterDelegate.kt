/*
 * Callbacks through which the module reaches the host app; only mainActivityExists,
 * openMainActivity and logout lack default no-op bodies.
 */
package com.mivalio.libpersonalcenter

import android.content.Context

import com.mivalio.libcommon.base.BaseActivity

interface PersonalCenterDelegate {
    fun mainActivityExists():Boolean

    fun clearTask(){}

    fun openMainActivity(context: Context)

    /**
     * UserInfoCache.update passes the saved model's platform here on every update.
     */
    fun updateServerChannel(platform:String?){}


    /**
     * 界面隐私相关配置
     */
    fun updatePrivacyConfig(isLimit:Boolean){}

    fun modifyUserInfoSuccess(activity: BaseActivity){}

    fun bindPhoneSuccess(activity: BaseActivity){}

    fun logout()
}
