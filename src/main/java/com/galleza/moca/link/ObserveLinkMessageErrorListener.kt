/*
 * Logs one fixed error line when the system-message request fails, without reading the response
 * contents.
 */
package com.galleza.moca.link

import app.autotrack.log.Logger
import app.network.base.ApiResponse

// 观察公屏系统消息
object ObserveLinkMessageErrorListener : (ApiResponse<List<String>>) -> Unit {
    override fun invoke(error: ApiResponse<List<String>>) {
        Logger.error("[VideoLinkOne2One]获取系统公屏消息失败~")
    }
}
