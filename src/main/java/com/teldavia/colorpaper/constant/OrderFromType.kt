/*
 * Labels for where a purchase started; each constant's Chinese text is what gets written into the
 * payment log.
 */
package com.teldavia.colorpaper.constant

/** 下单来源，写入支付日志 */
enum class OrderFromType(var text: String) {
    VIP_ORDER_SPLASH("启动页会员引导"),
    VIP_CONFIG_DIALOG("配置弹窗会员"),
    RECHARGE_CONFIG_DIALOG("配置弹窗充值"),
}
