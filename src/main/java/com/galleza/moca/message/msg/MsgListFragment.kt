/*
 * Shows the conversation list in a RecyclerView whose adapter puts three header rows into one
 * LinearLayout at position 0 and binds the other rows from an AsyncListDiffer of
 * ConversationEntity. onViewCreated wires up the list, pull to refresh and the observers that
 * deliver conversations and remarks. onResume and the refresh listener ask ImCenter to sync again.
 * Each row and the official header parse the entity's stored JSON on the IO dispatcher through
 * parse, then update their views on the main thread inside lifecycleScope. Row binds skip the
 * per-user observers while the adapter's scrolling flag is set, and updateVisibleRange can rebind
 * a range later.
 */
package com.galleza.moca.message.msg

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.api.ConversationParam
import app.api.MessageApi2
import app.autotrack.ViewBindingProperty
import app.autotrack.context.GlobalContext
import app.home.ImCenter
import com.cynorex.message.entity.ConversationEntity
import com.cynorex.network.RetrofitManager
import com.galleza.common.ui.dialog.IkBottomSheetDialog
import com.galleza.moca.IMMessageListActivity
import com.galleza.moca.R
import com.galleza.moca.action.readConversationById
import com.galleza.moca.action.stickConversationOrNot
import com.galleza.moca.base.BaseFragment
import com.galleza.moca.bean.ConversationBean
import com.galleza.moca.bean.ConversationContactType
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.databinding.IncludeMessageTabOnlineNoticeBinding
import com.galleza.moca.databinding.ItemChatListBinding
import com.galleza.moca.jsonValue
import com.galleza.moca.message.MsgListNormalHeaderView
import com.galleza.moca.remark.RemarkManager
import com.galleza.moca.repository.entity.UserModelEntity
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.util.gson
import com.quavatro.ingkee.base.ui.recycleview.SafeLinearLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.galleza.moca.view.ListEmptyView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.livedata.LiveDataObserverHolder
import java.lang.ref.WeakReference
import java.util.Date

/**
 * The message tab: the conversation list under three fixed rows (the official account, the
 * unanswered chats and the call history). The list, its rows and observers are the pieces of this
 * package; this class holds their shared state and hands it to them through the read* accessors.
 */
class MsgListFragment : BaseFragment(R.layout.include_message_tab_online_notice) {
    private val binding by ViewBindingProperty(IncludeMessageTabOnlineNoticeBinding::class.java)
    internal val formatter by lazy(FormatterInitializer)
    private val listAdapter by lazy { MsgListAdapter() }
    internal var needScrollToTop = false

    private val officialHeader by lazy {
        MsgListNormalHeaderView(requireContext()).apply {
            setOfficialVisible(true)
            // Inside apply, binding is the header view's own binding, which shadows the
            // fragment's, so this hides the header row's intimacy label. The row itself stays GONE
            // until updateOfficialEntity shows it.
            binding.chatListIntimacy.visibility = View.GONE
            visibility = View.GONE
        }
    }
    private val noReplyHeader by lazy {
        MsgListNormalHeaderView(requireContext()).apply {
            setAvatarResource(R.drawable.pt_avatar_intimacy_msg)
            setInfoDefault(getString(R.string.msg_no_reply_title), getString(R.string.msg_no_reply_content))
            setOfficialVisible(false)
            setOnClickHandler(NoReplyHeaderClick(this))
            binding.chatListIntimacy.visibility = View.GONE
            visibility = View.GONE
        }
    }
    private val historyHeader by lazy {
        MsgListNormalHeaderView(requireContext()).apply {
            setAvatarResource(R.drawable.history_phone)
            setInfoDefault(getString(R.string.user_video_history), "")
            setOfficialVisible(false)
            setOnClickListener(ViewHistoryClickListener(this@MsgListFragment))
            // Unlike the other two headers, the history row is not hidden when it is created.
            binding.chatListIntimacy.visibility = View.GONE
        }
    }

    fun readBinding(): IncludeMessageTabOnlineNoticeBinding = binding
    fun readAdapter(): MsgListAdapter = listAdapter
    fun readNoReplayHeader(): MsgListNormalHeaderView = noReplyHeader
    fun readOfficialHeader(): MsgListNormalHeaderView = officialHeader
    fun readUser(): UserModelEntity? = UserModelRepositoryGlue.getCurrentGlue().getUser()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            messageRecyclerView.layoutManager = SafeLinearLayoutManager(requireContext())
            messageRecyclerView.adapter = listAdapter
            messageRecyclerView.addOnScrollListener(ScrollListener(this, this@MsgListFragment))
            messageSmartRefreshLayout.setOnRefreshListener(RefreshListener(this, this@MsgListFragment))
            messageSmartRefreshLayout.setEnableLoadMore(false)
        }
        // All three go into the adapter's single header LinearLayout, top to bottom in this order.
        // They are added before the observers below are registered, so the header container
        // already exists when the first list is bound.
        listAdapter.addHeaderView(officialHeader)
        listAdapter.addHeaderView(noReplyHeader)
        listAdapter.addHeaderView(historyHeader)
        ImCenter.getConversations(1)
            .observe(viewLifecycleOwner, InitConversationObserver(this, binding.messageEmptyView))
        RemarkManager.remarks.observe(viewLifecycleOwner, RemarkObserver(this))
    }

    override fun onResume() {
        super.onResume()
        ImCenter.refreshConversations(ResumeRefreshHandler)
    }

    /** Pull to refresh: syncs the conversations; the list goes back to the top when they arrive. */
    fun refreshConversationList(recyclerView: RecyclerView, refreshLayout: SmartRefreshLayout, emptyView: ListEmptyView) {
        // Set before the sync starts, so it is already true when the refreshed list is delivered.
        needScrollToTop = true
        ImCenter.refreshConversations {
            // finishRefresh(0) ends the refresh animation with no delay. It is launched on the
            // main dispatcher so the view is touched on the main thread whichever thread runs the
            // callback, and the job belongs to the fragment's lifecycleScope.
            lifecycleScope.launch(Dispatchers.Main) { refreshLayout.finishRefresh(0) }
        }
    }

    /** Shows the official account's conversation in its header row instead of the list. */
    fun updateOfficialEntity(entity: ConversationEntity) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Parsing runs on the IO dispatcher. When the conversation JSON cannot be parsed, the
            // header keeps its previous state, which is hidden the first time.
            val (conversation, lastMsg) = withContext(Dispatchers.IO) { parse(entity) }
            conversation ?: return@launch
            officialHeader.visibility = View.VISIBLE
            officialHeader.setUnreadCount(entity.unread)
            officialHeader.binding.chatListContent.text = lastMsg?.getDescriptor() ?: ""
            // With no parsable last message, both the preview text and the date are blank.
            officialHeader.binding.chatListDate.text = lastMsg?.let { formatTime(it.createTime) } ?: ""
            // Each call replaces the click handler, so the header opens the chat of the latest
            // conversation parsed.
            officialHeader.setOnClickHandler {
                IMMessageListActivity.Starter(requireActivity(), conversation.userId, action = "msg_chat").start()
            }
            UserModelRepositoryGlue.getGlue(conversation.userId).observeUser(
                viewLifecycleOwner,
                OfficialWrapperObserver(conversation, this@MsgListFragment, lastMsg ?: MessageBean(), conversation)
            )
        }
    }

    /** The long-press menu of a row: pin or unpin, mark read (not for the official account), delete. */
    internal fun itemLongClick(conversation: ConversationBean, position: Int) {
        // No menu opens for a stale position (NO_POSITION) or for an official contact.
        if (position == RecyclerView.NO_POSITION || conversation.contactUser.isOfficial()) return
        val pin = getString(R.string.cmn_overlay_stick)
        val unpin = getString(R.string.cmn_overlay_unStick)
        val markRead = getString(R.string.cmn_overlay_markRead)
        val delete = getString(R.string.cmn_overlay_delete)
        // The first entry depends on the pin state: stick 1 offers unpin, and any other value
        // offers pin. Because that first slot varies, the click below is matched by label, not by
        // index.
        val items = listOf(if (conversation.stick == 1) unpin else pin, markRead, delete)
        IkBottomSheetDialog.MenuTitleBuilder(requireActivity())
            .setItems(items) { which ->
                when (items[which]) {
                    pin -> stickConversationOrNot(conversation, 1)
                    unpin -> stickConversationOrNot(conversation, 0)
                    markRead -> readConversationById(conversation.userId)
                    // Deletion asks the server first. The local ImCenter removal is passed as the
                    // request's second callback instead of running at once.
                    delete -> RetrofitManager.request(
                        MessageApi2::class.java,
                        { it.deleteSessions(ConversationParam(conversation.userId, ConversationContactType.NORMAL.value)) },
                        { ImCenter.deleteConversation(conversation.userId) })
                }
            }
            .setNegativeButton(getString(R.string.cmn_action_cancel), null)
            .create()
            .show()
    }

    /** A time of more than 10 digits is in milliseconds, a shorter one in seconds. */
    internal fun formatTime(time: Int): String =
        formatter.formatDate(Date(if (time.toString().length > 10) time.toLong() else time * 1000L))

    /** Holds the list's fixed rows in one LinearLayout at position 0, then one row per conversation. */
    inner class MsgListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // The header container uses type -1. Rows use the contact_type number from their JSON, or
        // 1 when it is absent, so every non-header type builds a ChatListViewHolder and
        // contact_type only separates the recycling pools.
        private val headerType = -1
        private val itemType = 1
        // Created by the first addHeaderView; while it is null there is no header row.
        private var headerLayout: LinearLayout? = null
        // Passed to each bindData. While it is true, rows show their parsed text but register no
        // observers.
        private var scrolling = false
        // Diffs run on a background thread, and currentList changes only when the result is
        // dispatched, so the item count and every position are read from currentList.
        val mDiffer = AsyncListDiffer(this, object : DiffUtil.ItemCallback<ConversationEntity>() {
            override fun areItemsTheSame(oldItem: ConversationEntity, newItem: ConversationEntity) =
                oldItem.conversationKey == newItem.conversationKey

            // A row rebinds when the conversation's raw JSON, its unread count or its last
            // message's raw JSON changes. A last message that is missing on both sides counts as
            // equal.
            override fun areContentsTheSame(oldItem: ConversationEntity, newItem: ConversationEntity) =
                oldItem.rawString == newItem.rawString && oldItem.unread == newItem.unread &&
                    oldItem.lastMessage.target?.rawString == newItem.lastMessage.target?.rawString
        })

        fun addHeaderView(view: View) {
            // The first call creates the vertical container and later calls reuse it.
            // RecyclerView.LayoutParams are set so the container can be the root view of a list
            // item.
            val layout = headerLayout ?: LinearLayout(view.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }.also { headerLayout = it }
            (view.parent as? ViewGroup)?.removeView(view)
            // Views stack in call order. Any previous parent was removed just above, because
            // addView throws for a view that still has one.
            layout.addView(view)
        }

        // The adapter is notified by the differ when the diff completes, not by this call.
        fun submitConversations(list: List<ConversationEntity>) = mDiffer.submitList(list)

        fun setScrolling(value: Boolean) {
            scrolling = value
        }

        /** Rebinds the rows from [first] to [last], which skipped their requests while scrolling. */
        fun updateVisibleRange(first: Int, last: Int) {
            // With first = 3 and last = 7, five rows are notified. A first of -1 (NO_POSITION) or
            // a last below first does nothing.
            if (first < 0 || last < first) return
            notifyItemRangeChanged(first, last - first + 1)
        }

        fun refreshItem(index: Int) = notifyItemChanged(index)

        // The count is the list size alone; no extra position is added for the header.
        override fun getItemCount() = mDiffer.currentList.size

        override fun getItemViewType(position: Int): Int {
            // Position 0 is the header whenever any header view has been added.
            if (position == 0 && headerLayout != null) return headerType
            return try {
                // A contact_type that is not a number falls back to 1 through the catch.
                mDiffer.currentList[position].rawString.jsonValue("contact_type")?.toInt() ?: itemType
            } catch (ignored: NumberFormatException) {
                itemType
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == headerType) {
                // The !! holds because the header type is only returned while headerLayout is set.
                // The single container is detached from any earlier holder's parent before a new
                // holder wraps it.
                val layout = headerLayout!!
                (layout.parent as? ViewGroup)?.removeView(layout)
                return object : RecyclerView.ViewHolder(layout) {}
            }
            val itemBinding = ItemChatListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // A long click goes back to the fragment's itemLongClick with the row's parsed
            // conversation and its position.
            return ChatListViewHolder(this@MsgListFragment, itemBinding) { conversation, position ->
                itemLongClick(conversation, position)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The header holder has nothing to bind; its rows are updated directly through their
            // own views.
            if (holder is ChatListViewHolder) {
                holder.bindData(mDiffer.currentList[position], scrolling)
            }
        }
    }

    class ChatListViewHolder(
        fragment: MsgListFragment,
        val itemBinding: ItemChatListBinding,
        longClickListener: (ConversationBean, Int) -> Unit
    ) : RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Weak, so a holder kept in the RecyclerView pool does not keep the fragment alive;
         * bindData does nothing once the reference is cleared.
         */
        var fragmentRef: WeakReference<MsgListFragment>? = WeakReference(fragment)
        /**
         * userId and conversation hold the values of the last bind that parsed. The listeners set
         * in init receive this holder and read these fields at click time.
         */
        var userId: Int = 0
        var conversation: ConversationBean = ConversationBean()
        private var badgeText: String = ""
        private var bindJob: Job? = null
        /**
         * Observers are bound through it under the fixed keys user, intimacy and online, and are
         * tied to itemView.
         */
        private val helper = LiveDataObserverHolder(itemView)

        init {
            itemView.setOnClickListener(ChatListClickListener(this))
            itemView.setOnLongClickListener(ChatListLongClickListener(this, longClickListener))
        }

        /** The name shown for this row's user without the id fallback (the remark when there is one). */
        fun writeBadgeText(text: String) {
            badgeText = text
            // The same text becomes the avatar's content description for accessibility.
            itemBinding.chatListAvatar.contentDescription = text
        }

        fun updateOnlineStatus(status: Int, uid: Int) {
            // The official account shows no online status
            if (uid == 100000) {
                itemBinding.viewOnlineStatus.visibility = View.GONE
                return
            }
            itemBinding.viewOnlineStatus.visibility = View.VISIBLE
            // A status outside 0 to 3 leaves whatever background the recycled view already had.
            when (status) {
                0 -> itemBinding.viewOnlineStatus.setBackgroundResource(R.drawable.dot_line)
                1, 2 -> itemBinding.viewOnlineStatus.setBackgroundResource(R.drawable.dot_gradient_orange)
                3 -> itemBinding.viewOnlineStatus.setBackgroundResource(R.drawable.dot_gradient_blue)
            }
        }

        /**
         * Shows the cached conversation at once; the user, intimacy and online observers are bound
         * only when the list is not scrolling. A newer bind cancels the one still running, so an
         * older one never lands last.
         */
        @SuppressLint("SetTextI18n")
        fun bindData(entity: ConversationEntity, scrolling: Boolean) {
            // Nothing is bound once the fragment has been collected.
            val fragment = fragmentRef?.get() ?: return
            bindJob?.cancel()
            bindJob = fragment.lifecycleScope.launch(Dispatchers.Main) {
                val (bean, lastMsg) = withContext(Dispatchers.IO) { parse(entity) }
                // An unparsable conversation leaves the row as the previous bind left it, since
                // that bind's job was cancelled.
                bean ?: return@launch
                conversation = bean
                userId = bean.userId
                // INVISIBLE keeps the badge's space in the layout.
                itemBinding.chatListUnread.visibility = if (entity.unread > 0) View.VISIBLE else View.INVISIBLE
                // Counts above 99 are capped: an unread count of 120 shows "99+", and 5 shows "5".
                itemBinding.chatListUnread.text = if (entity.unread > 99) "99+" else "${entity.unread}"
                // Only a contact with a positive id sets the name; otherwise the previous bind's
                // name stays. For id 42 with a blank nick, "moca42" is passed to RemarkManager as
                // the fallback.
                bean.contactUser.takeIf { it.id > 0 }?.let { user ->
                    itemBinding.chatListName.text = RemarkManager.getDisplayName(bean.userId, if (user.nick.isBlank()) "moca${user.id}" else user.nick)
                }
                if (lastMsg != null) {
                    // Unread conversations show their preview in red.
                    itemBinding.chatListContent.setTextColor(Color.parseColor(if (entity.unread > 0) "#F13E59" else "#999999"))
                    itemBinding.chatListContent.text = lastMsg.getDescriptor()
                    // A createTime of 0 or below gives an empty date.
                    itemBinding.chatListDate.text = if (lastMsg.createTime > 0) fragment.formatTime(lastMsg.createTime) else ""
                } else {
                    itemBinding.chatListContent.text = ""
                    itemBinding.chatListDate.text = ""
                }
                itemBinding.chatListIntimacy.visibility = View.GONE
                itemBinding.labelText.visibility = View.GONE
                // The scrolling value is the one passed at bind time, so these observers are added
                // only by a later bind made with it false.
                if (scrolling) return@launch
                // glue is the current user's repository, used for the intimacy and online state of
                // bean.userId. The profile itself is observed through that user's own glue.
                val glue = UserModelRepositoryGlue.getCurrentGlue()
                helper.bindLiveData("user", UserModelRepositoryGlue.getGlue(bean.userId).observeUser(helper, UserObserver<Unit>(bean, this@ChatListViewHolder)))
                helper.bindLiveData("intimacy", glue.observerUserIntimacy(bean.userId, helper, IntimacyObserver(this@ChatListViewHolder)))
                helper.bindLiveData("online", glue.observerUserOnline(bean.userId, helper, OnlineObserver(bean, this@ChatListViewHolder)))
            }
        }
    }

    companion object {
        /** The conversation bean and its last message, read from the entity's stored JSON. */
        internal fun parse(entity: ConversationEntity): Pair<ConversationBean?, MessageBean?> {
            // Each part is parsed separately and any exception becomes null, so a broken last
            // message still returns the conversation, and a broken conversation still returns the
            // last message.
            val bean = try {
                gson.fromJson(entity.rawString, ConversationBean::class.java)
            } catch (e: Exception) {
                null
            }
            val lastMsg = try {
                entity.lastMessage.target?.rawString?.let { gson.fromJson(it, MessageBean::class.java) }
            } catch (e: Exception) {
                null
            }
            return bean to lastMsg
        }
    }
}
