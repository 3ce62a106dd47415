/*
 * Holds a process-wide, mutable delegate and interstitial time setting.
 */
package com.mivalio.libcommon

object LibCommonApi {
    var delegate: LibCommonDelegate? = null
    var validInterstitialUseTime = 30
}
