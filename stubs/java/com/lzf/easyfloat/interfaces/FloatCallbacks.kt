// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat): the Kotlin DSL form of the float
// callbacks, `registerCallback { createResult { isCreated, msg, view -> } }`.
package com.lzf.easyfloat.interfaces

import android.view.View

class FloatCallbacks {
    class Builder {
        internal var createdResult: ((Boolean, String?, View?) -> Unit)? = null

        fun createResult(action: (isCreated: Boolean, msg: String?, view: View?) -> Unit) {
            createdResult = action
        }
    }
}
