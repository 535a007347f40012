/*
 * Enumerates four message kinds plus a NOTHING value.
 */
package com.galleza.moca.link.presenter

enum class EventType {
    LINK_MSG,
    STRING_MSG,
    RAW_STREAM_MESSAGE,
    HTTP_HEARTBEAT,
    NOTHING
}
