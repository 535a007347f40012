package lib.app.module.link.util

import com.galleza.moca.link.service.Link

/**
 * Merges a link change into the link already held for the same user: the changeable fields
 * (slot, push and pull addresses, mute, user) take the new values; uid and start time stay.
 */
fun merge(target: Link, source: Link) {
    // The fields are assigned in place, so every holder of target sees the change; source is only
    // read.
    target.slot = source.slot
    target.mix = source.mix
    target.draw = source.draw
    target.stream = source.stream
    target.mute = source.mute
    target.user = source.user
}
