/*
 * Turns a JSON beauty-settings response into a real-time quality event and sends it through
 * Trackers. parseAndTrack parses the text into BeautySettingRsp and reads its info. It then builds
 * an event from the beauty flag, the hardcode flag and the value taken from the embedded parameter
 * string, with all three as strings. For example, beauty 1 and hardcode 0 become "1" and "0".
 */
package com.galleza.moca.link.track

import app.autotrack.log.Logger
import com.galleza.moca.objectbox.util.getGson
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.config.InkeConfig
import com.quavatro.ingkee.tracker.Trackers
import com.quavatro.ingkee.tracker.annotation.Track
import com.quavatro.ingkee.tracker.model.LogType

@Track(
    isRealTime = true,
    md_eid = "beauty_support",
    md_etype = LogType.Quality
)
class BeautySupportTrack(
    val isSupportBeauty: String,
    val isSupportHardcode: String,
    val isSupportBeautyByWhiteList: String
) : ProguardKeep {

    companion object {
        fun parseAndTrack(json: String) {
            // Blank input sends no event.
            if (json.isBlank()) {
                return
            }
            // A parse failure gives null, so no event is sent, and the error is logged only in
            // debug builds.
            val rsp = try {
                getGson().fromJson(
                    json,
                    BeautySettingRsp::class.java
                )
            } catch (e: Exception) {
                if (InkeConfig.isDebugPkg) {
                    Logger.log(e.toString())
                }
                null
            }

            // Gson may leave "info" null despite its declared type
            rsp?.info?.apply {
                Trackers.sendTrackData(
                    BeautySupportTrack(
                        beauty.toString(),
                        hardcode.toString(),
                        getBeautyByWhiteList()
                    )
                )
            }

        }
    }
}
