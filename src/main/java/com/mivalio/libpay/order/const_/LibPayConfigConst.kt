/*
 * Holds one mutable process-wide setting that defaults to 2 and that any caller may change.
 */
package com.mivalio.libpay.order.const_

object LibPayConfigConst {
    /**
     * 签约协议自动勾选状态，默认 2
     */
    var signProtocolStatusAutoChecked = 2
}
