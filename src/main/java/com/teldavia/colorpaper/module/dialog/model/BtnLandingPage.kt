/*
 * Serializable model where every field has a default: name starts as an empty string, the Int
 * fields start at zero and the other strings start as null.
 */
package com.teldavia.colorpaper.module.dialog.model

import java.io.Serializable

class BtnLandingPage : Serializable {
    var appName: String? = null
    var id : Int = 0
    var isDelete : Int = 0
    var isOrder: String? = null
    var name: String = ""
    var programmeCode: String ?= null
    var type: String?= null
    var url:String?= null
    var xjUrl: String ?= null
    var yysUrl: String?= null
    var vipShow:Int =0
}
