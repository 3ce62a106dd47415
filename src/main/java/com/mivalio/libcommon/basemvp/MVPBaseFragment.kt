/*
 * Fragment base with the same reflective presenter setup as the activity base. The presenter class
 * comes from the first generic type argument up the hierarchy and is created with its no-arg
 * constructor during construction. It is attached in init and detached in onDestroy.
 */
package com.mivalio.libcommon.basemvp

import com.mivalio.libcommon.base.BaseFragment

import java.lang.reflect.ParameterizedType

/**
 * fragment mvp base
 */
abstract class MVPBaseFragment<P : BasePresenter<*>> : BaseFragment(), BaseView<P> {
    val mPresenter: P = findPresenterClass().newInstance()

    init {
        @Suppress("UNCHECKED_CAST")
        (mPresenter as BasePresenter<IView>).attachView(this)
    }

    @Suppress("UNCHECKED_CAST")
    private fun findPresenterClass(): Class<P> {
        var clazz: Class<*> = this.javaClass
        while (true) {
            (clazz.genericSuperclass as? ParameterizedType)
                ?.actualTypeArguments
                ?.firstOrNull()?.let { return it as Class<P> }
            // Throws once the hierarchy ends without a parameterized superclass.
            clazz = clazz.superclass ?: throw IllegalArgumentException()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

}
