package app.message

import com.galleza.moca.util.HighlightBean
import com.google.gson.annotations.SerializedName

// 高亮样式
data class IMExtraCommentHighlight(
	@field:SerializedName("content") var content: String? = null,
	@field:SerializedName("highlight") var highlights: List<HighlightBean>? = null
)
