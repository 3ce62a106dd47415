/*
 * Popup that hosts a LoadingProgressView and a label. showPopupWindow resets the ring, dims the
 * background and shows the popup centred, all on the activity's UI thread. setProgress forwards
 * values through a Handler, so the view updates on that handler's thread. dismiss honours
 * canDismiss, and onDismiss notifies the registered CallBack.
 */
package com.mivalio.libcommon.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mivalio.libcommon.R;
import com.mivalio.libcommon.widget.BasePopupWindow;

public class LoadingSettingPop extends BasePopupWindow {

    private static final int LOADING_PROGRESS = 1;
    private LoadingProgressView mLoadingProgressView;
    private TextView mLoadingTv;
    private CallBack mCallBack;
    private boolean isReset = false;
    public boolean canDismiss  = true;

    public LoadingSettingPop(Context context) {
        super(context, true);
    }

    @Override
    public int resLayoutId() {
        return R.layout.popup_loading_setting;
    }

    @Override
    public void initView(View v) {
        setOutsideTouchable(false);
        setFocusable(false);
        setTouchable(true);
        mLoadingProgressView = v.findViewById(R.id.pv_load);
        mLoadingTv = v.findViewById(R.id.tv_loading);
    }

    public void showPopupWindow() {
        mActivity.runOnUiThread(() -> {
            mLoadingProgressView.reset();
            setBackgroundAlpha(0.4f);
            showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
        });
    }


    @Override
    public int setAnimationStyle() {
        return 0;
    }

    public void setProgress(int progress) {
        Message message = mHandler.obtainMessage();
        message.what = LOADING_PROGRESS;
        message.arg1 = progress;
        mHandler.sendMessage(message);
        // Clearing the flag lets the next reset() actually zero the ring.
        isReset = false;
    }

    public void reset() {
        // Repeated resets with no progress in between are skipped. This path calls the view
        // directly rather than through mHandler.
        if (!isReset) {
            mLoadingProgressView.reset();
            isReset = true;
        }
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }


    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Runs on every dismissal that reaches onDismiss, so cancel fires even when the load
        // finished normally.
        if (mCallBack != null)
            mCallBack.cancel();
    }

    @Override
    public void dismiss() {
        //不可取消时，仅允许由按键事件触发的关闭
        if (canDismiss){
            dismiss2();
        } else {
            // Element 0 is this method and element 1 its direct caller; the popup closes only when
            // that caller is named dispatchKeyEvent.
            StackTraceElement[] stackTraces = new Exception().getStackTrace();
            if (stackTraces.length >= 2 && "dispatchKeyEvent".equals(stackTraces[1].getMethodName())) {
                dismiss2();
            }
        }
    }
    /**
     * Closes the popup without the canDismiss check.
     */
    public void dismiss2() {
        super.dismiss();
    }

    public interface CallBack {
        void cancel();
    }

    /**
     * A Handler built without a Looper binds to the thread constructing the popup, so messages
     * from setProgress are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == LOADING_PROGRESS) {
                mLoadingProgressView.setProgress(msg.arg1);
            }
        }
    };

    public void setLoadText(String text){
        if (mLoadingTv ==null)
            return;
        // A null or empty text leaves the current label unchanged.
        if (text ==null || TextUtils.isEmpty(text))
            return;
        mLoadingTv.setText(text);
    }
}
