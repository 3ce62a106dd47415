package com.teldavia.colorpaper.module.mine.view

/**
 *@Description: 登录成功消息
 */
class LoginEvent {
}
