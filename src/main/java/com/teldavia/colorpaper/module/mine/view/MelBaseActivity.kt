/*
 * On each resume, registered users who have not yet had a successful report are checked for
 * developer mode and accessibility settings, and either being on triggers a report request. A
 * successful response writes a persisted MMKV flag, so later resumes skip the checks entirely.
 * When the response's blacklist state is 1, it also sets the process-wide AdConfig.isSafeMode. A
 * failed request leaves the flag unset, so the next resume checks and reports again.
 */
package com.teldavia.colorpaper.module.mine.view

import androidx.lifecycle.lifecycleScope
import com.teldavia.colorpaper.constant.DefaultCache
import com.teldavia.colorpaper.module.ad.AdConfig
import com.teldavia.colorpaper.module.mine.request.AddBlack
import com.teldavia.colorpaper.module.mine.request.SafeModeOpenRequest
import com.mivalio.libcommon.basemvp.BasePresenter
import com.mivalio.libcommon.basemvp.IView
import com.mivalio.libcommon.basemvp.MVPBaseActivity
import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libcommon.utils.DeviceUtils
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import kotlinx.coroutines.launch

abstract class MelBaseActivity<P : BasePresenter<out IView>> : MVPBaseActivity<P>() {

    override fun onResume() {
        super.onResume()
        // The flag reads as false when the key has never been written, so a fresh install always
        // goes through the checks.
        val openedSafeMode = DefaultCache.mmkv.decodeBool(DefaultCache.OPENED_SAFE_MODE,false)
        if (!openedSafeMode && UserInfoCache.isRegister()) {
            val developerModelIsOpen = if (DeviceUtils.isDeveloperModeEnabled(this)) 1 else 0
            val accessibilityModeIsOpen = if (DeviceUtils.isAccessibilitySettingsOn(this)) 1 else 0
            // Each setting is sent as 1 or 0; if both are 0, no request is made.
            if (developerModelIsOpen == 1 || accessibilityModeIsOpen == 1) {
                requestSafeMode(developerModelIsOpen, accessibilityModeIsOpen)
            }
        }
    }

    private fun requestSafeMode(developerModel: Int, accessibilityModel: Int) {
        lifecycleScope.launch {
            val request = SafeModeOpenRequest()
            request.developerModelIsOpen = developerModel
            request.accessibilityModeIsOpen = accessibilityModel
            request.coroutineScope(lifecycleScope).request(
                object : HttpManager.ResultCallback<AddBlack>() {
                    override fun onSuccess(t: AddBlack) {
                        // This is written on any success, even when the blacklist state is not 1,
                        // so one successful report ends reporting on every later resume.
                        DefaultCache.mmkv.encode(DefaultCache.OPENED_SAFE_MODE, true)
                        if (t.userAdvertisementBlacklistState == 1) {
                            AdConfig.isSafeMode = true
                        }
                    }

                    // Failure writes nothing, so the report is retried on the next resume.
                    override fun onFailure(code: String, msg: String) {
                    }
                })
        }
    }
}
