/*
 * Shows a list of instant messages in a RecyclerView, holding the items in an AsyncListDiffer and
 * choosing each row's holder by message type, negated for received messages. Binding happens in
 * onViewAttachedToWindow, which passes the holder the message and a table of click actions keyed
 * by power-of-two ints. Voice holders share one VoicePlayerManager and a Handler on a background
 * thread. The host activity calls handleLifecycleEvent to stop playback or release these.
 */
package com.galleza.moca.adapter

import android.os.Handler
import android.os.HandlerThread
import android.util.SparseArray
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.autotrack.log.Logger
import app.home.ImCenter
import app.home.KeyValueItem
import app.player.listener.VoicePlayerManager
import im.message.voice.VoiceMessagePlayer
import app.message.toMessageEntity
import com.galleza.moca.IKPhotoPresent
import com.galleza.moca.IMMessageListActivity
import com.galleza.moca.RouterComponent
import com.galleza.moca.UserInfoActivity
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.bean.MessageType
import com.galleza.moca.strategy.MessageStrategy
import com.galleza.moca.view.MessageActionDialog
import com.galleza.moca.view.MessageImageView
import com.galleza.moca.view_holder.IMMessageViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * chatType selects the MessageStrategy instance used for resending, reading, image lists and video
 * comment updates; when getInstance returns null, those calls are skipped.
 */
public class IMMessageAdapter(
    val chatType: Int,
    val activity: IMMessageListActivity,
    private val loadHistoryAction: () -> Unit,
) : RecyclerView.Adapter<IMMessageViewHolder>() {
    /**
     * All position lookups read differ.currentList, so list changes must go through submitList to
     * reach this adapter.
     */
    val differ: AsyncListDiffer<MessageBean> = AsyncListDiffer<MessageBean>(this, MessageDiffCallback())
    /**
     * Lazy, so the thread is created and started on first use of worker; handleLifecycleEvent(4)
     * also touches both, which creates them if nothing used them before.
     */
    private val thread: HandlerThread by lazy {
        HandlerThread("AudioPlayer-Thread").also(HandlerThread::start)
    }
    private val worker: Handler by lazy { Handler(thread.looper) } //用于支持主线程外播放音频

    /**
     * Each bound holder receives the whole table and picks the callbacks it needs by key.
     */
    private val actions = SparseArray<((MessageBean) -> Unit)>()
    /**
     * One player serves every voice holder, so stopping it stops whichever message is playing.
     */
    private val audioPlayer = VoicePlayerManager()

    init {
        // avatar click
        actions.put(
            1,
            {
                Logger.d("IMMessageListActivity.onAvatarClick():${it.content}")
                activity.hideKeyboardPanel()
                audioPlayer.stop()
                UserInfoActivity.Builder(
                    activity,
                    it.senderUserId,
                    from = "message"
                ).start()
            }
        )

        // status click
        actions.put(
            2,
            {
                Logger.d("IMMessageListActivity.onStatusClick():${it.content}")
                activity.hideKeyboardPanel()
                audioPlayer.stop()
                // The message is resent through the strategy for this chatType.
                chatType.let(MessageStrategy::getInstance)?.resendMessage(it)
            }
        )

        // content click
        actions.put(
            4,
            {
                Logger.d("IMMessageListActivity.onContentClick():${it.content}")
                activity.hideKeyboardPanel()
                audioPlayer.stop()

                // Deleted or flagged messages ignore content taps; return@put leaves only this
                // lambda.
                if (it.isDel || it.isIllegal) {
                    Logger.d("IMMessageListActivity.onContentClick()-isDel=true:${it.content}")
                    return@put
                }
                when (it.type) {
                    MessageType.IMAGE.value -> {
                        val previewer = MessageImageView(activity)
                        val imgets = chatType.let(MessageStrategy::getInstance)?.imageMessages ?: emptyList()
                        // indexOf returns -1 when the tapped message is absent, so the preview
                        // opens at 0; e.g. tapping the second of three images gives 1.
                        val selected = imgets.indexOf(it).takeIf { it >= 0 } ?: 0
                        val pathArray = ArrayList<KeyValueItem>()
                        imgets.forEach { messageBean ->
                            val item = KeyValueItem()
                            // The key is the remote url, or localUrl when url is blank; the value
                            // is the msgId as text.
                            item.key = messageBean.getContent().image_content.let { it.url.ifBlank { it.localUrl } }
                            item.value = messageBean.msgId.toString()
                            pathArray.add(item)
                        }
                        val photoView = IKPhotoPresent()
                        photoView.attach(activity, previewer)
                        photoView.isFitsSystemWindows2 = true
                        photoView.setData2(data = pathArray, curIndex = selected)
                        photoView.show()
                    }

                    MessageType.GIFT.value, MessageType.LUCK_GIFT.value -> {
                        val giftBean = it.getContent().giftContent.toGiftBean()
                        activity.showGiftReSendDialog(gift = giftBean, isSender = it.isSender())
                    }

                    MessageType.PUSH_JUMP.value, MessageType.PUSH_JUMP_PIC.value -> {
                        val jumpUrl = it.getContent().pushJumpContent.jumpUrl
                        // With no current activity the jump is dropped.
                        val current = AppStateComponent.currentActivity?: return@put
                        RouterComponent.routeToLink(current, jumpUrl)
                    }
                }
            }
        )

        // read message click
        actions.put(
            8,
            {
                Logger.d("IMMessageListActivity.onReadMessageClick():${it.content}")
                activity.hideKeyboardPanel()
                // Messages already read are not reported again.
                if (it.hasRead()) {
                    return@put
                }
                chatType.let(MessageStrategy::getInstance)?.readMessage(it)
            }
        )

        // content long click
        actions.put(
            16,
            {
                Logger.d("IMMessageListActivity.onContentLongClick():${it.content}")
                activity.hideKeyboardPanel()
                // Waits 200 ms after hiding the keyboard before showing the dialog; lifecycleScope
                // cancels this if the activity is destroyed first.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    delay(200)
                    MessageActionDialog.show(activity, it)
                }
            }
        )

        // Keys 32 to 512 ignore the message and only call the activity.
        actions.put(32, { activity.requestAudioFinancial() })
        actions.put(64, { activity.inviteVerify() })
        actions.put(128, { activity.checkAndStartVideoLink() })
        actions.put(256, { activity.openChargeDialog(from = "5") })
        actions.put(512, { activity.openUserTaskPage() })
        actions.put(
            1024,
            {
                activity.hideKeyboardPanel()
                audioPlayer.stop()
                // Opens the receiver's profile, where key 1 opens the sender's.
                UserInfoActivity.Builder(activity, it.receiverUserId, from = "message").start()
            }
        )

        /**
         * 视频评论状态变化
         */
        actions.put(
            2048, { message ->
                GlobalScope.launch(Dispatchers.Default) {
                    // Rebuilds every message as a new MessageBean with the same fields, changing
                    // videoCommentStatus only for the matching msgId, so the differ sees a new
                    // list.
                    var target: MessageBean? = null
                    val newList = arrayListOf<MessageBean>()
                    differ.currentList.forEach {
                        val status = if (it.msgId == message.msgId) {
                            message.videoCommentStatus
                        } else {
                            it.videoCommentStatus
                        }
                        val newOne = MessageBean(
                            it.senderUserId,
                            it.receiverUserId,
                            it.userId,
                            it.msgId,
                            it.type,
                            it.isSender,
                            it.content,
                            it.createTime,
                            it.updateTime,
                            it.messageStatus,
                            it.deleteFlag,
                            it.financialFlag,
                            it.versionId,
                            it.sortKey,
                            it.hasRead,
                            it.headerFlag,
                            status
                        )
                        newList.add(newOne)
                        if (it.msgId == message.msgId) {
                            target = newOne
                        }
                    }
                    // The list is built on Dispatchers.Default, but the submit runs on Main.
                    launch(Dispatchers.Main) {
                        this@IMMessageAdapter.submitList(newList)
                    }
                    // After 500 ms, the changed message goes to the strategy and to ImCenter; when
                    // no msgId matched, target stays null and nothing is sent.
                    delay(500)
                    target?.let {
                        chatType.let(MessageStrategy::getInstance)?.updateVideoCommentStatus(it)
                        ImCenter.updateMessage(toMessageEntity(it))
                    }

                }
            }
        )
    }

    /**
     * Unknown view types fall back to the TEXT holder with the same sign and supportType set to
     * false; e.g. a received type 99 gives -99, has no config, and uses -TEXT.
     */
    public override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): IMMessageViewHolder {
        val holderConfigs = IMMessageViewHolder.Config
        val holderConfig = holderConfigs.get(viewType)
        return (holderConfig?.createViewHolder(viewGroup))?:run{
            val type = if(viewType > 0){
                MessageType.TEXT.value // isSender == 1
            }else{
                -MessageType.TEXT.value // isSender == 0
            }
            holderConfigs.get(type).createViewHolder(viewGroup).apply { this.supportType = false }
        }
    }

    override fun onViewDetachedFromWindow(holder: IMMessageViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // The tag is the position saved at attach time; if the list has since shrunk below it, the
        // holder is unbound with an empty MessageBean.
        val position = holder.itemView.tag as? Int ?: return
        if (position in 0 until differ.currentList.size) {
            holder.unbindMessage(differ.currentList[position])
        } else {
            holder.unbindMessage(MessageBean())
        }
    }

    public override fun onViewAttachedToWindow(viewHolder: IMMessageViewHolder) {
        // adapterPosition is -1 for a holder with no position, which the range check rejects.
        if (viewHolder.adapterPosition in 0 until itemCount) {
            viewHolder.itemView.tag = viewHolder.adapterPosition
            val message = differ.currentList.get(viewHolder.adapterPosition)
            // When the bound result is a VoiceMessagePlayer, the shared player and worker handler
            // are injected into it.
            viewHolder.bindMessage(message, actions).apply {
                if (this is VoiceMessagePlayer) {
                    audioPlayer = this@IMMessageAdapter.audioPlayer
                    worker = this@IMMessageAdapter.worker
                }
            }
        }
    }

    public override fun onViewRecycled(holder: IMMessageViewHolder) {
        super.onViewRecycled(holder)
        // Recycling also clears content that detaching leaves in place.
        holder.unbindContent()
    }

    public override fun onBindViewHolder(viewHolder: IMMessageViewHolder, position: Int) {
        // Binding any of the first 5 rows of a list longer than 20 asks for older history unless
        // that message's versionId is 1L; e.g. 30 items, position 3, versionId 2 triggers a load.
        if (position < 5 && differ.currentList.size > 20) {
            val messageBean = differ.currentList[position]
            if (messageBean.versionId != 1L) {
                loadHistoryAction.invoke()
            }
        }

        // An already attached view gets no new attach callback, so rebinding a visible row reruns
        // the attach logic here.
        if (viewHolder.itemView.isAttachedToWindow) {
            onViewAttachedToWindow(viewHolder)
        }
    }

    /**
     * Sent messages use their type and received ones its negation; e.g. received type 3 gives -3.
     */
    override fun getItemViewType(position: Int): Int = differ.currentList.get(position).let { message -> if (message.isSender()) message.type else -message.type }

    override fun getItemCount(): Int = differ.currentList.size

    public fun submitList(dataSet: List<MessageBean>) {
        // Copying gives the differ a new list instance, because AsyncListDiffer ignores a
        // resubmitted identical instance.
        differ.submitList(dataSet.toMutableList())
    }

    /**
     * Event 3 only stops playback; event 4 drops queued worker tasks, quits the thread and
     * releases the player, after which the worker can't run tasks.
     */
    public fun handleLifecycleEvent(event: Int) {
        when (event) {
            3 -> audioPlayer.stop()
            4 -> {
                worker.removeCallbacksAndMessages(null)
                thread.quitSafely()
                audioPlayer.release()
            }
        }
    }

    /**
     * Rows count as the same item by msgId and as unchanged when MessageBean equality holds.
     */
    public class MessageDiffCallback : DiffUtil.ItemCallback<MessageBean>() {
        public override fun areContentsTheSame(oldItem: MessageBean, newItem: MessageBean): Boolean = oldItem == newItem
        public override fun areItemsTheSame(oldItem: MessageBean, newItem: MessageBean): Boolean = oldItem.msgId == newItem.msgId
    }
}
