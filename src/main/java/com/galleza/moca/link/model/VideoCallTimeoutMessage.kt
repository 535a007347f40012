/*
 * Marker message for an expired video call invitation; it carries no fields.
 */
package com.galleza.moca.link.model

class VideoCallTimeoutMessage : LinkMessage(type = "video.call.timeout", content = "视频通话邀请已过期")
