/*
 * Declares an empty class with no members or behaviour.
 */
package com.teldavia.colorpaper.module.skin.contract

class SkinDetailContract {
}
