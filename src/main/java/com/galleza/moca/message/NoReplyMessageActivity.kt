/*
 * Shows a pull-to-refresh list of conversations taken from ImCenter.getConversations(3), with a
 * long-press menu of conversation actions. onCreate touches the lazy binding so the content view
 * is set, then posts initView, which wires the views and calls initRecycleView to observe the
 * conversation LiveData and feed each list into an AsyncListDiffer-backed adapter. Each row parses
 * its conversation JSON on the IO dispatcher and then fills its views on Main. A scroll listener
 * sets the adapter's loading flag so that rows bound mid-scroll skip per-user observers, and
 * allowRequest limits user lookups to one per user per minute.
 */
package com.galleza.moca.message

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.galleza.common.ui.dialog.IkAlertDialog
import com.galleza.common.ui.dialog.IkBottomSheetDialog
import com.galleza.moca.AppConfigManager
import com.galleza.moca.IMMessageListActivity
import com.galleza.moca.action.clearAllUnReadMessages
import com.galleza.moca.action.delAllConversations
import com.galleza.moca.action.readConversationById
import com.galleza.moca.action.stickConversationOrNot
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.bean.ConversationBean
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.databinding.ActivityNoReplyMsgBinding
import com.galleza.moca.databinding.ItemChatListBinding
import com.galleza.moca.jsonValue
import com.galleza.moca.logTagged
import com.galleza.moca.repository.online.UserOnlineNoticeHelper
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.util.getStringFromResources
import com.galleza.moca.util.gson
import com.galleza.moca.util.loadAvatar
import com.galleza.moca.util.trimSpecialChars
import com.cynorex.message.entity.ConversationEntity
import com.quavatro.ingkee.mechanism.config.InkeConfig
import com.quavatro.meelivevideo.R
import app.home.ImCenter
import app.repository.query.live.observeIntimacy
import app.repository.query.live.observeUser
import ui.livedata.LiveDataObserverHolder as UserModelHelper
import app.date.DateFormatter
import app.date.NumberFormatter
import app.link.call.ext.bindJobToView
import lib.app.base.ui.activity.config.StatusBarStyle
import app.autotrack.log.Logger
import app.voice2.statusBarHeight
import app.autotrack.context.GlobalContext
import app.ui.click.ClickGuard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * desc   : 未回复用户聊天列表
 */
@StatusBarStyle(
    translucentStatus = true,
    fitSystemWindows = false,
    darkStatusBar = false
)
class NoReplyMessageActivity : BaseActivity() {

    companion object {
        /**
         * A non-Activity context has no task to launch into, so FLAG_ACTIVITY_NEW_TASK is
         * required; CLEAR_TOP is added with it. An Activity context starts the screen with no
         * extra flags.
         */
        fun start(context: Context) {
            val intent = Intent(context, NoReplyMessageActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Inflating also calls setContentView, so the first access to binding installs the layout;
     * onCreate relies on this by touching binding before anything else uses the views.
     */
    private val binding: ActivityNoReplyMsgBinding by lazy {
        ActivityNoReplyMsgBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * Maps a user id to the time of its last allowed request. It is concurrent because rows can be
     * bound from coroutines.
     */
    private val requestTimeMap = ConcurrentHashMap<Int, Long>()
    /**
     * Throttles per user with a 60000 ms window. For example, the first call for uid 7 at t=0
     * stores 0 and returns true, a call at t=30000 returns false and leaves the stored time as it
     * is, and a call at t=60000 returns true and stores 60000. Rejected calls never refresh the
     * timestamp, so the window counts from the last allowed request.
     */
    fun allowRequest(uid: Int): Boolean {
        if (requestTimeMap.containsKey(uid)) {
            if (System.currentTimeMillis() - (requestTimeMap[uid] ?: 0) < 60000) return false
        }
        requestTimeMap[uid] = System.currentTimeMillis()
        return true
    }

    private val listAdapter by lazy {
        NoReplyListAdapter(true)
    }

    class RecycleScrollListener(private val mBinding: ActivityNoReplyMsgBinding, private val activity: NoReplyMessageActivity) : RecyclerView.OnScrollListener() {
        /**
         * Any non-idle state (dragging or settling) sets loading, so rows bound during a scroll
         * skip the user observer. When scrolling stops, loading is cleared and the visible rows
         * are notified so they bind again with requests allowed.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, status: Int) {
            super.onScrollStateChanged(recyclerView, status)
            when (status) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    activity.listAdapter.loading = false
                    // 防止notifyItem的时候闪烁
                    (mBinding.recycleView.itemAnimator as SimpleItemAnimator)
                        .supportsChangeAnimations = false
                    // Change animations are turned off before the range notification so that
                    // rebinding the visible rows does not cross-fade.
                    val manager = mBinding.recycleView.layoutManager as LinearLayoutManager
                    activity.listAdapter.notifyItemRangeChanged(
                        manager.findFirstVisibleItemPosition(),
                        manager.findLastVisibleItemPosition()
                    )
                }
                else -> {
                    activity.listAdapter.loading = true
                }
            }
        }
    }

    /**
     * Holds the DateFormatter object that rows reach through the weak activity reference to format
     * message times.
     */
    private val formatter by lazy {
        DateFormatter
    }

    @SuppressLint("SetTextI18n")
    fun initView() {
        binding.apply {
            // The spacer is given the status bar height because the activity draws under a
            // translucent status bar without fitting system windows.
            statusBarSpace.layoutParams = android.widget.LinearLayout.LayoutParams(0,
                statusBarHeight()
            )

            // The tip text is a resource format string filled with
            // AppConfigManager.unReplyMaxSaveNum.
            tips.text = String.format(R.string.label_no_reply_tips.getStringFromResources(resources), AppConfigManager.unReplyMaxSaveNum)
            titleBar.setLeftClick { finish() }
            // A pull reloads conversations and ends the refresh animation in the callback. If the
            // list has rows it also scrolls back to the top. Load-more is disabled because the
            // list is not paged here.
            smartRefresh.setOnRefreshListener {
                ImCenter.refreshConversations { smartRefresh.finishRefresh(0) }
                if (listAdapter.itemCount > 0) recycleView.smoothScrollToPosition(0)
            }
            smartRefresh.setEnableLoadMore(false)
            recycleView.adapter = listAdapter
            recycleView.addOnScrollListener(
                RecycleScrollListener(
                    this,
                    this@NoReplyMessageActivity
                )
            )

            initRecycleView()
        }
    }

    /**
     * Requests a conversation refresh and then observes the filtered conversation LiveData for the
     * lifetime of the activity.
     */
    fun initRecycleView() {
        ImCenter.refreshConversations(null)
        ImCenter.getConversations(3) { binding.smartRefresh.finishRefresh(0) }.observe(this, Observer<List<ConversationEntity>?> {
            if (it == null) return@Observer
            // A null emission is ignored, while an empty list shows the empty view, which is made
            // INVISIBLE rather than GONE once rows exist.
            binding.emptyView.visibility = if (it.isEmpty()) View.VISIBLE else View.INVISIBLE
            Logger.i("wrapper conversation size: ${it.size}".logTagged())

            // AsyncListDiffer applies the new list after a background diff, so itemCount is
            // sampled before submitting and again after a 500 ms delay to see whether the list
            // size changed.
            val preCount = listAdapter.itemCount
            listAdapter.submitList(it)
            lifecycleScope.launch(Dispatchers.Main) {
                delay(500)
                val curCount = listAdapter.itemCount
                // The scroll to the top is skipped when no pull-refresh is running and the count
                // is unchanged. Otherwise it scrolls only if the list has rows and the user is not
                // scrolling. For example, 10 rows before and 11 after, while idle, scrolls to
                // position 0.
                if (!binding.smartRefresh.isRefreshing && preCount == curCount) {
                    return@launch
                }
                val curState = binding.recycleView.scrollState
                Logger.d("NoReplyMessageActivity scroll after refresh: $curCount, $curState".logTagged())
                if (curCount > 0 && curState == RecyclerView.SCROLL_STATE_IDLE) {
                    binding.recycleView.smoothScrollToPosition(0)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lazy property inflates the layout and sets it as the content view.
        binding // init properties
        // initView is posted to the decor view so it runs on a later main-thread pass, after
        // onCreate has returned.
        window.decorView.post {
            initView()
        }
    }

    /**
     * Binds one conversation row. It keeps a weak reference to the activity so that pending
     * coroutines and click handlers do not keep a finished activity alive, and every activity use
     * is guarded with get().
     */
    class ChatListViewHolder(
        act: NoReplyMessageActivity,
        private val itemBinding: ItemChatListBinding,
        longClickListener: (ConversationBean?, Int) -> Unit
    ) : NoReplyViewHolder(itemBinding.root) {
        /**
         * Set from the parsed conversation during binding and read when the row is clicked. It
         * stays 0 until the first bind finishes.
         */
        private var userId: Int = 0
        private var nickname: String? = null
        private val helper = UserModelHelper(itemView)
        var activityRef: WeakReference<NoReplyMessageActivity>? = WeakReference(act)
        var conversation: ConversationBean? = null
        init {
            // The position passed is bindingAdapterPosition at the moment of the press. The
            // adapter callback drops it if it is outside the current list.
            itemView.setOnLongClickListener { view ->
                val job = GlobalScope.launch(Dispatchers.Main) {
                    longClickListener.invoke(conversation, bindingAdapterPosition)
                }
                bindJobToView(job, view)
                true
            }
            // Repeated fast taps are filtered by ClickGuard. The unread badge is hidden right away
            // before the chat screen for userId is opened.
            itemView.setOnClickListener { view ->
                if (ClickGuard.isFastClick(view)) return@setOnClickListener
                val job = GlobalScope.launch(Dispatchers.Main) {
                    itemBinding.chatListUnread.visibility = View.INVISIBLE
                    activityRef?.get()?.let { activity ->
                        IMMessageListActivity.Starter(
                            activity,
                            userId,
                            from = "msg_chat"
                        ).start()
                    }
                }
                bindJobToView(job, view)
            }
        }

        /**
         * Caps the unread badge text, so 42 shows "42" and 150 shows "99+".
         */
        private fun Int.formatCount() = if (this > 99) "99+" else "$this"

        @SuppressLint("SetTextI18n")
        fun bindData(conversationEntity: ConversationEntity, rvScrolling: Boolean) {
            val activity = activityRef?.get() ?: return
            activity.lifecycleScope.launch(Dispatchers.IO) {
                val conversation = try {
                    gson.fromJson(
                        conversationEntity.rawString,
                        ConversationBean::class.java
                    )
                } catch (e: Exception) {
                    if (InkeConfig.isDebugPkg) Logger.e(e.toString())
                    null
                }
                // The conversation field is written here, off the main thread, and read later by
                // the long-click handler.
                this@ChatListViewHolder.conversation = conversation

                val lastMsg = try {
                    gson.fromJson(
                        conversationEntity.lastMessage.target?.rawString ?: "",
                        MessageBean::class.java
                    )
                } catch (e: Exception) {
                    if (InkeConfig.isDebugPkg) Logger.e(e.toString())
                    null
                }

                // Binding stops when the activity has been collected or is finishing, so views of
                // a closing screen are not updated.
                if ((activityRef?.get() ?: return@launch).isFinishing) return@launch

                activityRef?.get()?.isDestroyed ?: return@launch

                activityRef?.get()?.lifecycleScope?.launch(Dispatchers.Main) {
                    conversation?.let {
                        // userId is updated before any early return, so a click always opens the
                        // conversation from the latest bind.
                        userId = it.userId
                        val unread = conversationEntity.unread
                        itemBinding.chatListUnread.visibility = if (unread > 0) View.VISIBLE else View.INVISIBLE
                        if (unread > 0) {
                            itemBinding.chatListUnread.text = unread.formatCount()
                        }
                        // The read flag of the last message is derived from the conversation's
                        // unreadCount, and it decides the content text color below.
                        lastMsg?.hasRead = if (it.unreadCount > 0) 0 else 1
                        itemBinding.chatListOfficialView.visibility = View.GONE
                        // The contact embedded in the conversation JSON fills the avatar and name
                        // first. It is used only when its id is positive, and a blank nick shows
                        // "moca" followed by the id.
                        it.contactUser.takeIf { u -> u.id > 0 }?.let { user ->
                            itemBinding.chatListAvatar.loadAvatar(
                                url = user.portrait,
                                sex = user.gender
                            )
                            itemBinding.chatListName.text = if (user.nick.isBlank()) "moca${user.id}" else user.nick.trimSpecialChars()
                            nickname = user.nick.trimSpecialChars()
                        }

                        // While the list is scrolling, this return leaves the whole conversation
                        // block, so neither the user observer nor the intimacy observer is bound.
                        // The idle rebind from the scroll listener binds them later.
                        if (rvScrolling) return@let

                        // 列表滑动的过程中停止sdk请求
                        if (activityRef?.get()?.allowRequest(it.userId) == true) {
                            // Observers are registered under the keys "user" and "intimacy" on the
                            // row's helper. The user observer's data replaces the embedded
                            // contact's avatar and name, and it also toggles the official badge.
                            helper.bindLiveData(
                                "user", UserModelRepositoryGlue.getGlue(it.userId).observeUser(helper) {
                                    it?.let { userWrapper ->
                                        userWrapper.user.let { user ->
                                            itemBinding.chatListAvatar.loadAvatar(user.portrait, user.gender)
                                            itemBinding.chatListOfficialView.visibility =
                                                if (user.official == 1) View.VISIBLE else View.GONE
                                            itemBinding.chatListName.text = if (user.nick.isBlank()) "moca${user.id}" else user.nick
                                            nickname = user.nick
                                        }
                                    }
                                }
                            )
                        }

                        // Intimacy is hidden first and shown only when its value is positive,
                        // displayed in compact count form. A value of zero or a null value leaves
                        // it hidden.
                        itemBinding.chatListIntimacy.visibility = View.GONE
                        helper.bindLiveData(
                            "intimacy",
                            UserModelRepositoryGlue.getCurrentGlue().observeIntimacy(it.userId, helper) {
                                it?.intimacy?.let { intimacy ->
                                    if (intimacy.value > 0) {
                                        itemBinding.chatListIntimacy.visibility = View.VISIBLE
                                        itemBinding.chatListIntimacy.text =
                                            NumberFormatter.formatCompactCount(intimacy.value)
                                    }
                                    itemBinding.chatListIntimacy.requestLayout()
                                }
                            }
                        )
                    }

                    lastMsg?.let {
                        itemBinding.chatListContent.apply {
                            // The content text uses the first color when the message is read and
                            // the second when it is not, and it shows the message's descriptor
                            // text.
                            setTextColor(Color.parseColor(if (it.hasRead()) "#999999" else "#F13E59"))
                            text = it.getDescriptor()
                        }
                        it.createTime.let { time ->
                            if (time <= 0) {
                                itemBinding.chatListDate.visibility = View.GONE
                            } else {
                                itemBinding.chatListDate.visibility = View.VISIBLE
                                itemBinding.chatListDate.text = activityRef?.get()?.formatter?.formatDate(Date(if (time.toString().length > 10) time.toLong() else time * 1000L))
                            }
                        }
                    } ?: run {
                        // With no last message both texts are cleared, so a recycled view does not
                        // keep the previous row's content.
                        itemBinding.chatListContent.text = ""
                        itemBinding.chatListDate.text = ""
                    }
                }
            }
        }
    }

    inner class HeaderViewHolder(heaLayout: View) : NoReplyViewHolder(heaLayout)

    /**
     * Common base so that the adapter can hold both header and conversation rows.
     */
    abstract class NoReplyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The data comes only from AsyncListDiffer.currentList. Rows are created from this activity's
     * context, and long-press menus open only when enableLongClick is true.
     */
    inner class NoReplyListAdapter(private val enableLongClick: Boolean) : RecyclerView.Adapter<NoReplyViewHolder>() {
        private val headerType = -1
        private val itemType = 1
        var headerView: LinearLayout? = null
        /**
         * Rows are matched by conversationKey and count as unchanged only when both the
         * conversation raw JSON and the last message raw JSON are equal, so a change to either one
         * rebinds the row.
         */
        val mDiffer = AsyncListDiffer(this, object : DiffUtil.ItemCallback<ConversationEntity>() {
            override fun areItemsTheSame(oldItem: ConversationEntity, newItem: ConversationEntity) = oldItem.conversationKey == newItem.conversationKey

            override fun areContentsTheSame(oldItem: ConversationEntity, newItem: ConversationEntity) = oldItem.rawString == newItem.rawString
                    && oldItem.lastMessage.target?.rawString == newItem.lastMessage.target?.rawString
        })
        /**
         * Labels are resolved once and later compared with the tapped menu entry to choose the
         * action.
         */
        private val pinLabel = GlobalContext.getString(R.string.cmn_overlay_stick)
        private val unpinLabel = GlobalContext.getString(R.string.cmn_overlay_unStick)
        private val markReadLabel = GlobalContext.getString(R.string.cmn_overlay_markRead)
        private val clearLabel = GlobalContext.getString(R.string.cmn_overlay_clear)
        private val deleteLabel = GlobalContext.getString(R.string.cmn_overlay_delete)
        /**
         * Set by the scroll listener and passed to each bind as rvScrolling.
         */
        public var loading = false

        fun submitList(list: List<ConversationEntity>) {
            mDiffer.submitList(list)
        }

        override fun getItemCount(): Int {
            return mDiffer.currentList.size
        }

        override fun getItemViewType(position: Int): Int {
            // Position 0 is the header only when headerView is set. Any other row's view type is
            // the integer contact_type read from its raw JSON, falling back to itemType when the
            // field is absent or not a number.
            if (0 == position && null != headerView) {
                return headerType
            } else {
                try {
                    return mDiffer.currentList[position].rawString.jsonValue("contact_type")?.toInt() ?: itemType
                } catch (ignored: NumberFormatException) {
                    return itemType
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoReplyViewHolder {
            // Every view type other than the header builds a conversation row, whatever
            // contact_type it came from.
            return if (headerType == viewType) HeaderViewHolder(headerView as View) else {
                ItemChatListBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                    ChatListViewHolder(
                        this@NoReplyMessageActivity,
                        it
                    ) { conv, position ->
                        if (conv != null && position in 0 until itemCount) itemLongClick(conv, position)
                    }
                }
            }
        }

        override fun onBindViewHolder(holder: NoReplyViewHolder, position: Int) {
            if (holder is ChatListViewHolder) {
                // The list is indexed with bindingAdapterPosition rather than the position
                // parameter.
                holder.bindData(mDiffer.currentList[holder.bindingAdapterPosition], loading)
            }
        }

        fun itemLongClick(conversation: ConversationBean, position: Int) {
            if (!enableLongClick) return
            // Pin or unpin appears only for non-official contacts, chosen by the current stick
            // value. Mark-read is left out for user id 100000. Clear and delete are always listed.
            val listItems = arrayListOf<CharSequence>().apply {
                if (!conversation.contactUser.isOfficial()) add(if (conversation.stick == 1) unpinLabel else pinLabel)
                if (conversation.userId != 100000) add(markReadLabel)
                add(clearLabel)
                add(deleteLabel)
            }
            val builder = IkBottomSheetDialog.MenuTitleBuilder(this@NoReplyMessageActivity)
            builder.setItems(
                listItems.map { it.toString() },
                IkBottomSheetDialog.MenuItemClickListener { di, which ->
                    di.dismiss()
                    // The tapped text is matched against the cached labels, and the first label
                    // that equals it wins.
                    when (listItems[which]) {
                        pinLabel -> stickConversationOrNot(conversation, 1)
                        unpinLabel -> stickConversationOrNot(conversation, 0)
                        markReadLabel -> {
                            // After the conversation is marked read, the row at the long-pressed
                            // position is removed from a copy of the current list. This happens
                            // only if that index is still in range when the callback runs.
                            readConversationById(conversation.userId) {
                                val newList = mDiffer.currentList.toMutableList()
                                if (position >= 0 && position < newList.size) {
                                    newList.removeAt(position)
                                    submitList(newList)
                                }
                            }
                        }
                        clearLabel -> {
                            // Clear and delete both sit behind a non-cancelable dialog. The
                            // positive button is labelled cancel and only closes the dialog, while
                            // the negative button is labelled confirm and runs the action and
                            // resets the online notice count.
                            IkAlertDialog.Builder(this@NoReplyMessageActivity).apply {
                                setCancelable(false)
                                setTitle2(clearLabel)
                                setMessage(R.string.cmn_message_clear_notice)
                                setPositiveButton(resources.getString(R.string.cmn_action_cancel), null)
                                setNegativeButton(resources.getString(R.string.confirm)) { _, _ ->
                                    clearAllUnReadMessages()
                                    UserOnlineNoticeHelper.resetNoticeCount()
                                }
                            }.show()
                        }
                        deleteLabel -> {
                            IkAlertDialog.Builder(this@NoReplyMessageActivity).apply {
                                setCancelable(false)
                                setTitle2(deleteLabel)
                                setMessage(R.string.cmn_message_delete_notice)
                                setPositiveButton(resources.getString(R.string.cmn_action_cancel), null)
                                setNegativeButton(resources.getString(R.string.confirm)) { _, _ ->
                                    delAllConversations()
                                    UserOnlineNoticeHelper.resetNoticeCount()
                                }
                            }.show()
                        }
                    }
                }
            )
            // The sheet's own negative button closes it without taking any action.
            builder.setNegativeButton(resources.getString(R.string.cmn_action_cancel), null)
            builder.create().show()
        }
    }
}
