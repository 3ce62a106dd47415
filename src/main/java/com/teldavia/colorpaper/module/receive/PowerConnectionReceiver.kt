/*
 * Turns every broadcast this receiver gets into a PowerConnectionEvent that carries the intent's
 * action, and posts it on the default EventBus.
 */
package com.teldavia.colorpaper.module.receive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.teldavia.colorpaper.entity.PowerConnectionEvent

import org.greenrobot.eventbus.EventBus

/**
 * 充电/电量广播接收器：把收到的 action 原样转成 EventBus 的 PowerConnectionEvent
 */
class PowerConnectionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The action can be null and is passed on unchanged; the event is posted on the thread
        // that runs onReceive.
        EventBus.getDefault().post(PowerConnectionEvent(intent.action))
    }
}
