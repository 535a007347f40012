package app.core.common.ui.widget.span

import android.content.Context
import android.text.style.ImageSpan

/**
 * An image span showing a drawable resource.
 */
class ResourceImageSpan(context: Context, resourceId: Int) : ImageSpan(context, resourceId)
