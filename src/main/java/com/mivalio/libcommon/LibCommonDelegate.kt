/*
 * Contract a caller implements to grant or deny device info reads.
 */
package com.mivalio.libcommon

interface LibCommonDelegate {
    //是否允许读取设备信息
    fun canReadDeviceInfo():Boolean
}
