package app.link.track

import com.galleza.moca.link.track.LinkTrack

/**
 * Hands the track record to the shared tracker, as [LinkTrack.send] does.
 */
fun send(track: LinkTrack) = track.send()
