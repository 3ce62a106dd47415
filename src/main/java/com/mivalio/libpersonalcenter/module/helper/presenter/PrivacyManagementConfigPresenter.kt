/*
 * Reads the personalised-recommendation switch from the server and asks the server to toggle it.
 * Both requests run in the presenter's lifecycle scope and report failures as a toast.
 */
package com.mivalio.libpersonalcenter.module.helper.presenter

import com.mivalio.libcommon.basemvp.BasePresenter
import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libpersonalcenter.module.helper.contract.PrivacyManagementConfigContract
import com.mivalio.libpersonalcenter.module.helper.model.request.GetRecommendManagementConfigRequest
import com.mivalio.libpersonalcenter.module.helper.model.request.SetRecommendManagementConfigRequest

/**
 * 个性化内容推荐开关（服务端保存，1 为开启）
 */
class PrivacyManagementConfigPresenter : BasePresenter<PrivacyManagementConfigContract>() {

    /**
     * Shows a loading indicator that both the success and the failure path hide again.
     */
    fun getRecommendManagementConfig() {
        showLoading()
        GetRecommendManagementConfigRequest().request(getLifecycleScope(), object : HttpManager.ResultCallback<Int>() {
            override fun onSuccess(result: Int) {
                hideLoading()
                // Any value other than 1, including 0 or an unexpected code, is shown as off.
                mView?.showRecommendManagementConfig(result == 1)
            }

            override fun onFailure(code: String, msg: String) {
                hideLoading()
                showToast(msg)
            }
        })
    }

    /**
     * 请求不带开关值：服务端切换该用户的开关，isOpen 是切换后的状态
     */
    fun setRecommendManagementConfig(isOpen: Boolean) {
        SetRecommendManagementConfigRequest().request(getLifecycleScope(), object : HttpManager.ResultCallback<Int>() {
            // Success updates nothing, so the view keeps the state it already shows; only a
            // failure gives feedback, as a toast.
            override fun onSuccess(result: Int) {}

            override fun onFailure(code: String, msg: String) {
                showToast(msg)
            }
        })
    }
}
