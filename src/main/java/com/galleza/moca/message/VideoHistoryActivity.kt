/*
 * Shows the current user's call history in a pull-to-refresh list and lets each row call the other
 * party back or open their profile. The activity builds the adapter over its own `messages` list,
 * and every resume starts a refresh that asks the view model to fetch again. The fetched list
 * arrives through VideoHistoryObserver, which copies it into that same list and redraws. Each row
 * binding starts one-shot user and intimacy lookups for the other party, and their observers fill
 * in the avatar, name and badge counts later. Stopping a scroll rebinds the visible rows, so those
 * lookups run again.
 */
package com.galleza.moca.message

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.galleza.moca.R
import com.galleza.moca.UserInfoActivity
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.databinding.ActivityVideoHistoryBinding
import com.galleza.moca.databinding.ItemVideoHistoryBinding
import com.galleza.moca.link.LinkAlertManager
import com.galleza.moca.model.HistoryViewModel
import com.galleza.moca.repository.user.UserIntimacyWrapper
import com.galleza.moca.repository.user.UserModelWrapper
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.binding
import com.galleza.moca.util.loadAvatar
import com.galleza.moca.util.workOnUI
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.jobs.view.binding.bindToView
import app.repository.query.live.observeIntimacy
import app.repository.query.live.observeUserOnce
import sdk.common.business.viewmodel.ViewModelHelper
import lib.app.base.ui.activity.config.StatusBarStyle
import app.platform.common.login.user.UserManager
import app.date.TimeFormatter
import app.autotrack.context.GlobalContext
import app.ui.click.ClickGuard
import com.galleza.moca.util.getStatusBarHeight

/**
 * The status bar is translucent and the window does not fit system windows, so content would start
 * under the status bar unless a spacer pushes it down.
 */
@StatusBarStyle(translucentStatus = true, fitSystemWindows = false, darkStatusBar = false)
class VideoHistoryActivity : BaseActivity() {

    /**
     * The generated view binding is created through the project's `binding` delegate and used as
     * the content view.
     */
    private val binding by binding<ActivityVideoHistoryBinding>()
    private lateinit var viewModel: HistoryViewModel
    private var adapter: VideoHistoryAdapter? = null
    /**
     * The adapter reads this list by reference, and the observer changes it in place, so the list
     * must never be replaced after the adapter is built.
     */
    private var messages: ArrayList<MessageBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Gives the spacer the status bar's height so the title bar starts just below the
        // translucent bar.
        binding.msgSpace.layoutParams = LinearLayout.LayoutParams(0, this@VideoHistoryActivity.getStatusBarHeight())
        // The view model comes from the helper keyed by the application, not by this activity.
        viewModel = ViewModelHelper.of(GlobalContext.getApplication()).get(HistoryViewModel::class.java)
        binding.msgTitleBar.setLeftClick {
            finish()
        }
        messages = ArrayList()
        adapter = VideoHistoryAdapter(messages)
        binding.recyclerView.layoutManager = LinearLayoutManager(this@VideoHistoryActivity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(VideoHistoryScrollListener(binding, this))
        binding.refreshLayout.setOnRefreshListener(::onRefresh)
        // Clears the unread count as soon as the screen opens, before any data arrives.
        viewModel.clearHistoryVideoUnread()
        viewModel.historyVideoList.observe(this@VideoHistoryActivity, VideoHistoryObserver(binding, this))
    }

    /**
     * Pull-to-refresh and `autoRefresh` both end up here; the result comes back asynchronously
     * through `historyVideoList`, not through this call.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.fetchHistoryVideoList()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes every time the activity becomes visible, including the first time, so
        // returning from a call or a profile screen reloads the history.
        binding.refreshLayout.autoRefresh()
    }

    companion object {

        /**
         * Plain launcher with no extras; the screen needs no arguments.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, VideoHistoryActivity::class.java))
        }

    }

    class VideoHistoryObserver(
        private val binding: ActivityVideoHistoryBinding,
        private val activity: VideoHistoryActivity
    ) : Observer<List<MessageBean>?> {

        /**
         * On a null or empty result it stops the spinner and swaps in the empty view, leaving
         * `messages` as it was but hidden; otherwise it replaces the whole list, redraws and shows
         * the list again.
         */
        override fun onChanged(messages: List<MessageBean>?) {
            if (messages.isNullOrEmpty()) {
                binding.refreshLayout.finishRefresh(0)
                activity.binding.refreshLayout.visibility = View.GONE
                activity.binding.listEmptyView.visibility = View.VISIBLE
                return
            }

            activity.messages?.clear()
            activity.messages?.addAll(messages)
            activity.adapter?.notifyDataSetChanged()
            binding.refreshLayout.finishRefresh(0)
            activity.binding.refreshLayout.visibility = View.VISIBLE
            activity.binding.listEmptyView.visibility = View.GONE
            // Clears the unread count again after each non-empty load, so calls that arrived since
            // the screen opened are also marked read.
            activity.viewModel.clearHistoryVideoUnread()
        }
    }

    class VideoHistoryScrollListener(
        private val binding: ActivityVideoHistoryBinding,
        private val activity: VideoHistoryActivity
    ) : RecyclerView.OnScrollListener() {

        /**
         * Acts only when scrolling comes to rest: it rebinds rows starting at the first visible
         * position, which starts new user and intimacy lookups for those rows.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                activity.adapter?.notifyItemRangeChanged(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition())
                (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }
    }

    /**
     * An inner class, so binding can use the activity as the lifecycle owner for lookups and as
     * the context for strings and navigation.
     */
    inner class VideoHistoryAdapter(private val beans: List<MessageBean>?) : RecyclerView.Adapter<VideoHistoryViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHistoryViewHolder {
            return VideoHistoryViewHolder(ItemVideoHistoryBinding.inflate(LayoutInflater.from(this@VideoHistoryActivity), parent, false))
        }

        override fun onBindViewHolder(holder: VideoHistoryViewHolder, position: Int) {
            // The row is read through `bindingAdapterPosition` rather than the `position`
            // argument.
            val bean: MessageBean? = beans?.get(holder.bindingAdapterPosition)
            val itemBinding = holder.binding
            if (bean != null) {
                try {
                    // 将时间戳转换为毫秒后格式化显示
                    val milliseconds = bean.createTime.toLong() * 1000
                    itemBinding.timeText.text = TimeFormatter.formatRelative(this@VideoHistoryActivity, milliseconds)
                } catch (e: Exception) {
                }
                val userId: Int
                // If the current user received the call, the other party is the sender and no
                // outgoing badge is shown; otherwise the other party is the receiver and the
                // outgoing badge is shown.
                if (bean?.receiverUserId == UserManager.ins().uid) {
                    userId = bean.senderUserId

                    // Both lookups use the activity's lifecycle and write straight into this row's
                    // binding when they answer.
                    observeUserOnce(UserModelRepositoryGlue.getGlue(userId), this@VideoHistoryActivity, CallerAvatarObserver(itemBinding))
                    observeIntimacy(UserModelRepositoryGlue.getCurrentGlue(), userId, this@VideoHistoryActivity, CallerIntimacyObserver(itemBinding))

                    itemBinding.badgeImage.visibility = View.GONE
                    // Resets the colour first because holders are reused; only the missed case
                    // below switches to the other colour.
                    itemBinding.durationText.setTextColor(Color.parseColor("#999999"))
                    if (bean.answer == 0) {
                        itemBinding.durationText.setTextColor(Color.parseColor("#FA8281"))
                        itemBinding.durationText.text = "[${getString(R.string.missed)}]"
                    } else {
                        // Example: answered, `type` 16 and `duration` 30 give "[", the video-call
                        // string, "30]"; any other type uses the voice-call string.
                        itemBinding.durationText.text = StringBuilder().apply {
                            append("[")
                            if (bean.type == 16) append(getString(R.string.history_video_call))
                            else append(getString(R.string.history_voice_call))
                            append(bean.duration)
                            append("]")
                        }.toString()
                    }
                } else {
                    // Falls back to id 0 when the receiver id is null.
                    userId = bean?.receiverUserId ?: 0
                    observeUserOnce(UserModelRepositoryGlue.getGlue(userId), this@VideoHistoryActivity, CalleeAvatarObserver(itemBinding))
                    observeIntimacy(UserModelRepositoryGlue.getCurrentGlue(), userId, this@VideoHistoryActivity, CalleeIntimacyObserver(itemBinding))
                    itemBinding.badgeImage.visibility = View.VISIBLE
                    itemBinding.badgeImage.setImageResource(R.drawable.history_voice_out)
                    itemBinding.durationText.setTextColor(Color.parseColor("#999999"))
                    if (bean?.answer == 0) {
                        // Unanswered outgoing calls use their own string and keep the grey colour.
                        itemBinding.durationText.text = "[${getString(R.string.call_unaccepted)}]"
                    } else {
                        itemBinding.durationText.text = StringBuilder().apply {
                            append("[")
                            if (bean?.type == 16) append(getString(R.string.history_video_call))
                            else append(getString(R.string.history_voice_call))
                            append(bean?.duration)
                            append("]")
                        }.toString()
                    }
                }

                // Only types 16 and 12 show the call-back icon, each with its own image and
                // action; every other type hides it.
                when (bean?.type) {
                    16 -> {
                        itemBinding.coverImage.visibility = View.VISIBLE
                        itemBinding.coverImage.setImageResource(R.drawable.history_video_phone)
                        itemBinding.coverImage.setOnClickListener { view: View ->
                            if (ClickGuard.isFastClick(view)) return@setOnClickListener
                            // Each tap launches work on the UI thread, bound to the tapped view;
                            // ClickGuard drops taps that come too close together.
                            workOnUI {
                                // 11 is passed through to startVideoCall as is.
                                LinkAlertManager.startVideoCall(this@VideoHistoryActivity, userId, 11) { }
                            }.bindToView(view)
                        }
                    }
                    12 -> {
                        itemBinding.coverImage.visibility = View.VISIBLE
                        itemBinding.coverImage.setImageResource(R.drawable.history_phone)
                        itemBinding.coverImage.setOnClickListener { view: View ->
                            if (ClickGuard.isFastClick(view)) return@setOnClickListener
                            workOnUI {
                                // Type 12 rows call back through `startLink` with type 0 and
                                // "History" as the source page.
                                LinkAlertManager.startLink(this@VideoHistoryActivity, userId, type = 0, fromWhichPage = "History")
                            }.bindToView(view)
                        }
                    }
                    else -> {
                        itemBinding.coverImage.visibility = View.GONE
                    }
                }

                // The avatar and the name both open the same profile for the other party's
                // `userId`, captured when the row was bound.
                itemBinding.messageItemAvatar.setOnClickListener { view: View ->
                    if (ClickGuard.isFastClick(view)) return@setOnClickListener
                    workOnUI {
                        UserInfoActivity.Builder(view.context, userId).start()
                    }.bindToView(view)
                }

                itemBinding.tvUserName.setOnClickListener { view: View ->
                    if (ClickGuard.isFastClick(view)) return@setOnClickListener
                    workOnUI {
                        UserInfoActivity.Builder(view.context, userId).start()
                    }.bindToView(view)
                }
            }
        }

        override fun getItemCount(): Int {
            // A null list counts as empty.
            return beans?.size ?: 0
        }
    }

    class VideoHistoryViewHolder(val binding: ItemVideoHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Fills the row's avatar and nickname when the lookup returns a user; a null wrapper or null
     * user leaves the row unchanged.
     */
    class CallerAvatarObserver(private val binding: ItemVideoHistoryBinding) : Observer<UserModelWrapper?> {

        override fun onChanged(wrapper: UserModelWrapper?) {
            if (wrapper != null) {
                wrapper.user?.let {
                    binding.messageItemAvatar.loadAvatar(it.portrait, it.gender, true)
                    binding.tvUserName.text = it.nick
                }
            }
        }
    }

    /**
     * Does the same for rows where the current user placed the call.
     */
    class CalleeAvatarObserver(private val binding: ItemVideoHistoryBinding) : Observer<UserModelWrapper?> {

        override fun onChanged(wrapper: UserModelWrapper?) {
            if (wrapper != null) {
                wrapper.user?.let {
                    binding.messageItemAvatar.loadAvatar(it.portrait, it.gender, true)
                    binding.tvUserName.text = it.nick
                }
            }
        }
    }

    /**
     * Hides both badges first, then shows at most one of them, depending on the current user's
     * cached gender.
     */
    class CallerIntimacyObserver(private val binding: ItemVideoHistoryBinding) : Observer<UserIntimacyWrapper> {

        override fun onChanged(wrapper: UserIntimacyWrapper) {

            binding.tvPoints.visibility = View.GONE
            // With no cached current user, both badges stay hidden.
            UserModelRepositoryGlue.getCurrentGlue().cachedUser?.apply {
                if (this.gender == 0) {
                    // Example: gender 0 with 5 points shows "5" in `tvPoints`; 0 or missing points
                    // leaves it hidden.
                    val intimacyPoint = wrapper?.intimacy?.points ?: 0
                    if (intimacyPoint > 0) {
                        binding.tvPoints.visibility = View.VISIBLE
                        binding.tvPoints.text = "${wrapper?.intimacy?.points}"
                    }

                    binding.tvPoints.requestLayout()
                }
            }

            binding.tvIntimacy.visibility = View.GONE
            UserModelRepositoryGlue.getCurrentGlue().cachedUser?.apply {
                if (this.gender == 1) {
                    // Example: gender 1 with intimacy value 12 shows "12" in `tvIntimacy`; a value
                    // of 0 or below keeps it hidden.
                    val value = wrapper?.intimacy?.value ?: 0
                    if (value > 0) {
                        binding.tvIntimacy.visibility = View.VISIBLE
                        binding.tvIntimacy.text = "${wrapper?.intimacy?.value}"
                    }

                    binding.tvIntimacy.requestLayout()
                }
            }
        }
    }

    /**
     * Same badge rules as CallerIntimacyObserver, applied to rows for calls the current user
     * placed.
     */
    class CalleeIntimacyObserver(private val binding: ItemVideoHistoryBinding) : Observer<UserIntimacyWrapper> {

        override fun onChanged(wrapper: UserIntimacyWrapper) {

            // Both badges start hidden on every update, so a recycled row never keeps an earlier
            // row's count.
            binding.tvPoints.visibility = View.GONE
            UserModelRepositoryGlue.getCurrentGlue().cachedUser?.apply {
                if (this.gender == 0) {
                    val intimacyPoint = wrapper?.intimacy?.points ?: 0
                    if (intimacyPoint > 0) {
                        binding.tvPoints.visibility = View.VISIBLE
                        binding.tvPoints.text = "${wrapper?.intimacy?.points}"
                    }

                    binding.tvPoints.requestLayout()
                }
            }

            binding.tvIntimacy.visibility = View.GONE
            UserModelRepositoryGlue.getCurrentGlue().cachedUser?.apply {
                // The value is shown only for gender 1 and only when it is positive; any other
                // gender leaves `tvIntimacy` hidden.
                if (this.gender == 1) {
                    val value = wrapper?.intimacy?.value ?: 0
                    if (value > 0) {
                        binding.tvIntimacy.visibility = View.VISIBLE
                        binding.tvIntimacy.text = "${wrapper?.intimacy?.value}"
                    }

                    binding.tvIntimacy.requestLayout()
                }
            }
        }
    }

}
