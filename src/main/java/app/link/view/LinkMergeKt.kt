/*
 * Copies slot, mix, draw, stream, mute and user from another Link into this one in place; a null
 * argument leaves it unchanged.
 */
package app.link.view

import com.galleza.moca.link.service.Link

fun Link.merge(link: Link?) {
    if (link == null) return
    slot = link.slot
    mix = link.mix
    draw = link.draw
    stream = link.stream
    mute = link.mute
    user = link.user
}
