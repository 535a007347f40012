/*
 * Holds the state of a one-to-one audio or video call and sends its signaling. Incoming events
 * reach reportEvent, where the shared LinkDispatcher turns them into LinkMessage objects; they are
 * filtered by liveId and posted back to the dispatcher. subscribe2 relays the listed message types
 * to the screen's callback on the main thread. Outgoing enter, heartbeat, quit and leave messages
 * go through the lazy PortSender, and each takes the next value of sequence. The model also keeps
 * the ongoing-call notification, the ringtone player, the link-quality LiveData and a blurred
 * avatar file cached on disk.
 */
package com.galleza.moca.link.model

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.autotrack.context.GlobalContext
import app.autotrack.log.Logger
import app.util2.HashUtil
import app.storage.StoragePaths
import app.home.getNotificationBuilder
import app.link.call.request.HeartBeatRepository
import app.link.call.request.LinkInfoProvider
import app.link.call.request.LinkTrackCallback
import app.link.call.request.enterRoom
import app.link.call.request.leaveRoom
import app.link.call.request.notifyLiveToolsSuccess
import app.link.call.request.sendAutoResp
import app.link.call.request.sendHeartBeat
import app.link.call.request.sendQuit
import app.link.track.send
import com.galleza.moca.link.track.LinkMatchedTrack
import app.player.listener.VoicePlayerManager
import app.player.listener.VoicePreloader
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.galleza.moca.R
import com.galleza.moca.RouterComponent
import com.galleza.moca.executeRequest
import com.galleza.moca.formatLog
import com.galleza.moca.link.service.Link
import com.galleza.moca.repository.entity.UserModelEntity
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.util.getStringFromContext
import com.quavatro.ingkee.network.http.DefaultSubscriber
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicLong
import okhttp3.internal.closeQuietly
import org.json.JSONObject
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

/**
 * Fixed id, so later notify calls replace the same notification and cancelNotification removes it.
 */
private const val NOTIFICATION_ID = 7377812

/**
 * 视频音频连麦model
 */
class VideoLinkOne2OneModel(private val activity: Activity, var peerUid: Int, var callType: Int) : LinkTrackCallback, LinkInfoProvider {
    var linkMode = 0
    var link: Link? = null
    var subscription: Subscription? = null

    private var active: Boolean = true
    private var connected: Boolean = true

    /**
     * "0" means no room. sendLinkState skips leaveRoom for "0" or a blank id, and reportEvent
     * compares incoming room ids against this value.
     */
    override var liveId: String = "0"

    override val slot: Int get() = linkMode

    var linkState = -1

    private val ringtoneUrl = "http://media.example/MTYyNDAwNDk0MzM2MyM0NzYjbXAz.mp3"
    private val receiver: PortReceiver by lazy { PortReceiver(this) }
    private val sender: PortSender by lazy { PortSender(this) }
    private val player: VoicePlayerManager by lazy {
        VoicePlayerManager()
    }

    /**
     * Per-message counter for socket signaling. sendKeepAlive, sendHeartbeatRequest and
     * sendLinkState each take getAndIncrement, and resetSequence puts it back to 0.
     */
    val sequence = AtomicLong(0)

    /** Audio record session id of the local sender, handed to the player. */
    var audioSid = 0

    /** When the call got connected (ms), 0 before. */
    val connectTime = AtomicLong(0)

    fun markConnected() {
        connectTime.set(System.currentTimeMillis())
    }

    fun resetSequence() {
        sequence.set(0)
    }

    fun isConnected() = connected
    fun setConnected(connected: Boolean) {
        this.connected = connected
    }

    fun isActive() = active
    fun setActive(active: Boolean) {
        this.active = active
    }

    val selfUser: UserModelEntity?
        get() = UserModelRepositoryGlue.getCurrentGlue().getUser()

    val peerUser: UserModelEntity?
        get() = UserModelRepositoryGlue.getGlue(peerUid).getUser()

    /**
     * Local file named by the MD5 of the portrait URL. When the file is missing or empty, a
     * download is started and the path is returned at once, so the file may not exist yet when the
     * caller reads it. Yields an empty string when there is no user or no portrait.
     */
    val selfAvatarPath: String
        get() = selfUser?.portrait?.let {
            val temp = File(StoragePaths.newImageDir, HashUtil.md5String(it))
            if (!temp.exists() || temp.length() <= 0) downloadAvatar(it, temp, 576, 1024)
            temp.absolutePath
        } ?: ""

    private val mLinkQuality: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * True means the last successful HTTP heartbeat reported the link as unstable; it stays unset
     * until the first successful heartbeat.
     */
    val linkQuality: LiveData<Boolean> get() = mLinkQuality

    var pendingLink: Link? = null

    /**
     * Disposes the shared dispatcher and starts the receiver. It then replaces subscription with
     * one that delivers the eleven listed message types on the main thread. LinkMessageAction
     * drops null messages, and errors end in DefaultSubscriber with the given text.
     */
    fun subscribe2(callback: (LinkMessage) -> Unit) {
        LinkDispatcher.getInstance().dispose()
        receiver.observe()
        subscription = LinkDispatcher.getInstance().observeAny(
            VideoCallCancelMessage::class.java,
            VideoCallRefuseMessage::class.java,
            VideoCallTimeoutMessage::class.java,
            LinkAlertMessage::class.java,
            VideoCallLinkMessage::class.java,
            VideoCallConnectMessage::class.java,
            VideoLinkChangeMessage::class.java,
            VideoEndMessage::class.java,
            VideoTransferMessage::class.java,
            LinkFeeDeductionMessage::class.java,
            LinkNotifyBalanceMessage::class.java,
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(LinkMessageAction(callback))
            .subscribe(DefaultSubscriber("subscribe link message error."))
    }

    fun showNotification() {
        val nm = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm?.let {
            val nick = peerUser?.nick ?: ""
            // A blank or missing nick uses the anonymous text; otherwise the nick sits between the
            // prefix and suffix strings.
            val remindMsg = if (nick.isBlank())
                R.string.linking_remind_hide_sb.getStringFromContext(GlobalContext.getAppContext())
            else
                R.string.linking_remind_sb_pre.getStringFromContext(GlobalContext.getAppContext()) + nick + R.string.linking_remind_sb_sub.getStringFromContext(GlobalContext.getAppContext())
            // Ongoing, so the user cannot swipe it away; tapping it fires createContentIntent.
            val builder = getNotificationBuilder()
                .setContentTitle(org.cocos2dx.lib.R.string.app_name.getStringFromContext(GlobalContext.getAppContext()) + R.string.linking.getStringFromContext(GlobalContext.getAppContext()))
                .setContentText(remindMsg)
                .setContentIntent(createContentIntent())
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_launcher)
                .setOngoing(true)
            it.notify(NOTIFICATION_ID, builder.build())
        }
    }

    fun cancelNotification() {
        val nm = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm?.cancel(NOTIFICATION_ID)
    }

    fun playRingtone() {
        VoicePreloader.preload(ringtoneUrl)
        player.setUrl(ringtoneUrl)
        player.play()
    }

    fun stopRingtone() {
        // Releases the player rather than pausing it; playRingtone sets the URL again before each
        // play.
        player.release()
    }

    fun stopSending() {
        sender.subscribe()
    }

    fun resumeSending() {
        sender.unsubscribe()
    }

    fun sendLiveToolsSuccess() {
        notifyLiveToolsSuccess(sender, 0L)
    }

    fun sendSignal(signal: Int) {
        sendAutoResp(sender, signal, 0L)
    }

    fun currentLiveId(): String = liveId

    /** The ongoing call notification stands while the call screen is in the background. */
    fun onPause() = showNotification()

    fun onResume() = cancelNotification()

    /** Stops the link messages the screen subscribed to (subscribe2); the receiver stays. */
    fun glueCancel() {
        subscription?.unsubscribe()
        subscription = null
    }

    /** Quality event of a call that got connected: the link source and mode of this call. */
    fun reportConnected(source: Int, mode: Int) {
        Logger.debug("VideoLinkOne2OneModel.reportConnected(): source=$source, mode=$mode")
        LinkMatchedTrack(peerUid, liveId, 0, mode).send()
    }

    /**
     * Unknown events, for which dispatch yields null, are dropped. Messages whose check() is true
     * pass only when live equals the current liveId; for example, live "12" against liveId "34" is
     * dropped. All other messages are posted whatever their room.
     */
    override fun reportEvent(live: String, event: String, type: String, message: JSONObject) {
        val linkMessage = LinkDispatcher.getInstance().dispatch(event, type, message)
        linkMessage?.let {
            Logger.debug("VideoLinkOne2OneModel.onMessageArrival():$live != $liveId, $event, $type, $message")
            // 有些消息无需检查直播间
            if (it.check()) {
                // 检查直播间是否一致
                if (live != currentLiveId()) return
            }
            LinkDispatcher.getInstance().post(it)
        }
    }

    /**
     * 构建路由Intent
     */
    fun createContentIntent(): PendingIntent {
        val contentIntent = RouterComponent.buildIntent("moca://app?pname=bringToFront")
        //使用FLAG_UPDATE_CURRENT，则下次调用getActivity()方法时传递的Intent对象中的extras始终会保持最后一次调用时的Intent中的extras内容。
        return PendingIntent.getActivity(activity, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Ends both the receiver and the screen subscription and disposes the shared dispatcher.
     * Unlike glueCancel, it leaves the subscription field set.
     */
    fun release() {
        receiver.dispose()
        subscription?.unsubscribe()

        LinkDispatcher.getInstance().dispose()
    }

    /**
     * The postprocessor takes (height, width), so for the avatar call targetWidth is 1024 and
     * targetHeight is 576, and its crop yields about 576x1024. BitmapFileSaveSubscriber writes the
     * result on the thread that delivers it.
     */
    private fun downloadAvatar(url: String, file: File, width: Int, height: Int) {
        val imagePipeline = Fresco.getImagePipeline()
        val imageRequest = ImageRequestBuilder
            .newBuilderWithSource(Uri.parse(url))
            .setProgressiveRenderingEnabled(true)
            .setPostprocessor(CenterCropBlurPostprocessor(height, width))
            .build()
        val dataSource = imagePipeline.fetchDecodedImage(imageRequest, GlobalContext.getAppContext())
        dataSource.subscribe(BitmapFileSaveSubscriber(file), CallerThreadExecutor.getInstance())
    }

    fun sendKeepAlive() {
        enterRoom(sender, liveId, sequence.getAndIncrement())
    }

    /**
     * originLiveId is captured before the asynchronous HTTP call, so the callback can tell whether
     * the call moved to another room in the meantime.
     */
    fun sendHeartbeatRequest(status: Int, leftSeconds: Int) {
        val originLiveId = liveId
        sendHeartBeat(sender, liveId, linkMode, sequence.getAndIncrement(), status, leftSeconds)
        // HTTP 心跳
        executeRequest(HeartBeatRepository.heartBeat(liveId, linkMode)) {
            if (it.isSuccess) {
                // Missing data counts as unstable. The LiveData is set only on a change, so
                // observers are not woken for repeated values.
                val unStability = it.data?.isUnStability() ?: true
                if (unStability != mLinkQuality.value) {
                    mLinkQuality.value = unStability
                }
            } else if (it.errorCode == 2609) {
                if (originLiveId != liveId) {
                    Logger.error("VideoLinkOne2OneModel.heartbeat(), 短链心跳失败，liveId [origin=$originLiveId, now=$liveId]")
                } else {
                    Logger.error("VideoLinkOne2OneModel.heartbeat(), 短链心跳失败，发送连麦结束事件, $originLiveId")
                    LinkDispatcher.getInstance().post(VideoEndMessage(it.errorMsg ?: ""))
                }
            }
        }
    }

    /**
     * Always sends quit, and leaveRoom follows only for a real room, so sequence advances by one
     * or two.
     */
    fun sendLinkState(status: Int, leftSeconds: Int) {
        // 退出连麦事件
        sendQuit(sender, liveId, linkMode, sequence.getAndIncrement())
        // 告知直播间退出连麦
        if (liveId == "0" || liveId.isBlank()) return
        leaveRoom(sender, liveId, sequence.getAndIncrement(), status, leftSeconds)
    }

    private class LinkMessageAction(private val callback: (LinkMessage) -> Unit) : Action1<LinkMessage> {
        override fun call(message: LinkMessage?) {
            message?.let { callback.invoke(it) }
        }
    }


    /**
     * Writes the decoded avatar to file as a quality-100 JPEG.
     */
    class BitmapFileSaveSubscriber(private val file: File) : BaseBitmapDataSubscriber() {
        /**
         * On failure, a black 576x1024 JPEG is written instead, so the file is non-empty and
         * selfAvatarPath will not start another download.
         */
        override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            Logger.debug(formatLog("onFailureImpl()"))
            val os = FileOutputStream(file)
            val bitmap = Bitmap.createBitmap(576, 1024, Bitmap.Config.RGB_565).apply {
                eraseColor(Color.BLACK)
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
            os.flush()
            os.closeQuietly()
            bitmap.recycle()
        }

        /**
         * The bitmap stays owned by the image pipeline, so it is only compressed, not recycled; a
         * null result writes nothing.
         */
        override fun onNewResultImpl(bitmap: Bitmap?) {
            Logger.debug(formatLog("onNewResultImpl():${bitmap?.width}x${bitmap?.height}"))
            bitmap?.let {
                val os = FileOutputStream(file)
                it.compress(Bitmap.CompressFormat.JPEG, 100, os)
                os.flush()
                os.closeQuietly()
            }
        }
    }
}
