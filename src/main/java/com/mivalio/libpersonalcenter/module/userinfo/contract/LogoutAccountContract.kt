/*
 * Declares a view contract bound to LogoutAccountPresenter that adds no callbacks of its own.
 */
package com.mivalio.libpersonalcenter.module.userinfo.contract

import com.mivalio.libcommon.basemvp.BaseView
import com.mivalio.libpersonalcenter.module.userinfo.presenter.LogoutAccountPresenter

interface LogoutAccountContract : BaseView<LogoutAccountPresenter> {
}
