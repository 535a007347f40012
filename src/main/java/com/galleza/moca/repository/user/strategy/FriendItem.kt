/*
 * One relation list entry made of a user profile, a stat value and a relation; relation defaults
 * to the string "null", not to null.
 */
package com.galleza.moca.repository.user.strategy

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class FriendItem(
        val user: Friend = Friend(),

        @SerializedName("stat")
        val stat: Int = 0,

        val relation: String = "null"
) : ProguardKeep
