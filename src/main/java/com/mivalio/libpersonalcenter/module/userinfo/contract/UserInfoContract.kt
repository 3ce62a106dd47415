/*
 * Lists user-info events a view can receive; each has an empty default body, so an implementer
 * overrides only the events it handles.
 */
package com.mivalio.libpersonalcenter.module.userinfo.contract

import com.mivalio.libcommon.basemvp.IView
import com.mivalio.libpersonalcenter.module.userinfo.model.UserInfoModel

interface UserInfoContract : IView {
    
    /**
     * 展示用户信息
     */
    fun showUserInfo(userInfoModel: UserInfoModel){}
    
    /**
     * 登入退出
     */
    fun logoutAccount(){}
    
    /**
     * 修改入库成功
     */
    fun modifyUserInfoSuccess(){}
    
    /**
     * 登录或注册成功
     */
    fun loginSuccess(){}
}
