/*
 * Maps peer_uids_limit and min_gold_of_group onto renamed properties, which default to 20 and 520
 * when not supplied.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class SendGiftConfigBean(
        @SerializedName("peer_uids_limit")
        val maxReceiver: Int = 20,
        @SerializedName("min_gold_of_group")
        val minGoldForPlay: Int = 520
) : ProguardKeep
