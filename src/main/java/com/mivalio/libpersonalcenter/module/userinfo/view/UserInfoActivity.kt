/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, age bracket and phone, with
 * logout and account cancellation. The two boolean extras are read, popups and the age picker are
 * built, click listeners are wired, and then the presenter is asked to load the profile. The
 * presenter answers through showUserInfo, which stores the model and fills the views. Each edit
 * calls mPresenter.modifyUserInfo with exactly one non-null argument: avatar URL, nickname, sex
 * code or age. The phone row is redrawn by updatePhoneUI from the loaded model, and from
 * UserInfoCache on resume and after binding.
 */
package com.mivalio.libpersonalcenter.module.userinfo.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue

import androidx.lifecycle.lifecycleScope

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.luck.picture.lib.config.PictureMimeType
import com.mivalio.file.upload.UploadHelper
import com.mivalio.file.upload.UploadListener
import com.mivalio.file.upload.model.UploadModel
import com.mivalio.libcommon.basemvp.MVPBaseActivity
import com.mivalio.libcommon.extkt.addOnSingleClickListener
import com.mivalio.libcommon.extkt.dimenInt
import com.mivalio.libcommon.extkt.gone
import com.mivalio.libcommon.extkt.singleClick
import com.mivalio.libcommon.extkt.textContent
import com.mivalio.libcommon.extkt.visible
import com.mivalio.libcommon.extkt.visibleOrGone
import com.mivalio.libcommon.log.LogModel
import com.mivalio.libcommon.permission.PermissionsRequestUtils
import com.mivalio.libcommon.utils.AppManager
import com.mivalio.libcommon.utils.ImageLoader
import com.mivalio.libcommon.widget.dialog.LoadingSettingPop
import com.mivalio.libcommon.widget.pictureselector.selectPictureSingle
import com.mivalio.libpersonalcenter.LibPCApi
import com.mivalio.libpersonalcenter.R
import com.mivalio.libpersonalcenter.constant.UserInfoCache
import com.mivalio.libpersonalcenter.module.login.dialog.BindPhonePop
import com.mivalio.libpersonalcenter.module.login.dialog.FindPhonePop
import com.mivalio.libpersonalcenter.module.login.view.ChangePhoneActivity
import com.mivalio.libpersonalcenter.module.login.view.OneKeyLoginActivity
import com.mivalio.libpersonalcenter.module.userinfo.contract.UserInfoContract
import com.mivalio.libpersonalcenter.module.userinfo.model.UserInfoModel
import com.mivalio.libpersonalcenter.module.userinfo.presenter.UserInfoPresenter
import com.mivalio.libpersonalcenter.widget.dialog.EditInputListener
import com.mivalio.libpersonalcenter.widget.dialog.EditInputPopupWindow
import com.mivalio.libpersonalcenter.widget.dialog.OnDialogClickListener
import com.mivalio.libpersonalcenter.widget.dialog.QuitLoginPopupWindow

import kotlinx.android.synthetic.main.activity_userinfo.*
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity

/**
 * 用户信息页
 */
class UserInfoActivity : MVPBaseActivity<UserInfoPresenter>(), UserInfoContract {

    /**
     * Created in initView; the ?. calls in initListener attach the edit listener only when this
     * popup already exists.
     */
    var mEditInputPopupWindow: EditInputPopupWindow? = null
    var quiteLoginPopupWindow: QuitLoginPopupWindow? = null
    private var loadingSettingPop: LoadingSettingPop? = null
    private var agePickView: OptionsPickerView<String>? = null
    /**
     * Display labels whose index i stands for the stored age 20, 30, 40 or 50. getAgeText, the
     * picker callback and the preselect in initListener all rely on this order.
     */
    private val ageItems = arrayListOf("30岁以下", "30-39岁", "40-49岁", "50岁以上")
    /**
     * Last model passed to showUserInfo. It is null until the first load, so getAgeText returns ""
     * and the age picker preselects index 0, because the age falls back to 20.
     */
    private var userInfoModel: UserInfoModel? = null
    /**
     * Defaults that apply when the extras are absent, since initExtra passes the current value as
     * the fallback.
     */
    private var showLogoutAccount = true
    private var avatarEditable = true

    override var pageName: String = "我的账户"

    companion object {

        /**
         * Passes both flags as extras under the same keys that initExtra reads back, so the key
         * strings must stay identical.
         */
        fun startActivity(context: Context, showLogoutAccount: Boolean = true, avatarEditable: Boolean = true) {
            context.startActivity<UserInfoActivity>(
                "showLogoutAccount" to showLogoutAccount,
                "avatarEditable" to avatarEditable
            )
        }
    }

    override fun layoutResId(): Int {
        return R.layout.activity_userinfo
    }

    override fun initExtra(intent: Intent) {
        super.initExtra(intent)
        showLogoutAccount = intent.getBooleanExtra("showLogoutAccount", showLogoutAccount)
        avatarEditable = intent.getBooleanExtra("avatarEditable", avatarEditable)
    }

    override fun initTitle() {
        super.initTitle()
        titleBar(pageName)
    }

    override fun initView() {
        super.initView()
        mEditInputPopupWindow = EditInputPopupWindow(this)
        quiteLoginPopupWindow = QuitLoginPopupWindow(this)
        loadingSettingPop = LoadingSettingPop(this).apply {
            setLoadText("设置中...")
        }

        // Visibility is applied once here. The tv_cancellation click listener is still set later,
        // but a hidden view receives no taps.
        view_line_h3.visibleOrGone(showLogoutAccount)
        tv_cancellation.visibleOrGone(showLogoutAccount)
        initAgePickerView()
        iv_click_change_avatar.visibleOrGone(avatarEditable)
        tv_click_change_avatar.visibleOrGone(avatarEditable)
    }

    override fun initListener() {
        super.initListener()

        // When the avatar is not editable, no listener is attached, so tapping the head image does
        // nothing.
        if (avatarEditable) {
            sdv_head_img.singleClick {
                changeAvatar()
            }
            tv_click_change_avatar.singleClick {
                // The text label reuses the image's click handler, so both routes end in
                // changeAvatar.
                sdv_head_img.performClick()
            }
        }

        // The type argument is ignored; any submitted text is sent as the nickname and nothing
        // else.
        mEditInputPopupWindow?.setOnEditListener(object : EditInputListener {
            override fun onEditText(text: String, type: Int) {
                mPresenter.modifyUserInfo(null, text, null, null)
            }
        })
        quiteLoginPopupWindow?.setOnDialogClickListener(object :
            OnDialogClickListener {
            override fun onConfirm(type: Int) {
                // Confirming logout first asks the presenter to log out, then lets the delegate
                // clear the task.
                mPresenter.logoutAuth()
                LibPCApi.personalCenterDelegate?.clearTask()
            }

            override fun onCancel(type: Int) {

            }

        })

        et_nickname.singleClick {
            mEditInputPopupWindow?.run {
                // The isShowing guard keeps repeated taps from reopening a popup that is already
                // visible. The limit of 10 matches the hint text.
                if (!isShowing)
                    mEditInputPopupWindow?.showPopWindow(
                        "请输入您的昵称(最多10个字符)",
                        et_nickname.textContent, 10, 1
                    )
            }
        }

        arrayOf(rb_male, rb_female).addOnSingleClickListener {
            // The check runs after the click has updated the radio state: male sends "1", anything
            // else sends "2".
            if (rb_male.isChecked) {
                mPresenter.modifyUserInfo(null, null, "1", null)
            } else {
                mPresenter.modifyUserInfo(null, null, "2", null) // 2 = 女士 (UserInfoModel.sex); 0 is 未知
            }
        }

        arrayOf(tv_age, tv_age_text).addOnSingleClickListener {
            agePickView?.apply {
                // Preselect example: age 30 gives index 1, and a null model gives 20, which is
                // index 0. Every other value, 50 included, falls to index 3.
                val age = userInfoModel?.age ?: 20
                setSelectOptions(
                    when (age) {
                        20 -> 0
                        30 -> 1
                        40 -> 2
                        else -> 3
                    }
                )
            }
            agePickView?.show()
        }

        tv_cancellation.singleClick {
            LogoutAccountActivity.startActivity(this)
        }

        //退出登录按钮
        btn_logout.singleClick {
            // The log is sent before the confirm popup opens, so it records the tap even if the
            // user then cancels.
            sendLog(LogModel("退出登录", "userLogout"))
            quiteLoginPopupWindow?.run {
                if (!isShowing)
                    quiteLoginPopupWindow?.showPopupWindow()
            }
        }

    }

    override fun initData() {
        super.initData()
        mPresenter.loadUserInfo()
    }

    /**
     * Reverse of the picker mapping. An age outside 20/30/40/50, for example 25, shows an empty
     * label, while the picker would preselect the last item.
     */
    private fun getAgeText(): String {
        return userInfoModel?.run {
            when (age) {
                20 -> ageItems[0]
                30 -> ageItems[1]
                40 -> ageItems[2]
                50 -> ageItems[3]
                else -> ""
            }
        } ?: ""
    }

    override fun showUserInfo(userInfoModel: UserInfoModel) {
        this.userInfoModel = userInfoModel
        // The logout button is shown only when the profile has a non-empty phone.
        btn_logout.visibleOrGone(userInfoModel.phone.isNotEmpty())

        ImageLoader.loadAvatar(sdv_head_img, userInfoModel.headImg, com.mivalio.appres.R.mipmap.ic_launcher)
        et_nickname.text = userInfoModel.nickName
        tv_id.text = "ID.${userInfoModel.id}"
        // Any sex value other than "1" shows as female. Clicks send "1" for male and "2" for
        // female.
        rb_male.isChecked = userInfoModel.sex == "1"
        rb_female.isChecked = userInfoModel.sex != "1"
        tv_age_text.text = getAgeText()
        updatePhoneUI(userInfoModel.phone)
    }

    private fun updatePhoneUI(phone: String) {
        // The raw number is kept as the hint, which is only displayed while the text is empty.
        phoneTv.hint = phone
        // Only 11-character numbers are masked. replaceRange(3..6) replaces indices 3 through 6
        // inclusive, so "12345678901" becomes "123****8901". Any other length, including empty,
        // goes to the bind branch.
        if (phone.length == 11) {
            phoneTv.text = phone.replaceRange(3..6, "****")
            phoneTv.setBackgroundColor(Color.TRANSPARENT)
            // Removes a bind-click listener that an earlier call may have attached to this same
            // view.
            phoneTv.setOnClickListener(null)
            tv_change_phone.visible()
            tv_change_phone.setOnClickListener {
                if (phone.isNotEmpty()) {
                    //有绑定才展示修改
                    ChangePhoneActivity.startActivity(this)
                }
            }

        } else {
            tv_change_phone.gone()
            phoneTv.text = ""
            phoneTv.text = "+绑定"
            phoneTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            phoneTv.setTextColor(Color.parseColor("#676767"))
            phoneTv.setBackgroundResource(R.drawable.shape_97_tran_16)
            phoneTv.setPadding(
                com.mivalio.libcommon.R.dimen.dp_8.dimenInt(),
                com.mivalio.libcommon.R.dimen.dp_4.dimenInt(),
                com.mivalio.libcommon.R.dimen.dp_8.dimenInt(),
                com.mivalio.libcommon.R.dimen.dp_4.dimenInt()
            )
            phoneTv.setOnClickListener {
                // A new popup is built on each tap. Confirm runs bindSuccess, and cancel opens the
                // find-phone popup instead.
                val bindPhonePop = BindPhonePop(this, fullPath)
                bindPhonePop.setOnDialogClickListener(object : OnDialogClickListener {
                    override fun onConfirm(type: Int) {
                        bindSuccess()
                    }

                    override fun onCancel(type: Int) {
                        showFindPhonePop()
                    }

                })
                bindPhonePop.showPopupWindow()
            }
        }
    }

    /**
     * 修改头像操作
     */
    fun changeAvatar() {
        // Runs in lifecycleScope, so the permission check and picker callback belong to this
        // activity's lifecycle.
        lifecycleScope.launch {
            if (PermissionsRequestUtils().checkUploadMediaPermission(this@UserInfoActivity)) {
                this@UserInfoActivity.selectPictureSingle(needCrop = true, aspectRatio = 1f to 1f) {
                    // A null or empty selection leaves the avatar unchanged.
                    if (it != null && it.size > 0) {
                        val localMedia = it[0]!!
                        //获取图片上传地址
                        val uploadImagePath = if (PictureMimeType.isContent(localMedia.availablePath)) {
                            localMedia.realPath
                        } else {
                            localMedia.availablePath
                        }

                        val uploadHelper = UploadHelper(this@UserInfoActivity)
                        uploadHelper.setNewList(arrayListOf(UploadModel(uploadImagePath)))
                        uploadHelper.uploadListener = object : UploadListener {
                            override fun onSuccess(fileList: ArrayList<UploadModel>) {
                                // Only the first uploaded file's server URL is sent, as the
                                // avatar. The loading dialog is hidden on both success and
                                // failure.
                                mPresenter.modifyUserInfo(fileList.first().toServerMediaURL, null, null, null)
                                hideLoading()
                            }

                            override fun onFail() {
                                showToast("修改头像失败，请稍后重试")
                                hideLoading()
                            }

                            override fun onProgress(progress: Int) {}

                        }
                        // Loading is shown before start, so that either callback can hide it.
                        showLoading()
                        uploadHelper.start()
                    }
                }
            }
        }
    }

    private fun initAgePickerView() {
        // Maps the chosen label back to an age, because options1 indexes ageItems through
        // setPicker. Picking "40-49岁" at index 2 sends 40.
        agePickView = OptionsPickerBuilder(this) { options1, _, _, _ ->
            //选择的年龄Id
            var age = 20
            when (ageItems[options1]) {
                ageItems[0] -> age = 20
                ageItems[1] -> age = 30
                ageItems[2] -> age = 40
                ageItems[3] -> age = 50
            }
            //修改年龄
            mPresenter.modifyUserInfo(null, null, null, age)
        }
            .setCancelColor(getColor(R.color.color_333333))
            .setSubmitColor(getColor(R.color.color_333333))
            .build()
        agePickView?.setPicker(ageItems)

    }

    /**
     * Each cancel builds and shows a new popup, so the find-phone prompt keeps returning until
     * confirm runs findSuccess.
     */
    fun showFindPhonePop() {
        val findPhonePop = FindPhonePop(this, fullPath)
        findPhonePop.setOnDialogClickListener(object : OnDialogClickListener {
            override fun onConfirm(type: Int) {
                findSuccess()
            }

            override fun onCancel(type: Int) {
                showFindPhonePop()
            }
        })
        findPhonePop.showPopupWindow()
    }

    private fun findSuccess() {
        mPresenter.syncPhoneInfo()
    }

    /**
     * Syncs the phone through the presenter, notifies the delegate, then redraws the row straight
     * from UserInfoCache instead of waiting for a reload.
     */
    fun bindSuccess() {
        mPresenter.syncPhoneInfo()
        LibPCApi.personalCenterDelegate?.bindPhoneSuccess(this)
        updatePhoneUI(UserInfoCache.getPhone())
    }

    /**
     * Only the delegate is notified here; the page does not reload the profile.
     */
    override fun modifyUserInfoSuccess() {
        LibPCApi.personalCenterDelegate?.modifyUserInfoSuccess(this)
    }

    override fun onResume() {
        super.onResume()
        // Reads UserInfoCache each time the page returns to the foreground, so the phone row
        // follows the cache rather than the last loaded model.
        updatePhoneUI(UserInfoCache.getPhone())
    }

    /**
     * In phone-login mode, opens one-key login and closes every other activity. Otherwise it keeps
     * only this page, opens the main screen through the delegate and then finishes itself.
     */
    override fun loginSuccess() {
        if (LibPCApi.appMustPhoneLogin) {
            OneKeyLoginActivity.startActivity(this)
            AppManager.killAllExcept(OneKeyLoginActivity::class.java)
        } else {
            AppManager.killAllExcept(UserInfoActivity::class.java)
            LibPCApi.personalCenterDelegate.openMainActivity(this)
            finish()
        }
    }

}
