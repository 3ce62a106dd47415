/*
 * Starts CallService when a broadcast arrives, as a foreground service on API 26 and later and as
 * a plain service below that. Screen on, screen off, user present and battery changed first
 * trigger startService. Every broadcast, listed or not, then reaches the second if/else, so the
 * listed actions request the start twice.
 */
package com.teldavia.colorpaper.module.receive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import com.teldavia.colorpaper.module.service.CallService

/**
 * 手机状态广播接收器
 *
 */
class PhoneStateReceiver: BroadcastReceiver() {
    private var action: String? = null
    override fun onReceive(context: Context, intent: Intent) {
        action = intent.action
        if (Intent.ACTION_SCREEN_ON == action) {
            startService(context)
        } else if (Intent.ACTION_SCREEN_OFF == action) {
            startService(context)
        } else if (Intent.ACTION_USER_PRESENT == action) {
            startService(context)
        } else if (Intent.ACTION_BATTERY_CHANGED == action) {
            startService(context)
        }

        // Both branches do the same thing, so boot completion is handled like any other broadcast.
        if (intent.action.equals("android.intent.action.BOOT_COMPLETED")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(context)
            }else{
                startService(context)
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(context)
            }else{
                startService(context)
            }
        }
    }
    /**
     * 启动服务
     * @param context 上下文
     */
    private fun startService(context: Context) {
        // From API 26 a background start has to go through startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            context.startForegroundService(Intent(context, CallService::class.java))
        }else{
            val intent = Intent(context, CallService::class.java)
            context.startService(intent)
        }

    }
    /**
     * 启动前台服务
     * @param context 上下文
     */
    private fun startForegroundService(context: Context) {
        // There is no version check here, and the only caller reaches it only on API 26 or later.
        context.startForegroundService(Intent(context, CallService::class.java))
    }

}
