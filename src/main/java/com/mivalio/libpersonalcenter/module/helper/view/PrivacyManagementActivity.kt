/*
 * A privacy settings menu with two entries. Each entry opens PrivacyManagementConfigActivity with
 * a page title and a type constant, and the type decides which switch that screen shows.
 */
package com.mivalio.libpersonalcenter.module.helper.view

import android.content.Context
import android.content.Intent
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libpersonalcenter.R
import kotlinx.android.synthetic.main.activity_privacy_management.*

class PrivacyManagementActivity : BaseActivity() {
    override var pageName: String = "隐私管理"

    override fun layoutResId(): Int {
        return R.layout.activity_privacy_management
    }

    override fun initTitle() {
        super.initTitle()
        titleBar(pageName)
    }

    override fun initListener() {
        super.initListener()
        // The title passed here becomes the next screen's page title. The type selects the
        // recommendation branch there.
        tv_recommend_management.setOnClickListener {
            PrivacyManagementConfigActivity.startActivity(
                this,
                "个性化内容展示",
                PrivacyManagementConfigActivity.TYPE_RECOMMEND_MANAGEMENT
            )
        }

        // Any type other than TYPE_RECOMMEND_MANAGEMENT leads to the ad branch. TYPE_AD_RECOMMEND
        // is never passed from this menu.
        tv_ad_management.setOnClickListener {
            PrivacyManagementConfigActivity.startActivity(
                this,
                "定向广告推送",
                PrivacyManagementConfigActivity.TYPE_AD_MANAGEMENT
            )
        }
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PrivacyManagementActivity::class.java))
        }
    }
}
