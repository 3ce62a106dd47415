// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat): overlay-permission result callback.
package com.lzf.easyfloat.interfaces

interface OnPermissionResult {
    fun permissionResult(isOpen: Boolean)
}
