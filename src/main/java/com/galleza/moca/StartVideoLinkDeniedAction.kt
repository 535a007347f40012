/*
 * Logs denied permissions at error level and takes no other action.
 */
package com.galleza.moca

import app.autotrack.log.Logger

object StartVideoLinkDeniedAction : (List<String>) -> Unit {
    override fun invoke(deniedPermissions: List<String>) {
        Logger.error("拨打视频电话失败，未获得权限: $deniedPermissions")
    }
}
