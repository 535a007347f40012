/*
 * Data class pairing a Link with its VideoPlayer; equality covers both.
 */
package app.link.view

import com.galleza.moca.link.service.Link
import com.quavatro.meelivevideo.VideoPlayer

data class LinkDrawerHolder(val info: Link, val player: VideoPlayer)
