/*
 * GET request for the user's personal recommendation switch, sent as form-urlencoded. userId is
 * read from UserInfoCache once, when the object is built, so a reused request keeps the id it
 * started with.
 */
package com.mivalio.libpersonalcenter.module.helper.model.request

import com.mivalio.libcommon.net.cons.ContentType
import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData
import com.mivalio.libpersonalcenter.constant.UserInfoCache

class GetRecommendManagementConfigRequest : RequestData() {
    var userId = UserInfoCache.getUid()
    override fun getMethodType(): MethodType = MethodType.GET

    override fun getPath(): String = "p/api/user/getPersonalSwitchByUserId"

    override fun getContentType(): ContentType = ContentType.FORM_URLENCODED
}
