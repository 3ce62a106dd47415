/*
 * Base for full-screen popups: the constructor inflates a subclass layout, applies an optional
 * animation style and makes the popup focusable and closable by outside touches, then hands the
 * inflated view to the subclass. When built with an Activity, helpers dim that Activity's window
 * and report visibility to a BaseActivity; dismiss runs the subclass hook and then undoes both.
 */
package com.mivalio.libcommon.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.mivalio.libcommon.base.BaseActivity;

public abstract class BasePopupWindow extends PopupWindow {
    protected Activity mActivity;
    /**
     * Static, so one flag is shared by every popup instance; dismiss resets it to false.
     */
    public static boolean isShowing = false;

    /**
     * Calls resLayoutId, setAnimationStyle and initView during construction, so subclass overrides
     * run before the subclass's own field initializers and must not rely on them. A non-Activity
     * context leaves mActivity null.
     */
    public BasePopupWindow(Context context, boolean disableClipping) {
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
        if (disableClipping) {
            setClippingEnabled(false);
        }
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        setWidth(width);
        setHeight(height);
        View inflate = LayoutInflater.from(context).inflate(resLayoutId(), null);
        setContentView(inflate);
        // A return of 0 keeps the platform default animation.
        if (setAnimationStyle() != 0) {
            setAnimationStyle(setAnimationStyle());
        }
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        initView(inflate);
    }

    /**
     * 在资源文件中加载布局
     * 例如
     * return R.layout.dialog_title_edit_text;
     *
     * @return R.layout....
     */
    public abstract int resLayoutId();

    abstract public void initView(View view);

    /**
     * 设置动画,如果不设置,则走默认的.自定义动画时,必须写在style中，例如：
     * <p/>
     * <style name="dialog_center_out"  parent="@android:style/Animation">
     * <item name="android:windowEnterAnimation">@anim/dialog_center_in</item>
     * <item name="android:windowExitAnimation">@anim/dialog_center_out</item>
     * </style>
     *
     * @return int anim style
     */
    public abstract int setAnimationStyle();

    /**
     * 设置背景透明度
     *
     * @param alpha float 1f为不透明，0f为全透明
     */
    protected void setBackgroundAlpha(float alpha) {
        // Changes the whole Activity window: 1f clears the dim flag, and any other value such as
        // 0.5f sets FLAG_DIM_BEHIND with that alpha. Needs the popup built with an Activity.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1f) {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        mActivity.getWindow().setAttributes(lp);
    }

    public float getBackgroundAlpha() {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        float alpha = lp.alpha;
        return alpha;
    }

    protected View getRootView() {
        if (mActivity == null) {
            return null;
        }

        Window w = mActivity.getWindow();
        return w.findViewById(android.R.id.content);
    }

    protected void setPopupWindowShowFlag(boolean show) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).setPopupWindowShow(show);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The subclass hook runs after the window is gone but before the Activity state is
        // restored.
        onDismiss();
        setPopupWindowShowFlag(false);
        // Restores full opacity when built with an Activity context, even if setBackgroundAlpha
        // was never called.
        if (mActivity != null) {
            setBackgroundAlpha(1f);
        }
        isShowing = false;
    }

    protected void onDismiss() {
    }
}
