/*
 * Presenter for LogoutAccountContract with no members of its own; it only adds BasePresenter's
 * behaviour.
 */
package com.mivalio.libpersonalcenter.module.userinfo.presenter

import com.mivalio.libcommon.basemvp.BasePresenter
import com.mivalio.libpersonalcenter.module.userinfo.contract.LogoutAccountContract

class LogoutAccountPresenter : BasePresenter<LogoutAccountContract>()
