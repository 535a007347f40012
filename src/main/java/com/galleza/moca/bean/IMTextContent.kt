/*
 * Carries a text message body and a separate highlighted form of it, along with highlight entries,
 * a URL and a list of leading strings.
 */
package com.galleza.moca.bean

import com.galleza.moca.util.HighlightBean
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Only highlightContent maps to a snake_case key; the other fields use their own names as JSON
 * keys. highlights and url stay mutable after construction.
 */
class IMTextContent(val content:String = "",
                    @SerializedName("highlight_content")
                    val highlightContent:String = "",
                    var highlights:List<HighlightBean> = emptyList(),
                    var url:String = "",
                    val leading:List<String> = emptyList()
): ProguardKeep {
}
