/*
 * Builds a new LinkLinkingView on the application context on every invocation.
 */
package com.galleza.moca.link

import app.autotrack.context.GlobalContext
import com.galleza.moca.link.view.LinkLinkingView

internal object LinkingViewFactory : Function0<LinkLinkingView> {

    override fun invoke(): LinkLinkingView {
        return LinkLinkingView(GlobalContext.getAppContext())
    }
}
