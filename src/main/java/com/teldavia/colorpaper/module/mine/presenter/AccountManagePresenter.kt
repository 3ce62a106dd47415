/*
 * Presenter for AccountManageContract that adds no behaviour beyond BasePresenter.
 */
package com.teldavia.colorpaper.module.mine.presenter

import com.teldavia.colorpaper.module.mine.contract.AccountManageContract
import com.mivalio.libcommon.basemvp.BasePresenter

class AccountManagePresenter : BasePresenter<AccountManageContract>() {
}
