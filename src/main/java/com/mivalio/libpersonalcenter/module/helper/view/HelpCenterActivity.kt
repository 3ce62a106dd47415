/*
 * A help centre menu that routes each entry to another screen and dials the customer service
 * number. initData takes the number from the MMKV cache first, then replaces it when the presenter
 * reports back through getServicePhoneSuccess. A tap on service_phone dials whichever value is
 * current at that moment.
 */
package com.mivalio.libpersonalcenter.module.helper.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.mivalio.libcommon.basemvp.MVPBaseActivity
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libpermission.module.view.PermissionFixActivity
import com.mivalio.libpersonalcenter.R
import com.mivalio.libpersonalcenter.constant.LibPCCache
import com.mivalio.libpersonalcenter.module.helper.contract.AboutUsContract
import com.mivalio.libpersonalcenter.module.helper.presenter.AboutUsPresenter
import kotlinx.android.synthetic.main.activity_help_center.*

class HelpCenterActivity : MVPBaseActivity<AboutUsPresenter>(), AboutUsContract {
    override var pageName: String = "帮助中心"
    // An empty value means no number is known yet, and the click handler then does nothing.
    private var phoneNum: String = ""

    override fun layoutResId(): Int {
        return R.layout.activity_help_center
    }

    override fun initTitle() {
        super.initTitle()
        titleBar(pageName)
    }

    override fun initListener() {
        super.initListener()
        //常见问题
        tv_problem.setOnClickListener {
            CustomerServiceCenterActivity.startActivity(this)
        }
        //关于我们
        tv_about.setOnClickListener {
            AboutUsActivity.startActivity(getActivity())
        }
        //权限修复说明
        tv_permission_fix.setOnClickListener {
            PermissionFixActivity.startActivity(this)
        }
        //隐私管理
        privacyManagementTv.setOnClickListener {
            PrivacyManagementActivity.startActivity(this)
        }
        //客服电话
        service_phone.setOnClickListener {
            if (phoneNum.isNotEmpty()) {
                phoneNum.also { callPhone(it) }
            }
        }
    }

    override fun initData() {
        super.initData()
        // The cached value lets the dial button work before the presenter answers. A missing key
        // or a null result both become an empty string.
        phoneNum = LibPCCache.mmkv.getString("KEY_CUSTOMER_SERVICE_PHONE", "") ?: ""
        mPresenter.getServicePhone()
    }

    override fun getServicePhoneSuccess(content: String) {
        // This only updates the field. The new number is not written back to the MMKV cache here.
        phoneNum = content
    }

    private fun callPhone(phoneNum: String) {
        sendLog(LogModel("点击客服中心", "clickServicePhone"))
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // no call permission is needed.
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phoneNum")
        intent.data = data
        startActivity(intent)
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, HelpCenterActivity::class.java))
        }
    }
}
