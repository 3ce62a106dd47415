/*
 * Inflates the title bar layout once, fills in the title and optional image, and inserts the bar
 * as the first child of the given root, pinned to the top when the root is a RelativeLayout. The
 * left and right containers are kept so later calls can add buttons, and all buttons come from
 * createTextBtn, so they share one look. Each builder method returns the same TitleBar, so calls
 * chain.
 */
package com.mivalio.libcommon.widget.navigation;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivalio.libcommon.R;

/**
 * Title bar (layout_titlebar, root id titleBarLayout) put at the top of a page's root view:
 * back button on the left, title text or image in the middle, text buttons on the right.
 */
public class TitleBar {
    private final Activity mActivity;
    private final LinearLayout mTitleBarLayout;
    private final LinearLayout mLeftLayout;
    private final LinearLayout mRightLayout;
    private final View mLine;

    private TitleBar(Activity activity, ViewGroup root, String title, Integer titleImgRes, boolean leftAsBack) {
        mActivity = activity;
        // Inflated with the root but not attached, so the layout params match the root's type; the
        // view is added at the end of the constructor.
        mTitleBarLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_titlebar, root, false);
        mLeftLayout = mTitleBarLayout.findViewById(R.id.leftLayout);
        mRightLayout = mTitleBarLayout.findViewById(R.id.rightLayout);
        mLine = mTitleBarLayout.findViewById(R.id.title_bar_line);
        TextView titleTv = mTitleBarLayout.findViewById(R.id.title);
        titleTv.setText(title);
        // The title text is hidden only when it is empty and an image is given; with neither, the
        // empty text view stays visible.
        titleTv.setVisibility(TextUtils.isEmpty(title) && titleImgRes != null ? View.GONE : View.VISIBLE);
        if (titleImgRes != null) {
            ImageView titleIv = new ImageView(activity);
            // Inserted at index 0, so the image sits before the title text inside titleLayout.
            titleIv.setImageResource(titleImgRes);
            ((LinearLayout) mTitleBarLayout.findViewById(R.id.titleLayout)).addView(titleIv, 0);
        }
        if (leftAsBack) {
            // This only changes mLeftLayout, so it can run before the bar is attached to root.
            addLeftBtnAsBack(null);
        }
        ViewGroup.LayoutParams lp = mTitleBarLayout.getLayoutParams();
        if (root instanceof RelativeLayout) {
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(lp);
            // Only a RelativeLayout root gets this rule; other roots get the inflated params
            // unchanged.
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp = rlp;
        }
        // Index 0 makes the bar the first child, so in a vertical LinearLayout it sits above the
        // existing content.
        root.addView(mTitleBarLayout, 0, lp);
    }

    public static TitleBar create(Activity activity, ViewGroup root, String title, Integer titleImgRes, boolean leftAsBack) {
        return new TitleBar(activity, root, title, titleImgRes, leftAsBack);
    }

    public static TitleBar create(Activity activity, int rootId, String title, Integer titleImgRes, boolean leftAsBack) {
        // rootId must name a ViewGroup in the activity's current content view.
        return new TitleBar(activity, (ViewGroup) activity.findViewById(rootId), title, titleImgRes, leftAsBack);
    }

    /**
     * 0 is fully transparent, 255 opaque; the bottom line follows.
     */
    public void setTitleBarBackgroundAlpha(int alpha) {
        Drawable bg = mTitleBarLayout.getBackground();
        if (bg != null) {
            // mutate gives this view its own drawable state, so other views sharing the same
            // background resource keep their alpha. For example, alpha 128 gives the line about
            // 0.5.
            bg.mutate().setAlpha(alpha);
        }
        mLine.setAlpha(alpha / 255f);
    }

    /**
     * Replaces the left side with a back button; a null listener finishes the activity.
     */
    public TitleBar addLeftBtnAsBack(FinishListener listener) {
        // Cleared first, so repeated calls replace the back button rather than adding another.
        mLeftLayout.removeAllViews();
        TextView back = createTextBtn("返回");
        back.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFinish(mActivity);
            } else {
                mActivity.finish();
            }
        });
        mLeftLayout.addView(back);
        return this;
    }

    public TitleBar addRightBtn(String text, View.OnClickListener listener) {
        TextView btn = createTextBtn(text);
        btn.setOnClickListener(listener);
        // Appended, so buttons appear left to right in call order.
        mRightLayout.addView(btn);
        return this;
    }

    private TextView createTextBtn(String text) {
        TextView tv = new TextView(mActivity);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(mActivity.getResources().getColor(R.color.color_202126));
        tv.setGravity(Gravity.CENTER);
        // 14 dp converted to pixels for this screen's density, for example 42 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                mActivity.getResources().getDisplayMetrics());
        tv.setPadding(padding, 0, padding, 0);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return tv;
    }

    public interface FinishListener {
        void onFinish(Activity activity);
    }
}
