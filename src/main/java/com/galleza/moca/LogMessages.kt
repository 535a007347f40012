@file:JvmName("LogMessages")

package com.galleza.moca

/**
 * Log text helpers: each form prefixes the message with the current thread, as
 * [formatLogMessage] does.
 */
fun formatLog(msg: String): String = formatLogMessage(msg)

@JvmName("formatLogOf")
fun String.formatLog(): String = formatLogMessage(this)

fun logMessage(msg: String): String = formatLogMessage(msg)

@JvmName("logMessageOf")
fun String.logMessage(): String = formatLogMessage(this)

fun toLogMessage(msg: String): String = formatLogMessage(msg)

@JvmName("toLogMessageOf")
fun String.toLogMessage(): String = formatLogMessage(this)
