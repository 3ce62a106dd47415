/*
 * Shows one answer as rich text, with a title that can be set per launch. The companion
 * startActivity writes the HTML, a position and a title into intent extras under private keys, and
 * initExtra reads them back. initData then passes the HTML and the text view to RichTextUtils for
 * display.
 */
package com.mivalio.libpersonalcenter.module.helper.view

import android.content.Context
import android.content.Intent

import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libcommon.extkt.notNullValue
import com.mivalio.libpersonalcenter.R
import com.mivalio.libpersonalcenter.utils.RichTextUtils

class CustomQuestionActivity : BaseActivity() {

    private var htmlText: String = ""
    /**
     * Read from the extras; it becomes 0 when the extra is missing.
     */
    private var position=0
    override var pageName: String = "常见问题"

    override fun layoutResId(): Int {
        return R.layout.activity_custom_question
    }

    override fun initExtra(intent: Intent) {
        super.initExtra(intent)
        htmlText = intent.getStringExtra(CUSTOM_QUESTION).notNullValue()
        position = intent.getIntExtra(CUSTOM_QUESTION_POSITION,0)
        // The current pageName, which is the default title, is passed to notNullValue as the
        // fallback value.
        pageName = intent.getStringExtra(CUSTOM_QUESTION_TITLE).notNullValue(pageName)
    }

    override fun initTitle() {
        super.initTitle()
        titleBar(pageName)
    }

    override fun initView() {
        super.initView()
    }

    override fun initData() {
        super.initData()
        if (htmlText != null) {
            // RichTextUtils is given the activity, the raw HTML and the target text view.
            RichTextUtils.initRichText(this,htmlText,findViewById(R.id.tv_custom_question))
        }
    }

    companion object {
        /**
         * The keys are private, so only this companion's startActivity writes these extras and
         * only initExtra reads them.
         */
        private const val CUSTOM_QUESTION = "custom_question"
        private const val CUSTOM_QUESTION_POSITION = "custom_question_position"
        private const val CUSTOM_QUESTION_TITLE = "custom_question_title"
        /**
         * The default title is the same string as pageName's initial value.
         */
        fun startActivity(context: Context,htmlText: String,position:Int,title:String="常见问题"){
            val intent = Intent(context, CustomQuestionActivity::class.java)
            intent.putExtra(CUSTOM_QUESTION,htmlText)
            intent.putExtra(CUSTOM_QUESTION_POSITION,position)
            intent.putExtra(CUSTOM_QUESTION_TITLE,title)
            context.startActivity(intent)
        }
    }
}
