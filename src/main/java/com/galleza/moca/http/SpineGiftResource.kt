/*
 * Adds a GiftResourceExtra, read from the JSON key "extra", to GiftResource.
 */
package com.galleza.moca.http

import com.google.gson.annotations.SerializedName

data class SpineGiftResource(
        @SerializedName("extra")
        val extra: GiftResourceExtra
) : GiftResource()
