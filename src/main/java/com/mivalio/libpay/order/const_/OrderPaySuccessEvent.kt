package com.mivalio.libpay.order.const_

/**
 * 支付成功事件
 */
class OrderPaySuccessEvent {
}
