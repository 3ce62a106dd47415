// Stand-in for Anko (org.jetbrains.anko:anko-sdk27): write-only colour-resource view properties.
package org.jetbrains.anko

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Reading throws UnsupportedOperationException here, not Anko's AnkoException.
 */
var View.backgroundColorResource: Int
    get() = throw UnsupportedOperationException("write-only property")
    set(colorId) = setBackgroundColor(ContextCompat.getColor(context, colorId))

var TextView.textColorResource: Int
    get() = throw UnsupportedOperationException("write-only property")
    set(colorId) = setTextColor(ContextCompat.getColor(context, colorId))
