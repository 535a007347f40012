package com.galleza.moca.bean

import com.galleza.moca.util.HighlightBean
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * 群聊公告内容
 *
 */
class GroupChatAnnounceContent(
        val content: String = "",
        val highlights: List<HighlightBean> = emptyList()
) : ProguardKeep
