/*
 * Logs the denied permission list when a video invitation cannot start.
 */
package com.galleza.moca

import app.autotrack.log.Logger

object StartVideoLinkDenied : (List<String>) -> Unit {
    override fun invoke(permission: List<String>) {
        Logger.log("视频邀请失败，未获得权限: $permission")
    }
}
