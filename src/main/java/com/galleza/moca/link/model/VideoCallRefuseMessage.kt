package com.galleza.moca.link.model

/**
 * Carries no payload; the target and info text alone describe it.
 */
class VideoCallRefuseMessage : LinkMessage(target = "video.call.reject", info = "对方拒绝了视频通话邀请")
