/*
 * Logs a warning listing the denied permissions when a video call cannot start.
 */
package com.galleza.moca.link

import app.autotrack.log.Logger

internal object StartVideoCallDeniedHandler : Function1<List<String>, Unit> {

    override fun invoke(denied: List<String>) {
        Logger.warn("启动视频通话失败，未获得权限: $denied")
    }
}
