/*
 * Builds thread-tagged log text. Every helper here returns formatLogMessage's result, and JvmName
 * exposes them to Java as static methods of LogMessages.
 */
@file:JvmName("LogMessages")

package com.galleza.moca

/**
 * Puts the thread name in brackets, then a colon unless the message is blank. On thread main, "hi"
 * gives "[main] : hi", and "" gives "[main]" followed by two spaces.
 */
fun formatLogMessage(msg: String): String {
    val thread = Thread.currentThread()
    val depth = thread.stackTrace.size
    return "[${thread.name}] ${if (msg.isBlank()) "" else ":"} $msg"
}

/**
 * Log text helpers: each form prefixes the message with the current thread, as
 * [formatLogMessage] does.
 */
fun formatLog(msg: String): String = formatLogMessage(msg)

/**
 * The extension compiles to a static method that takes its receiver as the String argument, the
 * same JVM signature as formatLog(msg), so it needs its own name.
 */
@JvmName("formatLogOf")
fun String.formatLog(): String = formatLogMessage(this)

fun logMessage(msg: String): String = formatLogMessage(msg)

@JvmName("logMessageOf")
fun String.logMessage(): String = formatLogMessage(this)

fun toLogMessage(msg: String): String = formatLogMessage(msg)

@JvmName("toLogMessageOf")
fun String.toLogMessage(): String = formatLogMessage(this)

fun logText(msg: String): String = formatLogMessage(msg)

@JvmName("logTextOf")
fun String.logText(): String = formatLogMessage(this)

fun toLogString(msg: String): String = formatLogMessage(msg)

@JvmName("toLogStringOf")
fun String.toLogString(): String = formatLogMessage(this)

fun wrapLog(msg: String): String = formatLogMessage(msg)

@JvmName("wrapLogOf")
fun String.wrapLog(): String = formatLogMessage(this)

@JvmName("withLogPrefixOf")
fun String.withLogPrefix(): String = formatLogMessage(this)

@JvmName("logTaggedOf")
fun String.logTagged(): String = formatLogMessage(this)

@JvmName("toLogStrOf")
fun String.toLogStr(): String = formatLogMessage(this)

fun buildLog(msg: String): String = formatLogMessage(msg)

fun buildErrorLog(msg: String): String = formatLogMessage(msg)

fun createEvent(msg: String): String = formatLogMessage(msg)

fun eventOf(msg: String): String = formatLogMessage(msg)

fun formatLogEvent(msg: String): String = formatLogMessage(msg)
