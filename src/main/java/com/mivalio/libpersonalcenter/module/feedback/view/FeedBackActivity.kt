/*
 * Collects feedback text, an optional phone number and, when the launch flag allows, up to three
 * picked images, then passes them to the presenter. The launch extra read in initExtra decides in
 * initView whether the picture row shows. mImageList backs the grid adapter and keeps an add tile
 * (plusPath) at its end until the limit is reached. Tapping that tile runs addImage, which checks
 * media permission, opens the picker and inserts results before the tile. The presenter's success
 * callback shows a popup, waits, then closes the screen.
 */
package com.mivalio.libpersonalcenter.module.feedback.view

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.mivalio.libcommon.basemvp.MVPBaseActivity
import com.mivalio.libcommon.extkt.convertTo
import com.mivalio.libcommon.extkt.dp
import com.mivalio.libcommon.extkt.ifNotEmpty
import com.mivalio.libcommon.extkt.visibleOrGone
import com.mivalio.libcommon.permission.PermissionsRequestUtils
import com.mivalio.libcommon.utils.Common
import com.mivalio.libcommon.widget.dialog.LoadingSettingPop
import com.mivalio.libcommon.widget.pictureselector.openPhoto
import com.mivalio.libcommon.widget.recyclerview.CommonItemDecoration
import com.mivalio.libpersonalcenter.R
import com.mivalio.libpersonalcenter.module.feedback.adapter.PublishImageAdapter
import com.mivalio.libpersonalcenter.module.feedback.contract.FeedBackContract
import com.mivalio.libpersonalcenter.module.feedback.dialog.FeedbackSuccessPopupWindow
import com.mivalio.libpersonalcenter.module.feedback.presenter.FeedBackPresenter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FeedBackActivity : MVPBaseActivity<FeedBackPresenter>(), FeedBackContract {

    /**
     * Set only from the launch intent and false when the extra is absent, although startActivity
     * passes true by default.
     */
    private var uploadImage = false
    private var mImageAdapter: PublishImageAdapter? = null

    /**
     * 选择的图片
     */
    private val mImageList = java.util.ArrayList<String>()
    private val feedbackSuccessPopupWindow: FeedbackSuccessPopupWindow by lazy {
        FeedbackSuccessPopupWindow(this)
    }

    private val loadingSettingPop: LoadingSettingPop by lazy {
        LoadingSettingPop(this).apply {
            setLoadText("上传中...")
        }
    }

    /**
     * 添加图片
     */
    private val plusPath: String by lazy {
        "android.resource://" + this.packageName + "/" + R.mipmap.ic_wentifankui_shangchuantupian_normal
    }

    override fun layoutResId(): Int {
        return R.layout.activity_feedback
    }

    override fun initExtra(intent: Intent) {
        super.initExtra(intent)
        uploadImage = intent.getBooleanExtra("uploadImage", false)
    }

    override var pageName: String = "问题反馈"

    override fun initTitle() {
        super.initTitle()
        titleBar(pageName)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_picture).visibleOrGone(uploadImage)
        findViewById<RecyclerView>(R.id.rv_picture).visibleOrGone(uploadImage)
        // Seeding the tile once makes the list start as [plusPath]; addImage inserts before it and
        // the click listener compares against it.
        mImageList.add(plusPath)
        mImageAdapter = PublishImageAdapter().apply { setList(mImageList) }
        // Three columns, matching IMAGE_ALL_COUNT, so a full set of images fills one row.
        findViewById<RecyclerView>(R.id.rv_picture).layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rv_picture).addItemDecoration(
            CommonItemDecoration(
                5.dp(),
                5.dp(),
                14.dp(),
                5.dp(),
                14.dp(),
                5.dp()
            )
        )
        findViewById<RecyclerView>(R.id.rv_picture).adapter = mImageAdapter

    }

    override fun initListener() {
        super.initListener()
        // The !! relies on initView having created the adapter first; only taps on the add tile do
        // anything.
        mImageAdapter!!.setOnItemClickListener { adapter, view, position ->
            val item = mImageList[position]
            if (item == plusPath) {
                addImage()
            }
        }
        findViewById<Button>(R.id.btn_submit_feedback).setOnClickListener { v ->
            Common.hideSoftInput(v)
            // Trimming every char up to a space also strips control characters, so whitespace-only
            // input counts as empty.
            var feedback = findViewById<EditText>(R.id.etn_feedback).text.toString().trim { it <= ' ' }
            if (feedback.isEmpty()) {
                showToast("请您输入反馈意见的内容")
                return@setOnClickListener
            }
            val phone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
            // An empty phone leaves feedback untouched; otherwise the phone is prefixed into the
            // same string.
            phone.ifNotEmpty {
                feedback = "手机:$it,内容:$feedback"
            }
            // The add tile is filtered out so only picked paths reach the presenter.
            mPresenter.addFeedback(feedback, mutableListOf<String>().apply {
                mImageList.forEach {
                    if (it != plusPath) {
                        add(it)
                    }
                }
            }.convertTo())
        }
    }

    /**
     * 添加图片
     */
    private fun addImage() {
        lifecycleScope.launch {
            // This check runs inside lifecycleScope, so the picker opens only after it returns and
            // is skipped if the activity is destroyed first.
            val checkUploadMediaPermission =
                PermissionsRequestUtils().checkUploadMediaPermission(this@FeedBackActivity)
            if (checkUploadMediaPermission) {
                // maxSelectNum counts free slots with the tile taking one entry: [tile] (size 1)
                // allows 3, and [a, b, tile] (size 3) allows 1.
                this@FeedBackActivity.openPhoto(
                    SelectMimeType.ofImage(),
                    true, maxSelectNum = 3 - mImageList.size + 1
                ) { result ->
                    result.map {
                        // Content URIs are replaced by the real file path; other entries keep
                        // availablePath.
                        val path = if (PictureMimeType.isContent(it.availablePath)) {
                            it.realPath
                        } else {
                            it.availablePath
                        }
                        path
                    }.forEach {
                        // Inserting at size - 1 keeps the tile last. Picking a, b, c from [tile]
                        // gives [a, tile], [a, b, tile], then [a, b, c, tile]; size 4 > 3 removes
                        // the last entry, leaving [a, b, c] with no add tile.
                        mImageList.add(mImageList.size - 1, it)
                        if (mImageList.size > IMAGE_ALL_COUNT) {
                            mImageList.removeAt(mImageList.size - 1)
                        }
                        // Runs once per inserted path, refreshing the adapter after each one.
                        mImageAdapter?.setList(mImageList)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading these lazy properties creates the popups here if they were never used before.
        if (feedbackSuccessPopupWindow != null && feedbackSuccessPopupWindow.isShowing) {
            feedbackSuccessPopupWindow.dismiss()
        }
        if (loadingSettingPop != null && loadingSettingPop.isShowing) {
            loadingSettingPop.dismiss()
        }
    }

    companion object {
        /**
         * Limit on list entries, the add tile included.
         */
        const val IMAGE_ALL_COUNT = 3
        /**
         * Defaults to showing the picture row; pass false to hide it.
         */
        fun startActivity(context: Context, uploadImage: Boolean = true) {
            context.startActivity(Intent(context, FeedBackActivity::class.java).also {
                it.putExtra("uploadImage", uploadImage)
            });
        }
    }

    override fun addFeedBackSuccess() {
        lifecycleScope.launch {
            feedbackSuccessPopupWindow.showPopupWindow()
            // Inside lifecycleScope the 2000 ms wait is cancelled if the activity is destroyed
            // first, and dismiss and finish are then skipped.
            delay(2000)
            feedbackSuccessPopupWindow.dismiss()
            finish()
        }
    }

}
