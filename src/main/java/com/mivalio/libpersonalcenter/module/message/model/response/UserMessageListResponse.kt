/*
 * One message in the user's list; addTime is a Long and isRead is an Int flag rather than a
 * Boolean, so read checks compare against 1.
 */
package com.mivalio.libpersonalcenter.module.message.model.response

import com.mivalio.libcommon.net.model.ResponseData

/**
 * 我的消息
 */
class UserMessageListResponse : ResponseData() {
    var id = 0
    var title = ""
    var content: String? = ""   //HTML
    var addTime = 0L
    var isRead = 0              //0未读 1已读

    /**
     * Kotlin names the accessors of isRead isRead()/setRead(); these add the getIsRead/setIsRead
     * forms that the JSON key "isRead" maps to.
     */
    fun setIsRead(isRead: Int) {
        this.isRead = isRead
    }

    fun getIsRead(): Int = isRead
}
