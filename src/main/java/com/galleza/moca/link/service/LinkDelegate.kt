/*
 * Client side of a Messenger link to LinkService. Each command builds a Message with a numeric
 * what code and passes it to dispatch. dispatch moves to the main thread, attaches the reply
 * Messenger, and then sends the message or queues it until onServiceConnected. Replies come back
 * through handleMessage and are forwarded to the LinkProgressController. The connecting flag gates
 * all sending, and the lock guards the service Messenger and the pending queue between dispatch
 * and the connection callbacks.
 */
package com.galleza.moca.link.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException

import app.autotrack.log.Logger
import app.platform.common.login.user.UserManager
import app.link.view.LinkProgressController

import com.quavatro.ingkee.network.http.DefaultSubscriber

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock


import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

/*
 * 连麦服务的客户端代理类
 */
class LinkDelegate(private val linkCallback: LinkProgressController) :
    ServiceConnection,
    Handler.Callback {

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; isConnected means exactly
     * that this is non-null.
     */
    private var serviceMessenger: Messenger? = null
    private val lock = ReentrantLock()
    /**
     * Messages dispatched before binding finished; sent in order right after the init message, or
     * dropped on disconnect.
     */
    private val pendingMessages = mutableListOf<Message>()
    /**
     * Last list given to replaceLinks, kept only to find which links dropped out on the next call.
     */
    private val links = mutableListOf<Link>()
    /**
     * True between connect and disconnect; dispatch ignores every message while it is false.
     */
    private val connecting = AtomicBoolean(false)
    /**
     * Reply Messenger whose Handler calls handleMessage; first built inside dispatch on the main
     * thread, so replies are handled there.
     */
    private val client = lazy {
        Messenger(
            Handler(
                this
            )
        )
    }
    private val subscriptions = CompositeSubscription()

    //自己排在最后
    private class UserFirstComparator<T> : Comparator<T> {

        // Sorts on a boolean key, false before true, so the current user's link moves to the end
        // while the rest keep their order: uids [me, 7, 9] become [7, 9, me].
        override fun compare(o1: T, o2: T) =
            compareValues((o1 as Link).uid == UserManager.ins().getUid(), (o2 as Link).uid == UserManager.ins().getUid())
    }


    fun sendClear() {
        val msg = Message.obtain()
        msg.what = 4
        dispatch(msg)
    }


    private fun sendInit() {
        val msg = Message.obtain()
        msg.what = 1
        dispatch(msg)
    }

    /**
     * connecting is set before the check, so messages sent while binding is in flight are queued
     * rather than dropped.
     */
    fun connect() {
        Logger.d("LinkDelegate.connect():${isConnected()}")
        connecting.set(true)
        if (!isConnected()) {
            LinkService.start(this)
        }
    }


    /**
     * Clearing connecting first makes later dispatch calls, including ones already re-posted to
     * the main thread, do nothing; pending updateLinks work is cancelled too.
     */
    fun disconnect() {
        Logger.d("LinkDelegate.disconnect():${isConnected()}")
        connecting.set(false)
        if (isConnected()) {
            LinkService.stopAndUnbind(this)
        }
        subscriptions.clear()
    }


    /**
     * 如果收到新的拉流信息, 就添加一个新的拉流地址
     */
    fun addDrawer(info: Link) {
        // A 64-bit position does not fit in one int, so it is split: 0x0000000500000010 gives arg1
        // 5 and arg2 16, and both halves are needed to rebuild it.
        val position = linkCallback.position()
        Logger.d("LinkDelegate.drawerAdd():${info.uid}, ${java.lang.Long.toHexString(position)}")
        val msg = Message.obtain()
        msg.what = 513
        msg.arg1 = (position shr 32).toInt()   //高32位
        msg.arg2 = (position and 0xffffffff).toInt()   //低32位
        msg.obj = info
        dispatch(msg)
    }

    fun removeDrawer(info: Link) {
        val msg = Message.obtain()
        msg.what = 514
        msg.obj = info
        dispatch(msg)
    }


    /**
     * 发送释放消息给service
     */
    fun sendRelease() {
        val msg = Message.obtain()
        msg.what = 3
        dispatch(msg)
    }


    /**
     * 处理service回复的消息
     */
    override fun handleMessage(response: Message): Boolean {

        // Only reply codes 4097, 4098 and 4099 act; any other code is ignored but still returned
        // as handled.
        when (response.what) {

            4097 -> {
                // With arg1 zero or below, pause runs first, and play is called in every case.
                if (response.arg1 <= 0) linkCallback.pause()
                linkCallback.play()
            }

            //添加拉流
            4098 -> {
                // obj must be a Link here, or the cast throws.
                linkCallback.attachLink(response.obj as Link, response.arg1)
            }
            //删除拉流
            4099 -> {
                linkCallback.detachLink(response.obj as Link, response.arg1)
            }

            else -> {
            }
        }
        return true
    }


    fun isConnected() = serviceMessenger != null


    fun setMixerMute(mute: Boolean) {
        Logger.d("LinkDelegate.mixerMute():$mute")
        val msg = Message.obtain()
        msg.what = 258
        msg.arg1 = if (mute) 1 else 0
        dispatch(msg)
    }

    fun setSpeakerOn(mute: Boolean) {
        Logger.d("LinkDelegate.mixerSpeaker():$mute")
        val msg = Message.obtain()
        msg.what = 259
        msg.arg1 = if (mute) 1 else 0
        dispatch(msg)
    }


    fun startMixer(linker: Link) {
        val position = linkCallback.position()
        Logger.d("LinkDelegate.mixerStart():${linker.uid}, ${java.lang.Long.toHexString(position)}")
        val msg = Message.obtain()
        msg.what = 257
        msg.arg1 = (position shr 32).toInt()
        msg.arg2 = (position and 0xffffffff).toInt()
        msg.obj = linker
        dispatch(msg)
    }




    /**
     * Seeks the controller, sends removeDrawer for each stored link missing from the new list
     * (matched by uid), then stores the new list; new entries get no addDrawer here.
     */
    fun replaceLinks(position: Long, links: List<Link>) {
        linkCallback.seekTo(position)
        if (this.links.isNotEmpty()) {
            val removes = mutableListOf<Link>()
            for (user in this.links) {
                if (!links.contains(user)) removes.add(user)
            }
            for (removed in removes) {
                removeDrawer(removed)
            }
            this.links.clear()
        }
        this.links.addAll(links)
    }

    private fun dispatch(msg: Message) {
        // Without connecting set, the message is neither sent nor queued.
        if (!connecting.get()) return
        //消息分发始终保持在主线程发送执行
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread, the same message is posted to the main looper and comes back
            // into dispatch, so the steps below run only on the main thread.
            AndroidSchedulers.mainThread()
                .createWorker()
                .schedule(Action0 {
                    dispatch(
                        msg
                    )
                })
        } else {
            msg.replyTo = client()
            lock.lock()
            if (isConnected()) {
                try {
                    serviceMessenger?.send(msg)
                } catch (e: RemoteException) {
                    // A failed send is only logged; it is not retried or queued.
                    Logger.d("LinkDelegate.dispatch():${msg.what}, $e")
                }
            } else {
                //如果还没有连接服务, 需要将消息在连接成功之后执行
                pendingMessages.add(msg)
                // connect only starts the service when none is bound; onServiceConnected sends the
                // queued message later.
                connect()
            }
            lock.unlock()
        }
    }



    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        Logger.d("LinkDelegate.onServiceConnected():$name, $binder")
        binder ?: return
        //连接服务之后先初始化, 再发送等待中的消息
        lock.lock()
        // serviceMessenger is set first so sendInit's dispatch sends at once and the init message
        // (what 1) goes out before any queued one; the lock is reentrant, so dispatch can take it
        // again here.
        serviceMessenger = Messenger(binder)
        sendInit()
        // These sends bypass dispatch and its connecting check.
        for (message in pendingMessages) serviceMessenger?.send(message)
        pendingMessages.clear()
        lock.unlock()
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        Logger.d("LinkDelegate.onServiceDisconnected():$name")
        // Runs while serviceMessenger is still set, so the what 2 message takes the send path on
        // the old Messenger instead of being queued.
        sendDisconnected()
        serviceMessenger = null
        lock.lock()
        pendingMessages.clear()
        lock.unlock()
    }


    private fun sendDisconnected() {
        // Cancels pending updateLinks emissions so they do not send addDrawer or startMixer after
        // the connection is lost.
        subscriptions.clear()
        val msg = Message.obtain()
        msg.what = 2
        dispatch(msg)
    }


    fun updateLinks(stamp: Long, users: List<Link>) {
        Logger.d("LinkDelegate.updateLink():$users")
        linkCallback.seekTo(stamp)
        // Sorting puts the user's own link last, so every addDrawer is dispatched before
        // startMixer; users must be non-empty because list[0] is read.
        val list = users.sortedWith(UserFirstComparator())
        Logger.d("LinkDelegate.updateLink():${list[0].uid}")
        // Emissions move to the main thread and are tracked in subscriptions, so disconnect or
        // sendDisconnected can cancel any not yet delivered.
        Observable.from(list)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(Action1<Link> {
                if (it.uid != UserManager.ins().getUid()) {

                    addDrawer(it)

                } else {

                    //自己的连麦信息拿去混流
                    startMixer(it)
                }
            })
            .subscribe(DefaultSubscriber("update link error."))
            .let { subscriptions.add(it) }
    }

    private fun client() = client.value
}
