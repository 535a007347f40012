/*
 * Holds a text message's content and its highlight list, which defaults to empty and can be
 * replaced later.
 */
package com.galleza.moca.bean

import com.galleza.moca.util.HighlightBean
import com.quavatro.ingkee.base.utils.ProguardKeep

class GroupChatTextContent(
        val content: String = "",
        var highlights: List<HighlightBean> = emptyList()
) : ProguardKeep
