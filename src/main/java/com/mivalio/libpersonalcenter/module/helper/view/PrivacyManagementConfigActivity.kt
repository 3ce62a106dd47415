/*
 * Shows one privacy switch, chosen by the type extra that initExtra reads. The recommendation
 * branch asks the presenter for the current state and only sets up the switch once
 * showRecommendManagementConfig returns it. The ad branch reads and writes a local MMKV flag and
 * notifies LibPCApi.personalCenterDelegate. In both branches a checked switch means not limited.
 */
package com.mivalio.libpersonalcenter.module.helper.view

import android.content.Context
import android.content.Intent
import com.mivalio.libcommon.basemvp.MVPBaseActivity
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libpersonalcenter.LibPCApi
import com.mivalio.libpersonalcenter.R
import com.mivalio.libpersonalcenter.constant.LibPCCache
import com.mivalio.libpersonalcenter.module.helper.contract.PrivacyManagementConfigContract
import com.mivalio.libpersonalcenter.module.helper.presenter.PrivacyManagementConfigPresenter
import kotlinx.android.synthetic.main.activity_privacy_management_set.*
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.jetbrains.anko.startActivity

class PrivacyManagementConfigActivity : MVPBaseActivity<PrivacyManagementConfigPresenter>(),
    PrivacyManagementConfigContract {
    /**
     * Defaults to 0, which equals TYPE_RECOMMEND_MANAGEMENT, so a missing extra shows the
     * recommendation branch.
     */
    var type = 0
    override var pageName: String = ""

    companion object {
        const val TYPE_RECOMMEND_MANAGEMENT = 0x00
        const val TYPE_AD_MANAGEMENT = 0x01
        const val TYPE_AD_RECOMMEND = 0x02
        fun startActivity(ctx: Context, title: String, type: Int) {
            ctx.startActivity<PrivacyManagementConfigActivity>(
                "title" to title,
                "type" to type
            )
        }
    }

    override fun initExtra(intent: Intent) {
        super.initExtra(intent)
        pageName = intent.getStringExtra("title") ?: ""
        type = intent.getIntExtra("type", type)
    }

    override fun layoutResId(): Int {
        return R.layout.activity_privacy_management_set
    }

    override fun initTitle() {
        super.initTitle()
        titleBar(pageName)
    }

    override fun initView() {
        super.initView()
        // Relies on initExtra having already set type. TYPE_AD_MANAGEMENT, TYPE_AD_RECOMMEND and
        // any unknown value all go to adManagement.
        if (type == TYPE_RECOMMEND_MANAGEMENT) {
            recommendManagement()
        } else {
            adManagement()
        }
    }

    private fun recommendManagement() {
        tv_title.text = "个性化内容展示"
        tv_content.text = "我们可能将您的个人信息用于向您推送您感兴趣的内容。您关闭后将不能为您提供个性化推荐服务。部分频道和页面将无法正常浏览"
        mPresenter.getRecommendManagementConfig()
    }

    private fun changeRecommendManagement(isLimit: Boolean) {
        sendLog(LogModel("个性化内容展示", "PrivacyConfig", "是否限制=$isLimit"))
        // Inverts the value back. Turning the switch off gives isChecked false, so isLimit is true
        // and the presenter receives false.
        mPresenter.setRecommendManagementConfig(!isLimit)
    }

    private fun adManagement() {
        tv_title.text = if (type == TYPE_AD_RECOMMEND) "个性化广告推荐" else "定向广告推送"
        tv_content.text = "我们可能将您的个人信息用于向您推送您感兴趣的广告。关闭后您看到的广告数量将保存不变，但是展示广告的相关度会降低"
        LibPCCache.apply {
            // 开关打开表示不限制
            val isConfig = mmkv.decodeBool("KEY_AD_PRIVACY_CONFIG", false)
            // Set before the listener is attached, so the initial state is not saved back as if
            // the user had changed it.
            floatSwitch.isChecked = !isConfig
            floatSwitch.onCheckedChange { _, isChecked ->
                setPrivacyConfig(!isChecked)
            }
        }
    }

    private fun setPrivacyConfig(isLimit: Boolean) {
        sendLog(LogModel("修改定向广告推送", "PrivacyConfig", "是否限制=$isLimit"))
        LibPCCache.apply {
            // The cache is written first, then the delegate receives the same isLimit value.
            mmkv.encode("KEY_AD_PRIVACY_CONFIG", isLimit)
            LibPCApi.personalCenterDelegate.updatePrivacyConfig(isLimit)
        }
    }

    override fun showRecommendManagementConfig(isOpen: Boolean) {
        floatSwitch.isChecked = isOpen
        floatSwitch.onCheckedChange { _, isChecked ->
            changeRecommendManagement(!isChecked)
        }
    }

}
