/*
 * Login outcome callbacks with empty default bodies, so an implementer overrides only what it
 * needs.
 */
package com.mivalio.libpersonalcenter.module.login.contract

import com.mivalio.libcommon.basemvp.IView

interface OneKeyLoginContract : IView {
    fun loginSuccess() {

    }

    fun loginFail() {

    }
}
