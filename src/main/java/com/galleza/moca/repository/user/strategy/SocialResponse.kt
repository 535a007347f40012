/*
 * Counts of mutuals, followers and followings; SerializedName maps the snake_case JSON keys onto
 * camelCase properties, and each count defaults to zero.
 */
package com.galleza.moca.repository.user.strategy

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.common.plugin.model.BaseModel

class SocialResponse(
        @SerializedName(value = "num_mutuals")
        val numMutual: Int = 0,

        @SerializedName(value = "num_followers")
        val numFollower: Int = 0,

        @SerializedName(value = "num_followings")
        val numFollowing: Int = 0
) : BaseModel()
