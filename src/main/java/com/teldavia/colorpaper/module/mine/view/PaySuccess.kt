package com.teldavia.colorpaper.module.mine.view

/**
 * 支付成功事件
 */
class PaySuccess
