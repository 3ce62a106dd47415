/*
 * Shows the user's account area: avatar and nickname, a VIP banner, a youth-mode switch, and menu
 * rows that open other screens. User data is drawn from UserInfoCache on each resume and refetched
 * over the network in initData and whenever a LoginEvent or PaySuccess arrives through EventBus. A
 * fetch that succeeds refreshes the cache and redraws the view, while a failure or an empty wxId
 * falls back to the guest look in onResetUserInfo. Youth mode lives in DefaultCache.mmkv as a flag
 * plus a password and is toggled only through the password dialog.
 */
package com.teldavia.colorpaper.module.mine.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
import com.ruffian.library.widget.RImageView
import com.teldavia.colorpaper.R
import com.teldavia.colorpaper.constant.DefaultCache
import com.teldavia.colorpaper.module.ad.AdConfig
import com.teldavia.colorpaper.module.dialog.EditPasswordDialog
import com.teldavia.colorpaper.module.mine.contract.MainMineContract
import com.teldavia.colorpaper.module.mine.presenter.MainMinePresenter
import com.tencent.mm.opensdk.utils.Log
import com.mivalio.libcommon.basemvp.MVPBaseFragment
import com.mivalio.libcommon.net.HttpManager
import com.mivalio.libcommon.utils.Common
import com.mivalio.libcommon.widget.webview.HWebViewActivity
import com.mivalio.libpersonalcenter.constant.LibPCNetApi
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.module.feedback.view.FeedBackActivity
import com.mivalio.libpersonalcenter.module.helper.contract.CustomerServiceCenterContract
import com.mivalio.libpersonalcenter.module.helper.model.response.CustomQuestionListResponse
import com.mivalio.libpersonalcenter.module.helper.presenter.CustomerServiceCenterPresenter
import com.mivalio.libpersonalcenter.module.helper.view.AboutUsActivity
import com.mivalio.libpersonalcenter.module.userinfo.model.UserInfoModel
import com.mivalio.libpersonalcenter.module.userinfo.model.request.GetUserInfoRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainMineFragment : MVPBaseFragment<MainMinePresenter>(), MainMineContract, CustomerServiceCenterContract {
    /**
     * The lazy delegate creates the presenter and attaches this fragment to it on first access;
     * here it is read only in onDestroyView.
     */
    private val customerServiceCenterPresenter by lazy { CustomerServiceCenterPresenter().apply { attachView(this@MainMineFragment) } }
    override var pageName: String = "我的"
    override fun layoutResId(): Int = R.layout.fragment_mine

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the @Subscribe handlers below for events; the matching unregister call is in
        // onDestroyView.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        // Sets an initial banner state from the member flag alone; setUserData and onResetUserInfo
        // later pick between the two VIP layouts.
        if(AdConfig.isMember) {
            requireView().findViewById<LinearLayout>(R.id.layout_vip_nor).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.layout_vip_nor).visibility = View.GONE
        }
    }

    override fun initData() {
        super.initData()
        getUserInfoData()
    }

    override fun onResume() {
        super.onResume()
        // Draws the cached user at once, before any network reply. A null cache leaves the layout
        // as inflated.
        val model = UserInfoCache.current()
        println("##########用户信息###########")
        println(Gson().toJson(model))
        model?.let {
            setUserData(it)
        }
        // The youth flag is re-read on every resume, so the icon matches whatever mmkv now holds.
        updateYouthStatus()
    }

    private fun updateYouthStatus() {
        requireActivity().runOnUiThread {
            // A missing key reads as false, so the switch shows off until youth mode has been
            // turned on once.
            if(DefaultCache.mmkv.decodeBool(DefaultCache.YOUTH_MODE)) {
                requireView().findViewById<ImageView>(R.id.iv_youth_status).setImageResource(R.drawable.ic_switch_sel)
            } else {
                requireView().findViewById<ImageView>(R.id.iv_youth_status).setImageResource(R.drawable.ic_switch_nor)
            }
        }
    }

    /**
     * One dialog instance is reused across clicks; only its listener is set again on each click.
     */
    private val editPasswordDialog by lazy { EditPasswordDialog.buildDialog() }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<LinearLayout>(R.id.ll_youth).setOnClickListener {
            editPasswordDialog.setMargin(25).setOutCancel(false).show(childFragmentManager)
            // Receives the entered password as `it`. The stored password decides whether this
            // enables, toggles or rejects.
            editPasswordDialog.setOnEditPasswordListener {
                // No stored password yet: the entered one becomes the youth mode password
                val password = DefaultCache.mmkv.decodeString(DefaultCache.YOUTH_MODE_PASSWORD, "")
                when {
                    password.isNullOrEmpty() -> {
                        Toast.makeText(requireActivity(), "已开启青少年模式", Toast.LENGTH_SHORT).show()
                        DefaultCache.mmkv.encode(DefaultCache.YOUTH_MODE, true)
                        DefaultCache.mmkv.encode(DefaultCache.YOUTH_MODE_PASSWORD, it)
                        updateYouthStatus()
                        editPasswordDialog?.dismiss()
                    }
                    // A matching password flips the flag. For example, stored "1234" with the flag
                    // true: entering "1234" turns it off, and entering "1234" again turns it back
                    // on. The default of true means a missing flag with a stored password counts
                    // as on, so the first match turns it off.
                    password == it -> {
                        if(DefaultCache.mmkv.decodeBool(DefaultCache.YOUTH_MODE, true)) {
                            Toast.makeText(requireActivity(), "已关闭青少年模式", Toast.LENGTH_SHORT).show()
                            DefaultCache.mmkv.encode(DefaultCache.YOUTH_MODE, false)
                            DefaultCache.mmkv.encode(DefaultCache.YOUTH_MODE_PASSWORD, it)
                            updateYouthStatus()
                            editPasswordDialog?.dismiss()
                        } else {
                            Toast.makeText(requireActivity(), "已开启青少年模式", Toast.LENGTH_SHORT).show()
                            DefaultCache.mmkv.encode(DefaultCache.YOUTH_MODE, true)
                            DefaultCache.mmkv.encode(DefaultCache.YOUTH_MODE_PASSWORD, it)
                            updateYouthStatus()
                            editPasswordDialog?.dismiss()
                        }
                    }
                    else -> {
                        // A wrong password changes nothing in mmkv and keeps the dialog open for
                        // another try.
                        Toast.makeText(requireActivity(), "密码不正确，请重新输入~", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_login).setOnClickListener {
            // The login screen opens only when a cached user has an empty wxId. With no cached
            // user the safe call yields null, `null == true` is false, and the click does nothing;
            // a non-empty wxId also does nothing.
            val wxId = UserInfoCache.current()?.wxId
            if (wxId?.isEmpty() == true) {
                LoginActivity.startActivity(requireContext())
            }
        }
        requireView().findViewById<TextView>(R.id.tv_open_vip).setOnClickListener {
            MemberDetailsActivity.startActivity(requireContext())
        }
        requireView().findViewById<LinearLayout>(R.id.ll_download).setOnClickListener {
            MyDownloadWallpaperListActivity.startActivity(requireContext())
        }
        requireView().findViewById<LinearLayout>(R.id.ll_collect).setOnClickListener {
            MyLikeWallpaperListActivity.startActivity(requireContext())
        }
        requireView().findViewById<LinearLayout>(R.id.ll_feedback).setOnClickListener {
            // activity?.let skips the launch when the fragment is no longer attached.
            activity?.let {
                FeedBackActivity.startActivity(it)
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ll_privacy).setOnClickListener {
            activity?.let {
                // The privacy and agreement rows call the same endpoint and differ only in the
                // "type" parameter and the page title; the channel is added from
                // Common.getChannel().
                HWebViewActivity.startActivity(it, LibPCNetApi.getRequestUrl("api/config/appSet/getProtocol", "type" to "2", "channel" to Common.getChannel()), "隐私政策")
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ll_protocol).setOnClickListener {
            activity?.let {
                HWebViewActivity.startActivity(it, LibPCNetApi.getRequestUrl("api/config/appSet/getProtocol", "type" to "1", "channel" to Common.getChannel()), "用户协议")
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ll_about).setOnClickListener {
            activity?.let {
                AboutUsActivity.startActivity(it)
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ll_account).setOnClickListener {
            activity?.let {
                AccountManageActivity.startActivity(it)
            }
        }
    }

    /**
     * LoginEvent and PaySuccess are both handled on the main thread by refetching the user, so the
     * profile and VIP state follow the new account status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: LoginEvent) {
        getUserInfoData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: PaySuccess) {
        getUserInfoData()
    }

    /**
     * @description 判断是否登录，获取用户的信息
     */
    private fun getUserInfoData() {
        // The request runs in the fragment's lifecycleScope, and its result is handled by the
        // callback below.
        GetUserInfoRequest()
            .coroutineScope(lifecycleScope)
            .request(object : HttpManager.ResultCallback<UserInfoModel>() {
                override fun onSuccess(result: UserInfoModel) {
                    Log.e("TAG", "#####mine获取用户信息#####")
                    Log.e("TAG", Gson().toJson(result))
                    // The cache is updated before the view check, so the fresh data persists even
                    // if the view is already gone.
                    UserInfoCache.updateUserInfo(result)
                    // view is null after onDestroyView; returning here keeps requireView from
                    // throwing.
                    view ?: return
                    // An empty wxId is treated as logged out, which gives the guest look instead
                    // of the profile.
                    if (result.wxId.isNotEmpty()) {
                        setUserData(result)
                    } else {
                        onResetUserInfo()
                    }
                }

                override fun onFailure(code: String, msg: String) {
                    // On failure, hides any loading indicator and shows the guest state if the
                    // view still exists.
                    hideLoading()
                    view ?: return
                    onResetUserInfo()
                }
            })
    }

    private fun setUserData(userInfoModel: UserInfoModel) {
        // Shows the account block on every call, including the call from onResume with a cached
        // model whose wxId may be empty.
        requireView().findViewById<QMUIRoundLinearLayout>(R.id.rl_account).visibility = View.VISIBLE
        // 是否是vip 1是vip 0不是vip
        if(!AdConfig.isMember) {
            requireView().findViewById<LinearLayout>(R.id.layout_vip_nor).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.layout_vip_sel).visibility = View.GONE
        } else {
            // Banner table: not a member means both layouts are hidden; a member with isVip == 1
            // sees layout_vip_sel; any other isVip value shows layout_vip_nor.
            if (userInfoModel.isVip == 1) {
                requireView().findViewById<RelativeLayout>(R.id.layout_vip_sel).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.layout_vip_nor).visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.layout_vip_nor).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.layout_vip_sel).visibility = View.GONE
            }
        }
        // With a wxId, Glide loads headImg into the avatar and the nickname is shown; otherwise
        // the launcher icon and "Hi~" are used.
        if (userInfoModel.wxId.isNotEmpty()) {
            Glide.with(requireContext()).load(userInfoModel.headImg)
                .into(requireView().findViewById<RImageView>(R.id.iv_face))
            requireView().findViewById<TextView>(R.id.tv_show_name).text = userInfoModel.nickName
        } else {
            requireView().findViewById<RImageView>(R.id.iv_face)
                .setImageResource(R.drawable.ic_launcher)
            requireView().findViewById<TextView>(R.id.tv_show_name).text = "Hi~"
        }
    }

    /**
     * Required by CustomerServiceCenterContract; the question list is not shown on this screen.
     */
    override fun showQuestionList(questionListResponses: ArrayList<CustomQuestionListResponse>) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the presenter from this fragment. Because of the lazy delegate, this is also
        // where it is first created if nothing used it earlier.
        customerServiceCenterPresenter.detachView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Lets other screens force the guest look through EventBus without a network round trip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(event: ResetUserInfoEvent) {
        onResetUserInfo()
    }

    private fun onResetUserInfo() {
        // Views are touched inside runOnUiThread, so callers on other threads still update them on
        // the main thread.
        requireActivity().runOnUiThread {
            // Hides the account block and restores the default avatar and greeting, mirroring the
            // empty-wxId branch of setUserData.
            requireView().findViewById<QMUIRoundLinearLayout>(R.id.rl_account).visibility = View.GONE
            requireView().findViewById<RImageView>(R.id.iv_face)
                .setImageResource(R.drawable.ic_launcher)
            requireView().findViewById<TextView>(R.id.tv_show_name).text = "Hi~"
            if (!AdConfig.isMember) {
                requireView().findViewById<LinearLayout>(R.id.layout_vip_nor).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.layout_vip_sel).visibility = View.GONE
            } else {
                // VIP state here comes from UserInfoCache.isVip() rather than a model, so after a
                // successful fetch with an empty wxId it reflects the data just cached.
                if (UserInfoCache.isVip()) {
                    requireView().findViewById<RelativeLayout>(R.id.layout_vip_sel).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.layout_vip_nor).visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.layout_vip_nor).visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.layout_vip_sel).visibility = View.GONE
                }
            }
        }
    }
}
