/*
 * Variant of CSJAdImpl whose feed and draw factories return CSJFeedJHAdUtil and CSJDrawJHAdUtil,
 * each built for the given Activity; everything else comes from CSJAdImpl.
 */
package com.mivalio.libadimpl.platform.csj

import android.app.Activity

import com.mivalio.libad.pri.api.IDrawAdUtil
import com.mivalio.libad.pri.api.IFeedAdUtil
import com.mivalio.libadimpl.platform.csj.draw.CSJDrawJHAdUtil
import com.mivalio.libadimpl.platform.csj.feed.CSJFeedJHAdUtil

internal class CSJJHAdImpl: CSJAdImpl() {
    override fun getFeedAdUtil(activity: Activity): IFeedAdUtil {
        return CSJFeedJHAdUtil(activity)
    }

    override fun getDrawAdUtil(activity: Activity): IDrawAdUtil {
        return CSJDrawJHAdUtil(activity)
    }
}
