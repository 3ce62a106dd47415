/*
 * POST request that adds one feedback entry, with a type, the text and image URLs joined by
 * commas.
 */
package com.mivalio.libpersonalcenter.module.feedback.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

/**
 * Fields keep their defaults unless set. FeedBackPresenter sets only content and imgs, so type
 * stays 0.
 */
class FeedbackAddRequest() : RequestData() {
    override fun getMethodType(): MethodType {
        return MethodType.POST
    }

    override fun getPath(): String {
        return "p/api/msg/msgFeedback/add"
    }

    /**
     * 反馈类型
     */
    var type: Int = 0

    /**
     * 反馈内容
     */
    var content: String = ""

    /**
     * 上传图片，多张用逗号隔开，可以为空
     */
    var imgs: String = ""
}
