package com.teldavia.colorpaper.module.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.usage.UsageStatsManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Process
import android.os.RemoteException
import android.telecom.InCallService
import android.telecom.TelecomManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat

import cn.sinata.xldutils.utils.ToastUtils

import com.android.download.DownloadLibrary
import com.android.download.http.DownLoadManager
import com.android.download.http.DownloadListener
import com.android.download.utils.Utils
import com.google.gson.Gson
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.lzf.easyfloat.utils.DisplayUtils
import com.teldavia.colorpaper.IMyAidlInterface
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.entity.PowerConnectionEvent
import com.teldavia.colorpaper.module.manager.Constant
import com.teldavia.colorpaper.module.receive.PowerConnectionReceiver
import com.teldavia.colorpaper.module.skin.base.TranslationActivity
import com.teldavia.colorpaper.module.skin.db.DaoCheckResulListener
import com.teldavia.colorpaper.module.skin.db.SkinConfigEntity
import com.teldavia.colorpaper.module.skin.db.SkinDetailActivity
import com.teldavia.colorpaper.module.skin.vfloat.SkinFloat
import com.teldavia.colorpaper.utils.AppUtils
import com.teldavia.colorpaper.utils.Coroutines
import com.mivalio.libcommon.widget.video.VideoPlayerWrapper
import com.mivalio.libpermission.permission.utils.UsageAccessSettingsPermissionUtil

import io.reactivex.disposables.Disposable

import java.io.File
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * In-call service that also keeps a foreground notification, reacts to screen, home and recent
 * keys, plays tones on power events, and polls the foreground app to show or hide the skin float.
 */
@SuppressLint("NewApi")
class CallService : InCallService(), ScreenListener.ScreenStateListener,
    HomeKeyEventBroadCastReceiver.HomeKeyCallBack {

    private val TAG = "CallService"
    private var myBinder: MyBinder? = null

    private var mScreenListener: ScreenListener? = null
    private var screenOff = false
    private var mHomeKeyEventBroadCastReceiver: HomeKeyEventBroadCastReceiver? = null

    private var phoneNumber: String? = null
    private var mLocalVideoUrl: String? = null
    private var mLoadFileHandler: LoadFileHandler? = null

    private var mAudioManager: AudioManager? = null

    private var checkForegroundAppJob: Job? = null

    private val mUsageStatsManager: UsageStatsManager by lazy {
        applicationContext.getSystemService("usagestats") as UsageStatsManager
    }

    private var isShowRecharge: Boolean = false
    private var rechargeType = -1
    private var mediaPlayer: MediaPlayer? = null
    private var mVideoPlayerWrapper: VideoPlayerWrapper? = null

    private val telecomManager: TelecomManager by lazy {
        getSystemService(TELECOM_SERVICE) as TelecomManager
    }
    /**
     * Created lazily, so it first exists when onCreate passes it to telephonyManager.listen. IDLE
     * tears down per-call state, RINGING sets it up, and OFFHOOK only marks the call as active.
     */
    private val phoneStateListener: PhoneStateListener by lazy {
        object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                super.onCallStateChanged(state, phoneNumber)
                System.err.println("---------onCallStateChanged-------->" + state + "---->" + phoneNumber)
                when (state) {
                    TelephonyManager.CALL_STATE_IDLE -> {
                        sendBroadcast(Intent().apply {
                            action = "callStateIdle"
                        })
                        Log.d(TAG, "onCallStateChanged: CALL_STATE_IDLE")
                        // Queued download messages from the ended call are dropped before the
                        // handler reference is cleared.
                        mLoadFileHandler?.removeCallbacksAndMessages(null)
                        this@CallService.phoneNumber = null
                        mLoadFileHandler = null
                        if (disposable?.isDisposed == false)
                            disposable?.dispose()
                        EasyFloat.dismiss("call")
                        // Clearing this lets uploadVideoSuccessEvent react to power events again.
                        isCallPhone = false
                        // The ringer is restored to normal only when Constant.isSilenceVolume is
                        // false.
                        if (!Constant.isSilenceVolume)
                            mAudioManager?.ringerMode = AudioManager.RINGER_MODE_NORMAL
                    }
                    TelephonyManager.CALL_STATE_RINGING -> {
                        sendBroadcast(Intent().apply {
                            action = "callStateRinging"
                        })
                        Log.d(TAG, "- " + Process.myPid() + " - onCallStateChanged: CALL_STATE_RINGING - ")
                        // Each ringing call gets a new handler, and download callbacks post to
                        // whatever handler is current when they fire.
                        mLoadFileHandler = LoadFileHandler()
                        isCallPhone = true
                        if (!phoneNumber.isNullOrEmpty()) {
                            showCallView(phoneNumber)
                        }
                    }
                    TelephonyManager.CALL_STATE_OFFHOOK -> {
                        isCallPhone = true
                        println("1==---CALL_STATE_OFFHOOK")
                        Log.d(TAG, "onCallStateChanged:CALL_STATE_OFFHOOK ")
                    }
                }
            }
        }
    }
    private var isCallPhone: Boolean = false
    private var disposable: Disposable? = null

    override fun onBind(intent: Intent?): IBinder? {
        if (intent?.action == InCallService.SERVICE_INTERFACE) return super.onBind(intent)
        return myBinder
    }

    /**
     * Answers by injecting a headset-hook key through the shell. If exec throws IOException, it
     * sends ordered media-button down and up broadcasts instead. For the manufacturer string
     * checked, and only when no wired headset is plugged in, a headset plug is broadcast first.
     */
    fun acceptCall_4_1(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val needToSimulateHeadsetForOppo = "OPPO" == Build.MANUFACTURER && !audioManager.isWiredHeadsetOn
        if (needToSimulateHeadsetForOppo) {
            this.broadcastHeadsetConnected(context, true)
        }
        try {
            Runtime.getRuntime().exec("input keyevent ${Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK)}")
        } catch (e: IOException) {
            var headsetDown: Intent? = null
            var headsetUp: Intent? = null
            headsetDown = Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK))
            headsetUp = Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK))
            context.sendOrderedBroadcast(headsetDown, "android.permission.CALL_PRIVILEGED")
            context.sendOrderedBroadcast(headsetUp, "android.permission.CALL_PRIVILEGED")
        } finally {
            // Runs on success and failure alike, so the simulated headset is always unplugged
            // again.
            if (needToSimulateHeadsetForOppo) {
                this.broadcastHeadsetConnected(context,false)
            }
        }
    }

    /**
     * Sends a headset plug broadcast with state 1 for connected and 0 for disconnected. Any
     * exception is swallowed, so the caller's finally block cannot throw from here.
     */
    private fun broadcastHeadsetConnected(context: Context,connected: Boolean) {
        val intent = Intent(Intent.ACTION_HEADSET_PLUG)
        intent.addFlags(0x40000000)
        intent.putExtra("state", if (connected) 1 else 0)
        intent.putExtra("name", "mysms")
        try {
            context.sendOrderedBroadcast(intent, null)
        } catch (e: Exception)
        {
        }

    }

    private fun showFlowCallVideo(
        incomeVideoUr: String,
        layoutId: Int,
        phoneNum: String,
        callType: Int,
        avatarBoxUrl: String,
        avatarUrl: String,
        hangUpUrl: String,
        hangDownUrl: String,
        nickname: String,
        isIncomeCall: Boolean? = false
    ) {
        EasyFloat.with(applicationContext)
            .setShowPattern(ShowPattern.ALL_TIME)
            .setImmersionStatusBar(true)
            .setGravity(Gravity.CENTER)
            .setMatchParent(widthMatch = true, heightMatch = true)
            .hasEditText(false)
            .setDragEnable(false)
            .setAnimator(null)
            .setDisplayHeight { context -> DisplayUtils.getScreenHeight(context) }
            .setTag("call")
            .registerCallbacks(MyFloatCallBack())
            .setLayout(
                layoutId,
                MyInvokeView(
                    incomeVideoUr,
                    phoneNum,
                    isIncomeCall,
                    callType,
                    avatarUrl,
                    avatarBoxUrl,
                    nickname,
                    hangUpUrl,
                    hangDownUrl
                )
            )
            .show()
    }

    private fun userShieldSet(phone: String, userId: Int) {
        ToastUtils.showLong("此号码将不再显示来电秀！")
    }

    inner class MyInvokeView(
        val incomeVideoUr: String,
        val phoneNum: String,
        val isIncomeCall: Boolean?,
        val callType: Int,
        val avatarUrl: String?,
        val avatarBoxUrl: String?,
        val nickname: String?,
        val hangUpUrl: String?,
        val hangDownUrl: String?
    ) : OnInvokeView {
        override fun invoke(view: View) {
        }
    }

    /**
     * Three ways to answer, tried in order: shell key event, then AudioManager dispatch, then
     * ordered broadcast. Each one runs only when the previous one throws.
     */
    private fun acceptCall_4_1() {
        try {
            Runtime.getRuntime().exec("input keyevent ${Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK)}")
        } catch (e: IOException) {
            answerPhoneAidl()
        }
    }

    private fun answerPhoneAidl() {
        try {
            val eventDown = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)
            val eventUp = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)
            val audioMgr = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioMgr.dispatchMediaKeyEvent(eventDown)
            audioMgr.dispatchMediaKeyEvent(eventUp)
        } catch (e: Exception) {
            answerPhoneByMediaButton()
        }

    }

    private fun answerPhoneByMediaButton() {
        val btnDown = Intent(Intent.ACTION_MEDIA_BUTTON)
        btnDown.putExtra(
            Intent.EXTRA_KEY_EVENT,
            KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)
        )
        sendOrderedBroadcast(btnDown, "android.permission.CALL_PRIVILEGED")
        val btnUp = Intent(Intent.ACTION_MEDIA_BUTTON)
        btnUp.putExtra(
            Intent.EXTRA_KEY_EVENT,
            KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)
        )
        sendOrderedBroadcast(btnUp, "android.permission.CALL_PRIVILEGED")
    }


    /**
     * Power actions are registered here with one PowerConnectionReceiver and again in receiver()
     * with the lazy `receiver`. Only `receiver` is unregistered in onDestroy.
     */
    override fun onCreate() {
        super.onCreate()
        Log.e("TAG", "启动服务 callservice")

        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED)
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        intentFilter.addAction(Intent.ACTION_BATTERY_OKAY)
        intentFilter.addAction(Intent.ACTION_BATTERY_LOW)
        registerReceiver(PowerConnectionReceiver(), intentFilter)

        Log.e(TAG, "onCreate:")
        EventBus.getDefault().register(this)
        myBinder = MyBinder()

        mScreenListener = ScreenListener(this)
        mScreenListener?.begin(this)
        //注册广播监听来电
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)

        mHomeKeyEventBroadCastReceiver = HomeKeyEventBroadCastReceiver()
        mHomeKeyEventBroadCastReceiver?.registerReceiver(this)
        mHomeKeyEventBroadCastReceiver?.setHomeKeyCallBack(this)

        val intent = Intent(this, TranslationActivity::class.java)
        // Request code 1 with FLAG_UPDATE_CURRENT, so a repeated call replaces the extras of the
        // same PendingIntent.
        val contentIntent =
            PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "deamon"
            val channel = NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW)
            notificationManager.createNotificationChannel(channel)

            val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, channelId)
                .setAutoCancel(true)  //设置这个标志当用户单击面板就可以让通知将自动取消
                .setCategory(Notification.CATEGORY_SERVICE)
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_MAX) //设置为最大优先级
                .setContentTitle(resources.getString(R.string.app_name))
                .setContentText(resources.getString(R.string.app_name) + "持续美化您的桌面")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentIntent(contentIntent)
            val notification = builder.build()
            // Foreground id 10 is separate from MusicControllerNotificationID (10000), so
            // cancelling the tone notification never removes this one.
            startForeground(10, notification)
        } else {
            startForeground(10, Notification())
        }


        receiver()
        skinSwitchState(true)
    }

    /** The one connection to RemoteService: bound on the first start, unbound in onDestroy. */
    private var remoteServiceConnection: MyServiceConnection? = null

    /**
     * Only the first start binds RemoteService; later starts keep that connection. START_STICKY
     * asks the system to recreate the service after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (remoteServiceConnection == null) {
            remoteServiceConnection = MyServiceConnection(this@CallService)
            bindService(
                Intent(this@CallService, RemoteService::class.java),
                remoteServiceConnection!!, Context.BIND_AUTO_CREATE
            )
        }
        return Service.START_STICKY
    }

    /**
     * A restart of this service is requested before super.onDestroy, and receivers and the player
     * are torn down after it.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        System.err.println("--------onDestroy-----")
        mVideoPlayerWrapper?.onDestroy()
        mScreenListener?.unregisterListener()
        mHomeKeyEventBroadCastReceiver?.unRegisterReceiver(this)
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        remoteServiceConnection?.let { unbindService(it) }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(Intent(this@CallService, CallService::class.java))
        } else {
            startService(Intent(this@CallService, CallService::class.java))
        }
        super.onDestroy()

        unReceiver()
        closeMusicAndNotification()
        unregisterMusicReceiver()
        checkForegroundAppJob?.cancel()
    }

    class MyBinder : IMyAidlInterface.Stub() {
        @Throws(RemoteException::class)
        override fun basicTypes(
            anInt: Int,
            aLong: Long,
            aBoolean: Boolean,
            aFloat: Float,
            aDouble: Double,
            aString: String
        ) {
        }
    }

    /**
     * When RemoteService disconnects, it is started and bound again through this same
     * connection.
     */
    inner class MyServiceConnection(private val callService: CallService) : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            startService(Intent(callService, RemoteService::class.java))
            bindService(
                Intent(callService, RemoteService::class.java),
                this, Context.BIND_AUTO_CREATE
            )
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {

        }
    }

    override fun onScreenOn() {
    }

    /**
     * Sets screenOff so each poll skips its checks, hides the float, and stops any tone that is
     * playing.
     */
    override fun onScreenOff() {
        screenOff = true
        hideSkinFloat()

        closeMusicAndNotification()
    }

    /**
     * Only unlock clears screenOff, not screen-on, so the float stays hidden on the lock screen.
     */
    override fun onUserPresent() {
        screenOff = false
    }

    override fun onHomeKey() {
        hideSkinFloat()
    }

    override fun onRecentKey() {
        hideSkinFloat()
    }

    private fun hideSkinFloat() {
        if (SkinFloat.isCreated() && SkinFloat.isShow()) {
            SkinFloat.hide(this)
        }
    }


    /**
     * If usage access is missing, opening does nothing. Otherwise any running poll is cancelled
     * first so that only one loop exists. A new poll starts only when the loaded config is
     * non-null and `used` is true. Closing cancels the poll and dismisses the float.
     */
    override fun skinSwitchState(isOpen: Boolean) {
        Log.e("TAG", "skinSwitchState：$isOpen")
        if (isOpen) {
            if (!UsageAccessSettingsPermissionUtil.checkPermission(this)) {

            } else {
                if (checkForegroundAppJob != null) {
                    checkForegroundAppJob?.cancel()
                    checkForegroundAppJob = null
                }
                SkinDetailActivity.getSkinConfig(this, object : DaoCheckResulListener<SkinConfigEntity> {
                    override fun result(entity: SkinConfigEntity?) {
                        Log.e("TAG", Gson().toJson(entity))
                        Log.e("TAG", "used：${entity?.used}")
                        entity?.let {
                            if (it.used) {
                                Log.e("TAG", "SkinFloat.isCreated：${SkinFloat.isCreated()}")

                                if (SkinFloat.isCreated()) {
                                    SkinFloat.changeSkinVideo(this@CallService)
                                }
                                pollForegroundApp(it)
                            }
                        }
                    }
                })
            }
        } else {
            if (checkForegroundAppJob != null) {
                checkForegroundAppJob?.cancel()
                checkForegroundAppJob = null
            }
            SkinFloat.dismissSKinFloat()
        }
    }

    /**
     * The loop runs on the IO dispatcher and switches to Main for each check, because the checks
     * create, show or hide the float. Cancelling the job also ends delay() with a
     * CancellationException. One check happens about every 1000 ms.
     */
    private fun pollForegroundApp(bean: SkinConfigEntity) {
        checkForegroundAppJob = Coroutines.io {
            while (checkForegroundAppJob?.isCancelled != true) {
                withContext(Dispatchers.Main) {
                    checkForegroundApp(bean)
                }
                delay(1000)
            }
        }
    }

    /**
     * The float is shown while the top package matches a check whose switch is on, created on the
     * first match and shown on later ones. For any other package it is hidden. While screenOff is
     * true, nothing changes.
     */
    internal fun checkForegroundApp(bean: SkinConfigEntity) {
        Log.e("TAG", "screenOff：$screenOff")
        if (screenOff) return
        val recentStats = AppUtils.getTopRunningTasksByEvent(mUsageStatsManager)
        val currentTopActivity: String? = recentStats?.packageName
        if ((bean.qqSwitch && checkQqIsForegroundApp(currentTopActivity)) || (bean.vxSwitch && checkVxIsForegroundApp(
                currentTopActivity
            ))
        ) {
            if (!SkinFloat.isCreated()) {
                Log.e("TAG", "SkinFloat1: ${!SkinFloat.isCreated()}")
                SkinFloat.createSkinFloat(this)
            } else {
                Log.e("TAG", "SkinFloat2: ${SkinFloat.isShow()}")
                if (!SkinFloat.isShow()) {
                    SkinFloat.show(this)
                }
            }
        } else {
            if (SkinFloat.isCreated() && SkinFloat.isShow())
                SkinFloat.hide(this)
        }
    }

    private fun checkVxIsForegroundApp(foreName: String?): Boolean {
        return "com.tencent.mm" == foreName
    }

    private fun checkQqIsForegroundApp(foreName: String?): Boolean {
        return "com.tencent.mobileqq" == foreName
    }

    /**
     * Only an 11-character number is grouped 3-4-4, e.g. "13812345678" becomes "138 1234 5678". An
     * empty string or any other length is returned unchanged, and null throws from `!!`.
     */
    private fun getDealWithPhoneNum(phoneNum: String?): String {
        if (phoneNum.isNullOrEmpty() || phoneNum.length != 11) return phoneNum!!

        var a = phoneNum.substring(0, 3)
        val b = phoneNum.substring(3, 7)
        val c = phoneNum.substring(7)

        a += " "

        return a + b + " " + c
    }

    /**
     * The local name is the last "/" segment of the url, e.g. "a/b/c.mp4" saves as VIDEO_PATH +
     * "c.mp4". Messages posted: what 0 on start, 1 with arg1 on progress, 2 with obj set to the
     * path when finished, and 3 on failure.
     */
    private fun downLoadVideoFile(url: String, phoneNum: String) {
        val parts = url.split("/".toRegex()).toTypedArray()
        if (parts.isEmpty()) return
        val filePath = DownloadLibrary.VIDEO_PATH + parts[parts.size - 1]
        mLocalVideoUrl = filePath
        DownLoadManager.downLoadFile(url, filePath, object : DownloadListener {
            // Starts at 0, so a first progress report of 0 is not posted.
            var progress = 0

            override fun onStartDownload() {
                val message = Message.obtain(mLoadFileHandler)
                message.what = 0
                message.sendToTarget()
            }

            override fun onProgress(progress: Int) {
                // Only report changed progress values
                if (this.progress != progress) {
                    this.progress = progress
                    val message = Message.obtain(mLoadFileHandler)
                    message.what = 1
                    message.arg1 = progress
                    message.sendToTarget()
                }
            }

            override fun onFinishDownload(isHasLocation: Boolean) {
                val message = Message.obtain(mLoadFileHandler)
                message.what = 2
                message.obj = filePath
                message.sendToTarget()
                // The file is added to the media store only after the finish message has been
                // posted.
                Utils.insertIntoMediaStore(this@CallService, true, File(filePath), System.currentTimeMillis())
            }

            override fun onFail(errorInfo: String) {
                val message = Message.obtain(mLoadFileHandler)
                message.what = 3
                message.sendToTarget()
            }
        })
    }

    /**
     * On O and later it calls acceptRingingCall and returns silently without ANSWER_PHONE_CALLS.
     * Below O it sends a headset hook to the telecom media session. getActiveSessions needs
     * notification listener access for the given component, and without it the SecurityException
     * is caught below.
     */
    fun acceptCall(context: Context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val telecom = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager?
                if (ActivityCompat.checkSelfPermission(
                        this,
                        "android.permission.ANSWER_PHONE_CALLS"
                    ) != PackageManager.PERMISSION_GRANTED
                ) return
                telecom?.acceptRingingCall()
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val mediaSessionManager =
                    context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
                val activeSessions: List<MediaController> = mediaSessionManager.getActiveSessions(
                    ComponentName(context, PhoneListenService::class.java)
                )
                // A headset hook press on the telecom session answers the ringing call
                for (controller in activeSessions) {
                    if ("com.android.server.telecom" == controller.packageName) {
                        controller.dispatchMediaButtonEvent(
                            KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)
                        )
                        controller.dispatchMediaButtonEvent(
                            KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)
                        )
                        return
                    }
                }
            } else {
                val audioMgr = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                val eventDown = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)
                val eventUp = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)
                audioMgr?.dispatchMediaKeyEvent(eventDown)
                audioMgr?.dispatchMediaKeyEvent(eventUp)
                Runtime.getRuntime().exec("input keyevent ${Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK)}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startAnimation(view: View) {

    }

    /**
     * Built with the no-arg Handler constructor, so it binds to the looper of the thread that
     * creates it. Here that is the call-state callback. Only progress (what 1) is logged.
     */
    inner class LoadFileHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {

                1 -> Log.e(TAG, "progress:" + msg.arg1)
            }
        }

    }

    override fun videoRecharge() {

    }

    override fun callStateIdle() {

    }

    override fun callStateRinging() {


    }

    inner class MyFloatCallBack : OnFloatCallbacks {
        override fun createdResult(isCreated: Boolean, msg: String?, view: View?) {
            Log.d(TAG, "createdResult: isCreated=$isCreated,msg=$msg")
        }

        override fun show(view: View) {

        }

        override fun dismiss() {
            mVideoPlayerWrapper?.onPause()
        }

        override fun hide(view: View) {

        }

        override fun touchEvent(view: View, event: MotionEvent) {

        }

        override fun drag(view: View, event: MotionEvent) {

        }

        override fun dragStart(view: View, event: MotionEvent) {

        }

        override fun dragEnd(view: View) {

        }
    }

    override fun closeRechargeVideo() {

    }

    private fun answerCall() {
    }

    private fun answer() {
    }

    private fun endCall() {
    }


    private fun receiver() {

        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
        intentFilter.addAction(Intent.ACTION_BATTERY_LOW)
        intentFilter.addAction(Intent.ACTION_BATTERY_OKAY)
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED)
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        intentFilter.addAction("VideoRechargeActivityOnDestroy")
        registerReceiver(receiver, intentFilter)
    }

    val receiver: PowerConnectionReceiver by lazy {
        PowerConnectionReceiver()
    }



    private fun unReceiver() {
        unregisterReceiver(receiver)
    }

    private var POWER_CONNECTED: Boolean = false
    private var POWER_VIDEO_PLAYED: Boolean = false

    /**
     * Plays 83 once when the battery reaches 100 while charging, and 84 once at exactly 15 while
     * unplugged. The flag resets only within 16..99. Example: discharging from 16 to 15 fires 84,
     * and dropping to 14 does not fire it again. Charging back to 16 re-arms it.
     */
    private fun getBatteryCapacity() {
        val batteryCapacity =
            manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        if (POWER_CONNECTED) {
            if (batteryCapacity == 100) {
                if (!POWER_VIDEO_PLAYED) {
                    rechargeNext(83)
                    POWER_VIDEO_PLAYED = true
                }
            }
        } else {
            if (batteryCapacity == 15) {
                if (!POWER_VIDEO_PLAYED) {
                    rechargeNext(84)
                    POWER_VIDEO_PLAYED = true
                }
            }
        }

        if (batteryCapacity in 16..99) {
            POWER_VIDEO_PLAYED = false
        }
    }

    /**
     * The destroy notice resets recharge state even during a call. Every other event is ignored
     * while a call is ringing or off-hook.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun uploadVideoSuccessEvent(videoBean: PowerConnectionEvent?) {
        if (videoBean?.type == "VideoRechargeActivityOnDestroy") {
            isShowRecharge = false
            rechargeType = -1
        }
        if (isCallPhone)
            return
        when (videoBean?.type) {
            Intent.ACTION_BATTERY_CHANGED ->
                getBatteryCapacity()
            Intent.ACTION_POWER_CONNECTED -> {
                // When plugging in, an unplug video (82) that is still showing is ended before 81
                // starts. The disconnect branch does the reverse.
                if (isShowRecharge && rechargeType == 82)
                    endRechargeVideo()
                rechargeNext(81)
                // Set after rechargeNext, so the plug-in call still sees the previous connection
                // state.
                POWER_CONNECTED = true
            }
            Intent.ACTION_POWER_DISCONNECTED -> {
                if (isShowRecharge && rechargeType == 81)
                    endRechargeVideo()
                rechargeNext(82)
                POWER_CONNECTED = false
            }
        }
    }

    private fun rechargeNext(setType: Int) {

    }

    private fun showCallView(phoneNum: String?) {

    }

    private fun showRechargeVideo(
        path: String,
        isExclusive: Boolean,
        configuration: String
    ) {

    }

    private fun endRechargeVideo() {
        sendBroadcast(Intent().apply {
            action = "closeRechargeVideo"
        })
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.stop()
        }
    }

    /**
     * The player is reused: it is stopped and reset first, because setDataSource needs the idle
     * state. prepare() blocks until the file is ready. Tones of 3000 ms or less play without the
     * control notification. Any exception stops playback and removes that notification.
     */
    private fun palyMusic(setType: Int, path: String, musicName: String) {
        try {
            if (mediaPlayer == null)
                mediaPlayer = MediaPlayer()
            mediaPlayer?.apply {
                if (isPlaying)
                    stop()
                reset()
                setDataSource(path)
                // When playback ends, recharge state is cleared, the close receiver is
                // unregistered and the player is dropped, so the next tone creates a new one.
                setOnCompletionListener {
                    isShowRecharge = false
                    closeMusicAndNotification()
                    unregisterMusicReceiver()
                    mediaPlayer = null
                }
                prepare()
                start()
                if (duration <= 3000)
                    return@apply
                showMusicController(setType, musicName)
            }
        } catch (ex: Exception) {
            closeMusicAndNotification()
        }
    }

    /**
     * The close receiver is registered before the notification is posted, so its button works from
     * the start. Labels: 81 plug in, 82 unplug, 83 full, and any other type, including 84, low
     * battery.
     */
    private fun showMusicController(type: Int, musicName: String) {
        registerMusicReceiver()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                "music_control",
                "铃声播放控制服务",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(mChannel)
        }
        var typeName = when (type) {
            81 -> "插入铃声"
            82 -> "拔出铃声"
            83 -> "充满铃声"
            else -> "亏电铃声"
        }

        val remoteViews = initRemoteViews(typeName, musicName)
        val builder = NotificationCompat.Builder(this, "music_control")
            .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知中有所显示，一般是距离通知产生的时间,这个字段类型是 long
            .setSmallIcon(R.drawable.ic_launcher)
            .setLargeIcon(BitmapFactory.decodeResource(this.resources, R.drawable.ic_launcher))
            .setGroupSummary(false)
            .setGroup("music")
            .setCustomContentView(remoteViews)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
        val notification = builder.build()
        notificationManager.notify(MusicControllerNotificationID, notification)
    }

    private fun initRemoteViews(typeName: String, musicName: String): RemoteViews {
        val remoteViews = RemoteViews(
            AppUtils.getPackageName(this),
            R.layout.notification_music
        )
        // The close button sends a CLOSE_MUSIC broadcast, which MusicReceiver handles only while
        // it is registered.
        val intent = Intent(CLOSE_MUSIC)
        val pIntent =
            PendingIntent.getBroadcast(this, 0, intent, 0)
        pIntent.let {
            remoteViews.setOnClickPendingIntent(
                R.id.btn_notification_close, it
            )
        }
        remoteViews.setTextViewText(R.id.tv_notification_type, typeName)
        remoteViews.setTextViewText(R.id.tv_notification_song_name, musicName)
        return remoteViews
    }


    /**
     * Can be called with no player. It always cancels id 10000 and never touches foreground id 10.
     * The music receiver is left registered, and callers that need it gone also call
     * unregisterMusicReceiver.
     */
    private fun closeMusicAndNotification() {
        mediaPlayer?.apply {
            if (isPlaying)
                stop()
            isShowRecharge = false
            mediaPlayer = null
        }
        notificationManager.cancel(MusicControllerNotificationID)
    }

    private var musicReceiver: MusicReceiver? = null
    private fun registerMusicReceiver() {
        musicReceiver = MusicReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(CLOSE_MUSIC)
        registerReceiver(musicReceiver, intentFilter)
    }

    /**
     * Clears the field after unregistering, so repeated calls do nothing after the first.
     */
    private fun unregisterMusicReceiver() {
        musicReceiver?.let {
            unregisterReceiver(musicReceiver)
            musicReceiver = null
        }
    }

    private val CLOSE_MUSIC = "close_music"


    inner class MusicReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            UIControl(intent.action)
        }

    }

    private val MusicControllerNotificationID = 10000

    private fun UIControl(state: String?) {
        when (state) {
            CLOSE_MUSIC -> {
                closeMusicAndNotification()
            }
        }
    }

    private val notificationManager: NotificationManager by lazy {
        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    private val manager: BatteryManager by lazy {
        getSystemService(Context.BATTERY_SERVICE) as BatteryManager
    }

    private val telephonyManager: TelephonyManager by lazy {
        getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }
}
