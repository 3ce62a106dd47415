/*
 * Reports device identifiers and state for the app: model, brand, market name, Android ID, IMEI,
 * OAID, user agent, Wi-Fi MAC, SIM presence, mobile data, ADB and accessibility settings. Every
 * getter first asks isCanReadDeviceInfo. When reading is refused, identifier getters return a
 * fixed prefix joined to randomId, and the four boolean checks return false. randomId is generated
 * once and persisted in the default MMKV, so placeholder values stay the same across launches. The
 * aid value, the user agent and the MAC are cached in object fields after the first read.
 */
package com.mivalio.libcommon.utils

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.github.gzuliyujiang.oaid.IGetter
import com.tencent.mmkv.MMKV
import com.mivalio.libcommon.LibCommonApi
import com.mivalio.libcommon.base.HXYQApplication
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object DeviceUtils {

    /**
     * Sixteen hex characters cut from index 8 to 24 of the 32-character uppercase MD5 of the
     * current time in milliseconds. It is written back under RANDOM_ID so later processes reuse it
     * instead of generating another. An empty stored value counts as absent.
     */
    private val randomId: String by lazy {
        (MMKV.defaultMMKV().getString("RANDOM_ID", "") ?: "")
            .ifEmpty {
                val newRandomId = MD5.encryptMD5("${System.currentTimeMillis()}").substring(8, 24)
                MMKV.defaultMMKV().encode("RANDOM_ID", newRandomId)
                newRandomId
            }
    }

    /**
     * Fetched lazily on first use, and that instance is kept for all later calls.
     */
    private val appContext: Application by lazy {
        HXYQApplication.getInstance()
    }

    // 属性写法的调用方读取
    val marketName: String @JvmName("marketName") get() = getMarketName()
    val phoneModel: String @JvmName("phoneModel") get() = getPhoneModel()
    val phoneBrand: String @JvmName("phoneBrand") get() = getPhoneBrand()
    val phoneBrandModel: String @JvmName("phoneBrandModel") get() = getPhoneBrandModel()
    val androidId: String @JvmName("androidId") get() = getAndroidId()
    val IMEI: String @JvmName("IMEI") get() = getIMEI()
    val userAgent: String @JvmName("userAgent") get() = getUserAgent()
    val formatMac: String @JvmName("formatMac") get() = getFormatMac()

    /**
     * Reading is allowed unless a delegate is registered and returns false; with no delegate the
     * answer is true.
     */
    private fun isCanReadDeviceInfo():Boolean{
        return LibCommonApi.delegate?.canReadDeviceInfo() ?: true
    }

    /**
     * 获取设备市场名称
     *
     * @return 设备市场名称
     */
    fun getMarketName(): String {
        if(!isCanReadDeviceInfo()){
            return "MARKETNAME" + randomId
        }
        return DeviceMarketNameUtils.getMarketName(appContext)?:""
    }

    /**
     * 获取机型
     *
     * @return 设备机型
     */
    fun getPhoneModel(): String {
        if(!isCanReadDeviceInfo()){
            return "PMODEL" + randomId
        }


        return Build.MODEL
    }

    /**
     * 获取生产商
     *
     * @return 设备品牌
     */
    fun getPhoneBrand(): String {
        if(!isCanReadDeviceInfo()){
            return "PBRAND" + randomId
        }


        return Build.BRAND
    }

    /**
     * 获取品牌和机型
     *
     * @return 品牌-机型
     */
    fun getPhoneBrandModel(): String {
        if(!isCanReadDeviceInfo()){
            // Both calls take their own refused branches, so the result has the shape
            // PBRAND<randomId>-PMODEL<randomId>.
            return "${getPhoneBrand()}-${getPhoneModel()}"
        }


        return "${Build.BRAND}-${Build.MODEL}"
    }

    /**
     * Empty means not computed yet. The first non-empty result of AES.encryptHex is kept for the
     * process, including one derived from a placeholder Android ID, even if reading is allowed
     * later.
     */
    private var aid: String = ""

    fun getAid(): String {
        if (aid.isEmpty()) {
            aid = AES.encryptHex(getAndroidId())
        }
        return aid
    }

    /**
     * 获取Android ID
     *
     * @return Android ID
     */
    fun getAndroidId(): String {
        if(!isCanReadDeviceInfo()){
            // Returns an empty string rather than a bare prefix when randomId is empty.
            return if(randomId.isEmpty()) "" else  "ANDROIDID" + randomId
        }
        return DeviceIdentifier.getAndroidID(appContext)
    }

    /**
     * 获取IMEI
     *
     * @return IMEI
     */
    fun getIMEI(): String {
        if(!isCanReadDeviceInfo()){
            return "IMEI" + randomId
        }
        return DeviceIdentifier.getIMEI(appContext)
    }

    /**
     * 获取OAID
     *
     * @return OAID，获取失败时为空字符串
     */
    suspend fun getOAID(): String {
        if(!isCanReadDeviceInfo()){
            return "OAID" + randomId
        }
        // Bridges the callback API to a suspend call and suspends until one callback fires.
        // Success resumes with the OAID; an error resumes with an empty string, so failure never
        // surfaces as an exception here.
        return suspendCoroutine { co ->
            DeviceID.getOAID(appContext, object : IGetter {
                override fun onOAIDGetComplete(result: String) {
                    co.resume(result)
                }

                override fun onOAIDGetError(error: java.lang.Exception) {
                    co.resume("")
                }
            })
        }
    }


    private var userAgentString: String? = null
    private val  TAG  = "DeviceUtils"

    fun getUserAgent(): String {
        if(!isCanReadDeviceInfo()){
            return "UA" + randomId
        }
        // Creating a WebView is costly and must happen on a thread allowed to create views. The
        // string is therefore read once and every later allowed call returns the cached value.
        if (userAgentString == null) {
            userAgentString = WebView(appContext).settings.userAgentString
        }
        return userAgentString!!
    }

    /**
     * Strips colons and uppercases, e.g. AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF. An empty MAC
     * stays empty.
     */
    fun getFormatMac(): String {
        var macStr = getMac()
        macStr = macStr.replace(":", "")
        macStr = macStr.uppercase(Locale.getDefault())
        return macStr
    }

    /**
     * Empty means nothing has been read yet, so a failed lookup is retried on the next call.
     */
    var macTemp: String = ""
    private fun getMac(): String {
        if(!isCanReadDeviceInfo()){
            return "MAC" + randomId
        }
        if (macTemp.isNotEmpty()) return macTemp
        // Any Throwable from the lookup is swallowed, and the cached, possibly empty, value is
        // returned.
        try {
            val macTmp = getMacMoreThanM()
            macTmp?.let { macTemp = macTmp }
        } catch (e: Throwable) {
        }
        return macTemp
    }

    /**
     * Scans the network interfaces for one named wlan0 with a non-empty hardware address and
     * formats it as colon-separated hex pairs. Returns null when no such interface is found or
     * enumeration throws SocketException.
     */
    private fun getMacMoreThanM(): String? {
        //遍历所有的网络接口，WLAN(Wi-Fi)接口就是wlan0
        try {
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                // 获取下一个网络接口
                val nif = en.nextElement()
                if (nif.name == "wlan0") {
                    val macBytes = nif.hardwareAddress
                    if (macBytes == null || macBytes.isEmpty()) continue
                    val res1 = StringBuilder()
                    for (b in macBytes) {
                        // %02X on a Byte prints its unsigned value, e.g. -1 gives FF, so each byte
                        // yields exactly two digits plus a colon.
                        res1.append(String.format("%02X:", b))
                    }
                    // Drops the trailing colon left by the loop.
                    if (res1.isNotEmpty()) {
                        res1.deleteCharAt(res1.length - 1)
                    }
                    return res1.toString()
                }
            }
        } catch (e: SocketException) {
        }
        return null
    }

    /**
     * @return SIM卡是否可用
     */
    fun hasSim(): Boolean {
        if(!isCanReadDeviceInfo()){
            return false
        }
        val telMgr = appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Only SIM_STATE_ABSENT reports false. The ready, locked, PIN- or PUK-required states and
        // every other state, including unknown, report true.
        when (telMgr.simState) {
            TelephonyManager.SIM_STATE_READY -> return true
            TelephonyManager.SIM_STATE_ABSENT -> return false
            TelephonyManager.SIM_STATE_PUK_REQUIRED, TelephonyManager.SIM_STATE_NETWORK_LOCKED, TelephonyManager.SIM_STATE_PIN_REQUIRED -> return true
            else -> return true
        }
    }

    /**
     * @return 是否開啟流量(流动开关)
     */
    fun isMobileEnableReflex(): Boolean {
        if(!isCanReadDeviceInfo()){
            return false
        }
        return try {
            val cm = appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // getMobileDataEnabled is looked up by reflection and made accessible. Any failure,
            // including a missing method, reports true.
            var isMobileDataEnableMethod =
                ConnectivityManager::class.java.getDeclaredMethod("getMobileDataEnabled")

            isMobileDataEnableMethod.isAccessible = true
            return isMobileDataEnableMethod.invoke(cm) as Boolean
        } catch (e: Exception) {
            true
        }

    }

    /**
     * @param context
     * @return 是否开启开发者模式
     */
    fun isDeveloperModeEnabled(context: Context): Boolean {
        if(!isCanReadDeviceInfo()){
            return false
        }
        try {
            // Only a stored value of 1 counts as enabled, and a missing setting reports false.
            return Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED) == 1
        } catch (e: Settings.SettingNotFoundException) {
            return false
        }

    }

    /**
     * 判断无障碍服务是否开启
     */
    fun isAccessibilitySettingsOn(mContext: Context): Boolean {
        if(!isCanReadDeviceInfo()){
            return false
        }
        // Stays 0 if the setting is missing, which sends control to the disabled branch.
        var accessibilityEnabled = 0

        try {
            accessibilityEnabled = Settings.Secure.getInt(
                mContext.applicationContext.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED
            )
            Log.v(TAG, "accessibilityEnabled = $accessibilityEnabled")
        } catch (e: Settings.SettingNotFoundException) {
            Log.e(
                TAG,
                "Error finding setting, default accessibility to not found: " + e.message
            )
        }

        val mStringColonSplitter = TextUtils.SimpleStringSplitter(':')

        // Returns true only when accessibility is on and the enabled-services string is non-null.
        // The service names themselves are not compared.
        if (accessibilityEnabled == 1) {
            Log.v(TAG, "***ACCESSIBILITY IS ENABLED*** -----------------")
            val settingValue = Settings.Secure.getString(
                mContext.applicationContext.contentResolver,
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
            )
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue)
                return true
            }
        } else {
            Log.v(TAG, "***ACCESSIBILITY IS DISABLED***")
        }

        return false
    }

}
