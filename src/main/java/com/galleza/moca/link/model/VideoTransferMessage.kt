/*
 * Call-transfer link message keyed "video.fake.transfer", with defaults 0, -1 and -1.
 */
package com.galleza.moca.link.model

data class VideoTransferMessage(val transferUid: Int = 0, val callType: Int = -1, val callFrom: Int = -1) : LinkMessage("video.fake.transfer")
