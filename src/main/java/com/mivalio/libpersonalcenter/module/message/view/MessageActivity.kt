/*
 * Shows messages in a pull-to-refresh, paged list and opens a detail screen when a row is tapped.
 * The refresh layout's callback forwards its argument to the presenter's loadData, and the
 * presenter answers through loadDataSuccess. The presenter's isFirstPage and hasMore then decide
 * how the page is merged and how the refresh layout finishes. The first load is started by
 * autoRefresh in initData, through the callback wired in initView.
 */
package com.mivalio.libpersonalcenter.module.message.view

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivalio.libcommon.basemvp.MVPBaseActivity
import com.mivalio.libcommon.extkt.clearDefaultAnimator
import com.mivalio.libcommon.extkt.third.complete
import com.mivalio.libcommon.extkt.third.init
import com.mivalio.libpersonalcenter.R
import com.mivalio.libpersonalcenter.module.message.adapter.MessageAdapter
import com.mivalio.libpersonalcenter.module.message.contract.MessageContract
import com.mivalio.libpersonalcenter.module.message.model.response.UserMessageListResponse
import com.mivalio.libpersonalcenter.module.message.presenter.MessagePresenter
import kotlinx.android.synthetic.main.activity_message.*
import java.util.ArrayList

class MessageActivity : MVPBaseActivity<MessagePresenter>(), MessageContract {
    override var pageName: String = "我的消息"

    /**
     * One adapter serves the activity's whole lifetime, and item clicks change its items in place.
     */
    var mMessageAdapter = MessageAdapter()

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, MessageActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun layoutResId(): Int {
        return R.layout.activity_message
    }

    override fun initTitle() {
        super.initTitle()
        titleBar(pageName)
    }

    override fun initView() {
        super.initView()
        mMessageListRv.layoutManager = LinearLayoutManager(this)
        mMessageListRv.adapter = mMessageAdapter
        mMessageListRv.clearDefaultAnimator()
        mSmartRefreshLayout.init {
            mPresenter.loadData(it)
        }
    }

    override fun initData() {
        super.initData()
        mSmartRefreshLayout.autoRefresh()
    }

    override fun initListener() {
        super.initListener()
        mMessageAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mMessageAdapter.getItem(position)
            // The item is marked read locally without waiting for the server, so notifyItemChanged
            // hides the unread dot at once. For example, isRead goes from 0 to 1, and the dot's
            // visibility becomes false.
            mPresenter.setMessageRead(item.id)
            item.isRead = 1
            mMessageAdapter.notifyItemChanged(position)
            // Null content opens the detail screen with an empty string, and this screen's
            // fullPath is passed along as the page path.
            MessageDetailActivity.startActivity(this, item.content ?: "", fullPath)
        }
    }

    override fun loadDataSuccess(list: ArrayList<UserMessageListResponse>) {
        // A first-page result replaces the whole list, which drops stale rows after a
        // pull-to-refresh. Any later page is appended below the rows already shown.
        if (mPresenter.isFirstPage()) mMessageAdapter.setList(list) else mMessageAdapter.addData(list)
        loadDataComplete()
    }

    override fun loadDataComplete() {
        // Hands over the presenter's paging state, so the refresh layout can end the current
        // refresh or load-more.
        mSmartRefreshLayout.complete(mPresenter.isFirstPage(), mPresenter.hasMore())
    }
}
