/*
 * Builds the app's media picker and preview screens on top of PictureSelector as extension
 * functions on Context. Each picker call chains the same setup: the shared style from
 * pictureSelectorStyle, the Glide image engine, injected layouts, then an optional crop engine and
 * the Luban-based compress engine, before forResult hands the chosen items to the caller's
 * callback. The preview functions open PictureSelector's external preview over a given list and
 * forward delete events. The only state shared between calls is the style, which is rebuilt on
 * every call from this Context's resources.
 */
package com.mivalio.libcommon.widget.pictureselector

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.mivalio.libcommon.R
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

/**
 * Opens a multi-select gallery for the given mime type, with up to maxSelectNum items; crop and
 * compress are on by default, and aspectRatio goes unchanged to the crop engine.
 */
fun Context.openPhoto(
    mimeType: Int,
    crop: Boolean = true,
    aspectRatio: Pair<Float, Float>? = null,
    compress: Boolean = true,
    maxSelectNum: Int = 9,
    callback: ((ArrayList<LocalMedia>) -> Unit)? = null
) {
    // Video items are kept only if they last between 3 and 180 seconds, because
    // isFilterSizeDuration turns on the duration limits set after it.
    PictureSelector.create(this)
        .openGallery(mimeType)
        .setSelectorUIStyle(pictureSelectorStyle())
        .setImageEngine(GlideEngine.createGlideEngine())
        .setImageSpanCount(3)
        .setMaxSelectNum(maxSelectNum)
        .setSelectionMode(SelectModeConfig.MULTIPLE)
        .isFilterSizeDuration(true)//过滤视频时长
        .setSelectMaxDurationSecond(180)//视频最大3分钟
        .setSelectMinDurationSecond(3)//视频最小3秒
        .setInjectLayoutResourceListener { context, resourceSource ->
            // 1: 主选择页面布局, 3: 列表图片条目布局
            when (resourceSource) {
                // Only resource keys 1 and 3 get custom layouts; every other key returns 0.
                1 -> R.layout.ps_custom_fragment_selector
                3 -> R.layout.ps_custom_item_grid_image
                else -> 0
            }
        }
        .apply {
            // The engines are attached inside apply so the chain keeps its builder type whether or
            // not crop or compress is enabled.
            if (crop) {
                setCropEngine(
                    ImageFileCropEngine(
                        aspectRatio
                    )
                )
            }
            if (compress) {
                setCompressEngine(compressFileEngine())
            }
        }
        .forResult(object : OnResultCallbackListener<LocalMedia> {
            // A null result is turned into an empty list, so the callback always receives a
            // non-null list.
            override fun onResult(result: ArrayList<LocalMedia>?) {
                callback?.invoke(result ?: arrayListOf())
            }

            // Cancelling does nothing, so the callback is not invoked when the user backs out.
            override fun onCancel() {
            }
        })
}

/**
 * Shows a single media item full screen with autoplay and looping; a null item opens nothing.
 */
fun Context.previewVideo(localMedia: LocalMedia?, delCallback: (() -> Unit)? = null) {
    if (localMedia == null) {
        return
    }
    // The preview API takes a list, so the single item is wrapped and previewed from index 0.
    val selectList: ArrayList<LocalMedia> = arrayListOf()
    selectList.add(localMedia)
    PictureSelector.create(this)
        .openPreview()
        .setImageEngine(GlideEngine.createGlideEngine())
        .isAutoVideoPlay(true)//视频自动播控
        .isLoopAutoVideoPlay(true)//视频自动循环播放
        .isVideoPauseResumePlay(true)//视频暂停恢复播放
        .isPreviewFullScreenMode(true)
        .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
            // The position is dropped because the list only ever holds this one item.
            override fun onPreviewDelete(position: Int) {
                delCallback?.invoke()
            }

            override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                return false
            }
        })
        .startActivityPreview(0, true, selectList)
}

/**
 * Opens a preview over the whole list, starting at position; a null or empty list returns without
 * opening anything.
 */
fun Context.previewPicList(
    position: Int,
    localMediaList: ArrayList<LocalMedia>?,
    delCallback: ((Int) -> Unit)? = null
) {
    if (localMediaList.isNullOrEmpty()) {
        return
    }
    PictureSelector.create(this)
        .openPreview()
        .setImageEngine(GlideEngine.createGlideEngine())
        .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
            // The index comes from the preview screen and refers to localMediaList, so the caller
            // can remove the same entry from its own data.
            override fun onPreviewDelete(position: Int) {
                delCallback?.invoke(position)
            }

            override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                return false
            }
        })
        .startActivityPreview(position, true, localMediaList)
}

//选择单个图片界面

fun Context.selectPictureSingle(
    compress: Boolean = true,
    needCrop: Boolean = false,
    aspectRatio: Pair<Float, Float>? = null,
    callback: ((ArrayList<LocalMedia>) -> Unit)? = null
) {
    // Forwards to the full overload with the camera entry shown in the grid.
    selectPictureSingle(compress, needCrop, aspectRatio, true, callback)
}

/**
 * Image-only picker limited to one selection; cropping is off by default here, unlike openPhoto.
 */
fun Context.selectPictureSingle(
    compress: Boolean = true,
    crop: Boolean = false,
    cropAspectRatio: Pair<Float, Float>? = null,
    isDisplayCamera: Boolean = true,
    callback: ((ArrayList<LocalMedia>) -> Unit)? = null
) {
    PictureSelector.create(this)
        .openGallery(SelectMimeType.ofImage())
        .setSelectorUIStyle(pictureSelectorStyle())
        .isDisplayCamera(isDisplayCamera)
        .setImageSpanCount(3)//每行显示个数
        .setImageEngine(GlideEngine.createGlideEngine())
        .setMaxSelectNum(1)//最多选择1张
        .setSelectMinDurationSecond(3)//视频最小3秒
        .setInjectLayoutResourceListener { context, resourceSource ->
            // 1: 主选择页面布局, 3: 列表图片条目布局
            when (resourceSource) {
                1 -> R.layout.ps_custom_fragment_selector
                3 -> R.layout.ps_custom_item_grid_image
                else -> 0
            }
        }
        .apply {
            if (crop) {
                setCropEngine(
                    ImageFileCropEngine(
                        cropAspectRatio
                    )
                )
            }
            if (compress) {
                setCompressEngine(compressFileEngine())
            }
        }
        .forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // The callback gets the library's result list directly, with no empty-list
                // fallback as in openPhoto.
                callback?.invoke(result!!)
            }

            override fun onCancel() {}
        })
}

/**
 * Builds a fresh light theme on every call: white bars and backgrounds, dark status-bar icons, and
 * grey or dark text for unselected and selected states.
 */
fun Context.pictureSelectorStyle(): PictureSelectorStyle {
    // 相册主题
    val selectorStyle = PictureSelectorStyle()
    // 标题栏样式
    val titleBarStyle = TitleBarStyle()
    titleBarStyle.titleBackgroundColor = getColor(context = this, R.color.ps_color_white)
    titleBarStyle.titleDrawableRightResource = R.drawable.ps_ic_down_black
    titleBarStyle.titleLeftBackResource = R.drawable.ps_ic_back_black
    // 隐藏原有的cancel控件
    titleBarStyle.isHideCancelButton = true
    titleBarStyle.titleTextColor = getColor(context = this, R.color.ps_color_black)
    titleBarStyle.titleCancelTextColor = getColor(context = this, R.color.ps_color_53575e)
    titleBarStyle.isDisplayTitleBarLine = true
    // 底部NavBar
    val bottomNavBarStyle = BottomNavBarStyle()
    // NavBar背景色
    bottomNavBarStyle.bottomNarBarBackgroundColor =
        getColor(context = this, R.color.ps_color_white)
    bottomNavBarStyle.bottomPreviewSelectTextColor =
        getColor(context = this, R.color.ps_color_53575e)
    bottomNavBarStyle.bottomPreviewNormalTextColor =
        getColor(context = this, R.color.ps_color_9b)
    // This overrides the value set a few lines above, so the preview select text ends up with
    // ps_color_33 rather than ps_color_53575e.
    bottomNavBarStyle.bottomPreviewSelectTextColor =
        getColor(context = this, R.color.ps_color_33)// 已完成文字颜色
    // Turns off the selected-count tip on the complete button.
    bottomNavBarStyle.isCompleteCountTips = false
    // 编辑文字颜色
    bottomNavBarStyle.bottomEditorTextColor =
        getColor(context = this, R.color.ps_color_53575e)
    // 原图文字颜色
    bottomNavBarStyle.bottomOriginalTextColor =
        getColor(context = this, R.color.ps_color_53575e)
    // 选择相关
    val selectMainStyle = SelectMainStyle()
    selectMainStyle.statusBarColor = getColor(context = this, R.color.ps_color_white)
    selectMainStyle.navigationBarColor = getColor(context = this, R.color.ps_color_white)
    selectMainStyle.isDarkStatusBarBlack = true
    selectMainStyle.selectNormalTextColor = getColor(context = this, R.color.ps_color_9b)
    selectMainStyle.selectTextColor = getColor(context = this, R.color.ps_color_33)
    selectMainStyle.previewSelectBackground = R.drawable.ps_checkbox_selector_preview
    selectMainStyle.selectBackground = R.drawable.ps_checkbox_selector
    // The send button label comes from the ps_send_num string resource.
    selectMainStyle.selectText = getString(R.string.ps_send_num)
    selectMainStyle.mainListBackgroundColor = getColor(context = this, R.color.ps_color_white)
    // The three sub-styles only take effect once they are attached to the selector style here.
    selectorStyle.titleBarStyle = titleBarStyle
    selectorStyle.bottomBarStyle = bottomNavBarStyle
    selectorStyle.selectMainStyle = selectMainStyle
    // 去一些多余的动画效果
    selectorStyle.windowAnimationStyle = PictureWindowAnimationStyle(0, 0)
    // The returned style is passed to setSelectorUIStyle by both picker functions.
    return selectorStyle
}

/**
 * Looks up the color from the context's resources with no theme passed, so a themed color resource
 * resolves without theme attributes.
 */
private fun getColor(context: Context, colorResId: Int) = context.resources.getColor(colorResId)

// luban compress image
private fun compressFileEngine() =
    CompressFileEngine { context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener ->
        Luban.with(context).load(source).ignoreBy(100)
            .setCompressListener(object : OnNewCompressListener {
                override fun onStart() {}
                // Luban's ignoreBy(100) leaves files under 100 KB uncompressed. Each finished
                // source is reported back under its own key, paired with the compressed file's
                // absolute path.
                override fun onSuccess(source: String?, compressFile: File?) {
                    call.onCallback(source, compressFile?.absolutePath)
                }

                // A failed compression still reports its source, but with a null path, so the
                // library gets an answer for every input.
                override fun onError(source: String?, e: Throwable?) {
                    call.onCallback(source, null)
                }
            }).launch()
    }
