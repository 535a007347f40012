package com.galleza.moca.util

import com.galleza.moca.objectbox.util.toJson

/**
 * JSON text of a value, through the shared Gson; null gives "{}".
 */
fun <T> T.toJson3(): String = toJson(this)

@JvmName("toJson3Of")
fun <T> toJson3(value: T): String = toJson(value)
