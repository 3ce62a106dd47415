/*
 * Base fragment that inflates its layout once and reuses that root view whenever the view is
 * recreated, and runs the init hooks only on the first onViewCreated. A LifecycleEventObserver,
 * added in onActivityCreated, forwards ON_RESUME and ON_PAUSE to resume() and pause(). Page open
 * and close logs, toasts and loading calls go to the host when it is a BaseActivity; otherwise
 * toasts use Common and loading uses a lazily created SPProgressDialog. Each log sent through
 * sendLog is stamped with fullPath before it reaches LogApi.
 */
package com.mivalio.libcommon.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.mivalio.libcommon.R
import com.mivalio.libcommon.dialog.OmnipotentDialogApi
import com.mivalio.libcommon.extkt.postDelay
import com.mivalio.libcommon.log.LogApi
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.LogTemplate
import com.mivalio.libcommon.log.LogType
import com.mivalio.libcommon.utils.Common
import com.mivalio.libcommon.widget.SPProgressDialog
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment : Fragment(), LogTemplate {

    /**
     * Set in onAttach, so reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    /**
     * Kept after onDestroyView, so a fragment coming back from the back stack returns the same
     * view and its state instead of inflating again.
     */
    private var mRootView: View? = null

    override var pagePath = ""

    /**
     * Guards the one-time init and EventBus registration in onViewCreated, because the cached root
     * view already holds what those hooks set up.
     */
    private var isFirstLoad = true

    private lateinit var mObserver: LifecycleEventObserver

    /**
     * Builds the observer once. The isInitialized check in onActivityCreated stops a second call
     * from adding a duplicate observer, which would run resume() and pause() twice.
     */
    private fun onLifecycleAction() {
        mObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    resume()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    pause()
                }
                else -> {

                }
            }
        }
        lifecycle.addObserver(mObserver)
    }

    @LayoutRes
    abstract fun layoutResId(): Int

    open fun initView() {}

    open fun initListener() {}

    open fun initData() {}

    open fun keyboardEnable() = false

    open fun eventBusEnable() = false

    open fun resume() {}

    open fun pause() {}

    open fun refreshData() {}

    open fun onBackPressed() = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!::mObserver.isInitialized) {
            onLifecycleAction()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuse the cached root view, detaching it from any previous parent
        if (mRootView == null) {
            // Inflated with a null parent, so it is not attached and the layout_* attributes on
            // the root element are ignored.
            mRootView = inflater.inflate(layoutResId(), null)
        }
        // A reused view can still be attached to the old container. Adding a view that already has
        // a parent throws IllegalStateException, so it is detached first.
        val parent = mRootView?.parent
        parent?.let {
            val rootView = parent as ViewGroup
            rootView.removeView(mRootView)
        }
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On first creation the flag becomes false and initView, initListener and initData run.
        // When the view is recreated from the back stack, only the status bar step below runs.
        if (isFirstLoad) {
            isFirstLoad = false
            initView()
            initListener()
            initData()
            if (eventBusEnable()) {
                // Registered only once here and paired with the unregister in onDestroy, so
                // eventBusEnable must return the same value at both times.
                EventBus.getDefault().register(this)
            }
        }
        // Runs on every view creation. Set the flag to false before the view is created to style
        // the bar by hand.
        if (isSetStatusBarStyle) {
            statusBarStyle()
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs and the dialog check run only when the host is a BaseActivity. A null or empty
        // pageName sends no open log.
        if (activity != null && activity is BaseActivity) {
            val pageName = pageName
            pageName?.let {
                if (it.isNotEmpty()) {
                    sendLog(LogModel(pageName, LogType.OPEN_PAGE.text))
                }
            }
            if (this is OmnipotentDialogApi) {
                // Fragments that also implement OmnipotentDialogApi run this check on every
                // resume, keyed by fullPath.
                checkDialogAbout(fullPath)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (activity != null && activity is BaseActivity) {
            val pageName = pageName
            pageName?.let {
                if (it.isNotEmpty()) {
                    sendLog(LogModel(pageName, LogType.CLOSE_PAGE.text))
                }
            }
        }
    }

    var isSetStatusBarStyle = true

    /**
     * whiteStyle feeds ImmersionBar's statusBarDarkFont, so true asks for dark status bar icons.
     * The 0.2f is the status bar alpha used when the device cannot darken the font.
     */
    open fun statusBarStyle(whiteStyle: Boolean = true, titleBarLayoutId: Int = R.id.titleBarLayout) {
        ImmersionBar.with(this, false).apply {
            titleBar(titleBarLayoutId)
            keyboardEnable(keyboardEnable())
            statusBarDarkFont(whiteStyle, 0.2f)
            init()
        }
    }

    open fun statusBarStyleDelay(
        whiteStyle: Boolean = true,
        delay: Long = 0L,
        titleBarLayoutId: Int = R.id.titleBarLayout
    ) {
        // A positive delay defers the call, and any exception from the deferred call is ignored. A
        // zero or negative delay styles the bar at once.
        if (delay > 0) {
            this.postDelay(delay) {
                try {
                    statusBarStyle(whiteStyle, titleBarLayoutId)
                } catch (e: Exception) {

                }
            }
        } else {
            statusBarStyle(whiteStyle, titleBarLayoutId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (eventBusEnable()) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * lifecycleScope is tied to the fragment, not its view, so coroutines are cancelled in
     * onDestroy, not in onDestroyView.
     */
    fun coroutineScope(): CoroutineScope = lifecycleScope

    fun showToast(msg: String) {
        if (activity is BaseActivity) {
            (activity as BaseActivity).showToast(msg)
        } else {
            Common.showToast(msg)
        }
    }

    /**
     * Created on first use outside a BaseActivity. requireContext throws when the fragment is
     * detached, and the try blocks around each use absorb that.
     */
    private val mLoadingDialog: SPProgressDialog by lazy {
        SPProgressDialog.show(requireContext(), false)
    }

    fun showLoading(msg: String) {
        if (activity is BaseActivity) {
            (activity as BaseActivity).showLoading(msg)
        } else {
            try {
                mLoadingDialog.setMessage(msg)
                // Repeated calls only update the message, because show is skipped while the dialog
                // is visible.
                if (!mLoadingDialog.isShowing) {
                    mLoadingDialog.show()
                }
            } catch (e: Exception) {
            }
        }
    }

    fun showLoading() {
        if (activity is BaseActivity) {
            (activity as BaseActivity).showLoading()
        } else {
            try {
                if (!mLoadingDialog.isShowing) {
                    mLoadingDialog.show()
                }
            } catch (e: Exception) {
            }
        }
    }

    fun hideLoading() {
        if (activity is BaseActivity) {
            (activity as BaseActivity).hideLoading()
        } else {
            try {
                mLoadingDialog.dismiss()
            } catch (e: Exception) {
            }
        }
    }

    fun sendLog(desc: String, code: String) {
        sendLog(LogModel(desc, code))
    }

    fun sendLog(logModel: LogModel) {
        // Overwrites any path already set on the model.
        logModel.path = fullPath
        LogApi.sendLog(logModel)
    }

    open fun addFragment(layoutId: Int, fragment: Fragment) {
        // Does nothing when the fragment has no activity. Transactions go to the activity's
        // fragment manager, not childFragmentManager, and commit() throws if the activity state
        // has already been saved.
        activity?.apply {
            supportFragmentManager.beginTransaction().apply {
                // The class name is the tag, so two fragments of the same class share a tag.
                add(layoutId, fragment, fragment.javaClass.name)
                commit()
            }
        }
    }

    open fun showFragment(fragment: Fragment) {
        activity?.apply {
            supportFragmentManager.beginTransaction().apply {
                show(fragment)
                commit()
            }
        }
    }

    open fun hideFragment(fragment: Fragment) {
        activity?.apply {
            supportFragmentManager.beginTransaction().apply {
                hide(fragment)
                commit()
            }
        }
    }

}
