/*
 * Callback pair through which ShanYanUtil reports each login step's code and text.
 */
package com.mivalio.libpersonalcenter.utils

/**
 * 一键登录各步骤结果：success 的 msg 为该步骤的结果（取号为 JSON，取 token 为 token）
 */
interface OneKeyListener {
    fun success(code: Int, msg: String)
    fun failed(code: Int, msg: String)
}
