/*
 * Manages one outgoing audio stream per link session. start builds or reuses a VideoManager player
 * inside a LinkMixerHolder, reapplies the stored mute and speaker flags, sends to the link's mix
 * URL and starts a 500 ms volume poll, reporting results and player events to the
 * LinkSlotController. stop cancels the poll, detaches the listener and releases the player.
 */
package com.galleza.moca.link.service

import android.os.RemoteException
import app.autotrack.context.GlobalContext
import app.autotrack.log.Logger
import app.link.view.LinkSlotController
import app.link.view.LinkMixerHolder
import app.link.view.merge
import com.quavatro.ingkee.network.http.DefaultSubscriber
import com.quavatro.meelivevideo.VideoEvent
import com.quavatro.meelivevideo.VideoManager
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import java.util.concurrent.TimeUnit

class LinkMixer(val callback: LinkSlotController) : VideoEvent.EventListener {
    /**
     * Null until the first start and again after stop; every use goes through a safe call, so
     * mute, speaker and volume reads do nothing, or give 0, without a session.
     */
    private var session: LinkMixerHolder? = null
    private var speaker = false
    private var muted = false
    private val composite by lazy { CompositeSubscription() }

    fun setMuted(muted: Boolean) {
        Logger.info("kpw", "LinkMixer.mute():$muted")

        // The flag is stored even without a session, so the next start applies it to a fresh
        // player.
        this.muted = muted
        this.session?.player?.setAudioMute(muted)
    }

    fun setSpeaker(speaker: Boolean) {
        Logger.info("kpw", "LinkMixer.speaker():$speaker")

        // Unlike muted, stop does not reset this, so a later start reapplies the last speaker
        // choice.
        this.speaker = speaker
        this.session?.player?.setUseSpeaker(speaker, false)
    }

    @Throws(RemoteException::class)
    fun start(sid: Long, link: Link?) {
        Logger.info("kpw", "LinkMixer.start():$sid， $link")

        if (link == null) {
            return
        }

        // An existing player means a repeat start, so the new link is merged into the held info
        // and reported with type 2. Otherwise a new player is built and reported with type 1.
        val holder = session
        if (holder != null && holder.player != null) {
            holder.info?.merge(link)
            callback.onLinkUpdated(session?.info, 2)
        } else {
            val player = VideoManager(GlobalContext.getAppContext())
            player.setAudioEncodeType(1)
            player.setEventListener(this)
            session = LinkMixerHolder(link, player)
            callback.onLinkUpdated(link, 1)
        }

        setMuted(muted)
        session?.player?.setZegoCommunicationMode(1)

        // 开始推流
        Logger.info("kpw", "LinkMixer.start(): isSending=${session?.player?.isSending}")

        // Sending starts only if the player is not already sending, so a repeat start does not
        // restart the stream.
        session?.player?.takeIf { !it.isSending }?.startSend(link.mix, false)

        Logger.notice("kpw", "LinkMixer 推流 Url=${link.mix}")

        setSpeaker(speaker)

        callback.onReset()

        // The poll is built once. While it is live, later starts keep it, so it goes on reporting
        // the link passed to the start that created it.
        if (!composite.hasSubscriptions() || composite.isUnsubscribed) {
            composite.clear()

            // 每 500ms 上报一次推流音量
            val feedback = Observable.interval(500, 500, TimeUnit.MILLISECONDS)
                    .onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(Action1<Long> {
                        // Each tick passes the current send level, or 0 without a session, to
                        // onLinkRemoved. onBackpressureDrop skips ticks that the main thread falls
                        // behind on.
                        val sendLevel = session?.player?.voicePower ?: 0
                        callback.onLinkRemoved(link, sendLevel)
                    })
                    .subscribe(DefaultSubscriber("定时检查推流声音失败"))

            composite.add(feedback)
        }
    }

    fun stop(sid: Int = -1) {
        Logger.verbose("kpw", "LinkMixer.stop():$sid")
        // The poll is cancelled before the player is released, and clear leaves the composite
        // reusable for the next start. sid is only logged.
        composite.clear()
        session?.player?.run {
            setEventListener(null)

            if (isSending) {
                stopMusic()
                stopSend()
            }

            setUseSpeaker(false, false)
            finalRelease()
            release()
        }
        session = null
        muted = false
    }

    override fun onVideoEvent(event: Int) {
        when (event) {
            2 -> {
                // Event 2 forwards the player's audioRecordSid, or -1 without a session. Codes
                // other than 2 and 4096 are ignored.
                val index = session?.player?.audioRecordSid ?: -1
                callback.onIndexChanged(index)
            }
            4096 -> {
                callback.onReset()
            }
        }
    }


}
