/*
 * Callback the host passes to LibPayApi.setLibPayDelegate, taking one boolean flag.
 */
package com.mivalio.libpay

interface LibPayDelegate {
    fun setBackInAdEnable(enable: Boolean)
}
