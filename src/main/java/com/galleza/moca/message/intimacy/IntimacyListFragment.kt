/*
 * Shows the user's intimacy contacts as a paged, sortable list of conversation rows, with an
 * optional header row above them. Pages from IntimacyListRepository collect in intimacyList.
 * sortList merges each entry with its conversation and online state, filters and orders the result
 * by sortModel, and hands it to the adapter's AsyncListDiffer. The sort settings are fetched from
 * IntimacySortApi when the view is created; the online toggle and the sort popup change them, and
 * each change re-runs sortList. The adapter keeps the header as row 0 and shifts every diff
 * callback by one. Each ChatListViewHolder builds its ConversationBean off the main thread and
 * fills the row on main.
 */
package com.galleza.moca.message.intimacy

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.home.ImCenter
import app.callback.remote.IntimacySortApi
import app.date.DateFormatter
import ui.livedata.LiveDataObserverHolder
import app.repository.query.live.observeUserOnce
import app.autotrack.ViewBindingProperty
import app.platform.common.login.user.UserManager
import app.autotrack.context.GlobalContext
import com.galleza.common.ui.dialog.IkBottomSheetDialog
import com.galleza.moca.R
import com.galleza.moca.base.BaseFragment
import com.galleza.moca.bean.ConversationBean
import com.galleza.moca.databinding.IncludeMessageTabBinding
import com.galleza.moca.databinding.ItemChatListBinding
import com.galleza.moca.jsonValue
import com.galleza.moca.IMMessageListActivity
import com.galleza.moca.action.stickConversationOrNot
import com.galleza.moca.online.RecentlyLoginIntimacyActivity
import com.galleza.moca.util.loadAvatar
import com.galleza.moca.http.ApiUserIntimacyBatchItemBean
import com.galleza.moca.message.MsgListNormalHeaderView
import com.galleza.moca.remark.RemarkManager
import com.galleza.moca.repository.entity.UserOnlineEntity
import com.galleza.moca.repository.online.UserOnlineNoticeHelper
import com.galleza.moca.repository.user.UserModelWrapper
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.util.reqWithScope
import com.galleza.moca.view.ListEmptyView
import com.cynorex.message.entity.ConversationEntity
import com.quavatro.ingkee.base.ui.recycleview.SafeLinearLayoutManager
import app.network.base.ApiResponse
import com.scwang.smart.refresh.layout.api.RefreshLayout
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IntimacyListFragment : BaseFragment(R.layout.include_message_tab) {
    internal val binding by ViewBindingProperty(IncludeMessageTabBinding::class.java)
    /**
     * Set true when the observed profile of the current user has gender 1, the same case in which
     * the header row is made visible.
     */
    internal var isMaleUser = false
    private var sortPopupWindow: IntimacySortPopupWindow? = null
    private val formatter by lazy { DateFormatter }
    /**
     * The adapter is built with long-click menus enabled.
     */
    internal val intimacyListAdapter by lazy { IntimacyListAdapter(true) }
    /**
     * Built lazily on first access, which happens in onViewCreated, so requireContext has a
     * context to return. The default name depends on whether the current user's gender is 0. The
     * header starts GONE and is shown only once the profile observer reports gender 1.
     */
    internal val intimacyOnlineHeaderView by lazy {
        val context = requireContext()
        MsgListNormalHeaderView(context).apply {
            setAvatarResource(R.drawable.pt_avatar_intimacy_msg)
            val user = UserModelRepositoryGlue.getCurrentGlue().getUser()
            setInfoDefault(
                if (user != null && user.gender == 0) GlobalContext.getString(R.string.msg_intimacy_online_default_male_name)
                else GlobalContext.getString(R.string.msg_intimacy_online_default_female_name),
                GlobalContext.getString(R.string.msg_intimacy_online_default_content)
            )
            setOnClickHandler {
                context.startActivity(Intent(context, RecentlyLoginIntimacyActivity::class.java))
            }
            setOfficialVisible(false)
            binding.chatListIntimacy.visibility = View.GONE
            binding.labelText.visibility = View.GONE
            binding.chatListContent.setTextColor(ContextCompat.getColor(context, R.color.white_soild_color))
            visibility = View.GONE
        }
    }
    /**
     * A copy-on-write list, because buildConversationList reads it on Dispatchers.Default while
     * refreshIntimacyList clears and appends on the main thread.
     */
    internal val intimacyList = CopyOnWriteArrayList<ApiUserIntimacyBatchItemBean>()
    private val onlineObserverCache = ConcurrentHashMap<Int, Any>()
    /**
     * The next page to request. It starts at 1, is reset to 1 by pull-to-refresh and onResume, and
     * is incremented after every non-null page.
     */
    internal var page = 1
    /**
     * Becomes false after a page comes back empty, which stops the scroll listener from triggering
     * load-more at the bottom.
     */
    internal var hasMore = true
    // Cleared to skip a single reload in onResume
    private var refreshOnResume = true
    /**
     * Stays in use until apiSort returns a non-null model. Both the filter and the sort read it,
     * and applySortOption mutates it in place.
     */
    internal var sortModel: IntimacySortModel? = IntimacySortModel(1, 0)

    /**
     * Compared against sortModel.sortType. TYPE_TIME keeps the repository's order, while
     * TYPE_VALUE orders rows by intimacy value, highest first.
     */
    enum class SortType(val value: Int) {
        TYPE_TIME(0),
        TYPE_VALUE(1)
    }

    /**
     * Fetches the saved sort settings. Non-null data replaces sortModel, and if the fragment is
     * not detached the toggle and label are refreshed and the list is rebuilt. Null data leaves
     * the current model in place.
     */
    private fun apiSort() {
        reqWithScope(
            IntimacySortApi::class.java,
            { getFriendSort() },
            { response: ApiResponse<IntimacySortModel> ->
                val model = response.data
                if (model != null) {
                    sortModel = model
                    if (!isDetached) {
                        updateSortViews(model)
                        sortList()
                    }
                }
            }
        )
    }

    /**
     * Each bean reuses the conversation ImCenter already holds for its userId string, or a new
     * entity if there is none. The entity's id, nick, portrait, key, intimacy value and online
     * state are then overwritten from the bean and the user repository. A user with no online
     * record counts as online 0.
     */
    internal fun buildConversationList(): List<ConversationEntity> {
        return intimacyList.map { bean ->
            val entity = ImCenter.findConversation(bean.userId.toString()) ?: ConversationEntity()
            val onlineEntity = UserModelRepositoryGlue.getCurrentGlue().getOnline(bean.userId)
                ?: UserOnlineEntity().apply { online = 0 }
            entity.tid = bean.userId
            entity.nick = bean.nick
            entity.portrait = bean.portrait
            entity.conversationKey = bean.userId.toString()
            entity.intimacyValue = bean.valueNum
            entity.online = onlineEntity.online
            entity
        }.filter { sortModel?.isShowOffline == true || it.online == 1 }
    }

    /**
     * Caps the unread badge text, so 150 gives "99+" and 99 gives "99". A count of 0 gives "0",
     * but the badge is hidden in that case.
     */
    private fun formatCount(count: Int): String {
        return if (count > 99) "99+" else count.toString()
    }

    /**
     * Loads the page held in `page` on Dispatchers.Default, then stops both the refresh and
     * load-more indicators on main, whatever the result. A null result is treated as a failure:
     * the list, page and hasMore stay unchanged.
     */
    internal fun refreshIntimacyList(refreshLayout: RefreshLayout, emptyView: ListEmptyView) {
        lifecycleScope.launch(Dispatchers.Default) {
            val items = IntimacyListRepository.loadPage(page)
            withContext(Dispatchers.Main) {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                if (items == null) {
                    return@withContext
                }
                // On page 1 the old rows are dropped, so a refresh replaces the list rather than
                // appending a duplicate copy of it.
                if (page == 1) {
                    intimacyList.clear()
                }
                intimacyList.addAll(items)
                // Example: if page 3 comes back empty, hasMore turns false and page still advances
                // to 4.
                hasMore = items.isNotEmpty()
                page++
                sortList()
            }
        }
    }

    /**
     * Does nothing without a context. A choice made in the popup is applied as option type 2, the
     * sort order. The popup is given the current model before it is anchored to the sort arrow.
     */
    internal fun showSortPopupWindow() {
        val context = context ?: return
        sortPopupWindow = IntimacySortPopupWindow(context, callBack = {
            applySortOption(2, it)
        }).apply {
            setOnDismissListener {
                // On dismiss, the window's alpha is set back to 1 and the dim flag is cleared. The
                // attributes are assigned back so the window picks up the change, and the field is
                // cleared.
                val attributes = (this@IntimacyListFragment.context as? Activity)?.window?.attributes
                attributes?.alpha = 1f
                (this@IntimacyListFragment.context as? Activity)?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                (this@IntimacyListFragment.context as? Activity)?.window?.attributes = attributes
                sortPopupWindow = null
            }
            updateSortState(sortModel)
        }
        sortPopupWindow?.showAtAnchor(binding.sortArrow)
    }

    /**
     * The list is built on Dispatchers.Default, then sorted and submitted on main. The descending
     * sort is stable, so ties keep the repository's order: values 5, 12, 5 become 12, 5, 5.
     */
    internal fun sortList() {
        GlobalScope.launch(Dispatchers.Main) {
            val list = withContext(Dispatchers.Default) { buildConversationList() }
            val sorted = if (sortModel?.sortType == SortType.TYPE_VALUE.value) {
                list.sortedByDescending { it.intimacyValue }
            } else {
                list
            }
            intimacyListAdapter.submitList(sorted)
        }
    }

    /**
     * type 1 changes the online filter, type 2 changes the sort order.
     */
    internal fun applySortOption(type: Int, status: Int) {
        // With a null sortModel no option is stored and the views stay as they are, yet the list
        // is still rebuilt.
        sortModel?.let {
            if (type == 1) {
                it.online = status
            } else if (type == 2) {
                it.sortType = status
            }
            updateSortViews(it)
        }
        sortList()
    }

    /**
     * The online toggle is selected while offline contacts are hidden. The label shows the time
     * wording for TYPE_TIME; otherwise the wording depends on whether the current user's gender is
     * 0.
     */
    private fun updateSortViews(model: IntimacySortModel) {
        binding.onlyOnlineNotify.isSelected = !model.isShowOffline
        binding.sortSelect.text = if (model.sortType == SortType.TYPE_TIME.value) {
            GlobalContext.getString(R.string.intimacy_sort_by_time)
        } else {
            val user = UserModelRepositoryGlue.getCurrentGlue().getUser()
            if (user != null && user.gender == 0) GlobalContext.getString(R.string.intimacy_sort_by_point)
            else GlobalContext.getString(R.string.intimacy_sort_by_intimacy)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            val user = UserModelRepositoryGlue.getCurrentGlue().getUser()
            // For gender 0, the empty-view title is formatted with the number 20; for every other
            // case a fixed title is used.
            if (user != null && user.gender == 0) {
                messageEmptyView.setTitle(GlobalContext.formatString(R.string.msg_intimacy_title_format, 20))
            } else {
                messageEmptyView.setTitle(GlobalContext.getString(R.string.msg_intimacy_title_name))
            }
            messageEmptyView.setSubTitle(GlobalContext.getString(R.string.msg_intimacy_title_desc))

            // Pull-to-refresh restarts from page 1. Load-more continues from whatever page the
            // last load left.
            messageSmartRefreshLayout.setOnRefreshListener {
                page = 1
                refreshIntimacyList(it, messageEmptyView)
            }
            messageSmartRefreshLayout.setOnLoadMoreListener {
                refreshIntimacyList(it, messageEmptyView)
            }
            messageRecyclerView.layoutManager = SafeLinearLayoutManager(requireContext())
            messageRecyclerView.adapter = intimacyListAdapter
            (messageRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // When scrolling stops at the bottom and more pages exist, load-more is triggered as
            // if the user had pulled.
            messageRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && hasMore && !recyclerView.canScrollVertically(1)) {
                        messageSmartRefreshLayout.autoLoadMore()
                    }
                }
            })

            // Any change to the held conversations rebuilds the list, because
            // buildConversationList copies each row from ImCenter's conversation.
            ImCenter.getConversations(1)
                .observe(viewLifecycleOwner, Observer {
                    sortList()
                })

            // Rows show names through RemarkManager.getDisplayName, so a change of remarks rebinds
            // every row.
            RemarkManager.remarks
                .observe(viewLifecycleOwner, Observer {
                    if (!isDetached) {
                        messageRecyclerView.adapter?.notifyDataSetChanged()
                    }
                })
            // Adding the header makes headerCount 1, so the header occupies row 0 and list rows
            // start at row 1.
            intimacyListAdapter.addHeaderView(intimacyOnlineHeaderView)
            // Observed once, with the activity as the lifecycle owner. Gender 1 shows the header
            // and sets isMaleUser; any other value hides it.
            UserModelRepositoryGlue.getGlue(UserManager.ins().uid)
                .observeUserOnce(
                    activity as LifecycleOwner,
                    Observer<UserModelWrapper> { wrapper ->
                        intimacyOnlineHeaderView.visibility =
                            if (wrapper?.user?.gender == 1) View.VISIBLE else View.GONE
                        this@IntimacyListFragment.isMaleUser = wrapper?.user?.gender == 1
                    }
                )

            // Each notice puts its tip and count into the header row while the fragment is
            // attached.
            UserOnlineNoticeHelper.intimacyLiveData
                .observe(viewLifecycleOwner, Observer<UserOnlineNoticeHelper.IntimacyNoticeModel> { model ->
                    if (!isDetached) {
                        intimacyOnlineHeaderView.apply {
                            binding.chatListContent.text = model.tip
                            setUnreadCount(model.num)
                        }
                    }
                })

            sortRoot.visibility = View.VISIBLE
            // Passes 1 as the new online setting when offline contacts are shown now, and 0
            // otherwise.
            onlyOnlineNotify.setOnClickListener {
                applySortOption(1, if (sortModel?.isShowOffline == true) 1 else 0)
            }
            sortSelect.setOnClickListener {
                showSortPopupWindow()
            }
            sortArrow.setOnClickListener {
                showSortPopupWindow()
            }
        }

        // Runs after the views are wired, so updateSortViews and sortList find the bound views and
        // the adapter ready.
        apiSort()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RemarkManager.remarks
            .removeObservers(this)
        UserOnlineNoticeHelper.intimacyLiveData.removeObservers(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        // When the flag is down it is raised again and only this one reload is skipped. Otherwise
        // page resets to 1, so the reload replaces the list.
        if (!refreshOnResume) {
            refreshOnResume = true
            return
        }
        page = 1
        refreshIntimacyList(binding.messageSmartRefreshLayout, binding.messageEmptyView)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Holds at most one header row: a vertical LinearLayout containing every header view, placed
     * before the rows kept by the AsyncListDiffer.
     */
    inner class IntimacyListAdapter(private val enableLongClick: Boolean) :
        RecyclerView.Adapter<IntimacyViewHolder>() {
        private var headerLayout: LinearLayout? = null
        /**
         * Passed to every bind. While it is true, rows show only conversation data and do not
         * observe the user's profile.
         */
        private var bindFlag = false
        /**
         * A type value that the contact_type values read in getItemViewType are treated apart
         * from; only this value builds a header holder.
         */
        private val headerViewType = -1
        // The header row comes before the list, so the list's changes land one row further down.
        val differ = AsyncListDiffer(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + headerCount(), count)
            override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + headerCount(), count)
            override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + headerCount(), toPosition + headerCount())
            override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + headerCount(), count, payload)
        }, AsyncDifferConfig.Builder(object : DiffUtil.ItemCallback<ConversationEntity>() {
            override fun areItemsTheSame(oldItem: ConversationEntity, newItem: ConversationEntity): Boolean {
                return oldItem.conversationKey == newItem.conversationKey
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: ConversationEntity, newItem: ConversationEntity): Boolean {
                return oldItem == newItem
            }
        }).build())
        private val stickText = GlobalContext.getString(R.string.message_stick)
        private val unstickText = GlobalContext.getString(R.string.message_cancel_stick)
        private val deleteText = GlobalContext.getString(R.string.message_delete)

        /**
         * Appends the view at the end of the header container.
         */
        fun addHeaderView(header: View): Int {
            return addHeaderView(header, -1)
        }

        /**
         * Returns -1 for a null view. The container is created on the first call. An index below 0
         * or past the end is clamped to the end: index 5 with 2 children gives 2. The view is
         * first removed from any old parent.
         */
        fun addHeaderView(view: View?, index: Int): Int {
            if (view == null) {
                return -1
            }
            if (headerLayout == null) {
                headerLayout = LinearLayout(view.context)
                headerLayout!!.orientation = LinearLayout.VERTICAL
                headerLayout!!.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = 1
                }
            }
            val childCount = headerLayout!!.childCount
            var position = index
            if (position < 0 || position > childCount) {
                position = childCount
            }
            if (view.parent != null) {
                (view.parent as? ViewGroup)?.removeView(view)
            }
            headerLayout!!.addView(view, position)
            // The header row itself appears only when the container gets its first child, so later
            // additions need no insert notification.
            if (headerLayout!!.childCount == 1) {
                notifyItemInserted(0)
            }
            return position
        }

        /**
         * Only for adapters with long-click enabled and for non-official contacts. The menu offers
         * delete and either stick or unstick, chosen by the current stick value. Delete goes
         * through ImCenter; stick toggles the value and redraws the row.
         */
        fun itemLongClick(bean: ConversationBean, position: Int) {
            if (enableLongClick && !bean.contactUser.isOfficial) {
                val list = ArrayList<String>()
                if (!bean.contactUser.isOfficial) {
                    list.add(deleteText)
                    list.add(if (bean.stick == 1) unstickText else stickText)
                }
                val builder = IkBottomSheetDialog.MenuTitleBuilder(requireActivity())
                builder.setMenus(list) { index ->
                    if (list[index] == deleteText) {
                        ImCenter.deleteConversation(bean.userId)
                    } else {
                        stickConversationOrNot(bean, if (bean.stick != 1) 1 else 0)
                        notifyItemChanged(position)
                    }
                }
                builder.setCancel(GlobalContext.getString(R.string.cancel), null)
                builder.build().show()
            }
        }

        /**
         * The header holder binds nothing. List rows are looked up by adapter position minus the
         * header row.
         */
        override fun onBindViewHolder(holder: IntimacyViewHolder, position: Int) {
            if (holder is ChatListViewHolder) {
                val item = differ.currentList[holder.adapterPosition - headerCount()]
                holder.bindData(item, position, bindFlag)
            }
        }

        /**
         * The header type wraps the shared header container. Every other type inflates a chat row
         * through the three-argument inflate, falling back to the two-argument form if that method
         * is missing.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntimacyViewHolder {
            return if (viewType == headerViewType) {
                HeaderViewHolder(headerLayout as View)
            } else {
                val inflater = LayoutInflater.from(parent.context)
                val itemBinding = try {
                    ItemChatListBinding::class.java
                        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                        .invoke(null, inflater, parent, false) as ItemChatListBinding
                } catch (e: NoSuchMethodException) {
                    ItemChatListBinding::class.java
                        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, parent) as ItemChatListBinding
                }
                ChatListViewHolder(this@IntimacyListFragment, itemBinding) { bean, position ->
                    itemLongClick(bean, position)
                }
            }
        }

        fun setBindFlag(flag: Boolean) {
            bindFlag = flag
        }

        fun submitList(list: List<ConversationEntity>) {
            differ.submitList(list)
        }

        /**
         * The header row, if present, plus every row in the differ's current list.
         */
        override fun getItemCount(): Int {
            return headerCount() + differ.currentList.size
        }

        private fun headerCount() = if (headerLayout != null) 1 else 0

        /**
         * Row 0 is the header when one exists. Other rows read "contact_type" from their raw
         * string: "3" gives 3, while a missing or non-numeric value gives 1. onCreateViewHolder
         * builds the same chat row for every type except the header type.
         */
        override fun getItemViewType(position: Int): Int {
            if (position == 0 && headerLayout != null) {
                return headerViewType
            }
            val extra = differ.currentList[position - headerCount()].rawString
            var type = 1
            try {
                val contactType = extra.jsonValue("contact_type")
                if (contactType != null) {
                    type = contactType.toInt()
                }
            } catch (e: NumberFormatException) {
            }
            return type
        }
    }

    abstract class IntimacyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class HeaderViewHolder(heaLayout: View) : IntimacyViewHolder(heaLayout)

    inner class ChatListViewHolder(
        fragment: IntimacyListFragment,
        itemBinding: ItemChatListBinding,
        longClickListener: (ConversationBean, Int) -> Unit
    ) : IntimacyViewHolder(itemBinding.root) {
        private val itemBinding: ItemChatListBinding = itemBinding
        private var currentKey: String = ""
        private val itemHelper = LiveDataObserverHolder(itemView)
        /**
         * Held weakly, so a row that outlives its fragment stops binding: bindData returns once
         * the reference is cleared.
         */
        var fragmentRef: WeakReference<IntimacyListFragment>? = WeakReference(fragment)

        var conversationBean: ConversationBean? = null
        /**
         * The adapter position captured at the last completed bind, passed to the long-click menu.
         */
        private var itemPosition: Int = 0
        private var bindJob: Job? = null

        /**
         * Both listeners act on the most recently bound bean and do nothing until a bind has
         * completed.
         */
        init {
            itemView.setOnLongClickListener {
                conversationBean?.let { longClickListener(it, itemPosition) }
                true
            }
            itemView.setOnClickListener {
                conversationBean?.let { IMMessageListActivity.Starter(itemView.context, it.userId).start() }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bindData(conversationEntity: ConversationEntity, position: Int, bindFlag: Boolean) {
            if (fragmentRef?.get() == null) {
                return
            }
            // The ConversationBean is built off the main thread, and the view state is assigned
            // back on main. A recycled row can therefore briefly show its previous data; a newer
            // bind cancels the one still running, so an older one never lands last.
            bindJob?.cancel()
            // Launched in the fragment's lifecycleScope, so a pending bind is also cancelled when
            // that scope ends.
            bindJob = fragmentRef?.get()?.lifecycleScope?.launch(Dispatchers.IO) {
                val bean = ConversationBean(conversationEntity)
                withContext(Dispatchers.Main) {
                    conversationBean = bean
                    currentKey = conversationEntity.conversationKey
                    // Taken when the main-thread part runs, not when bindData was called, so it
                    // reflects the row's position at that moment.
                    itemPosition = adapterPosition
                    bindConversation(bean, conversationEntity.intimacyValue, bindFlag)
                    updateOnlineStatus(conversationEntity.online, conversationEntity.tid)
                }
            }
        }

        /**
         * Fills the row: name (a remark first), avatar, official mark, unread badge, intimacy value
         * and the last message with its time. While the list scrolls (bindFlag) only what the
         * conversation holds is shown; at rest the user's stored profile is observed too.
         */
        private suspend fun bindConversation(bean: ConversationBean, intimacyValue: Int, bindFlag: Boolean) {
            val user = bean.contactUser
            itemBinding.chatListName.text = RemarkManager.getDisplayName(bean.userId, user.nick)
            itemBinding.chatListAvatar.loadAvatar(user.portrait, user.gender)
            itemBinding.chatListOfficialView.visibility = if (user.isOfficial) View.VISIBLE else View.GONE
            itemBinding.chatListUnread.visibility = if (bean.unreadCount > 0) View.VISIBLE else View.INVISIBLE
            itemBinding.chatListUnread.text = formatCount(bean.unreadCount)
            itemBinding.chatListIntimacy.visibility = if (intimacyValue > 0) View.VISIBLE else View.GONE
            itemBinding.chatListIntimacy.text = intimacyValue.toString()
            val lastMsg = bean.lastMsg
            // A msgId of 0 or less means there is no last message. Both texts are then cleared, so
            // a recycled row does not keep the previous row's message.
            if (lastMsg.msgId > 0) {
                itemBinding.chatListContent.text = lastMsg.getDescriptor()
                // Values longer than 10 digits are used as milliseconds as they are. A 10-digit
                // value is multiplied by 1000.
                val time = lastMsg.createTime.toLong()
                // Seconds become milliseconds.
                itemBinding.chatListDate.text = formatter.formatDate(Date(if (time.toString().length > 10) time else time * 1000))
            } else {
                itemBinding.chatListContent.text = ""
                itemBinding.chatListDate.text = ""
            }
            // At rest the row also follows the user's stored profile, replacing the avatar and
            // name from the conversation whenever the profile emits a user.
            if (!bindFlag) {
                itemHelper.bindLiveData(
                    "user", UserModelRepositoryGlue.getGlue(bean.userId).observeUser(itemHelper, Observer { wrapper: UserModelWrapper? ->
                        wrapper?.user?.let { entity ->
                            itemBinding.chatListAvatar.loadAvatar(entity.portrait, entity.gender)
                            itemBinding.chatListName.text = RemarkManager.getDisplayName(bean.userId, entity.nick)
                        }
                    })
                )
            }
        }

        /**
         * States 0 to 3 each pick a dot drawable, with 1 and 2 sharing the orange one. Any other
         * state leaves the dot visible with its previous background.
         */
        fun updateOnlineStatus(status: Int, uid: Int) {
            // The official account shows no online status
            if (uid == 100001) {
                itemBinding.viewOnlineStatus.visibility = View.GONE
                return
            }

            itemBinding.apply {
                viewOnlineStatus.visibility = View.VISIBLE
                when (status) {
                    0 -> viewOnlineStatus.background =
                        ContextCompat.getDrawable(viewOnlineStatus.context, R.drawable.dot_line)
                    1 -> viewOnlineStatus.background =
                        ContextCompat.getDrawable(viewOnlineStatus.context, R.drawable.dot_gradient_orange)
                    2 -> viewOnlineStatus.background = ContextCompat.getDrawable(
                        viewOnlineStatus.context,
                        R.drawable.dot_gradient_orange
                    )
                    3 -> viewOnlineStatus.background =
                        ContextCompat.getDrawable(viewOnlineStatus.context, R.drawable.dot_gradient_blue)
                }
            }
        }
    }
}
