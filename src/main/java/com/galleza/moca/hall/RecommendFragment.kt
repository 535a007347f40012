/*
 * Shows a paged grid of recommended users, fetched through UserRecommendApi with the age and
 * distance filters from RecFilterCache, along with a random-match button and an overlay-permission
 * warning. Setup happens in two steps. onViewCreated runs initView, which starts the first load
 * and the once-a-minute refresh. UserModelObserver, fired when the current user's model arrives,
 * then sets gender and layoutManager and only after that wires the RecyclerView, pull-to-refresh
 * and load-more. loadRecommendations feeds onDataArrival, which updates the adapter, the empty
 * view and the load-more switch. Once scrolling stops or a page lands, updateItemViewStates plays
 * video in one visible item, and reportDiscoverItemShow logs the visible rows.
 */
package com.galleza.moca.hall

import android.Manifest
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.galleza.moca.AppConfigManager
import com.galleza.moca.SelteNoComponent
import com.galleza.moca.R
import com.galleza.moca.base.BaseFragment
import com.galleza.moca.databinding.FragmentRecommendBinding
import com.galleza.moca.discover.track.DiscoverItemData
import com.galleza.moca.discover.track.DiscoverItemShowTrack
import com.galleza.moca.link.LinkAlertManager
import com.galleza.moca.link.VideoLinkOne2OneActivity
import com.galleza.moca.match.MatchActivity
import com.galleza.moca.match.remote.MatchingUserRepo
import com.galleza.moca.match.remote.MatchingUsersBean
import com.galleza.moca.model.UserRecommendBean
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.toLogString
import com.galleza.moca.user.free.FreeManager
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.reqSupervisorScope
import com.galleza.moca.view.ItemRecommendView
import com.galleza.moca.view.WaringTipView
import com.quavatro.ingkee.base.ui.recycleview.SafeGridLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ui.StatusBarUtil
import app.discover.ui.DiscoverAdapter as RecommendAdapter
import app.voice3.UserRecommendApi
import app.home.filter.RecFilterCache
import app.lib.core.network.RequestCallback
import app.link.call.PermissionHelper
import app.selteno.SelteNoReporter
import app.repository.query.live.observeUserOnce
import app.discover.track.send
import app.date.OverlayPermissionChecker
import app.date.viewLifecycleJob
import viewmodel.event.EventViewModel
import app.autotrack.ViewBindingProperty
import app.platform.common.login.user.UserManager
import app.autotrack.context.GlobalContext
import app.autotrack.foundation.base.ObjectUtils
import app.ui.click.ClickGuard
import app.autotrack.log.Logger
import kotlin.math.min

class RecommendFragment : BaseFragment(R.layout.fragment_recommend) {

    private val binding by ViewBindingProperty(FragmentRecommendBinding::class.java)

    private var viewModel: EventViewModel? = null

    /**
     * Own gender of the logged-in user, set by UserModelObserver and 3 until the user model
     * arrives; it decides which gender is requested and the gender label sent with visibility
     * tracks.
     */
    private var gender = 3

    /**
     * Assigned by UserModelObserver before setupRecyclerView runs; while it is null, visibility
     * reports and playback updates return early because they read positions from this instance.
     */
    internal var layoutManager: SafeGridLayoutManager? = null

    /**
     * Child view currently playing video; it is cleared on pull-to-refresh and one second after
     * each loaded page, so the next update picks and starts an item afresh.
     */
    private var currentItemView: ItemRecommendView? = null
    private val refreshInterval: Long = 60 * 1000L
    /**
     * False until the first fresh load completes, so that very first load schedules a visibility
     * report even though the adapter was empty before it.
     */
    private var hasLoadedOnce = false
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Allows one request at a time: it is cleared when a request starts and set again on success,
     * on failure and when reqBack receives a null result.
     */
    private var canRequest = true
    /**
     * Page to request next; a fresh load resets it to 1 and every successful response raises it by
     * one.
     */
    private var pageNo = 1

    /**
     * Last value given to setLoadMoreEnabled; updateListVisibility turns load more back on only
     * while this is still true.
     */
    private var canLoadMore = true

    /**
     * Reloads the first page and reposts itself, so it repeats every 60 seconds until scrolling,
     * onPause or onDestroyView removes it.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            Logger.info("refreshRunnable::resume期间每分钟执行一次刷新任务")
            loadRecommendations(true)
            handler.postDelayed(this, refreshInterval)
        }
    }

    internal fun getGender(): Int {
        return gender
    }

    internal fun setGender(userGender: Int) {
        gender = userGender
    }

    private val adapter: RecommendAdapter by lazy {
        RecommendAdapter()
    }

    internal fun setLoadMoreEnabled(canLoadMore: Boolean) {
        this.canLoadMore = canLoadMore
        binding.refreshLayout.setEnableLoadMore(canLoadMore)
    }

    internal fun setDefaultTitle() {
        binding.emptyView.setTitle(GlobalContext.getString(R.string.no_content_tips))
    }

    internal fun startLoading() {
        (binding.loadingView.drawable as? AnimationDrawable)?.start()
        binding.loadingView.visibility = View.VISIBLE
    }

    /**
     * Must run after layoutManager is set, since the same instance is later queried for visible
     * positions.
     */
    internal fun setupRecyclerView() {
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                Logger.debug("onScrollStateChanged:$newState".toLogString())
                // Any drag or fling cancels the timed refresh; it is posted again only when
                // scrolling stops with the list at its top, where canScrollVertically(-1) is
                // false.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    handler.removeCallbacks(refreshRunnable)
                } else if (!binding.recyclerView.canScrollVertically(-1)) {
                    handler.postDelayed(refreshRunnable, refreshInterval)
                    updateItemViewStates()
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateItemViewStates()
                } else if (!binding.recyclerView.canScrollVertically(1)) {
                    updateItemViewStates()
                }

                // Visible rows are reported only after scrolling has come to rest.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                reportDiscoverItemShow()
            }
        })
    }

    internal fun setupRefresh() {
        setLoadMoreEnabled(true)
        // A pull-to-refresh also drops the playing item so the next update chooses one again.
        binding.refreshLayout.setOnRefreshListener { loadRecommendations(true).apply { currentItemView = null } }
        binding.refreshLayout.setOnLoadMoreListener { loadRecommendations(false) }
    }

    internal fun initView() {
        val params = binding.titleBar.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = StatusBarUtil.getStatusBarHeight(context)
        binding.titleBar.layoutParams = params

        // Handled once, against the activity's lifecycle, by UserModelObserver, which completes
        // the list setup.
        UserModelRepositoryGlue.getGlue(UserManager.ins().getUid()).observeUserOnce(
            activity as LifecycleOwner,
            UserModelObserver(binding, this)
        )

        binding.startMatchButton.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            GlobalScope.launch(Dispatchers.Main) {
                // Matching opens only when an invite can start and no one-to-one video link is
                // active, and then only after camera and microphone permissions are granted; the
                // job is tied to the clicked view via viewLifecycleJob.
                if (LinkAlertManager.instance.canStartInvite()) {
                    if (!VideoLinkOne2OneActivity.isLinkingAndNotify()) {
                        PermissionHelper.request(this@RecommendFragment,
                            listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                            {
                                MatchActivity.start(requireContext())
                            }, {
                                Logger.error("随机匹配失败: $it")
                            }, GlobalContext.getString(R.string.str_ljl_rationale_message)
                        )
                    }
                }
            }.viewLifecycleJob(it)
        }

        // A done event from the shared view model reloads the first page.
        viewModel?.doneEvent?.observe(viewLifecycleOwner, Observer {
            loadRecommendations(true)
        })

        FreeManager.freeTrialEnabled.observe(viewLifecycleOwner, Observer { enabled ->
            binding.ivFree.visibility = if (enabled) View.VISIBLE else View.GONE
        })

        // A true loading state reloads the first page and posts the timed refresh; false is
        // ignored.
        viewModel?.loadingState?.observe(viewLifecycleOwner, Observer {
            Logger.info("Recommend tab选中，刷新并自动刷新")
            if (it) {
                loadRecommendations(true)
                handler.postDelayed(refreshRunnable, refreshInterval)
            }
        })

        // Starts the first-page load and the 60-second refresh as soon as the view is set up.
        loadRecommendations(true)
        handler.postDelayed(refreshRunnable, refreshInterval)
    }

    /**
     * Shows the banner only when overlay permission is missing and AppConfigManager.switch is off;
     * its action asks for the permission on Android M and newer, and onResume hides it once
     * granted.
     */
    internal fun showWarningTip() {

        val isPermissionGranted = OverlayPermissionChecker.getInstance().hasPermission(GlobalContext.getAppContext())

        if (isPermissionGranted) {
            return
        }

        if (AppConfigManager.switch) {
            return
        }

        binding.waringView.setContent(resources.getString(R.string.warning_tip))
        binding.waringView.setBg(R.drawable.shape_warning_tip_bg)
        binding.waringView.setTextStyle(R.color.white, R.drawable.ic_close_16)
        binding.waringView.setActionText(resources.getString(R.string.goto_open_tip))
        binding.waringView.setContentPadding(10.dpToPx(), 2.dpToPx(), 10.dpToPx(), 2.dpToPx())

        binding.waringView.visibility = View.VISIBLE
        binding.waringView.setWaringListener(object : WaringTipView.ActionListener {
            override fun onAction() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    context?.let {
                        OverlayPermissionChecker.getInstance().requestPermission(it)
                    }
                }
            }
        })
    }

    /**
     * Requests page pageNo; returns at once while the view is gone, the fragment is detached or
     * another request is still in flight.
     */
    internal fun loadRecommendations(first: Boolean) {
        if (view == null || isDetached) {
            return
        }
        if (!canRequest) return
        if (first) {
            pageNo = 1
        }
        canRequest = false
        var ageParam = ""
        var distanceParam = ""
        // The first selected-id list becomes the age filter and the second the distance filter,
        // each joined with commas; any further lists are ignored.
        RecFilterCache.getSelectedIds().forEachIndexed { index, list ->
            when (index) {
                0 -> ageParam = list.joinToString(",")
                1 -> distanceParam = list.joinToString(",")
            }
        }
        reqSupervisorScope(UserRecommendApi::class.java,
            reqAction = {
                val genderParam = when (gender) {
                    0 -> 1
                    1 -> 0
                    else -> -1
                }
                getRecommendUsers(genderParam, page = pageNo, age = ageParam, distance = distanceParam)
            },
            success = { response ->
                Logger.debug("recommend from net:${response.data?.users?.size}".toLogString())

                val recommendList = response.data?.users?.run {
                    val isFiltered = gender == -1
                    if (isFiltered) {
                        filterNot { it.gender == gender }
                    } else {
                        toList()
                    }.apply {
                        //Load more时，使用RecommendAdapter中已缓存的数据数量作为序号偏移
                        val fromOffset = if (first) 0 else adapter.itemCount
                        forEachIndexed { index, recommendBean ->
                            with(recommendBean) {
                                if (token.isBlank()) {
                                    token =
                                        SelteNoComponent.buildRecId("discRec", "${fromOffset + index}")
                                    expr = ""
                                }
                            }
                        }
                    }
                } ?: adapter.getItems()

                Logger.debug("recommend from filter net:${adapter.itemCount}".toLogString())

                //非刷新时，返回数据为空或不足一页则禁止上拉加载更多
                if (!first) {
                    // With page_size 20, a later page of 20 keeps load more on, while 12 users,
                    // none or a missing data object turns it off; a fresh load always turns it on.
                    response.data?.run {
                        if (users.isNullOrEmpty() || ((users?.size ?: 0) < page_size)) {
                            setLoadMoreEnabled(false)
                        } else {
                            setLoadMoreEnabled(true)
                        }
                    } ?: setLoadMoreEnabled(false)
                } else {
                    setLoadMoreEnabled(true)
                }

                onDataArrival(recommendList, first, canLoadMore)
                canRequest = true
                Logger.debug("recommend from arrival:$canRequest".toLogString())

                pageNo += 1

                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    // One second after each page, if the fragment is still added, the playing item
                    // is dropped and playback is recomputed for the new rows.
                    override fun run() {
                        if (!isAdded) return
                        currentItemView = null
                        updateItemViewStates()
                    }
                }, 1000)

            }, fail = {
                onDataArrival(adapter.getItems(), first)
                canRequest = true
            },
            reqBack = RequestCallback {
                // A null result ends the loading animation and whichever spinner is running, shows
                // the network-error empty view with load more off, and frees the request guard.
                if (it == null) {
                    hideLoadingView()

                    if (binding.refreshLayout.isLoading()) {
                        binding.refreshLayout.finishLoadMore()
                    } else if (binding.refreshLayout.isRefreshing()) {
                        binding.refreshLayout.finishRefresh(0)
                    }
                    showEmptyView(true)
                    canRequest = true
                }
            }
        )
    }

    /**
     * Returns without touching views once the view is gone; otherwise it stops every spinner
     * first, so they end even when the list is unchanged.
     */
    fun onDataArrival(list: List<UserRecommendBean>, first: Boolean, loadMoreEnable: Boolean = false) {
        when {
            view == null -> return
            isDetached -> return
            else -> {
                hideLoadingView()
                when {
                    binding.refreshLayout.isLoading() -> binding.refreshLayout.finishLoadMore()
                    binding.refreshLayout.isRefreshing() -> binding.refreshLayout.finishRefresh(0)
                }

                // A non-empty list equal to what the adapter already holds leaves the list and the
                // empty view as they are.
                if (list.isNotEmpty()) {
                    if (ObjectUtils.isEqual(list, adapter.getItems())) {
                        return
                    }
                }

                val originalListLength = adapter.itemCount

                // The adapter is told whether this is a fresh load and whether no further page is
                // expected; its return value drives updateListVisibility.
                val isListNotEmpty = adapter.updateItems(list, first, !loadMoreEnable)

                if (first) {
                    binding.recyclerView.scrollToPosition(0)

                    // After a fresh load the list jumps to the top, and visible rows are reported
                    // 300 ms later if rows were shown before or if this is the first load ever.
                    if (originalListLength > 0 || !hasLoadedOnce) {
                        binding.recyclerView.removeCallbacks(::reportDiscoverItemShow)
                        binding.recyclerView.postDelayed(::reportDiscoverItemShow, 300)
                    }

                    hasLoadedOnce = true
                }
                updateListVisibility(isListNotEmpty)
            }
        }
    }

    /**
     * Reports the visible rows to DiscoverItemShowTrack and SelteNoReporter; it is skipped while
     * refreshing, when the adapter is empty or when no visible position is known.
     */
    internal fun reportDiscoverItemShow() {
        try {
            if (!isAdded) return
            if (binding.refreshLayout.isRefreshing() || adapter.itemCount <= 0) {
                return
            }
            val firstIndex = layoutManager?.let {
                return@let it.findFirstVisibleItemPosition()
            } ?: -1
            val lastIndex = layoutManager?.let {
                return@let it.findLastVisibleItemPosition()
            } ?: -1

            Logger.debug("DiscoverListFragment.reportDiscoverItemShow():$firstIndex, $lastIndex")

            if (firstIndex < 0 || lastIndex < 0) return
            // The end is capped at the adapter size: with first 4, last 9 and 8 items, rows 4 to 7
            // are sent as positions 5 to 8 in the track and as 4 to 7 to SelteNoReporter.
            val targetList = adapter.getItemsRange(firstIndex, min(lastIndex + 1, adapter.itemCount)).toList()
            if (targetList.isEmpty()) return

            // The rows were copied on the calling thread; building and sending the reports runs on
            // the IO dispatcher.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    // Own gender 1 is labelled "1"; every other value, including the default, is
                    // labelled "2".
                    val track = when (gender) {
                        1 -> DiscoverItemShowTrack(gender = "1")
                        else -> DiscoverItemShowTrack(gender = "2")
                    }
                    targetList.forEachIndexed { index, entity ->
                        with(entity) {
                            track.infos.add(
                                DiscoverItemData(
                                    id.toString(),
                                    "${firstIndex + index + 1}"
                                )
                            )
                            SelteNoReporter.sendSceneEvent(
                                "discRec",
                                id.toString(),
                                firstIndex + index,
                                token,
                                expr
                            )
                        }
                    }
                    track.send()
                } catch (e: Exception) {
                }
                GlobalScope.launch(Dispatchers.Main) {
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Network-error state: hides the list, keeps pull-to-refresh on and turns load more off; false
     * does nothing.
     */
    internal fun showEmptyView(isShow: Boolean) {
        if (isShow) {
            if (activity != null) {
                binding.emptyView.setEmptyIcon(AppCompatResources.getDrawable(activity as Context, R.drawable.ic_network_error_face))
            }
            binding.emptyView.setTitle(GlobalContext.getString(R.string.no_content))
            binding.emptyView.setSubTitle("")

            binding.recyclerView.visibility = View.INVISIBLE
            binding.refreshLayout.setEnableRefresh(true)
            binding.emptyView.visibility = View.VISIBLE
            setLoadMoreEnabled(false)
        }
    }

    /**
     * A true argument shows the no-content empty view and turns load more off; false shows the
     * list and turns load more back on only if canLoadMore is still true.
     */
    internal fun updateListVisibility(isShow: Boolean) {

        if (isShow) {
            if (activity != null) {
                binding.emptyView.setEmptyIcon(AppCompatResources.getDrawable(activity as Context, R.drawable.ic_no_content_face))
            }

            binding.emptyView.setTitle(GlobalContext.getString(R.string.no_content_tips))
            binding.emptyView.setSubTitle("")
            binding.recyclerView.visibility = View.INVISIBLE
            binding.emptyView.visibility = View.VISIBLE
            binding.refreshLayout.setEnableRefresh(true)
            setLoadMoreEnabled(false)
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.refreshLayout.setEnableRefresh(true)
            binding.emptyView.visibility = View.INVISIBLE
            if (canLoadMore) {
                setLoadMoreEnabled(true)
            }
        }
    }

    /**
     * Picks one visible child to play video and shows photos in the other visible children; it is
     * skipped for own gender 0, with no layout manager, with no items or with no fully visible
     * row, and any exception is swallowed.
     */
    internal fun updateItemViewStates() {
        try {
            if (UserModelRepositoryGlue.getCurrentGlue().cachedUser?.gender == 0) return
            val layoutManager = layoutManager ?: return

            if (adapter.getItems().size == 0 || layoutManager.findFirstCompletelyVisibleItemPosition() == -1) return
            val listData = adapter.getItems()
            // Starts at child 0 when adapter row 0 is fully visible, else at child 2, then moves
            // past each leading fully visible row without a video url; for example, first fully
            // visible row 6, rows 6 and 7 without video and row 8 with video give child 4.
            var positionStart = if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) 0 else 2
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val firstCompleteVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastCompleteVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            // 跳过没有视频的条目
            for (i in firstCompleteVisibleItemPosition until lastCompleteVisibleItemPosition) {
                if (listData[i].videoUrl.isNullOrBlank()) {
                    positionStart++
                } else {
                    break
                }
            }
            val size = (lastVisibleItemPosition - firstVisibleItemPosition)
            val childAt = binding.recyclerView.getChildAt(positionStart)
            // When the chosen child changes, the previous one returns to its photo before the new
            // child starts playing.
            if (currentItemView == null || currentItemView != childAt) {
                currentItemView?.showFemalePhoto()
                currentItemView = childAt as ItemRecommendView
                currentItemView?.playVideo()
            }
            if (size < 0) return
            // Every child from 0 up to the visible span shows its photo, except the chosen one.
            for (i in 0..size) {
                val childAt = binding.recyclerView.getChildAt(i)
                if (i != positionStart) {
                    (childAt as ItemRecommendView).showFemalePhoto()
                }
                if (i != size) continue
                break
            }
        } catch (e: Exception) {
        }
    }

    internal fun hideLoadingView() {
        if (!binding.loadingView.isShown) return
        (binding.loadingView.drawable as? AnimationDrawable)?.stop()
        binding.loadingView.visibility = View.INVISIBLE
    }


    /**
     * Fills up to three portraits from the matching users, only while the match button is visible
     * and the user list is non-empty; absent entries pass null.
     */
    internal fun showMatchingAvatars(usersBean: MatchingUsersBean?) {
        if (binding.startMatchButton.visibility != View.VISIBLE) return
        if (usersBean?.users.isNullOrEmpty()) return

        binding.firstPhoto.setImageURI(usersBean?.users?.getOrNull(0)?.portrait)
        binding.secondPhoto.setImageURI(usersBean?.users?.getOrNull(1)?.portrait)
        binding.thirdPhoto.setImageURI(usersBean?.users?.getOrNull(2)?.portrait)
    }


    override fun onDestroyView() {
        handler.removeCallbacks(refreshRunnable)
        super.onDestroyView()
    }

    override fun onPause() {
        Logger.log("HomePager", "HomeFragment onPause")
        // The timed refresh stops on pause and when the view is destroyed; onResume does not
        // restart it, whereas a scroll back to the top, a loading-state event or initView does.
        handler.removeCallbacks(refreshRunnable)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Hides the warning once overlay permission has been granted, and fetches fresh matching
        // users while the match button is shown.
        if (OverlayPermissionChecker.getInstance().hasPermission(GlobalContext.getAppContext())) {
            binding.waringView.visibility = View.GONE
        }

        if (binding.startMatchButton.visibility == View.VISIBLE) {
            MatchingUserRepo.getMatchingUsers()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is shared at activity scope and must be fetched before initView, which
        // observes its events.
        activity?.let {
            viewModel = ViewModelProvider(it).get(EventViewModel::class.java)
        }
        initView()
    }
}
