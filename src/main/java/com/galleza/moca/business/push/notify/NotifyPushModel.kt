package com.galleza.moca.business.push.notify

import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * The payload of a Firebase notification: the link that opening it follows.
 */
class NotifyPushModel : ProguardKeep {
    /**
     * Empty when the payload carries no link.
     */
    var link: String = ""
}
