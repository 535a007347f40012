/*
 * Gson deserialises param through RawJsonAdapter instead of its default string handling.
 */
package com.galleza.moca.util

import com.google.gson.annotations.JsonAdapter
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ActionBean(
    val name: String,
    @JsonAdapter(RawJsonAdapter::class)
    val param: String
) : ProguardKeep
