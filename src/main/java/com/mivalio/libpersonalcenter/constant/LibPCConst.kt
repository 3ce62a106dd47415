/*
 * A mutable flag and a key name shared across the module.
 */
package com.mivalio.libpersonalcenter.constant

object LibPCConst {

    var isPrefer = false

    const val KEY_PAGE_PATH = "KEY_PAGE_PATH"
}
