// Stand-in for Anko (org.jetbrains.anko:anko-commons): dp to px on a View.
package org.jetbrains.anko

import android.view.View

fun View.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
