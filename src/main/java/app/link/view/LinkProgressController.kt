/*
 * Playback control (position, seek, pause, play) plus attaching and detaching a Link, each call
 * carrying the current streaming link count.
 */
package app.link.view

import com.galleza.moca.link.service.Link

interface LinkProgressController {

    fun position(): Long

    fun seekTo(position: Long)

    fun pause()

    fun play()

    fun attachLink(link: Link, streamingLinkSize: Int)

    fun detachLink(link: Link, streamingLinkSize: Int)

}
