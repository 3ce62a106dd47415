/*
 * Holds one user's profile, counters and account flags as a Serializable object, with ints
 * starting at zero and strings empty. The Int accessors for isVip, isJLUpload and isNewRegister
 * add getIs/setIs names over the same properties.
 */
package com.mivalio.libpersonalcenter.module.userinfo.model

import java.io.Serializable

class UserInfoModel : Serializable {
    var id = 0
    var headImg = ""
    var nickName: String? = ""     //昵称
    var phone = ""              //手机号
    var accessToken = ""
    var sex: String? = ""          //0：未知;1：先生;2：女士
    var age: Int? = 0
    var isVip = 0               //会员
    var messageCount = 0        //消息
    var productionCount = 0     //作品
    var likesCount = 0          //点赞
    /**
     * Starts at 1, so a new instance counts as an old user until it is set.
     */
    var registerState = 1       // 1老用户 2 新用户 
    var state = 1        //1未完善个人资料；2已注册已完善个人资料
    var platform = ""
    var wxId = ""
    var openid=""
    var isJLUpload = 0          //剧乐上传
    var isNewRegister = 0           //新用户注册标识 0老用户 1新用户注册

    fun setIsVip(isVip: Int) {
        this.isVip = isVip
    }

    fun getIsVip(): Int = isVip

    fun setIsJLUpload(isJLUpload: Int) {
        this.isJLUpload = isJLUpload
    }

    fun getIsJLUpload(): Int = isJLUpload

    fun setIsNewRegister(isNewRegister: Int) {
        this.isNewRegister = isNewRegister
    }

    fun getIsNewRegister(): Int = isNewRegister
}
