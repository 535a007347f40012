package com.galleza.moca.link.model

/**
 * Carries no payload; target and info text alone identify the expiry.
 */
class VideoCallTimeoutMessage : LinkMessage(target = "video.call.timeout", info = "视频通话邀请已过期")
