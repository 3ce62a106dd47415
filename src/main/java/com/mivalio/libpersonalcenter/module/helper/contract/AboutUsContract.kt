/*
 * View contract that receives the customer service phone number and the about-us content from its
 * presenter.
 */
package com.mivalio.libpersonalcenter.module.helper.contract

import com.mivalio.libcommon.basemvp.IView

interface AboutUsContract : IView {
    fun getServicePhoneSuccess(content:String)
    /**
     * The body is empty by default, so implementers only override it if they show about-us
     * content.
     */
    fun showAboutUsInfo(content: String){}
}
