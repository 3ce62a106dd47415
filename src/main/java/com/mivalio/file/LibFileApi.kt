/*
 * Holds process-wide file settings in one mutable singleton object.
 */
package com.mivalio.file

object LibFileApi {
    var cosAppId = "YOUR_COS_APP_ID"
    //文件上传方式，可切换
    var uploadType = 1
}
