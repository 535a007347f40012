/*
 * Base message for Gson parsing: tp fills type, err fills error, and content is returned by
 * error() only when error is nonzero; event is transient.
 */
package com.galleza.moca.link.model

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

open class LinkMessage constructor(
    @SerializedName("tp")
    val type: String = "",
	@SerializedName("err")
    val error: Int = 0,
	val content: String = "",
    @Transient var event: String = "") : ProguardKeep {

	fun error(): String {
		return if(success()) "" else content
	}

	fun success(): Boolean {
		return 0 == error
	}

	open fun check(): Boolean {
		return false
	}
}
