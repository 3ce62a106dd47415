/*
 * Names each kind of log event with a human-readable Chinese label in text: page open and close,
 * app launch and entry, clicks, saved info, card scans, payment and order results, native and
 * configured dialogs, first registration, and silent, code and one-key login outcomes.
 */
package com.mivalio.libcommon.log

enum class LogType(var text:String){
    OPEN_PAGE("打开页面"),
    CLOSE_PAGE("关闭页面"),
    OPEN_APP("全局,启动APP"),
    ENTER_APP("全局,进入APP"),
    CLICK_BUTTON("点击了按钮"),
    CLICK_ITEM("点击了单元格"),
    SAVE_INFO("录入信息成功"),
    SUCCESS_SCAN("扫描卡信息"),

    PAY_OPEN_PAGE_COMPLETE("打开付费界面完成"),
    PAY_CREATE_ORDER_SUCCESS("生成订单成功"),
    PAY_CREATE_ORDER_FAIL("生成订单失败"),
    PAY_PAY_SUCCESS("支付成功"),
    PAY_PAY_FAIL("支付失败"),

    DIALOG_NATIVE_OPEN("打开本地弹窗"),
    DIALOG_NATIVE_CLOSE("关闭本地弹窗"),

    DIALOG_CONFIG_OPEN("打开配置弹窗"),
    DIALOG_CONFIG_CLOSE("关闭配置弹窗"),
    DIALOG_CONFIG_CLICK_BUTTON("配置弹窗点击按钮"),

    REGISTER_FIRST_SUCCESS("首次注册成功"),
    REGISTER_FIRST_FAIL("首次注册失败"),

    SILENCE_LOGIN_SUCCESS("静默登录成功"),
    SILENCE_LOGIN_FAIL("静默登录失败"),
    CODE_LOGIN_SUCCESS("验证码登录成功"),
    CODE_LOGIN_FAIL("验证码登录失败"),
    ONE_KEY_LOGIN_SUCCESS("一键登录成功"),
    ONE_KEY_LOGIN_FAIL("一键登录失败"),
}
