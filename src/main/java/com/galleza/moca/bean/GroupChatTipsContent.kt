/*
 * Same shape as the text content, but here both the content and the highlights can be changed.
 */
package com.galleza.moca.bean

import com.galleza.moca.util.HighlightBean
import com.quavatro.ingkee.base.utils.ProguardKeep

class GroupChatTipsContent(
        var content: String = "",
        var highlights: List<HighlightBean> = emptyList()
) : ProguardKeep
