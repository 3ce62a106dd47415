/*
 * Shows a list of common questions. initData asks the presenter for the list with the argument 1,
 * showQuestionList hands the result to the adapter, and a tap on a row opens
 * CustomQuestionActivity with that row's content and position. The adapter is built in initView,
 * so the list and the click listener only take effect after initView has run.
 */
package com.mivalio.libpersonalcenter.module.helper.view

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivalio.libcommon.basemvp.MVPBaseActivity
import com.mivalio.libcommon.extkt.notNullValue
import com.mivalio.libpersonalcenter.R
import com.mivalio.libpersonalcenter.module.helper.adapter.QuestionListAdapter
import com.mivalio.libpersonalcenter.module.helper.contract.CustomerServiceCenterContract
import com.mivalio.libpersonalcenter.module.helper.model.response.CustomQuestionListResponse
import com.mivalio.libpersonalcenter.module.helper.presenter.CustomerServiceCenterPresenter
import kotlinx.android.synthetic.main.activity_customer_service_center.*

class CustomerServiceCenterActivity : MVPBaseActivity<CustomerServiceCenterPresenter>(),
    CustomerServiceCenterContract {
    // Null until initView creates it. Every use goes through a safe call, so anything done before
    // that point is silently skipped, including a list that arrives early.
    private var adapter: QuestionListAdapter? = null
    override var pageName: String = "常见问题"

    override fun layoutResId(): Int {
        return R.layout.activity_customer_service_center
    }

    override fun initTitle() {
        super.initTitle()
        titleBar(pageName)
    }

    override fun initView() {
        super.initView()
        adapter = QuestionListAdapter()
        question_rv.layoutManager = LinearLayoutManager(this)
        question_rv.adapter = adapter
    }

    override fun initData() {
        super.initData()
        mPresenter.getQuestionList(1)
    }

    override fun initListener() {
        super.initListener()
        // This listener is attached only if initView has already created the adapter. If
        // initListener ran first, taps on rows would do nothing.
        adapter?.setOnItemClickListener { _, _, position ->
            val response = adapter!!.getItem(position) as CustomQuestionListResponse

            CustomQuestionActivity.startActivity(
                this,
                response.content.notNullValue(),
                position
            )
        }
    }

    override fun showQuestionList(questionList: ArrayList<CustomQuestionListResponse>) {
        adapter?.setList(questionList)
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, CustomerServiceCenterActivity::class.java))
        }
    }
}
