/*
 * Runs as a foreground service that watches call state, screen state, home and recent keys, and
 * power and battery events, and answers them with floating views and recharge handling. When a
 * call starts ringing, the code sets isCallPhone, creates a LoadFileHandler and passes a non-empty
 * number to showCallView. When the line goes idle, it tears down the handler, the surface view and
 * the float tagged "call", and may reset the ringer mode. While the skin feature is on, a
 * coroutine checks the top app once a second and shows or hides SkinFloat. Power events arrive as
 * PowerConnectionEvent over EventBus and are ignored while isCallPhone is true. onStartCommand
 * binds RemoteService once, and onDestroy releases its listeners and then starts this service
 * again.
 */
package com.teldavia.colorpaper.module.service

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.session.MediaController
import android.media.session.MediaSessionManager
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.RemoteException
import android.telecom.TelecomManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import cn.sinata.xldutils.utils.ToastUtils

import com.android.download.DownloadLibrary
import com.android.download.http.DownLoadManager
import com.android.download.http.DownloadListener
import com.android.download.utils.Utils
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.lzf.easyfloat.utils.DisplayUtils
import com.teldavia.colorpaper.IMyAidlInterface
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.entity.PowerConnectionEvent
import com.teldavia.colorpaper.module.receive.PowerConnectionReceiver
import com.teldavia.colorpaper.module.skin.base.TranslationActivity
import com.teldavia.colorpaper.module.skin.db.DaoCheckResulListener
import com.teldavia.colorpaper.module.skin.db.SkinConfigEntity
import com.teldavia.colorpaper.module.skin.db.SkinDetailActivity
import com.teldavia.colorpaper.module.skin.vfloat.SkinFloat
import com.teldavia.colorpaper.module.manager.Constant
import com.teldavia.colorpaper.utils.AppUtils
import com.teldavia.colorpaper.utils.Coroutines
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

class CallServiceLowVersion : Service(), ScreenListener.ScreenStateListener,
    HomeKeyEventBroadCastReceiver.HomeKeyCallBack {

    internal val TAG = "CallService"
    /**
     * Its onPause is called when the call float is dismissed, and its onDestroy when the call goes
     * idle and in onDestroy.
     */
    var mCallPhoneSurfaceView: CallPhoneSurfaceView? = null
    /**
     * Set to true on RINGING and OFFHOOK and back to false only on IDLE. While it is true,
     * uploadVideoSuccessEvent drops every power event after its reset step.
     */
    var isCallPhone: Boolean = false
    /**
     * Cleared on IDLE. Inside the listener, the callback parameter of the same name shadows this
     * property, so the listener must reach it through the qualified this.
     */
    var phoneNumber: String? = null
    private var mHomeKeyEventBroadCastReceiver: HomeKeyEventBroadCastReceiver? = null

    /**
     * Returns myBinder. onCreate assigns it, and the service lifecycle runs onCreate before any
     * onBind, so a bound client receives the MyBinder stub.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return myBinder
    }

    private var myBinder: MyBinder? = null

    private var mLocalVideoUrl: String? = null
    private var mScreenListener: ScreenListener? = null
    /**
     * Lives from RINGING to IDLE. The download callbacks in downLoadVideoFile use it as the target
     * of every Message they post.
     */
    var mLoadFileHandler: LoadFileHandler? = null

    internal fun showCallView(phoneNum: String) {
        Coroutines.io {
        }
    }

    /**
     * 显示流音悬浮动画界面
     */
    private fun showFlowCallVideo(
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
        // Builds a full-screen, non-draggable EasyFloat window with no animator, shown in every
        // app, under the tag "call". The IDLE branch dismisses it by that same tag, so both places
        // must use the same string. The MyInvokeView arguments follow the constructor's own order
        // (avatarUrl before avatarBoxUrl, nickname before the hang-up URLs), which differs from
        // this method's parameter order.
        EasyFloat.with(applicationContext)
            .setShowPattern(ShowPattern.ALL_TIME)
            .setImmersionStatusBar(true)
            .setGravity(Gravity.CENTER)
            .setMatchParent(true, true)
            .hasEditText(false)
            .setDragEnable(false)
            .setAnimator(null) //设置悬浮动画
            .setDisplayHeight { context -> DisplayUtils.getScreenHeight(context) + DisplayUtils.getStatusBarHeight(context) }
            .setTag("call")
            .registerCallbacks(MyFloatCallBack())
            .setLayout(layoutId, MyInvokeView(
                phoneNum,
                isIncomeCall,
                callType,
                avatarUrl,
                avatarBoxUrl,
                nickname,
                hangUpUrl,
                hangDownUrl
            ))
            .show()
    }


    /**
     * The lazy delegate guarantees a single listener object. onCreate registers it with
     * LISTEN_CALL_STATE, and onDestroy passes the same object with LISTEN_NONE to stop updates.
     */
    private val phoneStateListener: PhoneStateListener by lazy {
        object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                super.onCallStateChanged(state, phoneNumber)
                System.err.println("---------onCallStateChanged-------->$state---->$phoneNumber")
                when (state) {
                    TelephonyManager.CALL_STATE_IDLE -> {
                        Log.d(TAG, "onCallStateChanged: CALL_STATE_IDLE")
                        // Pending download messages are removed before the handler reference is
                        // dropped, so none of them are handled after the call ends.
                        mLoadFileHandler?.removeCallbacksAndMessages(null)
                        this@CallServiceLowVersion.phoneNumber = null
                        mLoadFileHandler = null
                        // Disposed only if it is set and not yet disposed, so repeated IDLE
                        // callbacks do nothing here.
                        disposable?.let { if (!it.isDisposed) it.dispose() }
                        mCallPhoneSurfaceView?.onDestroy()
                        EasyFloat.dismiss("call")
                        isCallPhone = false
                        // The ringer goes back to normal only when Constant.isSilenceVolume is
                        // false. If mAudioManager is null, the safe call skips this step.
                        if (!Constant.isSilenceVolume) {
                            mAudioManager?.ringerMode = AudioManager.RINGER_MODE_NORMAL
                        }
                    }
                    TelephonyManager.CALL_STATE_RINGING -> {
                        Log.d(TAG, "- ${android.os.Process.myPid()} - onCallStateChanged: CALL_STATE_RINGING - ")
                        // Handler() binds to the looper of the thread running this callback. A new
                        // handler replaces the old one on each ring.
                        mLoadFileHandler = LoadFileHandler()
                        isCallPhone = true
                        val myPhoneNum = phoneNumber
                        // A null or empty incoming number skips showCallView, so a hidden caller
                        // gets no call view, although isCallPhone is still set.
                        if (!myPhoneNum.isNullOrEmpty()) {
                            showCallView(myPhoneNum)
                        }
                    }
                    // Answering only keeps the flag set. The call view and handler stay in place
                    // until IDLE.
                    TelephonyManager.CALL_STATE_OFFHOOK -> {
                        isCallPhone = true
                        println("1==---CALL_STATE_OFFHOOK")
                        Log.d(TAG, "onCallStateChanged:CALL_STATE_OFFHOOK ")
                    }
                }
            }
        }
    }
    var mAudioManager: AudioManager? = null
    var disposable: Disposable? = null

    private val telephonyManager: TelephonyManager by lazy {
        getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    private val telecomManager: TelecomManager by lazy {
        getSystemService(Context.TELECOM_SERVICE) as TelecomManager
    }

    private fun userShieldSet(phone: String, userId: Int) {
        ToastUtils.showLong("此号码将不再显示来电秀！")
    }

    private fun answer() {

    }

    /**
     * Read by checkForegroundApp through AppUtils.getTopRunningTasksByEvent, which needs usage
     * access. skinSwitchState checks for that permission before starting the polling.
     */
    private val mUsageStatsManager by lazy {
        applicationContext.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
    }

    /**
     * 接听电话
     */
    private fun answerCall() {
        // On API 26 and later, acceptRingingCall is called directly. Any exception, including a
        // SecurityException when the answer permission is missing, falls through to answerPhone.
        if (Build.VERSION.SDK_INT > 25) {
            try {
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ANSWER_PHONE_CALLS
                )
                telecomManager.acceptRingingCall()
            } catch (e: Exception) {
                e.printStackTrace()
                answerPhone()
            }
        } else {
            try {
                // Below API 26, the method is looked up by name on the runtime TelecomManager
                // class. If it does not exist, getMethod throws and control moves to answerPhone.
                telecomManager.javaClass.getMethod("acceptRingingCall").invoke(telecomManager)
            } catch (e: Exception) {
                e.printStackTrace()
                answerPhone()
            }
        }
    }

    private fun endCall() {

    }

    private fun answerPhone() {

    }

    /**
     * 接听电话模拟点击事件Android 4.0+
     */
    private fun acceptCall_4_1() {
        try {
            // Runs the shell input tool to inject a headset-hook key press. Runtime.exec throws
            // IOException only when the process cannot be started, so a command that starts but
            // has no effect does not reach the fallback.
            val command: String = "input keyevent " + KeyEvent.KEYCODE_HEADSETHOOK
            Runtime.getRuntime().exec(command)
        } catch (e: IOException) {
            // The fallback chain is: the shell command, then AudioManager key dispatch in
            // answerPhoneAidl, then the media-button broadcast in answerPhoneByMediaButton.
            answerPhoneAidl()
        }
    }

    fun acceptCall_4_1(context: Context) {
        val spec = "input keyevent " + KeyEvent.KEYCODE_HEADSETHOOK
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The headset broadcast is used only when the manufacturer string matches that exact value
        // and no wired headset is reported.
        val needToSimulateHeadsetForOppo = "OPPO" == Build.MANUFACTURER && !audioManager.isWiredHeadsetOn()

        if (needToSimulateHeadsetForOppo) {
            broadcastHeadsetConnected(context, false)
        }

        try {
            Runtime.getRuntime().exec(spec)
        } catch (e: IOException) {
            // If the shell command cannot start, the code sends a down and then an up MEDIA_BUTTON
            // broadcast. Both are ordered and reach only receivers that hold CALL_PRIVILEGED.
            val btnDown = Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(
                            Intent.EXTRA_KEY_EVENT,
                            KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)
                    )
            val btnUp = Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(
                            Intent.EXTRA_KEY_EVENT,
                            KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)
                    )

            context.sendOrderedBroadcast(btnDown,"android.permission.CALL_PRIVILEGED");
            context.sendOrderedBroadcast(btnUp,"android.permission.CALL_PRIVILEGED");
        } finally {
            // The finally block runs whether exec succeeded or the broadcast fallback was used, so
            // the headset broadcast is sent again in both paths.
            if (needToSimulateHeadsetForOppo) {
                broadcastHeadsetConnected(context, false)
            }
        }

    }

    /**
     * 加强型模拟广播
     */
    private fun broadcastHeadsetConnected(context: Context, connected: Boolean) {
        // Sends an ordered ACTION_HEADSET_PLUG broadcast with "state" set to 1 for connected or 0
        // for not connected, plus a "name" extra. Exceptions are swallowed, so the caller
        // continues even if sending fails.
        val intent = Intent(Intent.ACTION_HEADSET_PLUG)
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        intent.putExtra("state", if (connected) 1 else 0)
        intent.putExtra("name", "mysms")
        try {
            context.sendOrderedBroadcast(intent, null)
        } catch (e: Exception) {
        }

    }

    /**
     * 通过 AudioManager 分发耳机键事件接听电话
     */
    private fun answerPhoneAidl() {
        // A key press needs the DOWN event followed by the UP event. Sending only one of them
        // would leave the key half pressed for the receiving session.
        try {
            val eventDown = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)
            val eventUp = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)
            val audioMgr =
                    getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Send down event
            audioMgr.dispatchMediaKeyEvent(eventDown)
            // Send up event
            audioMgr.dispatchMediaKeyEvent(eventUp)
        } catch (ee: Exception) {
            // Any exception from fetching the service or dispatching the events moves to the
            // broadcast variant.
            answerPhoneByMediaButton()
        }

    }

    /**
     * This is the last step of the chain and has no further fallback. Each broadcast reaches only
     * receivers that hold CALL_PRIVILEGED.
     */
    private fun answerPhoneByMediaButton() {
        val btnDown = Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(
                        Intent.EXTRA_KEY_EVENT,
                        KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)
                )
        sendOrderedBroadcast(btnDown, "android.permission.CALL_PRIVILEGED");

        val btnUp = Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(
                        Intent.EXTRA_KEY_EVENT,
                        KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)
                )
        sendOrderedBroadcast(btnUp, "android.permission.CALL_PRIVILEGED");
    }

    private fun startAnimation(view: View) {

    }

    /**
     * Carries the caller data that showFlowCallVideo gives to EasyFloat. EasyFloat calls invoke
     * with the inflated layout view.
     */
    inner class MyInvokeView(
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

    inner class MyFloatCallBack : OnFloatCallbacks {
        override fun createdResult(isCreated: Boolean, msg: String?, view: View?) {
            Log.d(TAG, "createdResult: isCreated=$isCreated,msg=$msg")
        }

        override fun show(view: View) {
        }

        override fun hide(view: View) {
        }

        override fun dismiss() {
            // Only pauses the surface view. Destroying it is left to the IDLE branch and to
            // onDestroy.
            mCallPhoneSurfaceView?.onPause()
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

    /**
     * Receives the posts from downLoadVideoFile: what 0 on start, 1 with the percentage in arg1, 2
     * with the file path in obj, and 3 on failure. Only what 1 is logged.
     */
    inner class LoadFileHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // 1 为下载进度消息
            if (msg.what == 1) {
                Log.e(TAG, "progress:${msg.arg1}")
            }
        }
    }

    /**
     * An 11-character number is split 3-4-4. For example, "12345678901" becomes "123 4567 8901".
     * Any other length is returned unchanged, and a null argument reaches !! and throws
     * NullPointerException.
     */
    private fun getDealWithPhoneNum(phoneNum: String?): String {
        if (!phoneNum.isNullOrEmpty() && phoneNum.length == 11) {
            val first = phoneNum.substring(0, 3)
            val second = phoneNum.substring(3, 7)
            val third = phoneNum.substring(7)
            return "$first $second $third"
        }
        return phoneNum!!
    }

    private fun downLoadVideoFile(url: String, phoneNum: String) {
        // The file name is the last segment after "/". For example, "x/y/clip.mp4" gives
        // "clip.mp4", stored at DownloadLibrary.VIDEO_PATH + "clip.mp4".
        val split = url.split("/".toRegex(), limit = 0)
        if (split.isEmpty()) return
        val fileName = split[split.size - 1]
        val absolutePath = DownloadLibrary.VIDEO_PATH + fileName
        // Recorded before the download starts, so it names the target path even if the download
        // later fails.
        mLocalVideoUrl = absolutePath

        DownLoadManager.downLoadFile(url, absolutePath, object : DownloadListener {
            // Remembers the last percentage reported. For example, callbacks of 5, 5, 6 post
            // messages only for 5 and 6.
            var progress = 0
            override fun onStartDownload() {
                val msg = Message.obtain(mLoadFileHandler)
                msg.what = 0
                msg.sendToTarget()
            }

            override fun onProgress(pro: Int) {
                if (progress != pro) {
                    progress = pro
                    val msg = Message.obtain(mLoadFileHandler)
                    msg.what = 1
                    msg.arg1 = pro
                    msg.sendToTarget()
                }
            }

            override fun onFail(errorInfo: String) {
                val msg = Message.obtain(mLoadFileHandler)
                msg.what = 3
                msg.sendToTarget()
            }

            override fun onFinishDownload(isHasLocation: Boolean) {
                val msg = Message.obtain(mLoadFileHandler)
                msg.what = 2
                msg.obj = absolutePath
                msg.sendToTarget()
                // After the finish message is posted, the file is registered with the media store,
                // stamped with the current time.
                Utils.insertIntoMediaStore(
                    this@CallServiceLowVersion, true,
                    File(absolutePath),
                    System.currentTimeMillis()
                )
            }

        })
    }

    /**
     * 按系统版本接听来电
     */
    fun acceptCall(context: Context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val telecom = context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager?
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                    return
                }
                telecom?.acceptRingingCall()
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // getActiveSessions needs the given component to be an enabled notification
                // listener. If it is not, a SecurityException is thrown and printed by the catch
                // below.
                val mediaSessionManager = context.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
                val activeSessions: List<MediaController> = mediaSessionManager.getActiveSessions(
                    ComponentName(context, PhoneListenService::class.java)
                )
                for (controller in activeSessions) {
                    // Only the session owned by the telecom package gets the headset-hook down and
                    // up pair. The method returns after the first match, so other sessions are
                    // never touched.
                    if ("com.android.server.telecom" == controller.packageName) {
                        controller.dispatchMediaButtonEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK))
                        controller.dispatchMediaButtonEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK))
                        return
                    }
                }
            } else {
                val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                val btnDown = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)
                val btnUp = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)
                audioManager?.dispatchMediaKeyEvent(btnDown)
                audioManager?.dispatchMediaKeyEvent(btnUp)
                Runtime.getRuntime().exec("input keyevent " + KeyEvent.KEYCODE_HEADSETHOOK)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Logged with the literal tag "TAG", not the TAG field.
        Log.e("TAG", "启动服务 callserviceLowVesion")
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_POWER_CONNECTED)
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        filter.addAction(Intent.ACTION_BATTERY_OKAY)
        filter.addAction(Intent.ACTION_BATTERY_LOW)
        val receiver = PowerConnectionReceiver()

        // This receiver is a local instance, separate from the lazy receiver property that
        // receiver() registers and unReceiver() unregisters.
        registerReceiver(receiver,filter)
        Log.e(TAG, "onCreate:")
        // Registered early so that uploadVideoSuccessEvent receives the PowerConnectionEvent
        // posts. onDestroy unregisters it first.
        EventBus.getDefault().register(this)

        myBinder = MyBinder()

        mScreenListener = ScreenListener(this)

        mScreenListener?.begin(this@CallServiceLowVersion)

        // 注册电话广播
        telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)

        mHomeKeyEventBroadCastReceiver = HomeKeyEventBroadCastReceiver()
        mHomeKeyEventBroadCastReceiver?.registerReceiver(this)
        mHomeKeyEventBroadCastReceiver?.setHomeKeyCallBack(this)

        // Tapping the notification opens TranslationActivity. FLAG_UPDATE_CURRENT reuses the
        // PendingIntent for request code 1 and updates its extras.
        val intent = Intent(this, TranslationActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // API 26 and later require the channel to exist before a notification can be posted on
            // it. The channel uses low importance and the id "deamon", which the builder below
            // must match.
            val channel = NotificationChannel("deamon", "deamon", NotificationManager.IMPORTANCE_LOW)
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
            val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, "deamon")
                .setAutoCancel(true)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentTitle(resources.getString(R.string.app_name))
                .setContentText("${resources.getString(R.string.app_name)}持续美化您的桌面")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentIntent(pendingIntent)

            val notification: Notification = builder.build()
            // startForeground does not accept id 0. Id 10 ties this notification to the service
            // while it is in the foreground.
            startForeground(10, notification)//id--只要不为0
        } else {

            startForeground(10, Notification())
        }
        // Registers the lazy receiver for battery and power actions, then starts skin polling if
        // usage access is granted and the stored config is in use.
        receiver()
        skinSwitchState(true)
    }

    /** The one connection to RemoteService: bound on the first start, unbound in onDestroy. */
    private var remoteServiceConnection: MyServiceConnection? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The null check makes only the first onStartCommand bind. Later starts, including a
        // sticky restart with a null intent, reuse the existing connection.
        if (remoteServiceConnection == null) {
            remoteServiceConnection = MyServiceConnection(this@CallServiceLowVersion)
            bindService(
                Intent(this, RemoteService::class.java), remoteServiceConnection!!,
                BIND_AUTO_CREATE
            )
        }
        // START_STICKY lets the system recreate the service after a kill with a null intent. Only
        // the first start binds RemoteService; later starts keep that connection.
        return START_STICKY
    }

    override fun onDestroy() {
        // Teardown mirrors onCreate: EventBus, views, the screen and home-key listeners,
        // call-state updates, the RemoteService binding and the polling job are released before
        // the service starts itself again.
        EventBus.getDefault().unregister(this)
        System.err.println("--------onDestroy-----")
        mCallPhoneSurfaceView?.onDestroy()
        mScreenListener?.unregisterListener()
        mHomeKeyEventBroadCastReceiver?.unRegisterReceiver(this)
        // Passes the same lazy listener object with LISTEN_NONE, so the registration made in
        // onCreate is removed.
        telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE)
        // Unbinds only when onStartCommand created a connection. If the service was never started,
        // this is skipped.
        remoteServiceConnection?.let { unbindService(it) }
        checkForegroundAppJob?.cancel()
        checkForegroundAppJob = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 on, a service started this way must call startForeground soon after,
            // which onCreate does.
            startForegroundService(Intent(this, CallServiceLowVersion::class.java))
        }else{
            startService(Intent(this, CallServiceLowVersion::class.java))

        }
        super.onDestroy()
        // Unregisters the lazy receiver after super.onDestroy. The local receiver from onCreate is
        // not covered here.
        unReceiver()
    }

    /**
     * callService is the outer service. It serves as the Context of the RemoteService intents used
     * for restarting and rebinding.
     */
    inner class MyServiceConnection(private val callService: CallServiceLowVersion) : ServiceConnection {

        /**
         * When RemoteService dies, it is restarted and rebound through this same connection so the
         * two services keep each other alive.
         */
        override fun onServiceDisconnected(name: ComponentName?) {
            startService(Intent(callService, RemoteService::class.java))
            bindService(Intent(callService, RemoteService::class.java), this, BIND_AUTO_CREATE)
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        }
    }

    /**
     * The generated AIDL stub that onBind returns to clients.
     */
    class MyBinder : IMyAidlInterface.Stub() {

        @Throws(RemoteException::class)
        override fun basicTypes(anInt: Int, aLong: Long, aBoolean: Boolean, aFloat: Float, aDouble: Double, aString: String) {

        }

    }

    /**
     * 底部菜单栏的高度
     */
    private fun getBottomBarHeight(context: Context): Int {
        var navigationBarHeight = 0
        val resources = context.resources
        // Looks up the framework bool resource and checks only that its id exists, not its value.
        // If the id exists, the framework navigation bar height is returned in pixels. Otherwise
        // the result is 0.
        val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        if (id != 0) {
            val i = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            navigationBarHeight = resources.getDimensionPixelSize(i)
        }
        return navigationBarHeight
    }


    /**
     * Used only by getBatteryCapacity to read the charge percentage.
     */
    private val manager: BatteryManager by lazy {
        getSystemService(Context.BATTERY_SERVICE) as BatteryManager
    }

    /**
     * A single lazy instance, so receiver() and unReceiver() register and unregister the same
     * object.
     */
    val receiver: PowerConnectionReceiver by lazy {
        PowerConnectionReceiver()
    }

    private var mediaPlayer: MediaPlayer? = null

    /**
     * Cleared when playback in palyMusic completes and when a "VideoRechargeActivityOnDestroy"
     * event arrives.
     */
    private var isShowRecharge = false

    /**
     * Set by power connect and disconnect events. getBatteryCapacity uses it to pick between the
     * full-charge check and the low-charge check.
     */
    private var POWER_CONNECTED = false

    /**
     * A latch that lets each capacity trigger fire only once until the level re-enters the 16–99
     * range.
     */
    private var POWER_VIDEO_PLAYED = false

    /**
     * Compared with 81 and 82 in uploadVideoSuccessEvent and reset to -1 when the recharge
     * activity ends.
     */
    private var rechargeType = -1

    override fun onScreenOff() {
        // While screenOff is true, checkForegroundApp returns early. It is cleared only in
        // onUserPresent, not in onScreenOn, so polling stays idle until the user unlocks.
        screenOff = true
        hideSkinFloat()
    }

    private fun hideSkinFloat() {
        // Hides only a float that exists and is visible. Otherwise nothing happens.
        if (SkinFloat.isCreated() && SkinFloat.isShow()) {
            SkinFloat.hide(this)
        }
    }

    override fun onScreenOn() {
    }

    override fun onUserPresent() {
        screenOff = false
    }

    override fun onHomeKey() {
        hideSkinFloat()
    }

    override fun onRecentKey() {
        hideSkinFloat()
    }

    private var checkForegroundAppJob: Job? = null
    override fun skinSwitchState(isOpen: Boolean) {
        if (isOpen) {
            // The enabling path needs usage access. Without it, the call does nothing, including
            // leaving any earlier job untouched.
            if (UsageAccessSettingsPermissionUtil.checkPermission(this)) {
                // The previous polling job is cancelled before the config is read again, so two
                // loops are never left running from repeated enables.
                checkForegroundAppJob?.cancel()


                // The config is delivered through a callback. Polling starts only when an entity
                // exists and is marked used, and an existing float first reloads its video.
                SkinDetailActivity.getSkinConfig(this, object : DaoCheckResulListener<SkinConfigEntity?> {
                    override fun result(entity: SkinConfigEntity?) {
                        if (entity != null && entity.used) {
                            if (SkinFloat.isCreated()) {
                                SkinFloat.changeSkinVideo(this@CallServiceLowVersion)
                            }
                            pollForegroundApp(entity)
                        }
                    }
                })
            }
        } else {
            // Disabling stops the polling and dismisses the float outright, instead of only hiding
            // it.
            checkForegroundAppJob?.cancel()
            checkForegroundAppJob = null
            SkinFloat.dismissSKinFloat()
        }
    }


    private fun pollForegroundApp(bean: SkinConfigEntity) {
        // The loop runs on an IO coroutine. Each pass switches to Main for checkForegroundApp,
        // because SkinFloat works with views, and then waits one second.
        checkForegroundAppJob = Coroutines.io {
            while (true) {
                // Besides the cancelled check, delay is a cancellation point, so cancelling the
                // job ends the loop at the next wait at the latest.
                if (checkForegroundAppJob?.isCancelled == true) return@io
                withContext(Dispatchers.Main) {
                    checkForegroundApp(bean)
                }
                delay(1 * 1000L)
            }
        }
    }

    private var screenOff = false
    /** 检测应用是否处于前台 */
    internal fun checkForegroundApp(bean: SkinConfigEntity) {
        if (screenOff) {
            return;
        }
        // The top package comes from usage events. A null result makes both package checks false,
        // which hides a visible float.
        val collectTopActivity = AppUtils.getTopRunningTasksByEvent(mUsageStatsManager)
        // Each app counts only when its own switch is on. For example, with only vxSwitch true,
        // the float appears just while the package matched by checkVxIsForegroundApp is on top.
        if (bean.qqSwitch && checkQqIsForegroundApp(collectTopActivity?.packageName) || bean.vxSwitch && checkVxIsForegroundApp(collectTopActivity?.packageName)) {
            // Creates the float the first time it is needed and only shows it afterwards. When
            // neither app is on top, a visible float is hidden rather than dismissed.
            if (SkinFloat.isCreated() == false) {
                SkinFloat.createSkinFloat(this)
            } else if (SkinFloat.isShow() == false) {
                SkinFloat.show(this)
            }
        } else if (SkinFloat.isCreated() && SkinFloat.isShow()) {
            SkinFloat.hide(this)
        }
    }

    private fun checkVxIsForegroundApp(collectTopActivity: String?): Boolean {
        // Compares exact package names. A null argument never matches.
        if ("com.tencent.mm" == collectTopActivity) {
            return true
        }
        return false
    }

    private fun checkQqIsForegroundApp(collectTopActivity: String?): Boolean {
        if ("com.tencent.mobileqq" == collectTopActivity) {
            return true
        }
        return false
    }

    /**
     * Reuses one MediaPlayer. A playing track is stopped, then reset returns the player to idle so
     * that a new data source is accepted.
     */
    private fun palyMusic(path: String) = try {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.stop()
        }
        mediaPlayer?.reset()
        mediaPlayer?.setDataSource(path)
        mediaPlayer?.setOnCompletionListener(MediaPlayer.OnCompletionListener {
            // When playback completes, isShowRecharge is cleared so that later power events are
            // treated as if no recharge is showing.
            isShowRecharge = false
        })
        // prepare is synchronous. Any exception, such as an unreadable path, is swallowed, leaving
        // the player reset and silent.
        mediaPlayer?.prepare()
        mediaPlayer?.start()

    } catch (e: Exception) {
    }

    private fun rechargeNext(type: Int) {
    }

    private fun showRechargeVideo(path: String) {

    }

    private fun endRechargeVideo() {
        val closeIntent = Intent()
        // Sends an implicit "closeRechargeVideo" broadcast to any registered receiver, then stops
        // local audio if it is playing.
        closeIntent.action = "closeRechargeVideo"
        sendBroadcast(closeIntent)
        if (mediaPlayer != null && mediaPlayer?.isPlaying() == true) {
            mediaPlayer!!.stop()
        }
    }

    override fun videoRecharge() {
    }

    private fun getBatteryCapacity() {
        // The capacity property is a percentage from 0 to 100.
        val powerCapacity = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        if (POWER_CONNECTED) {
            // While charging, reaching exactly 100 triggers type 83 once. Unplugged, reaching
            // exactly 15 triggers type 84 once. For example, unplugged at 15 fires, 14 stays
            // latched, and 16 re-arms.
            if (powerCapacity == 100 && POWER_VIDEO_PLAYED == false) {
                rechargeNext(83)
                POWER_VIDEO_PLAYED = true
            }
        } else {
            if (powerCapacity == 15 && POWER_VIDEO_PLAYED == false) {
                rechargeNext(84)
                POWER_VIDEO_PLAYED = true
            }
        }

        // Only levels from 16 to 99 re-arm the latch. A battery that stays at 100, or drops below
        // 15, remains latched.
        if ((powerCapacity >= 16) && (powerCapacity < 100)) {
            POWER_VIDEO_PLAYED = false
        }
    }

    override fun callStateIdle() {

    }

    private fun receiver() {
        val filter = IntentFilter()
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the current battery state is delivered
        // right after registration. The custom "VideoRechargeActivityOnDestroy" action is added
        // alongside the system actions.
        filter.addAction(Intent.ACTION_BATTERY_CHANGED)
        filter.addAction(Intent.ACTION_BATTERY_LOW)
        filter.addAction(Intent.ACTION_BATTERY_OKAY)
        filter.addAction(Intent.ACTION_POWER_CONNECTED)
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        filter.addAction("VideoRechargeActivityOnDestroy")
        registerReceiver(receiver, filter)
    }

    private fun unReceiver() {
        unregisterReceiver(receiver)
    }

    override fun callStateRinging() {
    }

    override fun closeRechargeVideo() {
    }

    /**
     * Runs on the main thread, where the recharge state fields and the MediaPlayer are used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun uploadVideoSuccessEvent(event: PowerConnectionEvent?) {
        // Kotlin's nullable equals returns false when event or its type is null. This reset runs
        // before the isCallPhone check, so it applies even during a call.
        if (event?.type.equals("VideoRechargeActivityOnDestroy")) {
            isShowRecharge = false
            rechargeType = -1
        }
        if (isCallPhone) {
            return
        }
        if (event == null || event.type == null) {
            return
        }
        when (event.type) {
            Intent.ACTION_POWER_CONNECTED -> {
                // Connecting while the type-82 recharge is showing ends it before type 81 is
                // requested. The disconnect branch below mirrors this with 81 and 82 swapped.
                if (isShowRecharge && rechargeType == 82) {
                    endRechargeVideo()

                }
                rechargeNext(81)
                POWER_CONNECTED = true
            }
            Intent.ACTION_POWER_DISCONNECTED -> {
                if (isShowRecharge && rechargeType == 81) {
                    endRechargeVideo()
                }
                rechargeNext(82)
                POWER_CONNECTED = false
            }
            Intent.ACTION_BATTERY_CHANGED -> {
                // Each battery change re-evaluates the full-charge and low-charge triggers using
                // the latest POWER_CONNECTED value.
                getBatteryCapacity()
            }

        }
    }

}
