/*
 * Builds a new LinkReceiveView on the application context on every invocation.
 */
package com.galleza.moca.link

import app.autotrack.context.GlobalContext
import com.galleza.moca.link.view.LinkReceiveView

internal object ReceiveViewFactory : Function0<LinkReceiveView> {

    override fun invoke(): LinkReceiveView {
        return LinkReceiveView(GlobalContext.getAppContext())
    }
}
