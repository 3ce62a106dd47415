/*
 * Presenter for the about-us screen that loads the service phone number and the about-us content.
 * Each request is bound to the presenter's lifecycle scope. Results reach the view through
 * AboutUsContract, and the mView null-check skips a detached view.
 */
package com.mivalio.libpersonalcenter.module.helper.presenter

import com.mivalio.libcommon.basemvp.BasePresenter
import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libpersonalcenter.constant.LibPCCache
import com.mivalio.libpersonalcenter.module.helper.contract.AboutUsContract
import com.mivalio.libpersonalcenter.module.helper.model.request.GetH5ProtocolContentRequest
import com.mivalio.libpersonalcenter.module.helper.model.request.GetServiceTelephoneNumberRequest

class AboutUsPresenter : BasePresenter<AboutUsContract>(){

    fun getServicePhone(){
        GetServiceTelephoneNumberRequest().coroutineScope(getLifecycleScope()).request(object :HttpManager.ResultCallback<String>(){
            override fun onSuccess(result: String) {
                // The number is cached under KEY_CUSTOMER_SERVICE_PHONE before the view is
                // notified. A failure writes nothing to the cache and tells the view nothing.
                LibPCCache.mmkv.putString("KEY_CUSTOMER_SERVICE_PHONE",result)
                mView?.getServicePhoneSuccess(result)
            }

            override fun onFailure(code: String, msg: String) {
            }

        })
    }


    fun getAboutUsContent(){
        val request = GetH5ProtocolContentRequest()
        // Type 3 is the value this screen sends to the protocol-content endpoint. Both outcomes
        // call hideLoading, and a failure gives the view no content.
        request.type = 3
        request.coroutineScope(getLifecycleScope()).request(object : HttpManager.ResultCallback<String>(){
            override fun onSuccess(result: String) {
                hideLoading()
                mView?.showAboutUsInfo(result)
            }

            override fun onFailure(code: String, msg: String) {
                hideLoading()
            }
        })
    }
}
