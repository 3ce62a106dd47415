/*
 * Declares an empty presenter class with no members or behaviour.
 */
package com.teldavia.colorpaper.module.skin.presenter

class SkinDetailPresenter
