package app.message

import com.google.gson.annotations.SerializedName

/**
 * 会话消息的格式
 */
data class IMExtraComment(
	@field:SerializedName("text_list") val textList: List<String> = emptyList(),
	@field:SerializedName("highlight_list") val highlightList: List<IMExtraCommentHighlight> = emptyList()
)
