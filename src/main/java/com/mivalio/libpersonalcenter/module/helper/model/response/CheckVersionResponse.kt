/*
 * Version-check reply; the string fields may be null, and only state 1 lets the update be
 * dismissed.
 */
package com.mivalio.libpersonalcenter.module.helper.model.response

import com.mivalio.libcommon.net.model.ResponseData

/**
 * 版本检查结果
 */
class CheckVersionResponse : ResponseData() {
    var vcode = 0               //版本号
    var versions: String? = ""  //版本名
    var url: String? = ""       //安装包地址
    var mark: String? = ""      //更新说明
    var state = 0               //1可关闭，其他强制更新
}
