/*
 * Builds a user profile screen from a shared view model, for either the user's own profile or
 * someone else's. Album updates from the view model are turned into type-0 entries in `items` and
 * shown in a pager with an indicator. Display names come from remark data, and the video list is
 * refreshed on start and after video playback. When viewing another user, the fragment adds chat,
 * message and remark controls and keeps the intimacy value and limit. A listener added in
 * `onResume` and removed in `onStop` restyles the title bar as the app bar collapses.
 */
package com.galleza.moca

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.galleza.moca.repository.user.UserIntimacyWrapper
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.autotrack.ViewBindingProperty
import app.autotrack.log.Logger
import app.autotrack.context.GlobalContext
import app.ui.click.ClickGuard
import com.galleza.moca.util.getStatusBarHeight
import com.galleza.moca.viewmodel.UserInfoViewModel
import app.jobs.view.binding.bindToView as bind
import app.link.call.PermissionHelper
import app.repository.query.live.observeIntimacy
import base.view.window.system.bar.StatusBarUtils
import com.galleza.moca.base.BaseFragment
import com.galleza.moca.databinding.FragmentUserInfoBinding
import com.galleza.moca.remark.RemarkManager
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.user.free.FreeManager
import com.galleza.moca.util.dpToPx
import com.galleza.moca.utils.VideoUtils
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.abs

class UserInfoFragment : BaseFragment(R.layout.fragment_user_info) {
    internal val binding by ViewBindingProperty(FragmentUserInfoBinding::class.java)
    internal var mediaPickDialog: MediaPickDialog? = null
    internal var adapter: UserInfoAdapter? = null
    var intimacyValue = 0
    internal var blockReport: PBlockReport? = null
    internal val maxCount = 120

    /**
     * Backs the pager adapter; each album update replaces the `headerItems` subset and appends the
     * new entries at the end.
     */
    internal val items: ArrayList<UserInfoConfigs> = ArrayList()
    private val oldItems: ArrayList<UserInfoConfigs> = ArrayList()
    internal val extraItems: ArrayList<UserInfoConfigs> = ArrayList()
    internal val headerItems: ArrayList<UserInfoConfigs> = ArrayList()

    /**
     * Holds 2 until the intimacy observer in `initWatchOther` delivers a limit.
     */
    var intimacyLimit: Int = 2

    val viewModel by activityViewModels<UserInfoViewModel> { ViewModelProvider.NewInstanceFactory() }
    /**
     * The collapse fraction is `|verticalOffset| / totalScrollRange`. For example, with a range of
     * 400 an offset of -360 gives 0.9, so the title bar turns opaque with a dark arrow and
     * divider. An offset of -200 gives 0.5, so the arrow stays white and the background is half
     * transparent.
     */
    private var offsetListener = AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
        if (isDetached) {
            return@OnOffsetChangedListener
        }
        // Every branch below goes through `binding`, so nothing runs once the view is gone.
        val view = view ?: return@OnOffsetChangedListener
        val offset = abs(verticalOffset)
        val collapseFraction = offset.toFloat() / appBar.totalScrollRange

        if (collapseFraction > 0.8) {
            binding.userInfoMore.isSelected = true
            binding.barBack.setImageResource(R.mipmap.ic_common_arrow_black)
            binding.userInfoDivider.visibility = View.VISIBLE
            binding.userWhiteBg.visibility = View.VISIBLE
            activity?.let { StatusBarUtils.setLightMode(it, true) }
            binding.userInfoTitleBarBg.alpha = 1f
        } else {
            binding.barBack.setImageResource(R.mipmap.ic_common_arrow_white)
            binding.userInfoMore.isSelected = false
            binding.userInfoDivider.visibility = View.INVISIBLE
            binding.userWhiteBg.visibility = View.GONE
            activity?.let { StatusBarUtils.setLightMode(it, false) }
            binding.userInfoTitleBarBg.alpha = collapseFraction
        }
    }

    /**
     * `initTitleBar` runs before `initWatchOther`, and each sets the more button's click listener
     * only for its own mode, so each mode ends up with one listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isDetached) {
            return
        }
        val currentView = this.view
        if (currentView != null) {
            initTitleBar()
            initUserInfo()
            initWatchOther()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initTitleBar() {
        if (isDetached) {
            return
        }
        val view = view ?: return
        // `ClickGuard` drops rapid repeat taps, and the launched job is bound to the button view.
        binding.barBack.setOnClickListener {
            if (ClickGuard.isFastClick(it)) return@setOnClickListener
            GlobalScope.launch(Dispatchers.Main) {
                Logger.d("finish()".toLogString())
                requireActivity().finish()
            }.bind(it)
        }
        if (!viewModel.isWatchOther) {
            binding.userInfoMore.setOnClickListener(InitTitleBarClickListener(this))
        }

        // The guideline sits at the status bar height, and the toolbar's minimum height adds the
        // title bar dimension. For example, 72px plus 132px gives 204px.
        val statusBarHeight = requireActivity().getStatusBarHeight()
        binding.guideline.setGuidelineBegin(statusBarHeight)
        val toolBarHeight = statusBarHeight + resources.getDimensionPixelOffset(R.dimen.title_bar_height)
        binding.userInfoToolBarLayout.minimumHeight = toolBarHeight
        binding.titleMask.layoutParams.height = toolBarHeight
    }

    @SuppressLint("SetTextI18n")
    private fun initUserInfo() {
        if (isDetached) {
            return
        }
        val view = view ?: return
        // Both observers use `viewLifecycleOwner`, so they stop when the view is destroyed rather
        // than the fragment.
        viewModel.userInfo.observe(viewLifecycleOwner, UserInfoObserver(this))
        viewModel.album.observe(viewLifecycleOwner, {
            with(binding.userInfoView) {
                updateAlumList(it, viewModel.isWatchOther, viewModel.userId)
            }
            with(binding.userInfoView) {
                // The album strip scrolls to index `it.size` while there are fewer than nine
                // entries, otherwise to 8. For example, 5 photos gives position 5 and 12 photos
                // gives 8.
                var pos = if (it.size < 9) it.size else 8
                val recyclerView = findViewById<RecyclerView>(R.id.rc)
                recyclerView.layoutManager?.scrollToPosition(pos)
            }
            // Removes the previous album entries first, so repeated emissions do not stack
            // duplicates in `items`.
            items.removeAll(headerItems)
            headerItems.clear()
            for (element in it) {
                headerItems.add(UserInfoConfigs().apply {
                    type = 0
                    url = element.url
                })
            }

            items.addAll(headerItems)

            // A new adapter is created on every emission, and it shares the same `items` list.
            adapter = UserInfoAdapter(items)

            binding.viewPager2.adapter = adapter
            // Starts at 50 times the item count (3 items gives 150); `setupIndicator` repeats this
            // step and the tag assignment before wiring the indicator.
            binding.viewPager2.setCurrentItem(items.size * 50, false)

            binding.viewPager2.tag = items.size
            setupIndicator()
        })
        binding.userInfoView.setUserInfoViewListener(UserInfoInitListener(this))

        // On another user's profile the name comes from `RemarkManager`, and the nick line appears
        // only when a remark exists. On the user's own profile the nick, or an empty string, is
        // shown as the name.
        RemarkManager.remarks.observe(viewLifecycleOwner, Observer {
            if (viewModel.isWatchOther) {
                if (RemarkManager.hasRemark(viewModel.userId)) {
                    binding.userInfoView.setName(RemarkManager.getDisplayName(viewModel.userId, viewModel.userInfo.value?.nick))
                    binding.userInfoView.setNick(viewModel.userInfo.value?.nick)
                } else {
                    binding.userInfoView.setName(RemarkManager.getDisplayName(viewModel.userId, viewModel.userInfo.value?.nick))
                    binding.userInfoView.setNick(null as String?)
                }
            } else {
                binding.userInfoView.setName(viewModel.userInfo.value?.nick ?: "")
            }
        })
        (binding.animView.background as? android.graphics.drawable.Animatable)?.start()

        // Shows the free badge only while random matching is enabled.
        FreeManager.randomMatchEnabled.observe(viewLifecycleOwner) { isVisible ->
            binding.ivFree.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        updateVideoList()
    }

    /**
     * 初始化查看他人资料时的界面
     */
    private fun initWatchOther() {
        // Stops on the user's own profile, so none of the other-user controls or intimacy tracking
        // are set up.
        if (isDetached || !viewModel.isWatchOther) {
            return
        }

        with(binding.userInfoOther) {
            visibility = View.VISIBLE
        }

        binding.llVideoChat.setOnClickListener(WatchOtherVideoClickListener(this))
        binding.userInfoMsg.setOnClickListener(WatchOtherMessageClickListener(this))
        binding.userInfoMore.setImageResource(R.drawable.ic_common_more)
        // Created only here, so `blockReport` stays null on the user's own profile and `onResume`
        // skips it.
        blockReport = PBlockReport(viewModel.userId, requireActivity())
        binding.userInfoMore.setOnClickListener(WatchOtherRemarkClickListener(this))
        // Observed with the fragment as owner. A null wrapper or intimacy leaves the previous
        // value and limit in place.
        UserModelRepositoryGlue.getCurrentGlue()
                .observeIntimacy(viewModel.userId, this, Observer { wrapper: UserIntimacyWrapper? ->
                    wrapper?.intimacy?.let {
                        intimacyValue = it.value
                        intimacyLimit = it.limit
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results carrying `VideoPlayActivity.RESULT_CODE` refresh the video list.
        if (resultCode == VideoPlayActivity.RESULT_CODE) {
            updateVideoList()
            // A missing "pos" extra also reads as 0. Null `data` compares as null, not 0, so
            // nothing is removed in that case.
            if (data?.getIntExtra("pos", 0) == 0) {
                items.removeFirst()
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Does nothing without an attached activity. Otherwise it asks for camera and microphone
     * permissions and runs `StartVideoLinkAction` on grant or `StartVideoLinkDeniedAction` on
     * denial.
     */
    fun startVideoLink() {
        val activity = activity ?: return
        PermissionHelper.request(this,
                listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                StartVideoLinkAction(this, activity),
                StartVideoLinkDeniedAction,
                GlobalContext.getString(R.string.permission_required_camera))
    }

    /**
     * Keeps the pager tag at the real item count and recenters the pager before attaching the
     * indicator.
     */
    fun setupIndicator() {
        binding.viewPager2.tag = items.size
        binding.viewPager2.setCurrentItem(items.size * 50, false)
        // Sizes are given in dp and converted to pixels with `dpToPx`.
        binding.indicator.setRadius(dpToPx(12))
        binding.indicator.setDrawable(R.mipmap.bg_indicator_selected, R.mipmap.bg_indicator_unselected)
        binding.indicator.setIndicatorPadding(dpToPx(6), dpToPx(6), dpToPx(6), dpToPx(6))
        binding.indicator.setupWithViewPager(binding.viewPager2)
    }

    fun updateVideoList() {
        // Results arrive through `VideoListUpdater`, which holds this fragment.
        VideoUtils.queryVideo(viewModel.userId, VideoListUpdater(this))
    }

    /**
     * Reports nothing when the view model has no `param`; otherwise the upload runs on the IO
     * dispatcher.
     */
    fun uploadAction(type: Int) {
        val info = viewModel.param
        if (info != null) {
            GlobalScope.launch(Dispatchers.IO) {
                UploadActionBlock(this, param = info, type = type).execute()
            }
        }
    }

    /** The same report for a click the caller describes itself (a video slot of this page). */
    fun uploadAction(param: SelteNoParam, type: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            UploadActionBlock(this, param = param, type = type).execute()
        }
    }

    override fun onDestroyView() {
        // Uses the fragment itself as the owner when removing `RemarkManager.remarks` observers.
        RemarkManager.remarks.removeObservers(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Added here and removed in `onStop`, so the title bar restyles only while the screen is
        // in front.
        binding.appBar.addOnOffsetChangedListener(offsetListener)
        // Reloads the block status on each resume when viewing another user.
        blockReport?.loadBlockStatus()
    }

    override fun onStop() {
        super.onStop()
        binding.appBar.removeOnOffsetChangedListener(offsetListener)
    }

}
