/*
 * fullPath is pageName alone when pagePath is empty, otherwise pagePath_pageName.
 */
package com.mivalio.libcommon.log

interface LogTemplate {
    var pageName: String
    var pagePath: String
    val fullPath: String
        get() = if (pagePath.isNullOrEmpty()) pageName else pagePath.addPath(pageName)
}
