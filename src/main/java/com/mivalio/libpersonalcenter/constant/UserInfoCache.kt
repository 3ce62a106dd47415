/*
 * Persists the logged-in user in MMKV and mirrors key fields in memory. The getters for uid, phone
 * and token read storage only while the memory copy is null or empty, so memory wins once set.
 * update stores the whole model as fastjson plus separate keys, keeps the old token when the new
 * one is empty, and notifies the host delegate. The JL flags live in a second store that clear
 * does not wipe.
 */
package com.mivalio.libpersonalcenter.constant

import com.alibaba.fastjson.JSON
import com.tencent.mmkv.MMKV
import com.mivalio.libcommon.extkt.costTime
import com.mivalio.libcommon.extkt.notNullValue
import com.mivalio.libcommon.utils.log.Logger
import com.mivalio.libpersonalcenter.LibPCApi
import com.mivalio.libpersonalcenter.module.userinfo.model.UserInfoModel

/**
 * 用户信息持久化(采用MMKV)
 */
object UserInfoCache {


    private const val KEY_USER_INFO = "key_user_info"

    private const val KEY_UID = "key_uid"
    private const val KEY_PHONE = "key_phone"

    private const val KEY_TOKEN = "key_token"
    private const val KEY_OPENID = "key_openid"
    private const val KEY_ISJLUPLOAD = "key_isJlUpload"
    private const val KEY_ISNEWREGISTERD = "key_isnewregisterd"
    /**
     * 内存中缓存的用户标识、手机号与token
     */
    private var uid: String? = ""
    private var phone: String? = null
    private var token: String? = null
    private var isJlUpload: Boolean? = null
    private var isNewRegister: Boolean? = null
    private var userInfoModel: UserInfoModel? = null

    /**
     * Main store for the model JSON, uid, phone, token and openid, and the only store that clear
     * empties.
     */
    private val mmkv: MMKV by lazy {
        MMKV.mmkvWithID("userInfo")
    }

    /**
     * Separate store for the two JL flags, so clear and deleteUser leave them in place.
     */
    private val mmkvJl: MMKV by lazy {
        MMKV.mmkvWithID("userInfo_jl")
    }


    /**
     * 是否已注册：本地是否保存了uid
     */
    fun isRegister() = getUid().isNotEmpty()

    /**
     * Login needs both a non-empty token and a non-empty uid; a stored uid without a token counts
     * as registered but not logged in.
     */
    fun isLogin() = getToken()?.isNotEmpty() == true && getUid().isNotEmpty()

    /**
     * This also requires a non-empty phone, which getPhone may read from storage.
     */
    fun isPhoneLogin() = getToken()?.isNotEmpty() == true && getUid().isNotEmpty() && getPhone().isNotEmpty()

    /**
     * This returns false when no model is available or when isVip holds any value other than 1.
     */
    fun isVip() = current()?.isVip == 1

    /**
     * This is a no-op when current() returns null; otherwise it re-saves the whole model through
     * update, which also calls the delegate.
     */
    fun updateVip(isVip:Int){
        current()?.let {
            it.isVip = isVip
            update(it)
        }
    }

    /**
     * 获取当前
     */
    fun current(): UserInfoModel? {
        // A null model triggers a storage reload on each call; with nothing stored, load parses
        // its default "{}".
        if (userInfoModel == null) {
            load()
        }
        return userInfoModel
    }
    /**
     * 存储用户信息
     */
    fun update(userInfoModel: UserInfoModel,isRegister:Boolean = false) {
        this.userInfoModel = userInfoModel
        this.uid = userInfoModel.id.toString()
        this.phone = userInfoModel.phone
        // An empty token keeps the old in-memory token, and save keeps the stored token too.
        if (userInfoModel.accessToken.isNotEmpty()) {
            this.token = userInfoModel.accessToken
        }
        save(userInfoModel)
        if (isRegister) {
            // JL flags are written only on register. isNewRegister is stored only when isJlUpload
            // is true.
            this.isJlUpload = userInfoModel.getIsJLUpload() == 1
            mmkvJl.encode(KEY_ISJLUPLOAD, isJlUpload!!)
            if (this.isJlUpload == true) {
                this.isNewRegister = userInfoModel.getIsNewRegister() == 1
                mmkvJl.encode(KEY_ISNEWREGISTERD, isNewRegister!!)
            }
        }

        // This throws if LibPCApi.personalCenterDelegate was never assigned.
        LibPCApi.personalCenterDelegate.updateServerChannel(userInfoModel.platform)
    }

    fun updateUserInfo(newInfo:UserInfoModel){
        // The memory phone changes even when no model is loaded, while id and token are left
        // untouched.
        this.phone = newInfo.phone
        //任何时候都不要清除token
        userInfoModel?.apply{
            this.phone = newInfo.phone
            nickName = newInfo.nickName
            sex = newInfo.sex
            age = newInfo.age
            headImg = newInfo.headImg
            this.isVip = newInfo.isVip
            save(this)
        }
        // This runs after the field copy; when a model is loaded, update saves it a second time
        // and calls the delegate.
        updateVip(newInfo.isVip)
    }


    private fun load():UserInfoModel?{
        try {
            // A missing key falls back to "{}". A parse failure is only printed, which leaves the
            // previous userInfoModel in place.
            val infoJson = mmkv.decodeString(KEY_USER_INFO, "{}")
            Logger.json(infoJson)
            userInfoModel =  JSON.parseObject(infoJson, UserInfoModel::class.java)
        }catch (e:Exception){
            e.printStackTrace()
        }
        return userInfoModel
    }

    private fun save(userInfoModel: UserInfoModel) {
        // uid, phone and openid are also written under their own keys, which getUid and getPhone
        // read without parsing the JSON.
        costTime("save user info "){
            mmkv.encode(KEY_USER_INFO, JSON.toJSONString(userInfoModel))
            mmkv.encode(KEY_UID, userInfoModel.id.toString())
            mmkv.encode(KEY_PHONE, userInfoModel.phone)
            // This keeps the stored token when the model's token is empty, matching the in-memory
            // rule in update.
            if (userInfoModel.accessToken.isNotEmpty()) {
                mmkv.encode(KEY_TOKEN, userInfoModel.accessToken)
            }
            mmkv.encode(KEY_OPENID, userInfoModel.openid)
        }
    }

    /**
     * 清空用户信息
     */
    fun clear() {
        // This wipes only the main store; the JL store and the in-memory fields keep their values.
        mmkv.clearAll()
    }

    /**
     * 是否为当前用户
     */
    fun isCurrent(uid: Int?): Boolean {
        // If current() returns null, a null uid counts as a match.
        return current()?.id == uid
    }

    /**
     * 更新token
     */
    fun updateToken(token:String){
        this.token = token
        mmkv.encode(KEY_TOKEN, token)
    }

    /**
     * 获取Token，第一次会从存储中取
     */
    fun getToken(): String? {
        // An empty cached token also triggers a re-read, so an empty string is never served from
        // memory alone.
        if (token.isNullOrEmpty()) {
            this.token = mmkv.decodeString(KEY_TOKEN)
        }
        return token
    }

    /**
     * 获取uid，第一次会从存储中取
     */
    fun getUid(): String {
        if (uid.isNullOrEmpty()) {
            this.uid = mmkv.decodeString(KEY_UID)
        }
        // A null result from storage becomes an empty string here.
        return uid.notNullValue("")
    }

    /**
     * 获取int类型的uid，解析失败返回-1
     */
    fun getUidInt(): Int {
        // For example, a uid of "123" gives 123, while an empty or non-numeric uid gives -1.
        var uid = -1
        try {
            uid = getUid().toInt()
        }catch (e:Exception){

        }
        return uid
    }

    /**
     * 删除用户信息
     */
    fun deleteUser() {
        costTime("delete user info "){
            // This nulls the cached fields so later getters read the cleared store; isJlUpload and
            // isNewRegister stay cached and stored.
            this.userInfoModel = null
            this.uid = null
            this.phone = null
            this.token = null
            clear()
        }
    }

    /**
     * 获取手机号，第一次会从存储中取
     */
    fun getPhone(): String {
        if (phone.isNullOrEmpty()) {
            // A null from storage becomes an empty string, and an empty phone is re-read on every
            // call.
            this.phone = mmkv.decodeString(KEY_PHONE).notNullValue()
        }
        return this.phone.notNullValue()
    }

    fun isJlUpload(): Boolean {
        if (isJlUpload == null) {
            // The flag is read once; after that the non-null value is returned without consulting
            // storage again.
            this.isJlUpload = mmkvJl.decodeBool(KEY_ISJLUPLOAD)
        }
        return isJlUpload ?: false
    }

    fun isNewRegister(): Boolean {
        if (isNewRegister == null) {
            this.isNewRegister = mmkvJl.decodeBool(KEY_ISNEWREGISTERD)
        }
        return isNewRegister ?: false
    }

    fun setIsNewRegister(isNewRegister: Boolean) {
        // Memory and the JL store are written together, so isNewRegister() agrees with storage.
        this.isNewRegister = isNewRegister
        mmkvJl.encode(KEY_ISNEWREGISTERD, isNewRegister)
    }
}
