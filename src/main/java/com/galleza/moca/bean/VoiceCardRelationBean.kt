/*
 * Pairs a related user with a card like count, read from the card_like_num key.
 */
package com.galleza.moca.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class VoiceCardRelationBean(
    val user: VoiceCardRelationUserBean,
    @SerializedName("card_like_num") val cardLikeNum: Int
) : ProguardKeep
