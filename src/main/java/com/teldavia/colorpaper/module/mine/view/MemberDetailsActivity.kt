/*
 * Shows up to three membership plans, lets the user pick a plan and a payment method, and orders
 * the chosen plan. The presenter's plan list arrives in requestMembersData, which fills the cards
 * and preselects the first plan. The pay button, or the pay action in the popup shown on back,
 * asks the presenter for an order. requestOrderResult then starts WeChat or Alipay through
 * PayHelper. A successful payment posts PaySuccess and closes the page. Back navigation never
 * leaves directly; it opens the popup, and only the popup's close action finishes the activity.
 */
package com.teldavia.colorpaper.module.mine.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.module.dialog.MemberPopupDialog
import com.teldavia.colorpaper.module.mine.contract.MemberDetailsContract
import com.teldavia.colorpaper.module.mine.presenter.MemberDetailsPresenter
import com.mivalio.libcommon.basemvp.MVPBaseActivity
import com.mivalio.libcommon.utils.Common
import com.mivalio.libcommon.widget.webview.HWebViewActivity
import com.mivalio.libpay.order.model.EverMemberModel
import com.mivalio.libpay.order.model.PayOrderModel
import com.mivalio.libpay.order.util.PayHelper
import com.mivalio.libpay.order.util.startAlipay
import com.mivalio.libpay.order.util.startWeChatPay
import com.mivalio.libpersonalcenter.constant.LibPCNetApi
import org.greenrobot.eventbus.EventBus

/**
 * 会员详情
 */
class MemberDetailsActivity : MVPBaseActivity<MemberDetailsPresenter>(), MemberDetailsContract {
    override var pageName = "会员详情"
    /**
     * Read only once, when payHelper is first built, so changes after the first payment result
     * have no effect on it.
     */
    var logEventCode = ""
    /**
     * Set only from a non-empty list in requestMembersData; it stays null until then, so the plan
     * cards ignore taps.
     */
    private var mData: List<EverMemberModel>? = null
    /**
     * The plan both pay paths order; it is null until data loads, and both pay paths then do
     * nothing.
     */
    private var mEverMemberModel: EverMemberModel? = null

    private val memberPopupDialog: MemberPopupDialog by lazy {
        MemberPopupDialog(this)
    }
    /**
     * This is the payment type chosen inside the back popup, kept separate from payment so the
     * popup choice does not change the page's selection.
     */
    var dialogPayment = 1
    /**
     * Set to 1 by the WeChat row and 2 by the Alipay row; requestOrderResult sends 1 to WeChat and
     * any other value to Alipay.
     */
    var payment = 1
    /**
     * Lazily built on the first order result, capturing pageName and the logEventCode of that
     * moment.
     */
    private val payHelper: PayHelper by lazy {
        PayHelper(this, pageName, arrayListOf(logEventCode))
    }
    override fun layoutResId(): Int {
        return R.layout.activity_member_details
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, MemberDetailsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).statusBarDarkFont(true)
            .navigationBarColorInt(resources.getColor(R.color.white)).init()
    }

    override fun initView() {
        super.initView()
        // Selecting a card only changes mEverMemberModel and the backgrounds; no order is made
        // until a pay action.
        findViewById<RelativeLayout>(R.id.layout_member_01).setOnClickListener {
            if (mData != null && mData!!.isNotEmpty()) {
                mEverMemberModel = mData!![0]
                // Card 1 has its own _01 drawables for both states, while cards 2 and 3 share the
                // generic ones.
                findViewById<RelativeLayout>(R.id.layout_member_01)
                    .setBackgroundResource(R.drawable.shape_member_type_01_bg_sel)
                findViewById<RelativeLayout>(R.id.layout_member_02)
                    .setBackgroundResource(R.drawable.shape_member_type_bg_nor)
                findViewById<RelativeLayout>(R.id.layout_member_03)
                    .setBackgroundResource(R.drawable.shape_member_type_bg_nor)
            }
        }
        findViewById<RelativeLayout>(R.id.layout_member_02).setOnClickListener {
            if (mData != null && mData!!.isNotEmpty()) {
                mEverMemberModel = mData!![1]
                findViewById<RelativeLayout>(R.id.layout_member_01)
                    .setBackgroundResource(R.drawable.shape_member_type_01_bg_nor)
                findViewById<RelativeLayout>(R.id.layout_member_02)
                    .setBackgroundResource(R.drawable.shape_member_type_bg_sel)
                findViewById<RelativeLayout>(R.id.layout_member_03)
                    .setBackgroundResource(R.drawable.shape_member_type_bg_nor)
            }
        }
        findViewById<RelativeLayout>(R.id.layout_member_03).setOnClickListener {
            if (mData != null && mData!!.isNotEmpty()) {
                mEverMemberModel = mData!![2]
                findViewById<RelativeLayout>(R.id.layout_member_01)
                    .setBackgroundResource(R.drawable.shape_member_type_01_bg_nor)
                findViewById<RelativeLayout>(R.id.layout_member_02)
                    .setBackgroundResource(R.drawable.shape_member_type_bg_nor)
                findViewById<RelativeLayout>(R.id.layout_member_03)
                    .setBackgroundResource(R.drawable.shape_member_type_bg_sel)
            }
        }
        findViewById<TextView>(R.id.tv_member_privacy).setOnClickListener {
            HWebViewActivity.startActivity(
                this,
                LibPCNetApi.getRequestUrl(
                    "api/config/appSet/getProtocol",
                    "type" to "9",
                    "channel" to Common.getChannel()
                ),
                "会员服务协议"
            )
        }
    }

    override fun initData() {
        super.initData()
        // The result comes back through requestMembersData.
        mPresenter.getMembersList()
    }

    /**
     * 返回时展示会员弹窗
     */
    private fun showVipBackDialog() {
        // The listener is set again on every show, so the last registration is the one the popup
        // calls.
        memberPopupDialog.setMemberBackHandleListener(
                object  : MemberPopupDialog.MemberBackHandleListener{
                    override fun onPayment(type: Int) {
                        dialogPayment = type
                    }

                    override fun onPayorder() {
                        mEverMemberModel?.let {
                            // This passes dialogPayment, not the page's payment, so the popup can
                            // pay by a different method than the one selected on the page.
                            mPresenter.createAppPayOrderRequest(it.id, it.type, dialogPayment,1)
                        }
                    }

                    override fun closeDialog() {
                        memberPopupDialog.dismiss()
                        // This is the only place the back flow finishes the page, after notifying
                        // subscribers that the popup was closed.
                        EventBus.getDefault().post(ColseBackVipEvent())
                        finish()
                    }

                }
        )
        memberPopupDialog.showPopupWindow()
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            showVipBackDialog()
        }
        findViewById<TextView>(R.id.tv_pay).setOnClickListener {
            mEverMemberModel?.let {
                // This uses the page's payment selection; the trailing 1 is the same in both order
                // calls.
                mPresenter.createAppPayOrderRequest(it.id, it.type, payment,1)
            }
        }
        findViewById<LinearLayout>(R.id.layout_wechat).setOnClickListener {
            payment = 1
            // Click listeners already run on the main thread, so this block runs immediately.
            runOnUiThread {
                findViewById<ImageView>(R.id.iv_wechat_status)
                    .setImageResource(R.drawable.ic_circle_selected)
                findViewById<ImageView>(R.id.iv_alipay_status)
                    .setImageResource(R.drawable.ic_circle_nor)
            }
        }
        findViewById<LinearLayout>(R.id.layout_alipay).setOnClickListener {
            payment = 2
            runOnUiThread {
                findViewById<ImageView>(R.id.iv_alipay_status)
                    .setImageResource(R.drawable.ic_circle_selected)
                findViewById<ImageView>(R.id.iv_wechat_status)
                    .setImageResource(R.drawable.ic_circle_nor)
            }
        }
    }


    //拦截返回键，展示会员弹窗
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back press, so the default handling never finishes the
        // activity; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showVipBackDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun requestMembersData(
        isSuccess: Boolean?,
        data: List<EverMemberModel>?,
        code: String?,
        msg: String?
    ) {
        // isSuccess, code and msg are not read; a null or empty list shows a toast and leaves any
        // earlier data in place.
        if (data != null && data.isNotEmpty()) {
            mData = data
            mEverMemberModel = data[0]
            setMembersData(data)
        } else {
            Toast.makeText(this, "会员信息加载失败~", Toast.LENGTH_SHORT).show()
        }
    }

    private fun setMembersData(data: List<EverMemberModel>) {
        data.forEachIndexed { index, everMemberModel ->
            when (index) {
                0 -> {
                    findViewById<RelativeLayout>(R.id.layout_member_01).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_day_price).text = everMemberModel.nowPrice.toString()
                }
                1 -> {
                    findViewById<RelativeLayout>(R.id.layout_member_02).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_price_02).text = everMemberModel.nowPrice.toString()
                }
                else -> {
                    findViewById<RelativeLayout>(R.id.layout_member_03).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_price_03).text = everMemberModel.nowPrice.toString()
                }
            }

            // These views are found by adding the index to the first card's ids, e.g. index 2
            // looks up tv_member_type_1 + 2.
            findViewById<TextView>(R.id.tv_dailyAmountMoney_01 + index).text =
                everMemberModel.dailyAmountMoney
            findViewById<TextView>(R.id.tv_member_type_1 + index).text = everMemberModel.name
            findViewById<TextView>(R.id.tv_original_price_01 + index).text =
                "￥${everMemberModel.originalPrice}"
        }
    }

    override fun requestOrderResult(
        isSuccess: Boolean?,
        payment: Int?,
        data: PayOrderModel?,
        code: String?,
        msg: String?
    ) {
        // A null order does nothing; isSuccess, code and msg are not read.
        data?.let {
            // A null payment falls to the Alipay branch.
            when (payment) {
                1 -> {
                    payHelper.startWeChatPay(data) {
                        // On a false result nothing is shown and the page stays open, so the user
                        // can pay again.
                        if (it) {
                            Toast.makeText(this@MemberDetailsActivity, "微信支付成功", Toast.LENGTH_SHORT).show()
                            // PaySuccess is posted before finish, so subscribers hear of it while
                            // this activity is still alive.
                            EventBus.getDefault().post(PaySuccess())
                            this@MemberDetailsActivity.finish()
                        }
                    }
                }
                else -> {
                    payHelper.startAlipay(data) {
                        if (it) {
                            Toast.makeText(this@MemberDetailsActivity, "支付宝支付成功", Toast.LENGTH_SHORT).show()
                            EventBus.getDefault().post(PaySuccess())
                            this@MemberDetailsActivity.finish()
                        }
                    }
                }
            }
        }
    }
}
