/*
 * Holds two mutable global strings, both starting empty, shared across the app.
 */
package com.mivalio.libcommon.constant

object LibCommonConst{
    var ispAppKey = ""
    var strategyCode = ""
}
