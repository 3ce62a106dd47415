/*
 * Default methods give an activity a fixed startup order: EventBus registration if enabled,
 * initExtra, the page-open log, initTitle, initPresenter, setContentView, then initView,
 * initListener and initData. templateOnDestroy logs the page close, unregisters and calls
 * destroyPresenter.
 */
package com.mivalio.libcommon.base

import android.content.Intent
import androidx.annotation.LayoutRes
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.log.LogType
import org.greenrobot.eventbus.EventBus

interface LifeTemplate {

    @LayoutRes
    fun layoutResId(): Int

    fun templateOnCreate(activity: BaseActivity) {

        if (eventBusEnable()) {
            EventBus.getDefault().register(this)
        }

        activity.apply {
            // A null intent is replaced with an empty one, so initExtra never receives null.
            val intent = intent ?: Intent()
            this@LifeTemplate.initExtra(intent)
            this@LifeTemplate.templateSendLog(this, LogModel(pageName, LogType.OPEN_PAGE.text))
            this@LifeTemplate.initTitle()
            this@LifeTemplate.initPresenter()
            // initView runs after the layout is set, so it can look up views. initTitle and
            // initPresenter run before the layout exists.
            setContentView(this@LifeTemplate.layoutResId())
            this@LifeTemplate.initView()
            this@LifeTemplate.initListener()
            this@LifeTemplate.initData()
        }
    }

    open fun initExtra(intent: Intent) {}

    open fun initPresenter() {}

    open fun initTitle() {}

    open fun initView() {}

    open fun initListener() {}

    open fun initData() {}

    fun templateOnDestroy(activity: BaseActivity) {
        activity.sendLog(LogModel(activity.pageName, LogType.CLOSE_PAGE.text))
        // eventBusEnable must return the same answer here as in templateOnCreate, so registration
        // and unregistration match.
        if (eventBusEnable()) {
            EventBus.getDefault().unregister(this)
        }
        destroyPresenter()
    }

    open fun eventBusEnable() = false

    open fun destroyPresenter() {

    }

    fun templateSendLog(activity: BaseActivity, model: LogModel) {
        activity.sendLog(model)
    }
}
