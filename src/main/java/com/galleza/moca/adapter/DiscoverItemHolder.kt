/*
 * Displays one recommended user as a card in a RecyclerView list and turns taps into navigation or
 * a video call. bindUser copies the user's id, gender, token and expr into fields. The card
 * listener, set once in init, reads those fields at tap time, so a recycled holder acts on
 * whichever user it last bound. Both video buttons pass an auth check, then startVideoCall checks
 * call state and camera and microphone permissions. It starts a call through CallingRepository and
 * sends the response to a screen, dialog or toast.
 */
package com.galleza.moca.adapter

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.date.viewLifecycleJob
import app.home.fragmentActivity
import app.link.call.PermissionHelper
import app.link.call.request.CallingRepository
import ui.livedata.LiveDataObserverHolder
import app.stat.click.ClickTracker
import app.auth.AuthChecker
import app.autotrack.log.Logger
import app.platform.common.login.user.UserManager
import app.autotrack.context.GlobalContext
import app.ui.click.ClickGuard
import app.ui.toast.ToastUtil
import com.galleza.moca.IMMessageListActivity
import com.galleza.moca.MaleLimitDialogActivity
import com.galleza.moca.SelteNoParam
import com.galleza.moca.R
import com.galleza.moca.UserInfoActivity
import com.galleza.moca.link.LinkAlertManager
import com.galleza.moca.link.VideoLinkOne2OneActivity
import com.galleza.moca.model.UserRecommendBean
import com.galleza.moca.onResponse
import com.galleza.moca.track.CardClickTrack
import com.galleza.moca.user.charge.UserChargeDialog
import com.galleza.moca.util.trimSpecialChars
import com.galleza.moca.view.ItemRecommendView
import com.galleza.moca.view.MessagePhoneDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class DiscoverItemHolder(
    private val recommendView: ItemRecommendView,
) :
    RecyclerView.ViewHolder(recommendView) {

    /**
     * Holds the bound user's id, which both the card listener and the video buttons read. Its
     * default of 0 remains until bindUser runs.
     */
    private var userId: Int = 0
    /**
     * Tied to this holder's itemView and cleared on every bind.
     */
    private val boundStateHelper = LiveDataObserverHolder(itemView)
    private var gender: Int = 0
    private var token: String = ""
    private var expr: String = ""

    init {
        // 点击卡片 - 按性别区分跳转逻辑
        recommendView.setOnClickListener(View.OnClickListener { v ->
            if (ClickGuard.isFastClick(v)) {
                return@OnClickListener
            }

            // The report and the navigation run on the main thread. The job is handed to
            // viewLifecycleJob together with the clicked view.
            val job = GlobalScope.launch(Dispatchers.Main) {
                CardClickTrack("card", userId.toString()).send()

                // Gender 0 opens the profile screen. Any other value opens the chat list and
                // reports a chat click.
                if (gender == 0) {
                    UserInfoActivity.Builder(
                        itemView.context,
                        userId = userId,
                        param = SelteNoParam(
                            sceneId = "discRec",
                            itemId = userId.toString(),
                            position = adapterPosition,
                            token = token,
                            expr = expr
                        ),
                        from = "home"
                    ).start()

                } else {
                    IMMessageListActivity.Starter(itemView.context, userId, from = "home_rec")
                        .start()
                    val param = SelteNoParam(
                        sceneId = "discRec",
                        itemId = userId.toString(),
                        position = adapterPosition,
                        token = token,
                        expr = expr
                    )
                    // The chat click report runs on the IO dispatcher. It is separate from the
                    // main-thread job, so it is not part of the job passed to viewLifecycleJob.
                    GlobalScope.launch(Dispatchers.IO) {
                        try {
                            ClickTracker.clickChat(
                                param.sceneId,
                                param.itemId,
                                param.position,
                                param.behaviorValue,
                                param.token,
                                param.expr
                            )
                        } catch (e: Exception) {
                            // a failed chat click report is ignored
                        }
                        GlobalScope.launch(Dispatchers.Main) {

                        }
                    }
                }
            }
            job.viewLifecycleJob(v)
        })
    }

    @SuppressLint("SetTextI18n")
    fun bindUser(user: UserRecommendBean) {
        // Runs before any field of the new user is stored.
        boundStateHelper.clearLiveData()

        // These four fields are overwritten on every bind so that the card listener set in init
        // reads the current item and never the item from before the holder was recycled.
        userId = user.id
        token = user.token
        expr = user.expr
        gender = user.gender
        recommendView.gender = user.gender
        recommendView.loadAvatar(user.portrait, user.gender)
        recommendView.setNick(user.nick.trimSpecialChars())
        recommendView.setOnlineStatus(user.isOnlineV2)
        recommendView.setUserInfo(user.age, user.location, user.countryFlag, userId)

        // A new listener is set on every bind. It replaces the previous one, so each holder has
        // only one listener per button.
        recommendView.binding.ivMaleVideo.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) {
                return@setOnClickListener
            }
            val job = GlobalScope.launch(Dispatchers.Main) {
                AuthChecker.checkAuth(certifiedAction = {
                    startVideoCall(view.context, userId)
                })
            }
            job.viewLifecycleJob(view)
        }

        // Uses the same flow as the male button: a fast-click guard, then an auth check, then a
        // call to the bound userId.
        recommendView.binding.ivFemaleVideo.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) {
                return@setOnClickListener
            }
            val job = GlobalScope.launch(Dispatchers.Main) {
                AuthChecker.checkAuth(certifiedAction = {
                    startVideoCall(view.context, userId)
                })
            }
            job.viewLifecycleJob(view)
        }

        recommendView.setGif(user.gif)
        recommendView.videoUrl = user.videoUrl
        recommendView.showFemalePhoto()
    }

    /**
     * Sends the video_call click event before any check runs, so the event is reported even when a
     * guard stops the call.
     */
    private fun startVideoCall(context: Context, toId: Int) {
        CardClickTrack("video_call", toId.toString()).send()

        // Returns with no call when LinkAlertManager refuses a new invite or when a link is
        // already in progress.
        if (!LinkAlertManager.canStartInvite()) {
            return
        }
        if (VideoLinkOne2OneActivity.isLinkingAndNotify()) {
            return
        }

        val activity = context.fragmentActivity()
        // With no FragmentActivity behind the context, nothing happens after the click event.
        if (activity != null) {
            // Only a weak reference reaches the asynchronous response. Inside that response, the
            // activity is fetched again and the result is dropped if it has been collected.
            val host = WeakReference(activity)
            PermissionHelper.requestPermissions(
                activity,
                listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                onGranted = {
                    val callId =
                        UserManager.ins().getUid().toString() + "_" + System.currentTimeMillis()
                    LinkAlertManager.callId = callId
                    val resultData = CallingRepository.startCall(
                        toId, 1, callId = callId
                    )
                    resultData.onResponse { result ->
                        val activity = host.get() ?: return@onResponse
                        when {
                            // This check comes before isSuccess, so errorCode 5003 shows the limit
                            // dialog even when the request did not succeed.
                            result.errorCode == 5003 -> {
                                MaleLimitDialogActivity.Launcher(
                                    activity,
                                    result.errorMsg
                                ).launch()
                            }

                            !result.isSuccess -> {
                                // A null or blank error message falls back to the generic
                                // request_failed text.
                                val message = result.errorMsg?.takeIf { it.isNotBlank() }
                                    ?: GlobalContext.getString(R.string.request_failed)
                                ToastUtil.showToastShort(message)
                            }

                            // The activity-alive check is reached only after the error branches,
                            // so it gates only the branches that act on result.data.
                            activity.isFinishing || activity.isDestroyed -> {

                            }

                            else -> {
                                val data = result.data
                                // When data is null, no numbered branch matches and control falls
                                // to the else branch.
                                when (data?.success) {
                                    0 -> {
                                        // Status 1 and from_match 8 are passed as they are to the
                                        // one-to-one video screen.
                                        VideoLinkOne2OneActivity.Launcher().startWithArgs(
                                            activity,
                                            other_uid = toId,
                                            status = 1,
                                            from_match = 8
                                        )
                                    }

                                    5 -> {
                                        ToastUtil.showToastRes(R.string.balance_not_enough)
                                        // The balance toast is shown first. The charge dialog then
                                        // opens with the source value "5".
                                        UserChargeDialog.show(
                                            activity,
                                            "5"
                                        )
                                    }

                                    8 -> {
                                        IMMessageListActivity.Starter(
                                            activity,
                                            toId,
                                            from = "history"
                                        ).start()
                                    }

                                    4 -> {
                                        MessagePhoneDialog.show(activity, 1, toId)
                                    }

                                    5003 -> {
                                        // This check is on data.success and not on errorCode, yet
                                        // the dialog still shows result.errorMsg.
                                        MaleLimitDialogActivity.Launcher(
                                            activity,
                                            result.errorMsg
                                        ).launch()
                                    }

                                    else -> {
                                        // A null failMsg falls back to the try-later text. A blank
                                        // failMsg is shown as it is.
                                        val message = data?.failMsg ?: GlobalContext.getString(
                                            R.string.request_failed_and_try_later
                                        )
                                        ToastUtil.showToastShort(message)

                                    }
                                }
                            }
                        }
                    }
                },
                onDenied = {
                    Logger.log("启动视频通话失败，未获得权限: $it")
                },
                GlobalContext.getString(R.string.permission_desc_audio_video)
            )
        }
    }
}
