/*
 * Declares the account-management view contract, which adds no methods to BaseView.
 */
package com.teldavia.colorpaper.module.mine.contract

import com.teldavia.colorpaper.module.mine.presenter.AccountManagePresenter
import com.mivalio.libcommon.basemvp.BaseView

interface AccountManageContract : BaseView<AccountManagePresenter> {

}
