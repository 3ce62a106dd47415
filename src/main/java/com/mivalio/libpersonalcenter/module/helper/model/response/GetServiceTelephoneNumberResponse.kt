package com.mivalio.libpersonalcenter.module.helper.model.response

import com.mivalio.libcommon.net.model.ResponseData

/****************************************
 * 功      能：客服电话响应
 */
class GetServiceTelephoneNumberResponse :ResponseData()
