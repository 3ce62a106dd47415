package com.teldavia.colorpaper.module.mine.view

/**
 * 关闭回归vip弹窗
 */
class ColseBackVipEvent {
}
