/*
 * PUT for profile edits; every field starts null, so set only the ones to change. sex is a string
 * code, while age is an Int.
 */
package com.mivalio.libpersonalcenter.module.userinfo.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

/**
 * 修改用户信息，只发送设置了的字段
 */
class ModifyUserInfoRequest : RequestData() {
    var headImg: String? = null
    var nickName: String? = null
    var sex: String? = null     //0：未知;1：先生;2：女士
    var age: Int? = null

    override fun getMethodType(): MethodType = MethodType.PUT

    override fun getPath(): String = "p/api/user/modified"
}
