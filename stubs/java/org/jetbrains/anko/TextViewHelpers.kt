// Stand-in for Anko (org.jetbrains.anko:anko-sdk27): text colour from a colour resource, called as a
// function (kept out of CustomViewProperties.kt, whose textColorResource setter has the same JVM name).
package org.jetbrains.anko

import android.widget.TextView
import androidx.core.content.ContextCompat

fun TextView.setTextColorResource(colorId: Int) = setTextColor(ContextCompat.getColor(context, colorId))
