/*
 * Holds the cards read from the voice_cards key; the list defaults to empty.
 */
package com.galleza.moca.repository.user.strategy

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class UserCardData(
        @SerializedName("voice_cards")
        val cards: List<UserCard> = emptyList()
) : ProguardKeep
