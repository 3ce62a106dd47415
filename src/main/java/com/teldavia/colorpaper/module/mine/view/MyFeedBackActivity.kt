/*
 * Collects feedback text and an optional phone number and submits them through FeedBackPresenter.
 * The submit button hides the keyboard and rejects empty content with a toast. When a phone number
 * was entered, it is prefixed to the content. On success the presenter calls addFeedBackSuccess,
 * which shows a popup for two seconds and then closes the activity. onDestroy dismisses the popup
 * if it is still showing.
 */
package com.teldavia.colorpaper.module.mine.view

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.EditText

import androidx.lifecycle.lifecycleScope

import com.gyf.immersionbar.ImmersionBar
import com.teldavia.colorpaper.R
import com.mivalio.libcommon.utils.Common
import com.mivalio.libpersonalcenter.module.feedback.contract.FeedBackContract
import com.mivalio.libpersonalcenter.module.feedback.dialog.FeedbackSuccessPopupWindow
import com.mivalio.libpersonalcenter.module.feedback.presenter.FeedBackPresenter

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 提交反馈
 */
class MyFeedBackActivity : MelBaseActivity<FeedBackPresenter>(), FeedBackContract {
    /**
     * Built on first use, which is either the success callback or the check in onDestroy.
     */
    private val feedbackSuccessPopupWindow : FeedbackSuccessPopupWindow by lazy {
        FeedbackSuccessPopupWindow(this)
    }

    override fun layoutResId(): Int {
        return R.layout.activity_feedback_my
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    MyFeedBackActivity::class.java
                )
            )
        }
    }

    override var pageName: String = "问题反馈"

    override fun initTitle() {
        super.initTitle()
        titleBar(pageName)
    }

    override fun initView() {
        super.initView()
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.navigationBarColorInt(this.resources.getColor(R.color.white))
        immersionBar.init()
    }

    override fun initListener() {
        super.initListener()
        findViewById<Button>(R.id.btn_submit_feedback).setOnClickListener {
            Common.hideSoftInput(it)
            // Trimming every character up to ' ' also strips control characters, so input of only
            // spaces or newlines counts as empty.
            val content = findViewById<EditText>(R.id.etn_feedback).text.toString().trim { it <= ' ' }
            if (content.isEmpty()) {
                showToast("请您输入反馈意见的内容")
                return@setOnClickListener
            }

            var phone = findViewById<EditText>(R.id.etn_phone).text.toString().trim { it <= ' ' }

            var submitContent = content

            if (phone.isNotEmpty()) {
                // Phone "123" with content "hi" is sent as "手机:123,内容:hi"; without a phone the
                // content is sent unchanged.
                submitContent = "手机:$phone,内容:$content"
            }

            mPresenter.addFeedback(submitContent, arrayListOf())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (feedbackSuccessPopupWindow != null && feedbackSuccessPopupWindow.isShowing) {
            feedbackSuccessPopupWindow.dismiss()
        }
    }

    override fun addFeedBackSuccess() {
        // The coroutine runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // during the delay. finish is then skipped, and onDestroy dismisses the popup.
        lifecycleScope.launch {
            feedbackSuccessPopupWindow.showPopupWindow()
            delay(2000)
            feedbackSuccessPopupWindow.dismiss()
            finish()
        }
    }
}
