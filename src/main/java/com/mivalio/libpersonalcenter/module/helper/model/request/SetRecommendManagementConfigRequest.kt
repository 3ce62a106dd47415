/*
 * PATCH request that updates the user's personal switch, sent as form-urlencoded, matching the
 * getter request. As there, userId is taken from UserInfoCache when the object is built, so only a
 * new object picks up the current id.
 */
package com.mivalio.libpersonalcenter.module.helper.model.request

import com.mivalio.libcommon.net.cons.ContentType
import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData
import com.mivalio.libpersonalcenter.constant.UserInfoCache

class SetRecommendManagementConfigRequest : RequestData() {
    var userId = UserInfoCache.getUid()
    override fun getMethodType(): MethodType = MethodType.PATCH

    override fun getPath(): String = "p/api/user/updatePersonalSwitchByUserId"

    override fun getContentType(): ContentType = ContentType.FORM_URLENCODED
}
