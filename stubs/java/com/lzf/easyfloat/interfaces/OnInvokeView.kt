// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat): called once with the float's inflated
// layout, before the creation result.
package com.lzf.easyfloat.interfaces

import android.view.View

fun interface OnInvokeView {
    fun invoke(view: View)
}
