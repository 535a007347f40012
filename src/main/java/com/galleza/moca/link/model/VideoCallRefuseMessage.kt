/*
 * Marker message for a refused video call invitation; it carries no fields.
 */
package com.galleza.moca.link.model

class VideoCallRefuseMessage : LinkMessage(type = "video.call.reject", content = "对方拒绝了视频通话邀请")
