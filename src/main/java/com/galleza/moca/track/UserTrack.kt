/*
 * Base for user events; send hands the instance itself to Trackers.sendTrackData.
 */
package com.galleza.moca.track

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.tracker.Trackers

/**
 * Description: 用户相关埋点事件的父类
 */
abstract class UserTrack : ProguardKeep {
    fun send() {
        Trackers.sendTrackData(this)
    }
}
