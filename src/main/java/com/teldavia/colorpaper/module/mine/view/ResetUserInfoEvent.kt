package com.teldavia.colorpaper.module.mine.view

/**
 * 更新用户信息事件
 */
class ResetUserInfoEvent
