/*
 * Holds one product id in a Serializable data class with value equality.
 */
package com.mivalio.libpay.order.util.wo

import java.io.Serializable

data class WoProduct(val productId: String) : Serializable {

}
