/*
 * A shared interface for the link events, extending ProguardKeep, with integer link-type codes
 * that are not consecutive: 1, 2, 5, 6 and 7.
 */
package com.galleza.moca.link.track

import com.quavatro.ingkee.base.utils.ProguardKeep

interface LinkTrack : ProguardKeep {
    companion object {

        const val LINK_TYPE_ONE2ONE = 2
        const val LINK_TYPE_ANONYMOUS = 1
        const val LINK_TYPE_ONE2ONE_VIDEO = 5
        const val LINK_TYPE_VIDEO_DATE = 6
        const val LINK_TYPE_VIDEO_BROADCAST = 7
    }
}
