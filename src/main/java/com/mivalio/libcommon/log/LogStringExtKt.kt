/*
 * Joins the receiver and path with an underscore, e.g. "home".addPath("list") gives "home_list".
 */
package com.mivalio.libcommon.log

fun String.addPath(path: String):String{
    return "%s_%s".format(this, path)
}
