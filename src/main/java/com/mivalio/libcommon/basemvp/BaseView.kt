/*
 * Marker interface binding a view to its presenter type, adding nothing to IView.
 */
package com.mivalio.libcommon.basemvp

interface BaseView<Presenter : BasePresenter<*>> : IView
