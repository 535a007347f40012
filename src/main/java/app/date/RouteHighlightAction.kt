/*
 * Turns highlighted ranges into clickable spans that open an in-app router link. isValid accepts a
 * bean only when links is non-null and RouterComponent reports it as registered. executeAction
 * attaches one RouteClickSpan for each range. A click routes from the current activity, and
 * nothing happens when there is none.
 */
package app.date

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.galleza.moca.RouterComponent
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.util.DefaultRouteActionBean
import com.galleza.moca.util.HighlightAction

class RouteHighlightAction : HighlightAction<DefaultRouteActionBean>(DefaultRouteActionBean::class.java, 0) {

	override fun isValid(param: DefaultRouteActionBean): Boolean {
		// The cast makes the null check explicit, so a null links yields false rather than
		// reaching isRegistered.
		@Suppress("USELESS_CAST")
		return (param.links as String?)?.let { RouterComponent.isRegistered(it) } == true
	}

	override suspend fun executeAction(source: SpannableStringBuilder, bean: DefaultRouteActionBean, ranges: List<Pair<Int, Int>>) {
		ranges.forEach { (start, end) ->
			source.setSpan(RouteClickSpan(source, bean), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		}
	}

	private class RouteClickSpan(
		builder: SpannableStringBuilder,
		private val bean: DefaultRouteActionBean
	) : ClickableSpan() {

		override fun updateDrawState(ds: TextPaint) {
			// keeps the text's own look: no link colour or underline
		}

		override fun onClick(widget: View) {
			AppStateComponent.currentActivity?.also {
				RouterComponent.routeToLink(it, bean.links, false)
			}
		}
	}
}
