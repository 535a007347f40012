/*
 * Plays pulled streams for links, with one video player per Link kept in entries. addLink creates
 * and starts a player for a new uid, or merges the fields into the existing entry. removeLink and
 * clear stop and release players, and each change reaches the LinkEventHandler with a code. Volume
 * and audio SID are remembered and applied to players added later. A 500 ms poll, started by the
 * first addLink, reports each player's voice power on the main thread until clear cancels it.
 */
package com.galleza.moca.link.service

import com.galleza.moca.util.createVideoPlayer
import com.quavatro.ingkee.network.http.DefaultSubscriber
import com.quavatro.meelivevideo.VideoEvent

import app.autotrack.context.GlobalContext
import app.autotrack.log.Logger
import app.link.view.LinkDrawerHolder
import app.link.view.LinkEventHandler
import lib.app.module.link.util.merge

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/*
 * 连麦的拉流播放, 只拉流, 不推流
 */

class LinkDrawer(val callback: LinkEventHandler) : VideoEvent.EventListener {
    private val lock = ReentrantLock()
    private val entries = mutableListOf<LinkDrawerHolder>()
    private val composite = lazy { CompositeSubscription() }
    /**
     * Last volume set; addLink reapplies it after each add, and clear resets it to 1.
     */
    private var volume = 1.0f
    /**
     * Audio SID given to each new player; -1 until setAudioSid is called.
     */
    private var audioSid = -1

    fun addLink(sid: Long, linker: Link?) {
        Logger.logWithTag("qwt", "LinkDrawer.add():$sid, $linker")

        linker ?: return

        lock.lock()
        // Matching goes through Link.equals, so it is by uid alone.
        val exists = entries.firstOrNull { linker == it.info }
        lock.unlock()
        if (exists == null) {
            val context = GlobalContext.getAppContext()
            val player = createVideoPlayer(context)
            player.setAudioSID(audioSid)
            player.setEventListener(this)
            player.setStreamUrl(linker.draw, false)
            player.start()

            Logger.printWithTag("qwt","LinkDrawer 拉流 Url="+linker.draw)
            val holder = LinkDrawerHolder(linker, player)
            lock.lock()
            entries.add(holder)
            lock.unlock()

            // Code 1 reports a new entry, 2 a merge into an existing one, and 3 a removal.
            callback.onLinkUpdated(linker, 1)

        } else {
            merge(exists.info, linker)
            callback?.onLinkUpdated(exists.info, 2)
        }

        setVolume(volume)
        // Returns while a live poll exists, so one timer serves all links; after clear empties the
        // composite, the next add starts a new one.
        if (composite().hasSubscriptions() && !composite().isUnsubscribed) return
        composite().clear()

        //定时检查拉流声音
        composite().add(
            Observable.interval(500, 500, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.computation())
                .flatMap(Func1<Long, Observable<LinkDrawerHolder>> {
                    lock.lock()
                    // Entries are copied under the lock, so the main-thread step walks a snapshot
                    // while players are added or removed.
                    val copy = entries.toList()
                    lock.unlock()
                    Observable.from(copy)
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(Action1<LinkDrawerHolder> {
                    // Every holder's voice power is reported against its own link, it.info.
                    callback?.onLinkRemoved(it.info, it.player.getVoicePower())
                })
                .subscribe(DefaultSubscriber("定时检查拉流声音失败"))
        )
    }


    fun clear() {
        Logger.logWithTag("qwt", "LinkDrawer.clear():${entries.size}")


        // The poll stops first, then each player is muted, detached, stopped if playing and
        // released under the lock.
        composite().clear()
        lock.lock()
        for (holder in entries) {
            holder.player.setVolume(0f)
            holder.player.setEventListener(null)
            if (holder.player.isPlaying()) holder.player.stop()
            holder.player.release()
        }
        entries.clear()
        lock.unlock()
        volume = 1f
    }


    override fun onVideoEvent(evt: Int) {
    }

    fun removeLink(linker: Link?) {
        Logger.logWithTag("qwt", "LinkDrawer.remove():$linker")
        linker ?: return
        lock.lock()
        val exists = entries.firstOrNull { linker == it.info }
        if (exists != null) {
            exists.player.setVolume(0f)
            exists.player.setEventListener(null)
            if (exists.player.isPlaying()) exists.player.stop()
            exists.player.release()
            entries.remove(exists)
        }
        lock.unlock()
        // Code 3 is sent even when nothing matched, with a null link in that case.
        callback?.onLinkUpdated(exists?.info, 3)
    }


    fun setAudioSid(sid: Int) {
        Logger.logWithTag("qwt", "LinkDrawer.sid():$sid")
        audioSid = sid
        lock.lock()
        for (holder in entries) holder.player.setAudioSID(sid)
        lock.unlock()
    }


    fun setVolume(volume: Float) {
        Logger.logWithTag("qwt", "LinkDrawer.volume():$volume")
        this.volume = volume
        lock.lock()
        // The volume is stored even with no entries, so addLink applies it to players created
        // later.
        if (entries.isEmpty()) {
            lock.unlock()
            return
        }
        for (holder in entries) {
            holder.player.setVolume(volume)
        }
        lock.unlock()
    }



    fun nickNames(): String {
        val text = java.lang.StringBuffer()
        lock.lock()



        for (holder in entries) {
            text.append(holder.info.user.nick).append(",")
        }
        lock.unlock()
        // Drops the trailing comma: nicks a and b give "a,b", and no entries give an empty string.
        if (text.isNotEmpty()) text.deleteCharAt(text.length - 1)
        return text.toString()
    }

    private fun composite(): CompositeSubscription = composite.value

}
