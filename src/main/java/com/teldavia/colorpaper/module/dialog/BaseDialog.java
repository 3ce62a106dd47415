/*
 * Base DialogFragment whose subclasses supply a layout id and bind its views, while the base sizes
 * and positions the window. The setters store margin, bottom placement and cancelability before
 * show, and onStart applies them to the window. onSaveInstanceState and onCreate carry these
 * values across recreation, because a recreated fragment loses anything set through the setters.
 */
package com.teldavia.colorpaper.module.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 对话框基类：子类给出布局并在 convertView 中绑定控件；
 * setMargin（左右边距 dp）、setShowBottom（底部显示）、setOutCancel（点外部/返回可关闭）链式设置后 show。
 */
public abstract class BaseDialog extends DialogFragment {
    private static final String MARGIN = "margin";
    private static final String SHOW_BOTTOM = "show_bottom";
    private static final String OUT_CANCEL = "out_cancel";

    /**
     * Left and right margin in dp; 0 makes the dialog as wide as the screen.
     */
    private int margin;
    private boolean showBottom;
    private boolean outCancel = true;
    /**
     * Always 0.5, because the field has no setter and is not saved.
     */
    private float dimAmount = 0.5f;

    protected Context mContext;

    public abstract int setUpLayoutId();

    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the window has no title bar.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        if (savedInstanceState != null) {
            margin = savedInstanceState.getInt(MARGIN);
            showBottom = savedInstanceState.getBoolean(SHOW_BOTTOM);
            // Falls back to true when the key is absent, matching the field's initial value.
            outCancel = savedInstanceState.getBoolean(OUT_CANCEL, true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setUpLayoutId(), container, false);
        // Subclasses bind views here, through a fresh ViewHolder, before the view is attached.
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // With no dialog or no window there is nothing to style, so the method returns early.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        // The transparent background lets the layout's own background show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = dimAmount;
        if (showBottom) {
            lp.gravity = Gravity.BOTTOM;
        }
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Example: on a 1080 px wide screen with density 3.0, a 16 dp margin is 48 px per side,
        // giving a 984 px wide dialog.
        lp.width = screenWidth - 2 * dp2px(margin);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Applied on every start, so after recreation the restored outCancel still controls the
        // back key and outside taps.
        setCancelable(outCancel);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(MARGIN, margin);
        outState.putBoolean(SHOW_BOTTOM, showBottom);
        outState.putBoolean(OUT_CANCEL, outCancel);
    }

    public BaseDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    /** 已显示时不重复添加 */
    public BaseDialog show(FragmentManager manager) {
        // Skips adding the same instance a second time. It also skips showing after the state is
        // saved, because committing the fragment then would throw.
        if (isAdded() || manager.isStateSaved()) {
            return this;
        }
        // Using the current time as the tag gives every show a different tag.
        super.show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }

    private int dp2px(float dp) {
        // Adding 0.5f rounds to the nearest pixel: 15 dp at density 1.5 is 22.5, which becomes 23
        // px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
