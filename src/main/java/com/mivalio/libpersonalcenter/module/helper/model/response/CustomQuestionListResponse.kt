/*
 * One question entry; both fields may be null and content is HTML.
 */
package com.mivalio.libpersonalcenter.module.helper.model.response

import com.mivalio.libcommon.net.model.ResponseData

/**
 * 常见问题
 */
class CustomQuestionListResponse : ResponseData() {
    var title: String? = ""     //问题
    var content: String? = ""   //解答（HTML）
}
