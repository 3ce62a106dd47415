/*
 * Generic one-method callback that receives a result of type T, which may be null.
 */
package com.teldavia.colorpaper.module.skin.db

interface DaoCheckResulListener <T> {
    fun result(t:T?)
}
