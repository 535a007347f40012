/*
 * Tracks a single one-to-one call through the states IDLE, INVITE, RECEIVE and TALKING, and checks
 * the state before each transition. Server call messages from LinkDispatcher arrive on the main
 * thread and drive cancel, refuse, timeout, link and end. User actions start outgoing calls
 * (startLink, startChannelCallInvite) and answer incoming alerts (startReceive, acceptInvite,
 * refuseInvite, ignoreInvite). The transitions share currentModel, the coroutine jobs, callId,
 * pendingUserId and two lazily built views. Within a transition the steps run in a fixed order:
 * resetViews runs before updateLinkType(IDLE), and resetVars releases the model and cancels the
 * jobs. checkCallStatus asks the server again after foreground changes, login changes and network
 * reconnects.
 */
package com.galleza.moca.link

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.lifecycle.MutableLiveData
import com.galleza.common.ui.dialog.IkLoadingDialog
import com.galleza.moca.MessageFloatViewManager
import com.galleza.moca.R
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.link.LinkType.IDLE
import com.galleza.moca.link.LinkType.INVITE
import com.galleza.moca.link.LinkType.RECEIVE
import com.galleza.moca.link.LinkType.TALKING
import com.galleza.moca.link.model.CallCancelMessage
import com.galleza.moca.link.model.CallConnectMessage
import com.galleza.moca.link.model.CallLinkMessage
import com.galleza.moca.link.model.CallReceiveGiftMessage
import com.galleza.moca.link.model.CallRefuseMessage
import com.galleza.moca.link.model.CallTimeoutMessage
import com.galleza.moca.link.model.CallingRespCode
import com.galleza.moca.link.model.EndMessage
import com.galleza.moca.link.model.LinkDispatcher
import com.galleza.moca.link.model.LinkFeeDeductionMessage
import com.galleza.moca.link.model.LinkOne2OneModel
import com.galleza.moca.link.service.UserSimple
import com.galleza.moca.link.track.LinkFinishTrack
import com.galleza.moca.link.track.LinkMatchedTrack
import com.galleza.moca.link.track.LinkResponseTrack
import com.galleza.moca.link.view.FloatLinkEventView
import com.galleza.moca.link.view.LinkLinkingView
import com.galleza.moca.link.view.LinkReceiveView
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.runOnForeground
import com.galleza.moca.onResponse
import com.galleza.moca.formatLog
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.config.InkeConfig
import com.quavatro.ingkee.network.http.DefaultSubscriber
import com.quavatro.meelivevideo.VideoManager
import com.quavatro.meelivevideo.utilities.SDKToolkit
import com.quavatro.meelivevideo.zego.ZegoKeeper
import de.greenrobot.event.EventBus
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.home.fragmentActivity
import lib.app.feature.LinkViewAnimator
import app.user.api.LoginApi
import app.device.event.NetworkStateEvent
import app.link.call.PermissionHelper
import app.link.call.VibratorManager
import app.link.event.info.EventInfoPanel
import app.link.call.request.CallingRepository
import app.link.track.send
import app.date.OverlayPermissionChecker
import app.autotrack.context.GlobalContext
import app.ui.toast.ToastUtil
import app.autotrack.log.Logger
import app.sdk.core.component.AppModule
import app.platform.common.login.user.UserManager
import app.util2.DialogUtils
import rx.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference

/**
 * A single instance for the process. Its init block subscribes to call messages the first time the
 * object is touched, and onCreate adds the foreground, EventBus and login hooks.
 */
object LinkAlertManager : AppModule() {

    /** The callers' name for this object. */
    @JvmStatic
    val instance: LinkAlertManager get() = this

    var startCallback: (() -> Unit)? = null

    /**
     * Holds the model of the alert or call in progress. resetModel replaces it, and resetVars
     * releases it and sets it to null.
     */
    var currentModel: LinkOne2OneModel? = null
        private set

    /**
     * A panel over the float call view, held in a static object. updateVideoCallFloat creates it
     * and resetVars dismisses it and clears it.
     */
    @SuppressLint("StaticFieldLeak")
    private var floatPresenter: EventInfoPanel? = null

    private var floatEventView: FloatLinkEventView? = null
    /**
     * A weak reference, so this object does not keep the activity that owns the dialog alive.
     * prepareLoadingDialog sets it.
     */
    var loadingDialog: WeakReference<IkLoadingDialog>? = null

    /**
     * Runs updateVideoCallFloat for the current call. It is cancelled and replaced on each
     * internalStartLinking.
     */
    private var linkingJob: Job? = null
    /**
     * The invite timeout coroutine started by startChannelCallInvite. It is cancelled on refuse,
     * timeout or resetVars.
     */
    private var inviteJob: Job? = null
    var timeoutJob: Job? = null
    /** The connect wait after linking started; a connect message cancels it. */
    var loadingTimeoutJob: Job? = null
    /**
     * Receives the other party once it is known, from startLinking or startChannelCallInvite.
     * updateUserCallback sets it.
     */
    private var userCallback: ((user: UserSimple) -> Unit)? = null
    /**
     * Holds the caller id of the current incoming alert. While it is 0, acceptInvite and
     * refuseInvite skip the responseInvited request.
     */
    private var pendingUserId: Int = 0

    /**
     * Built with the application context, so the alert view does not depend on any activity.
     */
    private val receiveView: LinkReceiveView by lazy {
        LinkReceiveView(GlobalContext.getAppContext())
    }
    private val linkingView: LinkLinkingView by lazy {
        LinkLinkingView(GlobalContext.getAppContext())
    }
    /**
     * Main-looper handler that posts and removes the two delayed tasks below.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The call state that every transition checks first. Transitions change it through
     * updateLinkType, so each change is logged.
     */
    var linkType: LinkType = IDLE

    /**
     * For outgoing calls it is "<uid>_<millis>", so uid 42 at 1000 ms gives "42_1000". For
     * incoming calls it is the value passed to startReceive.
     */
    var callId = ""

    /**
     * 15000 ms. prepareLoadingDialog posts loadingDismissTask with this delay, so a loading dialog
     * left over from startLink is gone after 15 s even if no link message arrives.
     */
    private const val LOGIN_CHECK_DELAY = 15000L
    /**
     * 30 s plus 1 s, which is 31000 ms. This is how long an incoming alert stays up before
     * receiveStateResetTask calls linkTimeOut.
     */
    private const val RECEIVE_WAITING_TIMEOUT_DELAY = 1000L * 30 + 1000

    private val loadingDismissTask = Runnable {
        cancelLoadingTask()
    }

    // Times out an incoming call that was left unanswered
    private val receiveStateResetTask = Runnable {
        linkTimeOut()
    }

    /**
     * Once a phone call goes off-hook, the app call is ended. endLinking returns early unless the
     * state is TALKING, but the finish track below is sent in every state.
     */
    private val phoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                endLinking()
                val feedId = currentModel?.getTaUser()?.id ?: 0
                val liveId = currentModel?.liveId ?: "0"
                send(LinkFinishTrack(feedId, liveId, 4, 2, "有电话呼入挂断"))
            }
        }
    }

    /**
     * setValue must be called on the main thread. subscribeLinkMessages meets this by observing on
     * AndroidSchedulers.mainThread().
     */
    private val receiveGiftEvents = MutableLiveData<CallReceiveGiftMessage>()

    /**
     * Releases the previous model through resetVars before connecting a new one. Note that
     * resetVars also dismisses the float panel and cancels the jobs.
     */
    private fun resetModel() {
        if (currentModel != null) {
            resetVars()
        }
        val model = LinkOne2OneModel()
        currentModel = model
        model.delegate.connect()
    }

    /**
     * 检测通话状态
     */
    fun checkCallStatus() {
        // The server reply goes to CheckCallStatusLambda. Callers are onCreate (on each activity
        // count change), login changes and network reconnects.
        Logger.d(formatLog("checkCallStatus()"))
        CallingRepository.checkWaitStatus(UserManager.ins().getUid())
            .onResponse(CheckCallStatusLambda)
    }

    /**
     * Dismisses the dialog and removes the pending dismiss task, so the task does not fire later
     * on a dialog that is already gone.
     */
    fun cancelLoadingTask() {
        loadingDialog?.get()?.apply {
            dismiss()
        }
        handler.removeCallbacks(loadingDismissTask)
    }

    /**
     * Acts only in TALKING. It sends the finish track, stops the SDK log, releases Zego, hangs up
     * the model, releases the model and jobs, shows a toast, hides the views, sets IDLE and closes
     * the call screen. For example, from = "CheckHeartBeatTimeout" picks the heart-timeout toast,
     * while "" picks the plain end toast.
     */
    fun endLinking(from: String = "") {
        Logger.i(formatLog("endLinking linkType: $linkType"))
        if (!isTalking()) {
            return
        }

        val feedId = currentModel?.getTaUser()?.id ?: 0
        val liveId = currentModel?.liveId ?: "0"
        send(LinkFinishTrack(feedId, liveId, 3, 2, from))

        VideoManager.stopSDKLog()
        ZegoKeeper.releaseZegoSDK()

        currentModel?.hangUp()

        resetVars()

        if (from.contains("CheckHeartBeatTimeout")) {
            ToastUtil.showToastShort(GlobalContext.getString(R.string.moca_link_heart_timeout))
        } else {
            ToastUtil.showToastShort(GlobalContext.getString(R.string.moca_link_end))
        }

        // Must run while linkType is still TALKING, because resetViews chooses the view to hide
        // from the current state. Called after IDLE, it would hide nothing.
        resetViews()

        updateLinkType(IDLE)
        freeVideoCallFloat()

        //reset loadingDialog stat
        loadingDialog?.get()?.let {
            if (it.isShowing) {
                DialogUtils.safeDismiss(it)
            }
        }
    }

    /**
     * Closes the top activity only when it is a LinkOne2OneActivity that is not already finishing.
     */
    private fun freeVideoCallFloat() {
        AppStateComponent.currentActivity?.let {
            if (it.isFinishing) {
                return@let
            }
            (it as? LinkOne2OneActivity)?.exit()
        }
    }

    fun getFromConfirmDialog(): ((user: UserSimple) -> Unit)? {
        return userCallback
    }

    fun getReceiveGiftEvent(): MutableLiveData<CallReceiveGiftMessage> {
        return receiveGiftEvents
    }

    fun getReceiverUserId(): Int {
        return pendingUserId
    }

    /**
     * Hides the view that matches the current state. In RECEIVE it also removes the 31 s timeout
     * task, so a handled alert does not later trigger linkTimeOut.
     */
    private fun resetViews() {
        receiveView.clearAnimation()
        when (linkType) {
            RECEIVE -> {
                handler.removeCallbacks(receiveStateResetTask)
                LinkViewAnimator.hide(receiveView)
            }
            TALKING, INVITE -> {
                LinkViewAnimator.hide(linkingView)
            }
            else -> {
            }
        }
    }

    /**
     * Each field is released and then set to null, so a second call in a row does nothing.
     */
    private fun resetVars() {
        currentModel?.let {
            it.release()
            currentModel = null
        }
        floatPresenter?.let {
            it.dismiss()
            floatPresenter = null
        }
        linkingJob?.let {
            it.cancel()
            linkingJob = null
        }
        timeoutJob?.let {
            it.cancel()
            timeoutJob = null
        }
        inviteJob?.let {
            it.cancel()
            inviteJob = null
        }
    }

    /**
     * The vibration stops before the state check, so it stops in any state. Unlike refuseInvite,
     * this sends no server reply and does not call resetVars; it only hides the alert and records
     * the result.
     */
    fun ignoreInvite() {
        VibratorManager.stop()
        Logger.i(formatLog("ignoreInvite linkType: $linkType"))
        if (linkType != RECEIVE) {
            return
        }
        resetViews()
        updateLinkType(IDLE)
        send(LinkResponseTrack(result = 2, type = 2))
    }

    /**
     * The other party refused the outgoing INVITE. This cancels the invite timeout, closes the
     * call screen, returns to IDLE and releases the model and jobs.
     */
    fun inviteRefuse() {
        Logger.i(formatLog("inviteRefuse linkType: $linkType"))
        if (linkType != INVITE) {
            return
        }
        inviteJob?.cancel()
        inviteJob = null

        freeVideoCallFloat()

        resetViews()
        updateLinkType(IDLE)

        ToastUtil.showToastShort(GlobalContext.getString(R.string.moca_link_request_refuse))

        resetVars()
    }

    fun isIDLE() = linkType == IDLE

    fun isInvite() = linkType == INVITE

    fun isReceive() = linkType == RECEIVE

    /**
     * True while an outgoing invite or an incoming alert is pending and no call is held yet.
     */
    fun isGoodLink() = isReceive() || isInvite()

    fun isTalking() = linkType == TALKING

    /** No call is being set up, rung or held, so a new call may be alerted and opened. */
    fun isAlertEnabled() = isIDLE()

    /** The incoming call alert is up. */
    fun isAlertShowing() = isReceive()

    /** The call screen was opened for an invite: the ring and the float call alert go. */
    fun dismissAlert() {
        VibratorManager.stop()
        MessageFloatViewManager.hideLinkView()
    }

    /**
     * Allows a new outgoing call only from IDLE. Otherwise it shows the in-progress toast and
     * returns false.
     */
    fun canStartInvite(): Boolean {
        val toTalk = isIDLE()
        if (!toTalk) {
            ToastUtil.showToastShort(GlobalContext.getString(R.string.moca_link_progressing))
        }
        return toTalk
    }

    /**
     * 邀请/接收两个流程 如果超时
     */
    fun linkTimeOut() {
        Logger.i(formatLog("linkTimeOut linkType: $linkType"))
        // Handles both the server CallTimeoutMessage and the local 31 s receiveStateResetTask. In
        // any other state the call is ignored.
        if (linkType != INVITE && linkType != RECEIVE) {
            return
        }
        inviteJob?.cancel()
        inviteJob = null

        resetViews()

        freeVideoCallFloat()
        updateLinkType(IDLE)

        ToastUtil.showToastShort(GlobalContext.getString(R.string.moca_link_refuse_linking))

        resetVars()

        val feedId = currentModel?.getTaUser()?.id ?: 0
        val liveId = currentModel?.liveId ?: "0"
        send(LinkMatchedTrack(feedId, liveId, -1, 2))
    }

    /**
     * receive link cancel
     */
    fun receiveCancel() {
        Logger.i(formatLog("receiveCancel linkType: $linkType"))
        if (linkType != RECEIVE) {
            return
        }
        resetViews()

        updateLinkType(IDLE)
        ToastUtil.showToastShort(GlobalContext.getString(R.string.moca_link_request_finished))

        resetVars()
    }

    fun refuseInvite() {
        // The responseInvited request with 0 is sent whenever pendingUserId is set, before the
        // state check, so it goes out even if the alert has already left RECEIVE.
        if (getReceiverUserId() != 0) {
            RetrofitManager.request(
                LoginApi::class.java,
                call = {
                    it.responseInvited(getReceiverUserId(), 0)
                },
                success = {

                }
            )
        }
        VibratorManager.stop()
        Logger.i(formatLog("refuseInvite linkType: $linkType"))
        if (linkType != RECEIVE) {
            return
        }
        // Sends the REFUSE code as its ordinal to the calling service. This runs only while the
        // state is RECEIVE.
        CallingRepository.respondCall(CallingRespCode.REFUSE.ordinal, 0)

        resetViews()

        updateLinkType(IDLE)

        resetVars()
    }

    /** Back to IDLE: the alert views hidden, the model and the jobs released. */
    fun resetState() {
        resetViews()
        updateLinkType(IDLE)
        resetVars()
    }

    private fun updateLinkType(value: LinkType) {
        Logger.i(formatLog("LinkAlertManager linkType from $linkType to $value"))
        linkType = value
    }

    fun updateUserCallback(callback: ((user: UserSimple) -> Unit)?) {
        userCallback = callback
    }

    /**
     * Applies the speaker and mute flags to the linking view, then shows it with the animator.
     */
    fun updateLinkingViewState(speakerOpen: Boolean, muteOpen: Boolean) {
        linkingView.run {
            resetState()
            setLinkSpeakerOpen(speakerOpen)
            setLinkMuteOpen(muteOpen)
            LinkViewAnimator.show(this)
        }
    }

    /**
     * Without overlay permission nothing is shown and floatPresenter stays unchanged. The float
     * view is reused across calls, but each call gets a new panel.
     */
    private fun updateVideoCallFloat() {
        if (!OverlayPermissionChecker.getInstance().hasPermission(GlobalContext.getAppContext())) {
            return
        }
        if (floatEventView == null) {
            floatEventView =
                FloatLinkEventView(GlobalContext.getAppContext())
        }
        floatEventView!!.show()
        floatPresenter = EventInfoPanel(floatEventView!!)
    }

    fun startLink(
        context: Context,
        userId: Int,
        showMoneyTips: Boolean = true,
        type: Int = 0,
        fromWhichPage: String = ""
    ) {
        // A new callId is stored before the request, so the start request carries the id of this
        // attempt.
        callId = UserManager.ins().getUid().toString() + "_" + System.currentTimeMillis()
        CallingRepository.startCall(userId, type, callId = callId)
            .onResponse {
                // The dialog is built and its 15 s dismiss is posted before the result handler
                // runs. startLinking and endLinking dismiss it sooner.
                prepareLoadingDialog()
                StartLinkResultHandler(context, userId, type, fromWhichPage, showMoneyTips).invoke(it)
            }
    }

    fun startLinking(msg: CallLinkMessage) {
        Logger.i(formatLog("startLinking"))

        // The dialog is dismissed even when the message is ignored below. A repeated link message
        // while TALKING changes nothing else.
        cancelLoadingTask()

        if (linkType == TALKING) {
            return
        }

        // Only a successful message with at least one user starts the call. In the background, the
        // start waits until the app is in the foreground again.
        if (msg.success() && msg.users.isNotEmpty()) {
            currentModel?.bindCall(msg)

            userCallback?.invoke(msg.getTaUser())
            if (AppStateComponent.isBackground()) {
                AppStateComponent.activityCount.runOnForeground {
                    internalStartLinking(msg)
                }
            } else {
                internalStartLinking(msg)
            }

            val feedId = msg.getTaUser().id
            val liveId = msg.live
            val status = msg.error
            send(LinkMatchedTrack(feedId, liveId, status, 2))
        }
    }

    fun internalStartLinking(msg: CallLinkMessage) {
        // The Zego app info and the UID are set before the SDK log starts and before the model
        // gets its users.
        ZegoKeeper.setZegoAppInfo(910303426L, LinkUtils.getZegoAppSign())
        if (InkeConfig.useTestEnv()) {
            ZegoKeeper.setZegoTestEnv(false)
        }
        SDKToolkit.setUID(UserManager.ins().getUid().toString())

        VideoManager.startSDKLog()

        currentModel?.updateUsers(msg)

        listenPhoneState()

        linkingJob?.cancel()
        // MainScope runs on the main dispatcher, so the float view is created on the UI thread.
        linkingJob = MainScope().launch {
            updateVideoCallFloat()
        }

        // The state becomes TALKING last, after setup. From then on endLinking and the phone
        // listener can act.
        updateLinkType(TALKING)
    }

    /**
     * Stores the server callId and enters RECEIVE at once. The alert view, vibration and timeout
     * are only set up when the app is in the foreground.
     */
    fun startReceive(userName: String, userId: Int, cost: Int, callId: String) {
        this.callId = callId
        updateLinkType(RECEIVE)
        linkingView.setFrom(0)
        if (AppStateComponent.isBackground()) {
            AppStateComponent.activityCount.runOnForeground { }
        } else {
            showReceiveView(userName, userId, cost, callId)
        }
    }

    private fun showReceiveView(
        userName: String,
        userId: Int,
        cost: Int, callId: String
    ) {
        // acceptInvite and refuseInvite reply with this id, and resetModel prepares a fresh model
        // for the call.
        pendingUserId = userId
        resetModel()
        receiveView.run {
            MessageFloatViewManager.hideLinkView()
            setUserName(userName)
            setCostPerMin(cost)
            playAnimation()
            LinkViewAnimator.show(this)
        }
        // The check keeps the vibrator from being started a second time while it is already
        // running.
        if (!VibratorManager.isVibrating.get()) {
            VibratorManager.start()
        }
        // Removed by resetViews in RECEIVE. If nothing handles the alert within 31 s, linkTimeOut
        // ends it.
        handler.postDelayed(receiveStateResetTask, RECEIVE_WAITING_TIMEOUT_DELAY)
    }

    /**
     * 通知服务端 已经开始匹配连接了
     */
    fun acceptInvite(type: Int = 0) {
        // The responseInvited request with 1 is sent whenever pendingUserId is set, before the
        // state check. The state itself does not change here.
        if (getReceiverUserId() != 0) {
            RetrofitManager.request(
                LoginApi::class.java,
                call = {
                    it.responseInvited(getReceiverUserId(), 1)
                },
                success = {
                }
            )
        }
        VibratorManager.stop()
        Logger.i(formatLog("acceptInvite linkType: $linkType"))
        if (linkType != RECEIVE) {
            return
        }
        // Opens the call screen with the given type only after RECORD_AUDIO is granted. If there
        // is no top activity, it only logs.
        val topActivity = AppStateComponent.currentActivity
        if (topActivity != null) {
            val activity = topActivity.fragmentActivity()
            activity?.let {
                PermissionHelper.request(
                    it,
                    listOf(Manifest.permission.RECORD_AUDIO),
                    onSuccess = {
                        LinkOne2OneActivity.LinkOne2OneLauncher(topActivity, type).start()
                    },
                    onFailed = {
                    },
                    tips = GlobalContext.getString(R.string.moca_link_voice_call_permission_tips)
                )
            }
            return
        }
        Logger.i(formatLog("need topActivity"))
    }

    fun startChannelCallInvite(
        userId: Int,
        type: Int,
        fromWhichPage: String
    ) {
        Logger.i(formatLog("startInvite userId: $userId, type=$type"))
        // The state is set to INVITE before the model and screen are prepared, so canStartInvite
        // already refuses a second call during setup.
        updateLinkType(INVITE)
        linkingView.setFrom(0)
        resetModel()
        // Both users come from cached repository records. If a record is missing, that user stays
        // unset and userCallback is not invoked.
        UserModelRepositoryGlue.getGlue(userId).getUser()?.let { userModel ->
            val senderUser = UserSimple(
                id = userId,
                nick = userModel.nick,
                portrait = userModel.portrait,
                gender = userModel.gender,
                birth = userModel.birth,
                description = userModel.description
            )
            currentModel?.setTaUser(senderUser)
            userCallback?.invoke(senderUser)
        }
        UserModelRepositoryGlue.getCurrentGlue().getUser()?.let { userModel ->
            currentModel?.setMyUser(
                UserSimple(
                    id = UserManager.ins().getUid(),
                    nick = userModel.nick,
                    portrait = userModel.portrait,
                    gender = userModel.gender,
                    birth = userModel.birth,
                    description = userModel.description
                )
            )
        }
        AppStateComponent.currentActivity?.let {
            LinkOne2OneActivity.LinkOne2OneLauncher(it, 0, fromWhichPage = fromWhichPage).start()
        }

        // The timeout coroutine is kept in inviteJob so that refuse, timeout and resetVars can
        // cancel it.
        inviteJob = MainScope().launch {
            startInviteTimeout()
        }
    }

    fun prepareLoadingDialog() {
        // Builds a dialog only for a live activity and keeps it weakly. The dismiss task is posted
        // in every case.
        val activity = AppStateComponent.currentActivity
        activity?.let {
            if (it.isFinishing) {
                return@let
            }
            if (!it.isDestroyed) {
                loadingDialog = WeakReference(
                    IkLoadingDialog.Builder(activity)
                        .build()
                )
            }
        }
        handler.postDelayed(
            loadingDismissTask,
            LOGIN_CHECK_DELAY
        )
    }

    /**
     * Needs both camera and audio permission. The activity is held weakly because the grant may
     * arrive after it is gone; in that case startLink is skipped but callBack still receives path.
     */
    fun startVideoCall(
        context: Context,
        tid: Int,
        from: Int = 8,
        callType: Int = 1,
        path: Int = 0,
        callBack: ((gid: Int) -> Unit)? = null
    ) {
        context.fragmentActivity()?.let { activity ->
            var act = WeakReference(activity)
            PermissionHelper.request(
                activity = activity,
                permission = listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                onSuccess = {
                    act.get()?.let { startLink(it, tid, type = callType) }
                    callBack?.invoke(path)
                },
                onFailed = {
                },
                tips = GlobalContext.getString(R.string.moca_link_video_call_permission_tips)
            )
        }
    }

    /**
     * Does nothing outside INVITE. Otherwise it stops the call and closes the call screen.
     */
    fun cancelInvite() {
        if (isInvite()) {
            stopInvite()
            freeVideoCallFloat()
        }
    }

    fun stopInvite() {
        Logger.i(formatLog("stopInvite linkType: $linkType"))
        if (linkType != INVITE) {
            return
        }
        updateLinkType(IDLE)
        // Tells the calling service to stop the outgoing call with code 0 after the state returns
        // to IDLE.
        CallingRepository.stopCall(0)
        resetVars()

        val feedId = currentModel?.getTaUser()?.id ?: 0
        val liveId = currentModel?.liveId ?: "0"
        send(
            LinkFinishTrack(
                uid = feedId,
                live = liveId,
                result = 1,
                type = 2
            )
        )
    }

    /**
     * Registers phoneStateListener for call state changes. stopListenPhoneState removes it by
     * listening for LISTEN_NONE.
     */
    private fun listenPhoneState() {
        val tm = GlobalContext.getAppContext()
            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    private fun stopListenPhoneState() {
        val tm = GlobalContext.getAppContext()
            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
    }

    override fun onCreate(application: Application) {
        // observeForever has no lifecycle owner, so every change of the activity count triggers a
        // status check for as long as the process lives.
        AppStateComponent.activityCount.observeForever {
            checkCallStatus()
        }
        // Needed for onEventMainThread to receive NetworkStateEvent.
        EventBus.getDefault().register(this)
    }

    override fun onLoginStateChanged() {
        val logoutSceneName = "登录状态切换"
        Logger.d(formatLog("$logoutSceneName:${UserManager.ins().getUid()}"))
        // A changed login means a different uid, so the waiting status is queried again.
        checkCallStatus()
    }

    override fun onRelease() {
        // Each of these checks its own state, so at most one of them changes the call.
        // ignoreInvite still stops the vibration in any state.
        endLinking()
        stopInvite()
        ignoreInvite()
    }

    fun onEventMainThread(event: NetworkStateEvent) {
        val logoutSceneName = "网络状态切换"
        Logger.d(formatLog("$logoutSceneName:${event.isNetworkConnected()}"))
        // Only reconnects trigger a check. A lost connection is logged and nothing else happens.
        if (event.isNetworkConnected()) {
            checkCallStatus()
        }
    }

    private fun subscribeLinkMessages() {
        // Merges the listed message types into one stream and switches delivery to the main
        // thread, because the handlers touch views and LiveData.
        LinkDispatcher.getInstance()
            .observeAny(
                CallCancelMessage::class.java,
                CallRefuseMessage::class.java,
                CallTimeoutMessage::class.java,
                CallLinkMessage::class.java,
                CallConnectMessage::class.java,
                CallReceiveGiftMessage::class.java,
                LinkFeeDeductionMessage::class.java,
                EndMessage::class.java,
            )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { message -> message != null }
            .doOnNext { message ->
                when (message) {
                    is CallCancelMessage -> receiveCancel()
                    is CallRefuseMessage -> inviteRefuse()
                    is CallTimeoutMessage -> linkTimeOut()
                    is CallLinkMessage -> startLinking(message)
                    is CallReceiveGiftMessage -> receiveGiftEvents.setValue(message)
                    is EndMessage -> {
                        // Removes phoneStateListener after the call ends.
                        endLinking()
                        stopListenPhoneState()
                    }
                }
            }
            .subscribe(DefaultSubscriber("link alert error."))
    }

    init {
        // Runs on the first access to the object, so messages are handled even before onCreate.
        subscribeLinkMessages()
    }
}

/** LinkAlertManager for a screen's property, taken on first use. */
fun alertManagerLazy(): Lazy<LinkAlertManager> = lazy { LinkAlertManager }
