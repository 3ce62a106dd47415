/*
 * Builds a form-encoded DELETE request that cancels the account, sending the SMS code in code.
 */
package com.mivalio.libpersonalcenter.module.login.model.request

import com.mivalio.libcommon.net.cons.ContentType
import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

class LogoutAccountRequest :RequestData(){
    /**
     * 短信验证码
     */
    var code: String = ""

    /**
     * 用户类型，拼接在请求路径中
     */
    var type: String = "1"

    override fun getPath(): String {
        // type is read each time the path is built; with the default "1" the path is
        // "p/api/user/cancellation?type=1", so set type before the path is requested.
        return "p/api/user/cancellation?type=$type"
    }

    override fun getMethodType(): MethodType = MethodType.DELETE

    override fun getContentType(): ContentType? = ContentType.FORM_URLENCODED


}
