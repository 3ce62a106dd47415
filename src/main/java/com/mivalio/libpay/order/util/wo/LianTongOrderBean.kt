/*
 * Carries five read-only fields, including a WoProduct list, as one Java-serializable value.
 */
package com.mivalio.libpay.order.util.wo

import java.io.Serializable

/**
 * Serializing an instance only succeeds if each WoProduct in the list is serializable too.
 */
data class LianTongOrderBean(
    val returnCode: String,
    val description: String,
    val orderId: String,
    val url: String,
    val subedProducts: List<WoProduct>
) : Serializable
