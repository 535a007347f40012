/*
 * Gson model with a single peer_net integer.
 */
package com.galleza.moca.link.model

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class HeartBeatBean(@SerializedName("peer_net") val peerNet: Int) :
    ProguardKeep {

    /**
     * Only peer_net equal to 1 counts as unstable.
     */
    fun isUnStability() = peerNet == 1
}
