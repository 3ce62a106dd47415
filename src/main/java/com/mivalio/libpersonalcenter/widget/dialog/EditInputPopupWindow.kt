/*
 * A bottom popup with one length-limited text field, which hands confirmed text back to an
 * EditInputListener. The caller registers a listener, then calls showPopWindow with hint, starting
 * text, max length and a type code. showPopWindow fills mEditEt, which initView assigns, so
 * initView must have run first. Pressing mCountTv rejects empty text, otherwise hides the keyboard
 * and passes the text with the stored type to the listener. Pressing mRootView hides the keyboard
 * and dismisses.
 */
package com.mivalio.libpersonalcenter.widget.dialog

import android.content.Context
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.mivalio.libcommon.utils.Common
import com.mivalio.libcommon.widget.BasePopupWindow
import com.mivalio.libpersonalcenter.R

class EditInputPopupWindow(context: Context) : BasePopupWindow(context, false) {
    private var onEditInputListener: EditInputListener? = null

    fun setOnEditListener(editInputListener: EditInputListener){
        onEditInputListener = editInputListener;
    }

    override fun setAnimationStyle(): Int {
        return com.google.android.material.R.style.Animation_Design_BottomSheetDialog;
    }

    override fun resLayoutId(): Int {
        return R.layout.popup_edit_input;
    }

    private lateinit var mEditEt: FilterEditTextView;

    override fun initView(view: View) {
        // The popup needs the soft keyboard, and ADJUST_RESIZE lets the layout shrink above it.
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED;
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        mEditEt = view.findViewById<FilterEditTextView>(R.id.mEditEt)
        view.findViewById<View>(R.id.mCountTv).apply {
            this.setOnClickListener {
                mEditEt.let {
                    val textString = it.text.toString();
                    if (textString.isNullOrEmpty()) {
                        Common.showToast("内容不能为空")
                        // Empty text returns early, so the popup stays open.
                        return@setOnClickListener;
                    }
                    Common.hideSoftInput(mEditEt);
                    // Without a listener the popup is not dismissed here.
                    onEditInputListener?.let {listener->
                        listener.onEditText(textString,type)
                        dismiss();
                    }

                }
            }
        }
        view.findViewById<View>(R.id.mRootView).apply {
            setOnClickListener {
                Common.hideSoftInput(mEditEt);
                dismiss();
            }
        }
    }

    /**
     * Holds the type from the last showPopWindow call until the confirm click returns it.
     */
    private var type:Int = 0;


    fun showPopWindow(hintText: String, text: String, maxLength: Int, type: Int) {
        mEditEt.hint = hintText;
        // Clearing the filters first keeps the old limit from cutting the new text: with an old
        // limit of 5, "abcdefgh" would become "abcde".
        mEditEt.filters = emptyArray<InputFilter>()
        mEditEt.setText(text);
        mEditEt.setSelection(mEditEt.text.toString().length)
        // The new limit applies to later edits only, so starting text longer than maxLength stays
        // whole.
        mEditEt.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        this.type = type;
        setBackgroundAlpha(0.4f)
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
        // The keyboard is requested 100 ms after showAtLocation.
        mEditEt.postDelayed({
            Common.showSoftInput(mEditEt)
        }, 100)
    }

}
