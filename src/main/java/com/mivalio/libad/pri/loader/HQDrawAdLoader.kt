/*
 * Draw loader that holds only the activity and declares no behaviour.
 */
package com.mivalio.libad.pri.loader

import android.app.Activity
import com.mivalio.libad.common.api.IHQDrawAdLoader

class HQDrawAdLoader(val activity: Activity) : IHQDrawAdLoader
