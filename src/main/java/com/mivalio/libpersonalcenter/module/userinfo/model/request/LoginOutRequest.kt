/*
 * Logs the user out with a DELETE, and userId is read from UserInfoCache when the request is
 * built.
 */
package com.mivalio.libpersonalcenter.module.userinfo.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData
import com.mivalio.libpersonalcenter.constant.UserInfoCache

class LoginOutRequest : RequestData() {
    /**
     * The path reads type each time it is built, so setting type to "2" first gives
     * loginOut?type=2.
     */
    override fun getPath(): String = "p/api/user/loginOut?type=$type"
    override fun getMethodType(): MethodType = MethodType.DELETE
    var userId:String = UserInfoCache.getUid()
    var type = "1"//1不删除，2删除
}
