/*
 * Function object that logs a failed quick-reply list response's message at error level.
 */
package com.galleza.moca

import app.network.base.ApiResponse
import app.autotrack.log.Logger

/**
 * 快速回复消息 API 错误日志器
 *
 * 记录获取快捷回复消息列表失败时的错误信息
 */
internal object QuickReplyListErrorLogger : (ApiResponse<List<String>>) -> Unit {
    override fun invoke(apiResult: ApiResponse<List<String>>) {
        Logger.error("获取快捷回复消息列表失败, ${apiResult.message}")
    }
}
