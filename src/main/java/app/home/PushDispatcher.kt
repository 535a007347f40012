package app.home

import com.galleza.moca.business.push.passthrough.PushModel

/**
 * Hands a pass-through push on to the system notification that opens its link.
 */
object PushDispatcher {

    /**
     * Only forwards to notifyPush; nothing is filtered or deduplicated here.
     */
    fun dispatch(model: PushModel) {
        notifyPush(model)
    }
}
