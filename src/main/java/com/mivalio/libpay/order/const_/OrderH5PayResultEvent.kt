/*
 * Mutable event holding whether an H5 payment succeeded and an integer page type.
 */
package com.mivalio.libpay.order.const_

class OrderH5PayResultEvent(var isSuccess: Boolean, var pageType: Int)
