package app.link.event.info

import com.galleza.moca.link.view.FloatLinkEventView

/**
 * The float panel of a call that goes on while its screen is left: holds the float event view
 * that is shown, and takes it away when the call's state is cleared.
 */
class EventInfoPanel(private val view: FloatLinkEventView) {

    /**
     * Only hides the view; it is not removed or released here.
     */
    fun dismiss() {
        view.hide()
    }
}
