/*
 * Holds relative upload endpoint paths, each built from one shared upload prefix, for temporary
 * keys, file uploads and signing.
 */
package com.mivalio.file.constant

object LibFileNetApi {
    private const val PATH_UPLOAD = "p/api/upload"

    const val cosTemporaryKey = "${PATH_UPLOAD}/getTemporaryKey"//cos临时密钥
    const val uploadFile = "${PATH_UPLOAD}/upload"//上传文件到自己服务器
    const val uploadVideoAndCoverFile = "${PATH_UPLOAD}/uploadAndCoverFile"//上传视频与封面文件到自己服务器
    const val uploadThirdSign = "${PATH_UPLOAD}/getSign"//获取第三方签名
}
