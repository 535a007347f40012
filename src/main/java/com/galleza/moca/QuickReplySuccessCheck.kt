/*
 * Accepts a quick-reply list response only when its code is exactly 0.
 */
package com.galleza.moca

import app.network.base.ApiResponse
/**
 * 快速回复消息 API 成功条件判断
 *
 * 返回码为 0 时视为获取快捷回复消息列表成功
 */
internal object QuickReplySuccessCheck : (ApiResponse<List<String>>) -> Boolean {
    override fun invoke(apiResult: ApiResponse<List<String>>): Boolean {
        return apiResult.code == 0
    }
}
