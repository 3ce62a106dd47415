/*
 * Shows one message body as rich text on a titled screen. startActivity puts the body and the
 * caller's page path into the intent, and initExtra reads them back into richText and pagePath.
 * initView then renders richText into mRichView, so it depends on initExtra having run first.
 */
package com.mivalio.libpersonalcenter.module.message.view

import android.content.Context
import android.content.Intent
import com.mivalio.libcommon.base.BaseActivity
import com.mivalio.libpersonalcenter.R
import com.mivalio.libpersonalcenter.utils.RichTextUtils
import kotlinx.android.synthetic.main.activity_message_detail.*
import org.jetbrains.anko.startActivity

class MessageDetailActivity : BaseActivity() {
    override var pageName: String = "消息"

    companion object {
        /**
         * This extra key is shared by startActivity and initExtra, so the two must stay in step.
         */
        private const val RICH_TEXT = "rich_text"

        fun startActivity(context: Context, richText: String, pagePath: String) {
            context.startActivity<MessageDetailActivity>(
                Pair(RICH_TEXT, richText),
                Pair("KEY_PAGE_PATH", pagePath)
            )
        }
    }

    private var richText: String? = null

    override fun initTitle() {
        super.initTitle()
        titleBar(pageName)
    }

    override fun layoutResId(): Int {
        return R.layout.activity_message_detail
    }

    override fun initExtra(intent: Intent) {
        super.initExtra(intent)
        richText = intent.getStringExtra(RICH_TEXT)
        // A missing page path falls back to an empty string.
        pagePath = intent.getStringExtra("KEY_PAGE_PATH") ?: ""
    }

    override fun initView() {
        super.initView()
        // If the extra was missing, richText stays null and nothing is rendered.
        richText?.let {
            RichTextUtils.initRichText(this, it, mRichView)
        }
    }
}
