package com.galleza.moca.link

import android.content.Context
import android.graphics.Rect
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.format.DateUtils
import android.view.Surface
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import com.galleza.moca.R
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.databinding.ActivityVideoLinkOne2oneBinding
import com.galleza.moca.executeRequest
import com.galleza.moca.formatLog
import com.galleza.moca.link.model.VideoLinkOne2OneModel
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.util.isNotEmptyOrZero
import com.galleza.moca.util.reqWithScope
import app.autotrack.context.GlobalContext
import app.autotrack.log.Logger
import app.ui.toast.ToastUtil
import app.platform.common.login.user.UserManager
import app.link.call.VibratorManager
import app.link.call.request.CallingRepository
import app.match.remote.MatchingApi
import app.main.data.network.ResultHandler
import lib.app.base.ui.activity.config.StatusBarStyle
import java.util.Timer

/**
 * 一对一视频通话
 */
@StatusBarStyle(translucentSystemBars = true, darkStatusBar = false, fitSystemWindows = false)
class VideoLinkOne2OneActivity : BaseActivity() {

    private val binding by binding<ActivityVideoLinkOne2oneBinding>()

    private val alertLazy = alertManagerLazy()
    lateinit var model: VideoLinkOne2OneModel
    private val beautySettingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this).get(BeautySettingViewModel::class.java)
    }

    /**
     * The default video area fills the frame width at a 9:16 aspect ratio and is centred
     * vertically. For example, a width of 1080 gives a height of 1920, and an appHeight of 2340
     * puts the top at 210. The rect is worked out lazily, so frameWidth and appHeight must be set
     * before its first use.
     */
    private val defaultRectHolder = lazy {
        val videoWidth = frameWidth
        val videoHeight = videoWidth * 16 / 9
        val top = (appHeight - videoHeight) / 2
        val left = 0
        Rect(left, top, left + videoWidth, top + videoHeight)
    }

    private val previewRect = Rect()

    private var durationSeconds: Int = 0
    private var fromLiveTools = false
    private var hasStartedLiveTools = false
    private var callState: Int = 0
    private var callType = 1
    private var pendingState: Int = 0
    /**
     * The call source decides which branch runs on connect; the value 9 means random matching.
     */
    private var fromMatch = 0//来自哪里的通话
    private var cameraOn: Boolean = true
    private var otherUid = 0
    private var appHeight: Int = 0
    private var floatOffset: Float = 0f
    private var isAvatarShown: Boolean = false
    private var callConnected: Boolean = false
    private var surface: Surface? = null
    private var timer: Timer? = null
    private var callStartTime: Long = 0
    private var beautyLevel = 0
    private var initialized: Boolean = false
    private var linkReady: Boolean = false
    private var fpsTarget = 0

    /**
     * 初始化启动所有相关服务
     */
    private fun initAll() {
        // The SDK is prepared before the preview, and both are ready before the LiveData observers
        // and requests start, since those callbacks may use them.
        prepareSDK2()
        preparePreview3()

        observeLiveData()

        initRequests()

        initGift()
    }

    private fun initViewWithStatus(status: Int, fromCreate: Boolean, liveId: String?) {
        Logger.verbose(formatLog("initViewWithStatus():$status  fromLiveTools:$fromLiveTools"))
        // Any pending timeout from an earlier status is cleared first. Both the calling and the
        // ringing states post a new 30-second timeout, so without this a status change could leave
        // two timeouts running.
        binding.o.removeCallbacks(timeoutTask)
        when (status) {
            1 -> {//正在呼叫中
                binding.x.isVisible = !fromLiveTools
                binding.B.isVisible = !fromLiveTools
                binding.y.isVisible = !fromLiveTools
                val user = UserModelRepositoryGlue.forUid(otherUid).getUser()
                binding.X.text = user?.location
                binding.i.setImageURI(user?.country_flag)
                // If either the location or the flag is missing, the row is made INVISIBLE rather
                // than gone, so it still takes up its space in the layout.
                if (user?.location.isNullOrBlank() || user?.country_flag.isNullOrBlank()) {
                    binding.y.visibility = View.INVISIBLE
                }

                binding.o.isVisible = !fromLiveTools
                binding.k.isGone = true
                binding.q.isGone = true
                binding.H.isGone = true
                binding.G.isGone = true
                binding.C.isGone = true
                binding.o.text = getString(R.string.hang_up)

                binding.o.setOnClickListener(initViewWithStatusClick1)
                refreshFreeCall()

                binding.o.postDelayed(timeoutTask, 30 * DateUtils.SECOND_IN_MILLIS)
                binding.H.setOnClickListener(initViewWithStatusClick2)
                // When the call comes from the first source type, no ringtone is played while
                // dialling out.
                if (!isCallTypeOne(fromMatch)) {
                    model.playRingtone()
                }
            }
            2 -> {//对方发起呼叫时
                binding.x.isVisible = true
                binding.B.isVisible = true
                binding.y.isVisible = true
                val user = UserModelRepositoryGlue.forUid(otherUid).getUser()
                binding.X.text = user?.location
                binding.i.setImageURI(user?.country_flag)

                if (user?.location.isNullOrBlank() || user?.country_flag.isNullOrBlank()) {
                    binding.y.visibility = View.INVISIBLE
                }

                binding.o.isVisible = true
                binding.k.isVisible = true
                binding.q.isGone = true
                binding.H.isGone = true
                binding.G.isGone = true
                binding.C.isGone = true
                refreshFreeCall()

                binding.o.text = resources.getString(R.string.cancel)
                binding.o.setOnClickListener(initViewWithStatusClick3)

                binding.o.postDelayed(timeoutTask, 30 * DateUtils.SECOND_IN_MILLIS)

                binding.k.setOnClickListener(initViewWithStatusClick4)
                binding.H.setOnClickListener(initViewWithStatusClick5)
                // Only an incoming call vibrates. Both vibration and ringtone go on until the
                // connected state calls stopRingtone.
                VibratorManager.instance.start()
                model.playRingtone()
            }
            3 -> {//正在通话中
                model.stopRingtone()
                if (fromCreate) {
                    // The transfer request is made only once, when the screen is created already
                    // in the connected state, and only for call types 6, 7 and 8 from the second
                    // call source.
                    if (isCallTypeTwo(fromMatch) && (callType == 7 || callType == 6 || callType == 8)) {
                        Logger.info(
                            "VideoLinkOne2OneActivity",
                            "转接视频，请求 apiCallingCall, tid = $otherUid, type= $callType"
                        )
                        val uid = UserManager.ins().uid
                        val id = "${uid}_${System.currentTimeMillis()}"
                        // The call type sent to the server is remapped for the transfer case: 6
                        // becomes 5, 7 becomes 6, 8 becomes 7; no other type can reach this
                        // branch, so the else value of 0 is never used here.
                        val iCallType = when (callType) {
                            6 -> 5
                            7 -> 6
                            8 -> 7
                            else -> 0
                        }
                        // The alert id is registered before the request is sent, so it is already
                        // known when the call starts. The id is the local uid joined to the
                        // current time in milliseconds, for example "123_1700000000000".
                        LinkAlertManager.instance.addAlertId(id)

                        executeRequest(
                            CallingRepository.startCall(
                            otherUid,
                            callType,
                            id = id,
                            iCallType = iCallType
                        )
                        ) {
                            if (it.isSuccess) {
                                // A successful HTTP result is not enough: only success == 0 in the
                                // body starts signalling. Any other value shows the server's
                                // failMsg, or a generic failure text when it is blank, and closes
                                // the screen.
                                if (it.data?.success == 0) {
                                    model.sendSignal(callerUserId)
                                } else {
                                    val error = if (it.data?.failMsg.isNullOrBlank()) {
                                        GlobalContext.getString(R.string.string_call_failed)
                                    } else {
                                        it.getData()?.failMsg
                                    }
                                    ToastUtil.showToastShort(error)
                                    finish()
                                }
                            } else {
                                it.message.run {
                                    ToastUtil
                                        .showToastShort(if (isNullOrBlank()) GlobalContext.getString(R.string.string_server_busy) else this)
                                }
                                finish()
                            }
                        }
                    }else if (fromMatch == 9 && liveId.isNotEmptyOrZero()) {//随机匹配成功之后,获取配对关联的 video.call.info 信息
                        //请求配对连接成功之后的数据
                        reqWithScope(MatchingApi::class.java, {
                            getRandomMatchInfo(callerUserId, liveId!!)
                        }, handler = ResultHandler {
                            if (this?.code == 0) {
                                Logger.log("匹配成功，开始正常视频通话~~")
                            } else {
                                ToastUtil.showToastShort(
                                    if (this?.message.isNullOrBlank()) GlobalContext.getString(
                                        R.string.string_server_busy
                                    ) else this?.message
                                )
                                Logger.log("获取随机匹配的 video.call.info 信息失败, ${this?.message}")
                                finish()
                            }
                        })
                    }
                }
                binding.x.isGone = true
                binding.B.isGone = true
                binding.y.isGone = true

                binding.o.isGone = true
                binding.k.isGone = true
                // The "connecting" label is hidden for live-tools calls and once initialization
                // has finished, so it only shows during the first connect.
                binding.q.isGone = fromLiveTools || initialized
                binding.q.text = GlobalContext.getString(R.string.string_user_call_connecting)
                binding.H.isGone = fromLiveTools
                binding.u.isVisible = true
                binding.G.isGone = fromLiveTools
                binding.C.isGone = fromLiveTools
                binding.Y.isGone = fromLiveTools
                binding.o.text = resources.getString(R.string.end_call)
                binding.o.setOnClickListener(initViewWithStatusClick6)
                binding.G.setOnClickListener(initViewWithStatusClick7)
                // The camera toggle is shown as selected when the model is not active.
                binding.H.isSelected = !model.isActive
                binding.H.setOnClickListener(initViewWithStatusClick8)
                binding.A.setOnClickListener(initViewWithStatusClick9)
                binding.u.setOnClickListener(initViewWithStatusClick10)
                binding.C.setOnClickListener(initViewWithStatusClick11)
                binding.b.setOnCloseListener { binding.b.onDismissed(beautySettingViewModel) }

                binding.N.isVisible = fromLiveTools
                binding.M.isGone = true
                binding.L.isVisible = fromLiveTools
                if (fromLiveTools) {
                    showFloatingLiveGuide()
                }
            }
        }
    }

    /**
     * Passing LISTEN_NONE detaches the same listener object that startPhoneStateListener
     * registered. If the system returns no TelephonyManager, both methods do nothing.
     */
    private fun stopPhoneStateListener() {
        (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.run {
            listen(listen, PhoneStateListener.LISTEN_NONE)
        }
    }

    private fun startPhoneStateListener() {
        (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.run {
            listen(listen, PhoneStateListener.LISTEN_CALL_STATE)
        }
    }

}
