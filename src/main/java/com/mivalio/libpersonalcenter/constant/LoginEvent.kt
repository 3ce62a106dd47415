/*
 * An event object carrying a login type that defaults to 0.
 */
package com.mivalio.libpersonalcenter.constant

class LoginEvent(val loginType: Int = 0)
