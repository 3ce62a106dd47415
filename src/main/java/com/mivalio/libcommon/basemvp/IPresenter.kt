/*
 * Empty contract that only ties a presenter to an IView type.
 */
package com.mivalio.libcommon.basemvp

interface IPresenter<V : IView> {
}
