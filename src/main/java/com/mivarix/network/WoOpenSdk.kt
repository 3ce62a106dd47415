/*
 * Wraps a set of HTTP endpoints on one fixed base address behind a process-wide singleton, and
 * requires a validation step to run first. The companion's init checks the app key and license
 * through WoNativeHelper. It then builds the shared httpClient with TLS on the platform's default
 * trust managers, 30-second timeouts and a HeaderInterceptor, and finally posts an online
 * authorization request on a separate client. Each public request method on mApi joins baseUrl to
 * an endpoint path and adds query parameters or a JSON or multipart body. It then enqueues the
 * call asynchronously, with a per-endpoint callback that wraps the caller's CallBack. Calling any
 * of these methods before init has assigned httpClient throws, because it is a lateinit property.
 */
package com.mivarix.network

import android.util.Log
import com.mivarix.okhttp3.HttpUrl
import com.mivarix.okhttp3.MediaType
import com.mivarix.okhttp3.MultipartBody
import com.mivarix.okhttp3.OkHttpClient
import com.mivarix.okhttp3.Request
import com.mivarix.okhttp3.RequestBody
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class WoOpenSdk {

    /**
     * Ends with a slash, and every endpoint path below has no leading slash, so plain string
     * concatenation yields exactly one separator, as in baseUrl + "v1/verifyCode/codeLogin".
     */
    private val baseUrl = "https://api.10155.com/"

    /**
     * Receives code -1 with a message when key and license validation fails; any other result is
     * delivered by OnlineAuthCallback after the asynchronous auth request.
     */
    interface InitCallback {
        fun onResult(code: Int, msg: String)
    }

    companion object {
        private const val URL_QUERY_PHONE_LOCATION = "v1/unicomAccount/qryUserLocation"

        /**
         * Holds the result of the latest initNative call, so it becomes true as soon as that check
         * passes, before the online authorization has been sent or answered.
         */
        var isInit = false //标记准入是否初始化和校验通过
        /**
         * Assigned only by init after validation passes; a later successful init replaces the
         * client, and a failed one leaves the previous client in place.
         */
        private lateinit var httpClient: OkHttpClient
        /**
         * Stays true until a successful init overwrites it; its current value is passed into
         * HeaderInterceptor when the client is built, so changing it afterwards does not reach an
         * existing client.
         */
        var logEnable = true

        /**
         * Created once, under a lock, on first access; init itself touches it to send the online
         * auth, so the first init that passes validation creates the instance.
         */
        val mApi: WoOpenSdk by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WoOpenSdk() }

        @Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
        private fun createSSLSocketFactory(): SSLSocketFactory {
            // Builds a TLS context with no key managers, so no client certificate is sent, plus
            // the default trust managers loaded from a null KeyStore and a fresh SecureRandom.
            // These come from the same default source as the X509TrustManager that init passes
            // alongside the factory.
            val sc = SSLContext.getInstance("TLS")
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers: Array<TrustManager> = trustManagerFactory.trustManagers
            sc.init(null, trustManagers, SecureRandom())
            return sc.socketFactory
        }

        /**
         * 初始化沃开放sdk
         *
         * @param appKey
         * @param license
         * @param mLogEnable
         */
        fun init(appKey: String, license: String, mLogEnable: Boolean, initCallback: InitCallback) {
            // The validation result is stored before anything else, so isInit reflects this call
            // even if a later step throws.
            isInit = WoNativeHelper.initNative(appKey, license)

            // On failure the method returns early: httpClient is not rebuilt, logEnable keeps its
            // old value, and no online auth is sent.
            if (!isInit) {
                Log.e("WoOpenSdk", "校验appkey及license异常")
                initCallback.onResult(-1, "校验appkey及license异常")
                return
            }

            logEnable = mLogEnable

            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers

            // The client builder needs the X509TrustManager together with the socket factory. If
            // the defaults are not exactly one X509TrustManager, the IllegalStateException reaches
            // init's caller with isInit already true, httpClient not yet assigned, and
            // initCallback never invoked.
            if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
                throw IllegalStateException("Unexpected default trust managers:" + trustManagers.contentToString())
            }
            val trustManager = trustManagers[0] as X509TrustManager

            // Concurrent init calls that share this lock object assign httpClient one at a time.
            synchronized(Request::class) {
                // Every call made through this client gets a 30-second connect, write and read
                // timeout, and passes through HeaderInterceptor built from the appKey, license and
                // logEnable of this init.
                httpClient = OkHttpClient.Builder()
                        .sslSocketFactory(createSSLSocketFactory(), trustManager)
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .addInterceptor(HeaderInterceptor(appKey, license, logEnable))
                        .build()
            }

            // This runs last, so httpClient already exists. The outcome arrives asynchronously
            // through initCallback, which means init returns before the authorization result is
            // known.
            mApi.initOnlineAuth(appKey, initCallback)
        }
    }

    private fun initOnlineAuth(appKey: String, initCallback: InitCallback) {

        // A separate client used only for the auth request; unlike httpClient it has no
        // HeaderInterceptor and uses the builder's own default TLS settings.
        val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();

        // Produces a 14-character timestamp ordered from year down to second, in the device's
        // default time zone; WoNativeHelper uses it together with appKey to build the query
        // string.
        var df = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()); //设置日期格式
        var token = df.format(Date())

        // The helper's query string is appended after "?". If the resulting text does not parse,
        // httpUrl stays null, no request is sent and initCallback is never called.
        val url = HttpUrl.parse(baseUrl + URL_ONLINE_AUTH + "?" + WoNativeHelper.getOnlineAuthUrl(appKey, token))
        val httpUrl = url?.newBuilder()?.build()

        if (httpUrl != null) {
            val mediaType = MediaType.parse("application/json; charset=utf-8")
            val body = RequestBody.create(mediaType, WoNativeHelper.getOnlineAuthParam())

            val request = Request.Builder()
                    .url(httpUrl)
                    .post(body)
                    .build()

            val call = okHttpClient.newCall(request);
            call.enqueue(OnlineAuthCallback(initCallback))
        }
    }

    /**
     * 发送短信验证码
     *
     * @param phone
     * @param verifyType
     * @param verifyParam
     * @param callBack
     */
    fun sendVerifyCode(phone: String, verifyType: String, verifyParam: String?, callBack: CallBack) {
        // Sent as a GET, the default for Request.Builder without a body. callNumber and verifyType
        // are always present, while verifyParam is added only when it is neither null nor "".
        val httpUrl = HttpUrl.parse(baseUrl + URL_SEND_VERIFY_CODE)?.newBuilder()
                ?.addQueryParameter("callNumber", phone)
                ?.addQueryParameter("verifyType", verifyType)
        if (!verifyParam.isNullOrEmpty()) {
            // The builder is modified in place, so this parameter is included when build() runs
            // below.
            httpUrl?.addQueryParameter("verifyParam", verifyParam)
        }
        // If the URL fails to parse, nothing is enqueued and callBack is never called.
        httpUrl?.build()?.let {
            val request = Request.Builder().url(it).build()
            httpClient.newCall(request).enqueue(SendVerifyCodeCallback(callBack))
        }
    }

    /**
     * 发送登录验证码
     *
     * @param phone
     * @param content
     * @param callBack
     */
    fun sendLoginCode(phone: String, content: String?, callBack: CallBack) {
        // GET request. callNumber is always sent, and content is added only when it is non-empty;
        // for example, content "" produces a URL with callNumber alone.
        val httpUrl = HttpUrl.parse(baseUrl + URL_SEND_LOGIN_CODE)?.newBuilder()
                ?.addQueryParameter("callNumber", phone)
        if (!content.isNullOrEmpty()) {
            httpUrl?.addQueryParameter("content", content)
        }
        httpUrl?.build()?.let {
            val request = Request.Builder().url(it).build()
            httpClient.newCall(request).enqueue(SendLoginCodeCallback(callBack))
        }
    }

    /**
     * 验证登录验证码
     *
     * @param phone
     * @param verifyCode
     * @param callBack
     */
    fun verifyLoginCode(phone: String, verifyCode: String, callBack: CallBack) {
        // GET request carrying both callNumber and verifyCode as query parameters; a URL that
        // fails to parse sends nothing.
        val httpUrl = HttpUrl.parse(baseUrl + URL_VERIFY_LOGIN_CODE)?.newBuilder()
                ?.addQueryParameter("callNumber", phone)
                ?.addQueryParameter("verifyCode", verifyCode)
                ?.build()
        httpUrl?.let {
            val request = Request.Builder().url(it).build()
            httpClient.newCall(request).enqueue(VerifyLoginCodeCallback(callBack))
        }
    }

    /**
     * 用户包含的订购产品列表查询
     *
     * @param phone  使用沃APP的手机号码
     * @param callBack
     */
    fun queryUserOrderProducts(
        phone: String,
        callBack: CallBack
    ) {
        // GET request with callNumber as the only query parameter; the result handling lives in
        // QueryUserOrderProductsCallback.
        val httpUrl = HttpUrl.parse(baseUrl + URL_PRODUCTS_ORDERED)?.newBuilder()
            ?.addQueryParameter("callNumber", phone)
            ?.build()
        httpUrl?.let {
            val request = Request.Builder().url(it).build()
            httpClient.newCall(request).enqueue(QueryUserOrderProductsCallback(callBack))
        }
    }

    /**
     * 退订增值产品(含单、包月) 产品
     *
     * @param phone  使用沃APP的手机号码
     * @param verifyCode  验证码
     * @param productId  产品编码，参见订购关系实时查询返回结果中的productCode
     * @param callBack
     */
    fun unSubProductWithVCode(
        phone: String,
        verifyCode: String,
        productId: String,
        callBack: CallBack
    ) {
        // GET request carrying phone, verification code and product id together as query
        // parameters.
        val httpUrl = HttpUrl.parse(baseUrl + URL_UNSUBSCRIBE_PRODUCT)?.newBuilder()
            ?.addQueryParameter("callNumber", phone)
            ?.addQueryParameter("verifyCode", verifyCode)
            ?.addQueryParameter("productId", productId)
            ?.build()
        httpUrl?.let {
            val request = Request.Builder().url(it).build()
            httpClient.newCall(request).enqueue(UnSubProductWithVCodeCallback(callBack))
        }
    }

    /**
     * 彩铃产品订购
     *
     * @param phone  使用沃APP的手机号码
     * @param productId  彩铃产品ID
     * @param redirectUrl 回调地址
     * @param orderType  订购类型：0单曲包月；1全曲包月
     * @param orderMethod 11：平台统一
     * @param channelId 指定渠道
     * @param ringId
     * @param callBack
     */
    fun orderRingtoneProduct(
        phone: String,
        productId: String,
        orderType: String,
        orderMethod: String,
        channelId: String,
        redirectUrl: String?,
        ringId: String?,
        callBack: CallBack
    ) {
        // POST with a JSON body rather than query parameters. The five required fields are always
        // written, and redirectUrl and ringId are added only when non-empty. For example, passing
        // redirectUrl "" and ringId null yields a body with exactly five keys.
        val httpUrl = HttpUrl.parse(baseUrl + URL_RINGTONE_PRODUCT_ORDER)?.newBuilder()
            ?.build()

        if (httpUrl != null) {
            val mediaType = MediaType.parse("application/json; charset=utf-8")
            val paramBody = JSONObject()
            paramBody.put("phoneNumber", phone)
            paramBody.put("productId", productId)
            paramBody.put("orderType", orderType)
            paramBody.put("orderMethod", orderMethod)
            paramBody.put("channelId", channelId)
            if (!redirectUrl.isNullOrEmpty()) {
                paramBody.put("redirectUrl", redirectUrl)
            }
            if (!ringId.isNullOrEmpty()) {
                paramBody.put("ringId", ringId)
            }
            val body = RequestBody.create(mediaType, paramBody.toString())

            val request = Request.Builder()
                .url(httpUrl)
                .post(body)
                .build()

            httpClient.newCall(request).enqueue(OrderRingtoneProductCallback(callBack))
        }
    }

    /**
     * 一键铃音设置订购
     *
     * @param phoneNumber  使用沃APP的手机号码
     * @param ringId  曲库级的歌曲ID(沃开放平台)
     * @param isSms
     * @param callBack
     */
    fun orderRingOnePointMon(
            phoneNumber: String,
            ringId: String,
            isSms: String?,
            callBack: CallBack
    ) {
        // POST with JSON containing phoneNumber and ringId; isSms is included only when non-empty.
        val httpUrl = HttpUrl.parse(baseUrl + URL_ONEKEY_SETTING_RINGTONE)?.newBuilder()
                ?.build()

        if (httpUrl != null) {
            val mediaType = MediaType.parse("application/json; charset=utf-8")
            val paramBody = JSONObject()
            paramBody.put("phoneNumber", phoneNumber)
            paramBody.put("ringId", ringId)
            if (!isSms.isNullOrEmpty()) {
                paramBody.put("isSms", isSms)
            }
            val body = RequestBody.create(mediaType, paramBody.toString())

            val request = Request.Builder()
                    .url(httpUrl)
                    .post(body)
                    .build()

            httpClient.newCall(request).enqueue(OrderRingOnePointMonCallback(callBack))
        }
    }

    /**
     * 获取订单列表接口
     *
     * @param phoneNumber  使用沃APP的手机号码
     * @param isVideo
     * @param callBack
     */
    fun getOrderList(
            phoneNumber: String,
            isVideo: String,
            callBack: CallBack
    ) {
        // POST with JSON holding both fields unconditionally.
        val httpUrl = HttpUrl.parse(baseUrl + URL_GET_ORDER_LIST)?.newBuilder()?.build()

        if (httpUrl != null) {
            val mediaType = MediaType.parse("application/json; charset=utf-8")
            val paramBody = JSONObject()
            paramBody.put("phoneNumber", phoneNumber)
            paramBody.put("isVideo", isVideo)
            val body = RequestBody.create(mediaType, paramBody.toString())

            val request = Request.Builder()
                    .url(httpUrl)
                    .post(body)
                    .build()

            httpClient.newCall(request).enqueue(GetOrderListCallback(callBack))
        }
    }

    /**
     * 删除自定义铃音彩铃已设置的订单关系
     *
     * @param phoneNumber  使用沃APP的手机号码
     * @param ringId  自定义彩铃的唯一ID
     * @param channelId
     * @param callBack
     */
    fun delRingtoneOrder(
            phoneNumber: String,
            ringId: String,
            channelId: String,
            callBack: CallBack
    ) {
        // POST with JSON holding all three fields unconditionally.
        val httpUrl = HttpUrl.parse(baseUrl + URL_DELETE_RINGTONE_ORDER)?.newBuilder()?.build()

        if (httpUrl != null) {
            val mediaType = MediaType.parse("application/json; charset=utf-8")
            val paramBody = JSONObject()
            paramBody.put("phoneNumber", phoneNumber)
            paramBody.put("ringId", ringId)
            paramBody.put("channelId", channelId)
            val body = RequestBody.create(mediaType, paramBody.toString())

            val request = Request.Builder()
                    .url(httpUrl)
                    .post(body)
                    .build()

            httpClient.newCall(request).enqueue(DelRingtoneOrderCallback(callBack))
        }
    }

    /**
     * 视频彩铃上传
     *
     * @param videoPath  视频文件
     * @param coverPath  封面文件
     * @param operType  业务操作类型：0：新增；1：删除；2：修改；3：重新上传
     * @param channelid  渠道标识
     * @param contentid  彩铃ID：标识该彩铃在沃音乐内部的唯一性，开发者需自行保证唯一。传入内容可为字母和数字的组合
     * @param contname  彩铃名称
     * @param publishtype  发布时间
     * @param label  标签，多个标签用|隔开
     * @param cpid  CP标识
     * @param nickName  歌手姓名，多个姓名用|隔开
     * @param conttype  彩铃类型：BASIC：普通彩铃SPECIAL：主被叫彩铃GIF：炫铃GIFCOLOR：炫铃展
     * @param accountid  登录账号：第三方彩铃上传后登录手机号。上传手机号
     * @param subServiceType  地市代码：传入值为：上传手机号的地市代码00.上传手机号的归属地可通过调用接口qryUserLocation获知。固话上传地市代码传000
     * @param feetype  基本计费方式
     * @param spproductid
     * @param resaleProductids  上架产品信息
     * @param unifyProductid  当前彩铃绑定的全局唯一统一产品
     * @param callBack
     */
    fun videoRingtoneUpload(
            videoPath: String,
            coverPath: String?,
            operType: String,
            channelid: String,
            contentid: String,
            contname: String,
            publishtype: String,
            label: String,
            cpid: String,
            nickName: String,
            conttype: String,
            accountid: String,
            subServiceType: Int,
            ability: Int?,
            price: Int?,
            feetype: String?,
            spproductid: String?,
            resaleProductids: String?,
            unifyProductid: String?,
            callBack: CallBack
    ) {
        // Sends a multipart form. Every field appears twice: once as its own form part, and again
        // inside a JSON object sent as the "data" part. The video and optional cover travel as
        // file parts.
        val httpUrl = HttpUrl.parse(baseUrl + URL_VIDEO_RINGTONE_UPLOAD)?.newBuilder()?.build()
        if (httpUrl != null) {
            val paramBody = JSONObject()
            paramBody.put("operType", operType)
            paramBody.put("channelid", channelid)
            paramBody.put("contentid", contentid)
            paramBody.put("contname", contname)
            paramBody.put("publishtype", publishtype)
            paramBody.put("label", label)
            paramBody.put("cpid", cpid)
            paramBody.put("nickName", nickName)
            paramBody.put("conttype", conttype)
            paramBody.put("accountid", accountid)
            // Stored here as a string, whereas syncContentId stores subServiceType as a JSON
            // number.
            paramBody.put("subServiceType", subServiceType.toString())
            // With org.json, putting null removes the key, so a null ability or price is absent
            // from the JSON. A non-null value is stored as a number, while its form part below is
            // the decimal string.
            paramBody.put("ability", ability)
            paramBody.put("price", price)

            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("operType", operType)
                    .addFormDataPart("channelid", channelid)
                    .addFormDataPart("contentid", contentid)
                    .addFormDataPart("contname", contname)
                    .addFormDataPart("publishtype", publishtype)
                    .addFormDataPart("label", label)
                    .addFormDataPart("cpid", cpid)
                    .addFormDataPart("nickName", nickName)
                    .addFormDataPart("conttype", conttype)
                    .addFormDataPart("accountid", accountid)
                    .addFormDataPart("subServiceType", subServiceType.toString())
            if (ability != null) {
                builder.addFormDataPart("ability", ability.toString())
            }
            if (price != null) {
                builder.addFormDataPart("price", price.toString())
            }

            // Each optional string field goes into both the form and the JSON only when it is
            // neither null nor "".
            if (!feetype.isNullOrEmpty()) {
                builder.addFormDataPart("feetype", feetype.toString())
                paramBody.put("feetype", feetype.toString())
            }
            if (!spproductid.isNullOrEmpty()) {
                builder.addFormDataPart("spproductid", spproductid.toString())
                paramBody.put("spproductid", spproductid.toString())
            }
            if (!resaleProductids.isNullOrEmpty()) {
                builder.addFormDataPart("resaleProductids", resaleProductids.toString())
                paramBody.put("resaleProductids", resaleProductids.toString())
            }
            if (!unifyProductid.isNullOrEmpty()) {
                builder.addFormDataPart("unifyProductid", unifyProductid.toString())
                paramBody.put("unifyProductid", unifyProductid.toString())
            }

            // This must come after all JSON puts, because toString() captures the object now;
            // moving it earlier would drop the optional fields from "data".
            builder.addFormDataPart("data", paramBody.toString())

            // The file is not checked here. It is read only when the request body is written, so a
            // missing file shows up during the call rather than in this method.
            val videoFile = File(videoPath)
            val videoBody = RequestBody.create(MediaType.parse("multipart/form-data"), videoFile)
            // The video and the cover share the part name "files"; the video part is always first
            // and the cover follows it.
            builder.addFormDataPart("files", videoFile.name, videoBody)

            // Only null skips the cover; unlike the other optional parameters, an empty string is
            // not filtered out.
            if (coverPath != null) {
                val coverFile = File(coverPath)
                val coverBody = RequestBody.create(MediaType.parse("multipart/form-data"), coverFile)
                builder.addFormDataPart("files", coverFile.name, coverBody)
            }

            Log.d("data", paramBody.toString())

            val request = Request.Builder()
                    .url(httpUrl)
                    .post(builder.build())
                    .build()

            httpClient.newCall(request).enqueue(VideoRingtoneUploadCallback(callBack))
        }
    }

    /**
     * 同步彩铃目录
     *
     * @param subServiceType  地市：00
     * @param cpid  CP标识
     * @param channelid  渠道标识：标识调用方渠道
     * @param callBack
     */
    fun syncContentId(
            channelid: String,
            cpid: String,
            subServiceType: Int,
            callBack: CallBack
    ) {
        // POST with JSON of all three fields; subServiceType is written as a number.
        val httpUrl = HttpUrl.parse(baseUrl + URL_SYNC_CONTENT_ID)?.newBuilder()?.build()

        if (httpUrl != null) {
            val mediaType = MediaType.parse("application/json; charset=utf-8")
            val paramBody = JSONObject()
            paramBody.put("channelid", channelid)
            paramBody.put("cpid", cpid)
            paramBody.put("subServiceType", subServiceType)
            val body = RequestBody.create(mediaType, paramBody.toString())

            val request = Request.Builder()
                    .url(httpUrl)
                    .post(body)
                    .build()

            httpClient.newCall(request).enqueue(SyncContentIdCallback(callBack))
        }
    }

    /**
     * 查询音乐列表接口
     *
     * @param channelId  指定渠道号：必填
     * @param batch    批次号：选填
     * @param dataIds  数据标识：选填
     * @param copyrightIds 歌曲本身的版权ID：选填
     * @param types    数据类型：必填
     * @param startTime   起始时间：查询开始时间：选填，YYYYMMDDHHMMSS
     * @param endTime   结束时间：查询截止时间选填，YYYYMMDDHHMMSS
     * @param pageStart     查询分页的起始号，0开始
     * @param pageEnd     查询列表每页的最大记录数量
     * @param callBack
     */
    fun querySongLibrary(
            channelId: String,
            batch: String?,
            dataIds: String?,
            copyrightIds: String?,
            types: String,
            startTime: String?,
            endTime: String?,
            pageStart: Int,
            pageEnd: Int,
            callBack: CallBack
    ) {
        // POST with JSON. channelId, types, pageStart and pageEnd are always written, and the
        // other fields only when non-empty. For example, pageStart 0 and pageEnd 20 with every
        // optional field null yield a body with just those four keys.
        val httpUrl = HttpUrl.parse(baseUrl + URL_QUERY_SONG_LIBRARY)?.newBuilder()?.build()

        if (httpUrl != null) {
            val mediaType = MediaType.parse("application/json; charset=utf-8")
            val paramBody = JSONObject()
            paramBody.put("channelId", channelId)
            if (!batch.isNullOrEmpty()) {
                paramBody.put("batch", batch)
            }
            if (!dataIds.isNullOrEmpty()) {
                paramBody.put("dataIds", dataIds)
            }
            if (!copyrightIds.isNullOrEmpty()) {
                paramBody.put("copyrightIds", copyrightIds)
            }
            paramBody.put("types", types)
            if (!startTime.isNullOrEmpty()) {
                paramBody.put("startTime", startTime)
            }
            if (!endTime.isNullOrEmpty()) {
                paramBody.put("endTime", endTime)
            }
            paramBody.put("pageStart", pageStart)
            paramBody.put("pageEnd", pageEnd)
            val body = RequestBody.create(mediaType, paramBody.toString())

            val request = Request.Builder()
                    .url(httpUrl)
                    .post(body)
                    .build()

            httpClient.newCall(request).enqueue(QuerySongLibraryCallback(callBack))
        }
    }

    /**
     * 归属地查询
     *
     * @param phone
     * @param callBack
     */
    fun queryPhoneLocation(phone: String, callBack: CallBack) {
        // GET request with callNumber. The path comes from the companion constant rather than the
        // instance fields used by the other methods.
        val httpUrl = HttpUrl.parse(baseUrl + URL_QUERY_PHONE_LOCATION)?.newBuilder()
                ?.addQueryParameter("callNumber", phone)
                ?.build()
        httpUrl?.let {
            val request = Request.Builder().url(it).build()
            httpClient.newCall(request).enqueue(QueryPhoneLocationCallback(callBack))
        }
    }

    /**
     * 获取sdk版本名称
     */
    fun getVersionName(): String {
        // Returns whatever WoNativeHelper reports; no network call is made.
        return WoNativeHelper.getVersionName()
    }

    /**
     * 获取sdk版本号
     */
    fun getVersionCode(): Int {
        return WoNativeHelper.getVersionCode()
    }

    /**
     * Implemented by callers. Whether and how each method is invoked is decided by the
     * per-endpoint callback classes that wrap it.
     */
    interface CallBack {
        fun onSuccess(result: String, responseCode: String, responseMsg: String)

        fun onError(e: IOException)
    }

    /**
     * Endpoint paths relative to baseUrl; they are joined to it by plain concatenation, so none of
     * them may start with a slash.
     */
    private val URL_SEND_LOGIN_CODE = "v1/verifyCode/sendLoginCode"
    private val URL_VERIFY_LOGIN_CODE = "v1/verifyCode/codeLogin"
    private val URL_SEND_VERIFY_CODE = "v1/verifyCode/sendVerifyCode"
    private val URL_QUERY_SONG_LIBRARY = "qk/sync/channelsync/query"
    private val URL_RINGTONE_PRODUCT_ORDER = "fusionManagement/onePointProductMon"
    private val URL_PRODUCTS_ORDERED = "v1/product/qrySubedProductsNoToken"
    private val URL_ONEKEY_SETTING_RINGTONE = "fusionManagement/orderRingOnePointMon"
    private val URL_GET_ORDER_LIST = "fusionManagement/getOrderList"
    private val URL_DELETE_RINGTONE_ORDER = "fusionManagement/delOrder"
    private val URL_UNSUBSCRIBE_PRODUCT = "v1/product/unSubProductWithVCode"
    private val URL_SYNC_CONTENT_ID = "fusionManagement/sync/content/v1/nextId"
    private val URL_VIDEO_RINGTONE_UPLOAD = "fusionManagement/sync/video/v1/upload"
    /**
     * Used only by initOnlineAuth, with a query string supplied by WoNativeHelper.
     */
    private val URL_ONLINE_AUTH = "sdk/initSdk"
}
