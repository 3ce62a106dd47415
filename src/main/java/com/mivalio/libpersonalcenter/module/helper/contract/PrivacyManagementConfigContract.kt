/*
 * View contract tied to PrivacyManagementConfigPresenter that shows whether the user's
 * recommendation switch is currently on.
 */
package com.mivalio.libpersonalcenter.module.helper.contract

import com.mivalio.libcommon.basemvp.BaseView
import com.mivalio.libpersonalcenter.module.helper.presenter.PrivacyManagementConfigPresenter

interface PrivacyManagementConfigContract : BaseView<PrivacyManagementConfigPresenter>{
    fun showRecommendManagementConfig(isOpen:Boolean)
}
