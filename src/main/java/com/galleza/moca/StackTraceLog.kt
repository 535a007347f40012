@file:JvmName("StackTraceLog")

package com.galleza.moca

/**
 * A log line that names where it was made: the calling class, method and line, then the message.
 */
fun fromStackTrace(msg: String): String {
    // Skips the frames for the stack walk and for this function, so the first frame left is the
    // code that called fromStackTrace.
    val caller = Thread.currentThread().stackTrace.firstOrNull {
        it.methodName != "getStackTrace" && it.methodName != "fromStackTrace" && it.className != Thread::class.java.name &&
            it.className != "dalvik.system.VMStack"
    }
    // With no matching frame the place is empty, giving for example "[main] : msg".
    val place = caller?.let { "${it.className.substringAfterLast('.')}.${it.methodName}(${it.fileName}:${it.lineNumber})" } ?: ""
    return "[${Thread.currentThread().name}] $place: $msg"
}
