/*
 * Renders HTML into a TextView with tappable links and images fetched by Glide. Each image starts
 * as an empty LevelListDrawable. When its bitmap arrives, it is added as level 1 and scaled to the
 * text width, and the text is set again so the layout takes the new bounds.
 */
package com.mivalio.libpersonalcenter.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 富文本（HTML）展示：文字、链接与网络图片
 */
object RichTextUtils {

    fun initRichText(context: Context, html: String, textView: TextView) {
        // Link spans respond to taps only with LinkMovementMethod set.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, { source ->
            // 先占位，图片下载完成后按控件宽度缩放并重新排版
            val drawable = LevelListDrawable()
            Glide.with(context.applicationContext).asBitmap().load(source).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val maxWidth = textView.width - textView.paddingLeft - textView.paddingRight
                    // Images are only shrunk: a 1080-px image in a 720-px content width gets scale
                    // 0.667 and becomes 720 px wide. A smaller image, or a view not yet laid out
                    // whose width is 0, keeps scale 1.
                    val scale = if (maxWidth > 0 && resource.width > maxWidth) maxWidth.toFloat() / resource.width else 1f
                    drawable.addLevel(1, 1, BitmapDrawable(context.resources, resource))
                    drawable.setBounds(0, 0, (resource.width * scale).toInt(), (resource.height * scale).toInt())
                    drawable.level = 1
                    textView.text = textView.text
                }

                override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {}
            })
            drawable
        }, null)
    }
}
