/*
 * Sets the static liveToolsCloseClick flag, logs an event, then performs a click on the hang-up
 * button, so the click handler runs with the flag already set.
 */
package com.galleza.moca.link

import app.autotrack.log.Logger

class LiveToolsCloseAction(private val activity: VideoLinkOne2OneActivity) {
    fun run() {
        VideoLinkOne2OneActivity.liveToolsCloseClick = true
        Logger.event("\u89e6\u53d1\u6302\u65ad\u70b9\u51fb >>> \u901a\u8fc7\u7ed3\u675f\u5f00\u64ad")
        activity.binding.linkHangup.performClick()
    }
}
