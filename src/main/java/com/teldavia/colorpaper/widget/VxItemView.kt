/*
 * A compound view that shows a name, a content line, a time and a head image. The code constructor
 * fills the small layout from its arguments. The XML constructor fills the full layout from styled
 * attributes. Both inflate into this view itself and set the four children once; nothing here
 * updates them later.
 */
package com.teldavia.colorpaper.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.teldavia.colorpaper.R

class VxItemView:ConstraintLayout{
    /**
     * img must be a drawable resource id, because it is passed to setImageResource.
     */
    constructor(context: Context, name:String, content:String, time:String, img:Int):super(context){
        val view = LayoutInflater.from(context).inflate(R.layout.layout_item_vx_small, this)
        view.findViewById<TextView>(R.id.tv_name).text = name
        view.findViewById<TextView>(R.id.tv_content).text = content
        view.findViewById<TextView>(R.id.tv_time).text = time
        view.findViewById<ImageView>(R.id.iv_headPicture).setImageResource(img)
    }
    /**
     * 第二个参数为属性集合，自定义组合控件需要用到
     */
    constructor(context: Context, attributeSet: AttributeSet):super(context, attributeSet){
        val view = LayoutInflater.from(context).inflate(R.layout.layout_item_vx, this)
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.VxItemView)
        val name = typedArray.getString(R.styleable.VxItemView_vx_name)
        val content = typedArray.getString(R.styleable.VxItemView_vx_content)
        val time = typedArray.getString(R.styleable.VxItemView_vx_time)
        // Uses the launcher icon when the head attribute is absent.
        val img = typedArray.getResourceId(R.styleable.VxItemView_vx_head, R.drawable.ic_launcher)
        // The array is released right after the reads. The strings taken from it stay usable
        // afterwards.
        typedArray.recycle()
        // Missing string attributes show as empty text.
        view.findViewById<TextView>(R.id.tv_name).text = name ?: ""
        view.findViewById<TextView>(R.id.tv_content).text = content ?: ""
        view.findViewById<TextView>(R.id.tv_time).text = time ?: ""
        view.findViewById<ImageView>(R.id.iv_headPicture).setImageResource(img)
        println("img ==-=-= $img")
    }
}
