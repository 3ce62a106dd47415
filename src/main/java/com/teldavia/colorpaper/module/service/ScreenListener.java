/*
 * Turns screen on, screen off, unlock and several in-app action broadcasts into calls on one
 * ScreenStateListener. Construct it with a context, call begin to set the listener and register
 * the receiver, and call unregisterListener on the same instance to stop. The receiver is created
 * once in the constructor and reused. Events that arrive while no listener is set are dropped.
 */
package com.teldavia.colorpaper.module.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.core.content.ContextCompat;

public class ScreenListener {

    /**
     * Public so senders can build the intent. Its boolean extra "skinSwitchState" carries the new
     * state and reads as false when absent.
     */
    public static final String ACTION_SKIN_SWITCH_STATE = "ACTION_SKIN_SWITCH_STATE";

    private static final String TAG = "ScreenListener";

    /**
     * Used both to register and to unregister, so the receiver is removed from the same context it
     * was added to.
     */
    private final Context mContext;

    private final ScreenBroadcastReceiver mScreenReceiver;

    private ScreenStateListener mScreenStateListener;

    /**
     * screen状态广播接收者
     */
    private class ScreenBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Logs every action before dispatch, including the custom string actions.
            Log.d(TAG, "onCallStateChanged=" + action);
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                if (mScreenStateListener != null) {
                    mScreenStateListener.onScreenOn();
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                if (mScreenStateListener != null) {
                    mScreenStateListener.onScreenOff();
                }
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                if (mScreenStateListener != null) {
                    mScreenStateListener.onUserPresent();
                }
            } else if ("VideoRechargeActivity".equals(action)) {
                if (mScreenStateListener != null) {
                    mScreenStateListener.videoRecharge();
                }
            } else if ("closeRechargeVideo".equals(action)) {
                if (mScreenStateListener != null) {
                    mScreenStateListener.closeRechargeVideo();
                }
            } else if ("callStateIdle".equals(action)) {
                if (mScreenStateListener != null) {
                    mScreenStateListener.callStateIdle();
                }
            } else if ("callStateRinging".equals(action)) {
                if (mScreenStateListener != null) {
                    mScreenStateListener.callStateRinging();
                }
            } else if (ACTION_SKIN_SWITCH_STATE.equals(action)) {
                Log.e("TAG", "接收广播：ACTION_SKIN_SWITCH_STATE");
                if (mScreenStateListener != null) {
                    boolean skinSwitchState = intent.getBooleanExtra("skinSwitchState", false);
                    mScreenStateListener.skinSwitchState(skinSwitchState);
                }
            }
        }
    }

    /**
     * 屏幕状态监听
     *
     */
    public interface ScreenStateListener {
        // 返回给调用者屏幕状态信息
        public void onScreenOn();

        public void onScreenOff();

        public void onUserPresent();

        public void videoRecharge();

        public void closeRechargeVideo();

        public void callStateIdle();

        public void callStateRinging();

        /**
         * Receives the skinSwitchState extra, which is false when the sender omitted it.
         */
        public void skinSwitchState(boolean state);
    }

    public ScreenListener(Context context) {
        mContext = context;
        mScreenReceiver = new ScreenBroadcastReceiver();
        Log.e("TAG", "####注册广播#######");
    }

    /**
     * 开始screen状态监听
     */
    public void begin(ScreenStateListener listener) {
        // The listener is set before registering, so the first event delivered already has a
        // target.
        mScreenStateListener = listener;
        registerListener();
    }

    /**
     * 停止screen状态监听
     */
    public void unregisterListener() {
        // Throws IllegalArgumentException if the receiver is not registered, for example when
        // begin was never called.
        mContext.unregisterReceiver(mScreenReceiver);
    }

    /**
     * 启动screen状态广播接收器
     */
    private void registerListener() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // SCREEN_ON and SCREEN_OFF are delivered only to receivers registered at runtime, which is
        // why this filter is built in code.
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction("VideoRechargeActivity");
        filter.addAction("closeRechargeVideo");
        filter.addAction("callStateIdle");
        filter.addAction("callStateRinging");
        filter.addAction(ACTION_SKIN_SWITCH_STATE);
        // RECEIVER_NOT_EXPORTED limits the custom actions to broadcasts sent from this app, while
        // system broadcasts still arrive.
        ContextCompat.registerReceiver(mContext, mScreenReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

}
