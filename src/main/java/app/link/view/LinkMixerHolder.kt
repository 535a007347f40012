/*
 * Data class pairing a Link with its VideoManager; equality covers both.
 */
package app.link.view

import com.galleza.moca.link.service.Link
import com.quavatro.meelivevideo.VideoManager

data class LinkMixerHolder(val info: Link, val player: VideoManager)
