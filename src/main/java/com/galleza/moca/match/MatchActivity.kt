/*
 * Drives a random video-match screen through three states kept in matchState: 0 is idle with a
 * rotating wheel, 1 is matching with an auto-scrolling portrait gallery, and 2 is matched with a
 * meeting animation. Tapping start, or the auto_start extra, calls startRandomMatch through
 * reqWithScope, and success stores the returned live id in the view model and enters state 1. The
 * view model's matchedState turning true moves the screen to state 2. That state's animation ends
 * in startVideoLink, which either places a call or opens the video page, then closes the screen.
 * Back presses end the match on the server, except once matched.
 */
package com.galleza.moca.match

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.galleza.common.ui.dialog.IkLoadingDialog
import com.galleza.moca.MaleLimitDialogActivity
import com.galleza.moca.MessageFloatViewManager
import com.galleza.moca.R
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityFastMatchBinding
import com.galleza.moca.link.VideoLinkOne2OneActivity
import com.galleza.moca.match.remote.MatchingUserRepo
import com.galleza.moca.match.widgets.layoutmanager.CircleScaleLayoutManager
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.onResponse
import com.galleza.moca.user.charge.UserChargeDialog
import com.galleza.moca.util.getStatusBarHeight
import com.galleza.moca.util.isNotEmptyOrZero
import com.galleza.moca.util.reqWithScope
import com.galleza.moca.view.MessagePhoneDialog
import com.blankj.utilcode.util.ScreenUtils
import app.link.call.request.CallingRepository
import app.jobs.view.binding.bindToView
import app.ui.handler.DensityUtil
import shared.app.core.match.MatchAnimator
import app.match.gallery.MatchingGalleryAdapter
import app.match.remote.MatchingApi
import app.lib.core.network.RequestCallback
import lib.app.base.ui.activity.config.StatusBarStyle
import app.platform.common.login.user.UserManager
import app.autotrack.context.GlobalContext
import app.ui.click.ClickGuard
import app.ui.toast.ToastUtil
import app.autotrack.log.Logger
import app.network.base.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Status bars are translucent and windows are not fitted, so onCreate pads the root by the status
 * bar height itself.
 */
@StatusBarStyle(darkStatusBar = false, fitSystemWindows = false, translucentSystemBars = true)
class MatchActivity : BaseActivity() {
    /**
     * Read from the intent in onCreate; when true, matching is requested as soon as the screen is
     * created.
     */
    private var autoStart = true
    /**
     * -1 means no state has been applied yet, so the first setMatchState(1) always counts as a
     * change and builds the gallery.
     */
    private var matchState = -1

    private var loadingDialog: IkLoadingDialog? = null

    //region View
    private val binding: ActivityFastMatchBinding by lazy {
        ActivityFastMatchBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }
    //endregion

    private val viewModel by viewModels<MatchViewModel>()

    /**
     * Runs from 360 down to 0 over 20 seconds per cycle with a linear interpolator, so the wheel
     * turns at a constant speed for many cycles; it starts in state 0 and is cancelled on entering
     * matching and on destroy.
     */
    private val rotateAnimator = ValueAnimator.ofFloat(360f, 0f).apply {
        duration = 20 * 1000
        repeatCount = 99999
        interpolator = LinearInterpolator()
    }

    /**
     * Only code 5 gets handling beyond the toast, a charge dialog.
     */
    private fun handleMatchError(errorCode: Int) {
        if (errorCode == 5) {
            UserChargeDialog.show(this, "13")
        }
    }

    /**
     * Each of the three outcomes hides the loading dialog that this call shows first.
     */
    private fun startMatch() {
        showLoading()
        reqWithScope(MatchingApi::class.java, { this.startRandomMatch() }, success = { 
            Logger.info("MatchActivity, start match success")
            hideLoading()
            viewModel.liveIdData.value = it.data!!.liveId
            setMatchState(1)
        }, fail = { 
            Logger.error("MatchActivity, start match failed, err: ${it.message}, code: ${it.code}")
            hideLoading()
            ToastUtil.showToastShort(it.message)
            handleMatchError(it.code)
        }, onError = {
            hideLoading()
            ToastUtil.showToastShort(it.message)
            Logger.error("MatchActivity, start match failed, err: ${it.message}")
        }, filterPredicate = { code == 0 })
    }

    /**
     * Example: with cross_idle true, onCreate moves from -1 to 1 and the gallery starts; when
     * startMatch then succeeds, the state is set to 1 again, old equals 1, and only
     * viewModel.startMatching runs again, so the gallery is not rebuilt.
     */
    private fun setMatchState(state: Int) {
        Logger.info("MatchActivity, change match state: $state")
        val old = this.matchState
        matchState = state
        when (state) {
            0 -> {
                binding.matchIdleGroup.visibility = View.VISIBLE
                binding.matchingGroup.visibility = View.GONE
                startRotateAnimation()
            }
            1 -> {
                viewModel.startMatching()
                binding.matchIdleGroup.visibility = View.GONE
                binding.matchingGroup.visibility = View.VISIBLE
                if (old != this.matchState) {
                    stopRotateAnimation()
                    showMatchingGallery()
                }
            }
            2 -> {
                binding.matchingGroup.visibility = View.GONE
                binding.matchedGroup.visibility = View.VISIBLE
                binding.matchingGirlNumber.visibility = View.GONE
                binding.matchingText.visibility = View.GONE
                // Own avatar and name are filled only when a current user exists; the peer's
                // portrait and nick are passed on even if null.
                val me = UserModelRepositoryGlue.getCurrentGlue().getUser()
                if (me != null) {
                    binding.avatarEight.setImageURI(me.portrait)
                    binding.matchedSelfName.text = me.nick
                }
                val user = viewModel.matchedUser.value
                val portrait = user?.peerUser?.portrait
                binding.avatarSeven.setImageURI(portrait)
                val nick = viewModel.matchedUser.value?.peerUser?.nick
                binding.matchedPeerName.text = nick
                // The video link starts only when the meeting animation reports it has finished.
                MatchAnimator.play(binding.matchMySide, binding.matchOtherSide) {
                    startVideoLink()
                }
            }
        }
    }

    private fun startRotateAnimation() {
        // In idle the count text sits 42 dp under the wheel; showMatchingGallery re-anchors it
        // under left_panel with no margin.
        val lp = binding.matchingGirlNumber.layoutParams as ConstraintLayout.LayoutParams
        lp.topToBottom = R.id.wheel
        lp.topMargin = DensityUtil.intToPxInt(42)
        binding.matchingGirlNumber.layoutParams = lp
        rotateAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            binding.motionLayer.angle = value
        }
        rotateAnimator.start()
    }

    private fun showMatchingGallery() {
        stopRotateAnimation()
        binding.matchIdleGroup.visibility = View.GONE
        binding.matchingGroup.visibility = View.VISIBLE
        val lp = binding.matchingGirlNumber.layoutParams as ConstraintLayout.LayoutParams
        lp.topToBottom = R.id.left_panel
        lp.topMargin = 0
        binding.matchingGirlNumber.layoutParams = lp
        // Builds a fresh adapter and layout manager from the repository's portraits on each call.
        val portraits = MatchingUserRepo.getPortraits()
        val adapter = MatchingGalleryAdapter(portraits)
        // Start padding is three quarters of the app screen width; for 1080 that gives 810.
        val startPadding = (ScreenUtils.getAppScreenWidth() * 0.75f).toInt()
        binding.galleryRecyclerView.layoutManager = CircleScaleLayoutManager(this).apply {
            isAutoPlay = true
            setMaxScale(1.286f)
            setStartPadding(startPadding)
            setMinAlpha(20)
            setStopDelay(13)
            // Only the centred item gets the badge overlay; others are set to null so recycled
            // views drop a stale badge.
            setScrollCenterListener { view, isCenter ->
                val img = view.findViewById<SimpleDraweeView>(R.id.galleryAvatar)
                val drawable = if (isCenter) this@MatchActivity.getDrawable(R.drawable.bg_male_fast_badge) else null
                img?.hierarchy?.setOverlayImage(drawable)
            }
        }
        binding.galleryRecyclerView.adapter = adapter
        binding.galleryRecyclerView.start()
    }

    internal fun startVideoLink() {
        val myLiveId = viewModel.liveIdData.value ?: ""
        val tLiveId = viewModel.matchedUser.value?.peerLiveId ?: ""
        val tid = viewModel.matchedUser.value?.peerUser?.id ?: 0
        Logger.info("匹配成功，准备进入视频通话页面: tid = $tid, t_live = $tLiveId, my_live = $myLiveId")
        // A non-empty, non-zero peer live id means a call is placed through CallingRepository;
        // otherwise this side joins the video page with its own live id and status 3.
        val shouldPayFirst = tLiveId.isNotEmptyOrZero()
        if (shouldPayFirst) {
            viewModel.stopMatching(true)
            CallingRepository.startCall(tid, 1,
                callId = "${UserManager.ins().uid}_${System.currentTimeMillis()}").onResponse {
                // The reply can arrive after the screen has closed, so it is dropped then.
                if (isFinishing || isDestroyed) return@onResponse
                // Branches on the reply's success code; a missing data value falls to the else
                // branch and its generic failure text.
                when (it.data?.success) {
                    0 -> {
                        VideoLinkOne2OneActivity.Launcher().startWithArgs(this, tid, status = 1, from_match = 9)
                    }
                    4 -> {
                        MessagePhoneDialog.show(this, 1, tid)
                    }
                    5 -> {
                        ToastUtil.showToastRes(R.string.live_link_no_balance)
                        // The screen closes once its charge prompt does; closing it now would take
                        // the prompt with it.
                        UserChargeDialog.safeShow(this, "5", dismissListener = { finish() })
                        return@onResponse
                    }
                    5003 -> MaleLimitDialogActivity.Launcher(this, it.errorMsg).launch()
                    else -> ToastUtil.showToastShort(it.data?.failMsg ?: GlobalContext.getString(R.string.failed_to_start_call))
                }
                // The screen closes after every other reply, whether the call started or an error
                // was shown.
                finish()
            }
        } else {
            viewModel.stopMatching(false)
            VideoLinkOne2OneActivity.Launcher().startWithArgs(this, tid, status = 3, from_match = 9, liveId = myLiveId)
            finish()
        }
    }

    private fun stopRotateAnimation() {
        rotateAnimator.cancel()
    }

    /**
     * One dialog is kept for the screen's lifetime; it is not cancelable by the user, so
     * hideLoading is what dismisses it.
     */
    fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = IkLoadingDialog.Builder(this)
                .setCancelable(false)
                .create()
        } else {
            loadingDialog?.cancel()
            loadingDialog?.show()
        }
    }

    fun hideLoading() {
        loadingDialog?.cancel()
    }

    override fun onBackPressed() {
        // Once matched, back is ignored so the animation and call setup cannot be interrupted.
        if (matchState == 2) return
        // The end-match result is only logged; the screen closes without waiting for it.
        reqWithScope(MatchingApi::class.java, { endRandomMatch() }, reqBack = RequestCallback { response: ApiResponse<*>? ->
            Logger.info("结束随机匹配~ ${response?.code}")
        })
        viewModel.stopMatching(true)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras default both flags to true, whereas Launcher.start passes crossIdle false
        // unless told otherwise.
        autoStart = intent.getBooleanExtra("auto_start", true)
        val crossIdle = intent.getBooleanExtra("cross_idle", true)
        val initialState = if (crossIdle) 1 else 0

        binding.root.apply {
            // The status bar is drawn over the content, so its height is added to the root's top
            // padding.
            val paddingTop = this@MatchActivity.getStatusBarHeight()
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }

        binding.titleBar.setNavListener {
            onBackPressed()
        }
        binding.startMatchButton.setOnClickListener { v ->
            if (ClickGuard.isFastClick(v)) return@setOnClickListener
            val job = GlobalScope.launch(Dispatchers.Main) {
                startMatch()
            }
            job.bindToView(v)
        }

        // The initial state is applied before the observers are registered.
        setMatchState(initialState)

        val repo = MatchingUserRepo.instance
        // Updates the count text and preview avatars whenever the user list changes;
        // getMatchingUsers below requests the list.
        repo.usersData.observe(this, MatchingUsersObserver(binding, this))

        val me = UserModelRepositoryGlue.getCurrentGlue().getUser()
        if (me != null) binding.avatarSix.setImageURI(me.portrait)

        Logger.debug("MatchActivity", "autoStartMatch = $autoStart")
        if (autoStart) startMatch()
        repo.getMatchingUsers()

        // Only a true value moves to state 2; false or null is ignored.
        viewModel.matchedState.observe(this) {
            if (it == true) {
                Logger.info("MatchActivity, 匹配成功")
                setMatchState(2)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the wheel animator and the gallery's auto-scroll.
        stopRotateAnimation()
        binding.galleryRecyclerView.stop()
    }

    override fun onPause() {
        // The floating message view is hidden while this screen is paused and shown again on
        // resume.
        MessageFloatViewManager.setHidden(true)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        MessageFloatViewManager.setHidden(false)
    }

    companion object Launcher {
        /**
         * Builds the intent with both flags as extras, which onCreate reads back.
         */
        fun start(context: Context, autoStart: Boolean = true, crossIdle: Boolean = false) {
            val intent = Intent(context, MatchActivity::class.java).apply {
                putExtra("auto_start", autoStart)
                putExtra("cross_idle", crossIdle)
            }
            context.startActivity(intent)
        }
    }
}
