package app.date

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.galleza.moca.util.DefaultColorActionBean
import com.galleza.moca.util.HighlightAction

class ColorHighlightAction : HighlightAction<DefaultColorActionBean>(DefaultColorActionBean::class.java, 0) {

	override fun isValid(param: DefaultColorActionBean): Boolean {
		var color = 0

		try {
			// parseColor throws IllegalArgumentException on an unknown colour string, and
			// NullPointerException when the params left textColor out.
			color = Color.parseColor(param.textColor)
		} catch (e: RuntimeException) {
			// an unparsable or missing colour leaves color at 0, so the bean is rejected
		}

		// A colour that parses to 0, fully transparent black, is rejected as well.
		return color != 0
	}

	override suspend fun executeAction(source: SpannableStringBuilder, bean: DefaultColorActionBean, ranges: List<Pair<Int, Int>>) {
		ranges.forEach { (start, end) ->
			source.setSpan(ForegroundColorSpan(Color.parseColor(bean.textColor)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		}
	}
}
