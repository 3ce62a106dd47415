/*
 * GET request for the customer service phone number, which AboutUsPresenter receives as a plain
 * String.
 */
package com.mivalio.libpersonalcenter.module.helper.model.request

import com.mivalio.libcommon.net.cons.MethodType
import com.mivalio.libcommon.net.model.RequestData

class GetServiceTelephoneNumberRequest:RequestData() {
    override fun getMethodType() =MethodType.GET

    override fun getPath(): String = "p/api/config/appSet/getTelephoneNumber"
}
