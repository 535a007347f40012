/*
 * Model pairing a user id, read from "uid", with a flag.
 */
package com.galleza.moca.link.model

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class LinkUserState(@SerializedName("uid") val id: Int, val flag: Int) : ProguardKeep
