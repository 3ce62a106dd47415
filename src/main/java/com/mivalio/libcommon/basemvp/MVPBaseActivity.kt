/*
 * Activity base that builds its presenter by reflection: the first type argument found up the
 * class hierarchy is instantiated through its no-arg constructor. The presenter is attached to the
 * activity in init and detached in onDestroy.
 */
package com.mivalio.libcommon.basemvp

import com.mivalio.libcommon.base.BaseActivity

import java.lang.reflect.ParameterizedType

/**
 * activity mvp base
 */
abstract class MVPBaseActivity<P : BasePresenter<*>> : BaseActivity(), BaseView<P> {
    val mPresenter: P = findPresenterClass().newInstance()

    /**
     * mPresenter is declared above this block, so it is already set when attachView runs during
     * construction.
     */
    init {
        @Suppress("UNCHECKED_CAST")
        (mPresenter as BasePresenter<IView>).attachView(this)
    }

    @Suppress("UNCHECKED_CAST")
    private fun findPresenterClass(): Class<P> {
        var clazz: Class<*> = javaClass
        while (true) {
            (clazz.genericSuperclass as? ParameterizedType)
                ?.actualTypeArguments
                ?.firstOrNull()?.let { return it as Class<P> }
            //找不到 去父类找
            clazz = clazz.superclass ?: throw IllegalArgumentException()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

}
