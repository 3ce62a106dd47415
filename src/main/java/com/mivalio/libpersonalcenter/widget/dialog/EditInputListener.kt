/*
 * Interface for a callback receiving entered text and its caller-supplied type code.
 */
package com.mivalio.libpersonalcenter.widget.dialog

interface EditInputListener {
    fun onEditText(text:String,type:Int);
}
