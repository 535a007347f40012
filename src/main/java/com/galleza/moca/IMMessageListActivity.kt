/*
 * Runs a one-to-one chat screen with the peer whose id arrives in the intent extra "id", and
 * routes all sending and loading through a MessageStrategy obtained from MessageCenter. onCreate
 * reads the extras, finishes when the id is not positive, and posts alreadyInflateUI to the decor
 * view, which wires up the title bar, gifts, emotions, the list, voice recording, the keyboard,
 * user and intimacy observers, and the input hint. The peer's user observer creates the strategy
 * the first time a user model arrives. The strategy's live data then feeds MessageObserver, and
 * its merge and list callbacks push incoming gifts into PGiftPlay. onNewIntent reuses the screen
 * for another peer by releasing and rebuilding the strategy, recorder, gift wall, block report and
 * link manager, and onDestroy releases them. The companion object lets helper classes reach
 * private state.
 */
package com.galleza.moca

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.galleza.common.ui.dialog.IkAlertDialog
import com.galleza.common.ui.dialog.IkLoadingDialog
import com.galleza.moca.adapter.IMMessageAdapter
import com.galleza.moca.base.BaseActivity
import com.galleza.moca.bean.ConversationContactType
import com.galleza.moca.bean.GiftBean
import com.galleza.moca.bean.IMEmotionContent
import com.galleza.moca.bean.IMMessageContent
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.bean.MessageType
import com.galleza.moca.bean.RecorderSayHelloBean
import com.galleza.moca.databinding.ActivityMessageListBinding
import com.galleza.moca.dialog.SendVoiceRecorderDialog
import com.galleza.moca.http.ApiV2MessageSendBean
import com.galleza.moca.http.GetQuickMessagesParam
import com.galleza.moca.link.LinkAlertManager
import com.galleza.moca.link.VideoLinkOne2OneActivity
import com.galleza.moca.link.model.LinkMessageManager
import com.galleza.moca.link.viewmodel.LinkOne2OneViewModel
import com.galleza.moca.net.UploadLoadRecorderService
import com.galleza.moca.presenter.PGiftPlay
import com.galleza.moca.presenter.PGiftWall
import com.galleza.moca.remark.RemarkManager
import com.galleza.moca.repository.user.UserIntimacyWrapper
import com.galleza.moca.repository.user.UserModelWrapper
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.strategy.MessageMergeType
import com.galleza.moca.strategy.MessageStrategy
import com.galleza.moca.track.SendMsgTrack
import com.galleza.moca.user.charge.UserChargeDialog
import com.galleza.moca.util.loadAvatar
import com.galleza.moca.util.reqWithScope as request
import com.galleza.moca.util.trimSpecialChars as safeText
import com.galleza.moca.util.toJson
import com.galleza.moca.view.MessagePhoneDialog
import com.galleza.moca.view.PointLimitDialog
import com.galleza.moca.voice.record.AudioRecordManager
import com.gyf.immersionbar.ImmersionBar
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.base.ui.recycleview.SafeLinearLayoutManager
import com.quavatro.ingkee.common.widget.gallery.GalleryActivity
import com.quavatro.ingkee.common.widget.gallery.GalleryResultParam
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.network.H5Url
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import com.quavatro.ingkee.tracker.Trackers
import com.quavatro.ingkee.mechanism.track.codegen.TrackMsgChatShow
import com.quavatro.meelivevideo.VideoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.app.base.ui.activity.config.StatusBarStyle
import app.display.ScreenUtil
import lib.app.main.KeyboardState
import app.home.ImCenter as MessageCenter
import lib.app.main.anim.HeartBeatAnimPlayer
import com.galleza.moca.action.readConversationById
import app.api.MessageApi
import app.api.UserSocialApi
import app.link.call.PermissionHelper
import app.lib.core.network.RequestCallback as CallbackWrapper
import app.repository.query.live.observeIntimacy
import app.repository.query.live.observeUser
import chat.emotion.CallbackHolder as EmotionLoader
import app.fileutil.FileUtil
import lib.app.main.util.IntimacyFormatter
import lib.app.main.util.bindLifecycle
import app.autotrack.log.Logger
import app.autotrack.context.GlobalContext as ResUtil
import app.ui.toast.ToastUtil
import app.platform.common.login.user.UserManager
import unnamed.UserPackageApi
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * 对话 聊天界面
 */
@StatusBarStyle(
    darkStatusBar = false,
    fitSystemWindows = false,
    translucentStatus = true
)
@SuppressLint("SetTextI18n")
class IMMessageListActivity : BaseActivity(){


    /**
     * The first read of binding inflates the layout and installs its root as the content view.
     * onCreate reads it right after super.onCreate for that reason, before any view is touched.
     */
    internal val binding by lazy {
        ActivityMessageListBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    /**
     * Resolved once on first read from the current user glue and cached for the activity's life,
     * so later changes to the current user are not seen here; it can be null.
     */
    private val me by lazy { UserModelRepositoryGlue.getCurrentGlue().getUser() }
    /**
     * NewInstanceFactory builds the view model through its no-argument constructor.
     */
    private val one2oneViewModel by viewModels<LinkOne2OneViewModel> { ViewModelProvider.NewInstanceFactory() }
    private var loadingDialog: IkLoadingDialog? = null
    /**
     * Holds the keys of conversations whose first-chat panel should no longer show; setInputPanel
     * checks it with spFirstChatLimitKey.
     */
    internal val spFirstChatLimit by lazy(FirstChatLimitStoreFactory)
    /**
     * Joins the peer id and the own uid, so peer 42 and uid 7 give "42&7". As a lazy value it
     * keeps the peerId held at its first read.
     */
    internal val spFirstChatLimitKey by lazy { "$peerId&${me?.uid}" }

    /**
     * 定时隐藏输入状态的任务
     */
    private var hideInputTask: HideInputTask? = null
    /**
     * Rebuilt by initVoiceRecord for each peer; onNewIntent and onDestroy release the old one.
     */
    private var audioRecordManager: AudioRecordManager? = null

    /**
     * Created during construction with the activity as context; vertical and not reversed, so the
     * newest message sits at the last position.
     */
    internal val layoutManager = SafeLinearLayoutManager(this, RecyclerView.VERTICAL, false)
    internal var messageAdapter: IMMessageAdapter? = null

    private var alertDialog: IkAlertDialog? = null

    //对话策略，包括拉取 发送等。
    internal var messageStrategy: MessageStrategy? = null
    /**
     * Records what updateIntimacyVisibility last applied. It also tells setInputStatusVisible
     * whether the intimacy layout or the name is the title view to swap.
     */
    private var intimacyVisible = false

    /**
     * Both live data references are kept so that observeUserAndIntimacy can drop its old observers
     * before it registers new ones on a repeat call.
     */
    private var userModelLiveData: LiveData<UserModelWrapper>? = null
    private var intimacyLiveData: LiveData<UserIntimacyWrapper>? = null
    //亲密度
    internal var intimacyValue = 0

    /**
     * Replaced by initGift for each peer; onPause and onResume clear its queue and stop it, and
     * onDestroy releases it.
     */
    internal var giftPlay: PGiftPlay? = null
    private var giftWall: PGiftWall? = null

    //对话id
    internal var peerId: Int = -1

    /**
     * 发送消息回调
     */
    private val sendMessageBack: (ApiV2MessageSendBean?) -> Unit = {
        initNewUserPkg()
    }

    //主播连线消息管理
    private var linkMessageManager: LinkMessageManager? = null

    //默认自动翻到最底下
    internal var autoScroll = true

    /**
     * Starts at 2 and is overwritten with the server limit whenever intimacy data arrives.
     */
    internal var intimacyLimit = 2

    /**
     * Holds the string "null" when the intent has no "action" extra, because toString is called on
     * the nullable result.
     */
    private var action = ""

    /**
     * Read from the "is_show_point_limit_dialog" extra in onCreate and onNewIntent;
     * showPointLimitDialogIfNeeded checks it.
     */
    private var showPointLimitDialog = false

    internal var blockReport: PBlockReport? = null

    /**
     * Turned off once the package reports no free messages, so initNewUserPkg stops asking the
     * server for the rest of this activity's life.
     */
    private var newUserPkgEnabled = true

    private var from = ""

    /**
     * Built lazily, so no player exists until updateIntimacyVisibility first switches the intimacy
     * view on or off.
     */
    private val heartBeatPlayer: HeartBeatAnimPlayer by lazy {
        HeartBeatAnimPlayer(binding.messageListHeartBeat, "android.resource://$packageName/2131558409", false)
    }

    /**
     * At most one recorder dialog is kept; showDialog dismisses the previous one before it shows a
     * new one, and onDestroy dismisses the last.
     */
    private var voiceRecorderDialog: SendVoiceRecorderDialog ?=null

    /**
     * Told by the keyboard listener of the status bar helper whether the soft keyboard is up.
     */
    private var keyboardListener: ((Boolean) -> Unit)? = null

    /**
     * 点击用户任务广场
     */
    fun openUserTaskPage() {
        // Used by the more button and by both avatars in the title bar.
        InKeWebActivity.openLink(this, WebKitParam(H5Url.USER_TASK.url, true))
    }

    /**
     * The hash branch is paired with an equality check, so only the exact action "showGifWall"
     * opens the gift wall. Any other value, including "null" for a missing extra, does nothing.
     */
    fun handleIntentAction(intent: Intent?) {
        action = intent?.getStringExtra("action").toString()
        when (action.hashCode()) {
            414706161 -> if (action == "showGifWall") {
                showGiftWall()
            }
        }
    }

    /**
     * 播放收到的礼物
     *
     * @param mergeType
     * @param messageBeans
     */
    private fun playReceivedGifts(mergeType: MessageMergeType, messageBeans: List<MessageBean>) {
        // Only UPDATE merges play anything. Gifts and luck gifts from the peer are turned into
        // GiftBeans and queued, while the user's own gifts are skipped. For example, an update
        // holding the user's gift, a peer gift and a peer text plays one gift.
        when (mergeType) {
            MessageMergeType.UPDATE -> {
                messageBeans
                    .filter { (it.type == MessageType.GIFT.value || it.type == MessageType.LUCK_GIFT.value) && !it.isSender() }
                    .map { it.getContent().giftContent.toGiftBean() }
                    .forEach { giftPlay?.giftPlayPush(it) }
            }
            else -> {
            }
        }
    }

    /**
     * Shows a toast only while a one-to-one video link is active.
     */
    override fun onHidden() {
        if (VideoLinkOne2OneActivity.isLinking()) {
            Logger.d("网络中断".toLogMessage())
            ToastUtil.showToastShort(resources.getString(2131821499))
        }
    }

    /**
     * Returns true only when RECORD_AUDIO is already granted. With request set it also asks the
     * system under request code 1, but it still returns false, so the caller has to try again
     * after the user answers.
     */
    private fun hasRecordPermission(request: Boolean) : Boolean{
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED){
            if (request){
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 1)
            }
            return false
        }
        return true
    }
    /**
     * 隐藏键盘和表情面板
     */
    fun hideKeyboardPanel() {
        // Returns the input panel to its normal state, which closes both the keyboard and the
        // emotion panel.
        binding.inputPanelView.showNormalState()
    }

    /**
     * A blank path shows a toast and sends nothing. Otherwise the upload and send run on the IO
     * dispatcher, and the job is handed to bindLifecycle together with this activity.
     */
    override fun onPictureToken(path: String) {
        Logger.d(path.toLogMessage())
        if (path.isBlank()) {
            ToastUtil.showToastRes(2131821514)
            return
        }
        GlobalScope.launch(Dispatchers.IO){
            messageStrategy?.sendImage(path, null)
        }.bindLifecycle(this)

    }

    /**
     * Sets the panel listener, the keyboard callback and the quick replies. It runs from
     * alreadyInflateUI, after onCreate has installed the ImmersionBar listener.
     */
    fun initKeyboard() {
        binding.inputPanelView.setMessageInputPanelListener(KeyboardInputListener(this))

        // The ImmersionBar callback from onCreate calls this field, so keyboard changes that
        // happen before initKeyboard runs are dropped while it is still null.
        keyboardListener = { shown ->
            KeyboardState.setVisible(shown)
            binding.inputPanelView.onKeyboardVisibilityChanged(shown)
        }

        // Quick replies are requested for the own gender, with 1 used when the user is unknown. A
        // reply without data and any failure leave the panel unchanged.
        request(UserSocialApi::class.java, {
            val gender = me?.gender ?: 1
            fetchQuickReplies(GetQuickMessagesParam(gender))
        }, { result ->
            result.data?.let { binding.inputPanelView.setQuickMessages(it) }
        }, {})
    }

    /**
     * A new manager is created for each peer; stopLinkManager releases the old one in onNewIntent
     * and onDestroy.
     */
    fun initLinkManager() {
        linkMessageManager = LinkMessageManager(this)
    }

    fun stopLinkManager() {
        linkMessageManager?.release()
    }

    /**
     * 初始化标题条视图，添加监听
     */
    fun initBar() {
        binding.messageListBack.setOnClickListener { finish() }
        // The more button and both avatars all open the same user task page.
        binding.messageListMore.setOnClickListener {
            openUserTaskPage()
        }

        // Tapping the peer's name opens the point limit dialog for the current peer.
        binding.messageListName.setOnClickListener {
            PointLimitDialog.show(this, peerId)
        }
        // The intimacy layout, heart and number all route through onIntimacyClick, which chooses
        // its dialog by the own gender.
        binding.messageListIntimacyLayout.also { tv ->
            tv.setOnClickListener { onIntimacyClick(tv) }
        }
        binding.messageListHeartBeat.setOnClickListener { showGiftWall() }

        binding.messageListIntimacyHeart.also { img ->
            img.setOnClickListener { onIntimacyClick(img) }
        }

        binding.messageListIntimacy.also { tv ->
            tv.setOnClickListener { onIntimacyClick(tv) }
        }

        binding.messageListOtherAvatar.setOnClickListener {
            openUserTaskPage()
        }
        binding.messageListMyAvatar.setOnClickListener {
            openUserTaskPage()
        }

        // Watches the current user so that the own avatar follows changes to the portrait or
        // gender while the screen is open.
        UserModelRepositoryGlue.getCurrentGlue().observeUser(this, Observer { wrapper: UserModelWrapper? ->
            wrapper?.user?.also {
                Logger.d("onMyUserUpdate(): $it".toLogMessage())
                binding.messageListMyAvatar.loadAvatar(it.portrait, it.gender, true)
            }
        })
    }

    /**
     * 拉黑举报成功后弹出提示
     */
    fun initBlockReportListener() {
        // Only a successful status load shows the confirmation dialog. onNewIntent calls this
        // again after it creates a new PBlockReport, because the listener belongs to the old
        // instance.
        blockReport?.listener = object : PBlockReport.BlockStatusListener {
            override fun onStatusLoaded(isSuccess: Boolean) {
                if (isSuccess){
                    showConfirmDialog()
                }
            }

        }
    }

    /**
     * 初始化表情面板
     */
    fun initEmotion() {

        // The loader runs on the activity's handler, which onDestroy clears, and hands each result
        // set to the input panel.
        val loader = EmotionLoader(handler) { emotions ->
            binding.inputPanelView.setEmotion(emotions)
        }
        // The typed text is searched for GIFs, which the panel suggests above the input.
        binding.inputPanelView.binding.messageListText.doAfterTextChanged { loader.search(it) }
    }

    /**
     * Clears the old player's queue before it is replaced, so gifts queued for a previous peer are
     * dropped.
     */
    fun initGift() {
        GiftResourceManager.requestGiftWallList()
        giftPlay?.cleanQueue()
        giftPlay = PGiftPlay(binding.messageSpineView)

        // After the user sends a gift from the wall, the strategy is asked to update its first
        // page, and the gift is played locally at once.
        giftWall = object : PGiftWall(30000, binding.messageListGiftWallView, binding.messageListGiftWallView, giftSendCallback = { giftSendBean ->
            messageStrategy?.updateFirst(null)
            giftPlay?.giftPlayPush(giftSendBean.msg.toGiftBean())
        }) {
            fun onVisibilityChanged(isSuccess: Boolean) {
                binding.messageListContainer.requestLayout()
            }

        }
        // Points the wall at the current peer; onNewIntent calls initGift again so that a new peer
        // gets a new wall.
        giftWall?.setTargetUsers(peerId)

        binding.messageListGiftWallView.pGiftWall = giftWall
    }

    fun initHideInputTask() {
        // The task holds the activity only weakly; setInputStatusVisible posts it and removes it.
        hideInputTask = HideInputTask(this)
    }

    fun initVoiceRecord() {
        // The recorder gets the peer id, the panel's voice view, the animation view and
        // hasRecordPermission as its permission check.
        audioRecordManager = AudioRecordManager(this, peerId, binding.inputPanelView.getMessageVoiceView(), binding.voiceAnim, ::hasRecordPermission)

        audioRecordManager?.setListener(object : AudioRecordManager.RecordListener {
            // A null file becomes an empty string, which sendVoiceMessage drops because it is
            // blank.
            override fun onRecordFinished(file: String?, duration: Int) = sendVoiceMessage(file.orEmpty(), duration.toFloat())
        })

        // The voice button of the first-chat panel can also start a recording.
        audioRecordManager?.setTriggerView(binding.llFirstChat.getFirstVoiceView())
    }

    /**
     * Non-blank server tips win on success and on failure; a missing or blank tip falls back to a
     * string resource. The last callback dismisses loadingDialog either way.
     */
    fun inviteVerify() {
        loadingDialog = IkLoadingDialog.Builder(this).create()
        request(UserSocialApi::class.java, {
            invitePeerRealAuth(peerId)
        }, { result ->
            ToastUtil.showToastShort(result.data?.tips?.takeUnless { it.isBlank() } ?: getString(2131821588))
        }, { result ->
            ToastUtil.showToastShort(result.data?.tips?.takeUnless { it.isBlank() } ?: getString(2131821587))
        }, CallbackWrapper {
            this@IMMessageListActivity.loadingDialog?.dismiss()
        })
    }

    private fun observeMessage() {
        // Each call creates a fresh strategy for peerId. Callers release the previous one first,
        // or rely on messageStrategy being null.
        messageStrategy = MessageCenter.createMessageStrategy(peerId)

        // The merge callback plays gifts from live updates, and the list callback plays the newest
        // unread gift of a loaded list.
        messageStrategy?.setMergeCallback(::playReceivedGifts)
        messageStrategy?.setListCallback(::playLatestUnreadGift)
        messageStrategy?.setSendCallback(sendMessageBack)

        // The observer holds the activity; onDestroy and onNewIntent remove it before the strategy
        // is released.
        messageStrategy?.strategyLiveData?.observe(this, MessageObserver(this))
    }

    /**
     * 播放最新收到的礼物
     */
    private fun playLatestUnreadGift(messageBeans: List<MessageBean>) {
        // Only plain gifts that are unread count, and only the one with the highest versionId
        // plays. For example, unread gifts with versionIds 5 and 9 play only gift 9, with num
        // forced to 1.
        val gift = messageBeans.filter { it.type == MessageType.GIFT.value && !it.hasRead() }
            .maxByOrNull { it.versionId }
            ?.getContent()
            ?.giftContent
            ?.toGiftBean()

        gift?.also {
            it.num = 1
            giftPlay?.giftPlayPush(it)
        }
    }

    /**
     * An empty list sends nothing. Otherwise one IO coroutine sends the paths one after another,
     * in list order.
     */
    fun onImageSubmit(paths: List<String>) {
        Logger.d(paths.toJson().toLogMessage())
        if (paths.isEmpty()) {
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            paths.forEach { path ->
                messageStrategy?.sendImage(path, null)
            }
        }.bindLifecycle(this)
    }

    /**
     * Called again when remarks change and on a new intent. It rebuilds both observers so the
     * display name and intimacy follow the current peer.
     */
    internal fun observeUserAndIntimacy() {
        // Removing the old observers first keeps repeated calls from stacking duplicate observers
        // on the same live data.
        userModelLiveData?.removeObservers(this)
        intimacyLiveData?.removeObservers(this)

        // This observer calls observeMessage only while no strategy exists, so later user updates
        // do not create another strategy or register another observer.
        userModelLiveData = UserModelRepositoryGlue.getGlue(peerId).observeUser(this, Observer { it: UserModelWrapper? ->
            it?.user?.also { userModel ->
                binding.messageListOtherAvatar.loadAvatar(userModel.portrait, userModel.gender, true)
                // The trimmed nickname is passed to RemarkManager, which returns the name that the
                // title shows.
                val nick = userModel.nick.safeText()
                binding.messageListName.text = RemarkManager.getDisplayName(peerId, nick)
                if (messageStrategy == null) observeMessage()
                // An official peer hides the first-chat panel, and so does a male self.
                setInputPanel(userModel.official == 1)
            }
        })

        // A female self (gender 0) sees points instead of the intimacy heart and number; a null
        // user counts as not female.
        val self = UserModelRepositoryGlue.getCurrentGlue().getUser()
        val isFemale = self != null && self.gender == 0
        binding.messageListIntimacyHeart.visibility = if (!isFemale) View.VISIBLE else View.GONE
        binding.messageListIntimacy.visibility = if (!isFemale) View.VISIBLE else View.GONE
        binding.messageListPoint.visibility = if (isFemale) View.VISIBLE else View.GONE

        // Each update refreshes the number, the stored value and limit, the visibility and the
        // points.
        intimacyLiveData = UserModelRepositoryGlue.getCurrentGlue().observerUserIntimacy(peerId, this, Observer { it: UserIntimacyWrapper? ->
            it?.intimacy?.also { userIntimacy ->
                binding.messageListIntimacy.text = IntimacyFormatter.formatIntimacy(userIntimacy.value)
                intimacyValue = userIntimacy.value
                intimacyLimit = userIntimacy.limit
                updateIntimacyVisibility()
                binding.messageListIntimacyHeart.setImageResource(2131558467)
                binding.messageListPoint.text = IntimacyFormatter.formatPoints(userIntimacy.points)
            }
        })
    }

    /**
     * 更新亲密度显示状态
     */
    private fun updateIntimacyVisibility() {
        // Intimacy shows only for values above 0. The early return keeps the heartbeat from
        // restarting on every update: going from 0 to 5 swaps the views and plays the animation,
        // while going from 5 to 8 changes nothing here.
        val visible = intimacyValue > 0
        if (visible == intimacyVisible) {
            return
        }

        if (visible) {
            binding.messageListIntimacyLayout.visibility = View.VISIBLE
            binding.messageListName.visibility = View.INVISIBLE
            heartBeatPlayer.play()
            intimacyVisible = true
        } else {
            binding.messageListIntimacyLayout.visibility = View.INVISIBLE
            binding.messageListName.visibility = View.VISIBLE
            heartBeatPlayer.stop()
            intimacyVisible = false
        }
    }


    /**
     * Observes the unread count over the four contact types. A count above zero shows the badge,
     * and a count of zero leaves it as it was.
     */
    fun observeUnreadCount() {
        MessageCenter.getUnreadCount(
                ConversationContactType.NORMAL,
                ConversationContactType.TEASE,
                ConversationContactType.SYSTEM,
                ConversationContactType.FAMILY
        ).observe(this) {
            if (it > 0) {
                binding.imUnread.visibility = View.VISIBLE
            }
        }
    }

    fun getPeerId(): Int = peerId

    @SuppressLint("ClickableViewAccessibility")
    fun initRecyclerView() {
        // A zero change duration makes item change animations finish at once.
        val recycleView = binding.messageListContent
        recycleView.itemAnimator?.changeDuration = 0L
        recycleView.layoutManager = layoutManager
        // The adapter's callback asks the strategy for history.
        messageAdapter = IMMessageAdapter(peerId, this, {
            messageStrategy?.updateHistory(null)
        })
        recycleView.adapter = messageAdapter


        // Touching or dragging the list closes the keyboard and emotion panel. Returning false
        // lets the RecyclerView still scroll.
        recycleView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                this@IMMessageListActivity.hideKeyboardPanel()
            }

            false
        }
    }

    /**
     * 界面布局完成后初始化
     */
    private fun alreadyInflateUI() {
        // The posted call can run after the activity has finished or been destroyed, so it bails
        // out then.
        if(isFinishing || isDestroyed){
            return
        }

        // initVoiceRecord and the layout listener below read input panel views, so these run only
        // after layout has been requested. initBlockReportListener relies on the blockReport that
        // onCreate created.
        initBar()
        initGift()
        initEmotion()
        observeUnreadCount()
        initRecyclerView()
        initVoiceRecord()
        initKeyboard()
        observeUserAndIntimacy()
        initNewUserPkg()
        initBlockReportListener()
        handleIntentAction(intent)

        // 相应键盘弹起的事件
        binding.messageListContainer.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, _ ->
            if (bottom <= 0) {
                return@addOnLayoutChangeListener
            }

            // The lowest free line is the highest of the input panel top, the switch panel top
            // when that panel is visible, and the wall's intimacy text top when the wall is
            // visible. Hidden views count as bottom. For example, bottom 2000, input top 1800,
            // panel hidden and wall text top 1500 give 1500, so the margin is 500.
            val triggerBottom = minOf(
                binding.inputPanelView.top,
                if (binding.inputPanelView.getKPSwitchPanel().visibility == View.VISIBLE) binding.inputPanelView.getKPSwitchPanel().top else bottom,
                if (binding.messageListGiftWallView.visibility == View.VISIBLE) binding.messageListGiftWallView.tvIntimacy.top else bottom
            )

            (binding.extraViewContainer.layoutParams as FrameLayout.LayoutParams).also { lp ->
                val margin = bottom - triggerBottom
                // Assigning layoutParams requests a new layout that fires this listener again.
                // Only writing a changed margin ends that cycle.
                if (lp.bottomMargin != margin) {
                    lp.bottomMargin = margin
                    binding.extraViewContainer.layoutParams = lp
                }
            }

            // canScrollVertically(1) is true while the list is not at its end. Then, if the list
            // is idle, the keyboard or emotions are open and there are items, it scrolls smoothly
            // to the last item.
            if (bottom > 0 && binding.messageListContent.canScrollVertically(1)) {
                val scrollStateIdle = binding.messageListContent.scrollState == RecyclerView.SCROLL_STATE_IDLE
                val emotionOrKeyboardVisible = binding.inputPanelView.emojiIsSelected || binding.inputPanelView.inputTextIsFocus
                val lastItemIndex = messageAdapter?.itemCount ?: 0
                if (scrollStateIdle && emotionOrKeyboardVisible && lastItemIndex > 0) {
                    binding.messageListContent.smoothScrollToPosition(lastItemIndex - 1)
                }
            }
        }
        // A change to remarks re-runs the observers so that the title picks up a new display name.
        RemarkManager.remarks.observe(this) {
            observeUserAndIntimacy()
        }


        // Reports that the chat was shown, with the peer id and the "from" extra.
        Trackers.sendTrackData(TrackMsgChatShow().apply {
            obj_uid = peerId.toString()
            this.from = this@IMMessageListActivity.from
        })


        readConversationById(peerId)
        initLinkManager()
        initHideInputTask()
        // Reads showPointLimitDialog, which onCreate set from the intent.
        showPointLimitDialogIfNeeded()
    }

    /**
     * A user who is not gender 1, or is official, or is null gets the plain hint. For a male,
     * non-official user the free-message count is fetched while the package is enabled and
     * AppConfigManager.switch is off. sendMessageBack and sendEmotion call this again after sends,
     * so the count in the hint keeps up.
     */
    private fun initNewUserPkg() {
        val user = this.me
        if (user?.gender != 1 || user?.official == 1) {
            binding.inputPanelView.setHint(getString(2131820704))
            return
        }

        //新手礼包
        if (newUserPkgEnabled && !AppConfigManager.switch) {
            request(UserPackageApi::class.java, {
                fetchInfo()
            }, { result ->
                result.data?.packageBean?.also {
                    // With no free messages left, the fetch is turned off and the plain hint is
                    // restored. A count such as 3 is formatted into the package hint instead.
                    if(it.freeMsgCount <= 0) {
                        newUserPkgEnabled = false
                        binding.inputPanelView.setHint(getString(2131820704))
                    } else {
                        binding.inputPanelView.setHint(if (it.freeMsgCount > 0) getString(2131820705, it.freeMsgCount) else "")
                    }
                }
            }, fail = {})
        } else {
            binding.inputPanelView.setHint(getString(2131820704))
        }

    }

    /**
     * Only request code 101 with result code 101 is handled. onRequestPermissionsResult starts the
     * gallery with request code 101, and the selected items' picUrl values are sent as images.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("requestCode: $requestCode, resultCode: $resultCode".toLogMessage())
        if (requestCode == 101 && resultCode == 101) {
            val result = data?.getParcelableExtra<GalleryResultParam>("select_data")
            if (result != null) {
                onImageSubmit(result.allItems.map { it.picUrl })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The keyboard callback forwards to keyboardListener, which initKeyboard assigns later.
        ImmersionBar.with(this).apply {
            keyboardEnable(true, 16)
            setOnKeyboardListener { isPopup, _ ->
                keyboardListener?.invoke(isPopup)
            }
            init()
        }

        // 触发布局加载
        binding

        //设置顶部距离
        binding.messageListTitleLayout.also { view ->
            view.setPadding(view.paddingLeft, ScreenUtil.getStatusBarHeight(this), view.paddingRight, view.paddingBottom)
        }

        // The same extras are read again in onNewIntent; the keys match those written by Starter.
        peerId = intent.getIntExtra("id", -1)

        blockReport = PBlockReport(peerId, this)

        from = intent.getStringExtra("from") ?: ""

        showPointLimitDialog = intent.getBooleanExtra("is_show_point_limit_dialog",false)

        // An id of zero or below closes the screen before any loading starts and before
        // alreadyInflateUI is posted.
        if (peerId <= 0) {
            finish()
            return
        }

        // 客服会话
        if (peerId == 100001) {
            // Special setup for the peer id marked as a service conversation: the view model's
            // customService call and a question title request.
            one2oneViewModel.customService()

            RetrofitManager.request(UserSocialApi::class.java, {
                fetchQuestionTitle()
            })
        }

        // Paired with stopSDKLog in onDestroy.
        VideoManager.startSDKLog()

        // Posting to the decor view defers the heavy setup until the current main thread work,
        // including the first layout pass, has run.
        this.window.decorView.post { alreadyInflateUI() }
    }

    override fun onDestroy() {
        super.onDestroy()
        blockReport?.clearListener()

        VideoManager.stopSDKLog()

        loadingDialog?.dismiss()
        // Failures while dismissing the recorder dialog are swallowed so that the rest of the
        // teardown still runs.
        try {
            voiceRecorderDialog?.dismiss()
            voiceRecorderDialog =null
        }catch (ex:Exception){

        }

        audioRecordManager?.release()
        audioRecordManager = null
        giftPlay?.release()
        giftPlay = null

        // Drops every pending callback and message on the handler, which is the same handler the
        // emotion loader was given.
        handler.removeCallbacksAndMessages(null)
        RemarkManager.remarks.removeObservers(this)
        // The observer is removed before release, so no emission reaches a screen that is being
        // torn down.
        messageStrategy?.strategyLiveData?.removeObservers(this)
        messageStrategy?.release()

        messageStrategy = null
        binding.inputPanelView.release()
        stopLinkManager()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent != null) {
            // A new intent switches the screen to another peer; an id of zero or below closes it
            // instead.
            peerId = intent.getIntExtra("id", -1)
            from = intent.getStringExtra("from") ?: ""
            showPointLimitDialog = intent.getBooleanExtra("is_show_point_limit_dialog",false)
            if (peerId <= 0) {
                finish()
                return
            }
            observeUserAndIntimacy()
            initGift()
            observeUnreadCount()
            initNewUserPkg()
            // The old strategy is detached and released before observeMessage builds one for the
            // new peer. observeMessage is called directly here because the user observer only
            // creates a strategy while none exists.
            messageStrategy?.strategyLiveData?.removeObservers(this)
            messageStrategy?.release()
            messageStrategy = null
            initRecyclerView()
            observeMessage()
            // Clears the previous peer's messages from the list at once, before the new strategy
            // delivers its own.
            messageAdapter?.submitList(emptyList())
            // The old recorder is released because a new one is bound to the new peer id.
            audioRecordManager?.release()
            initVoiceRecord()
            // The old block report's listener is cleared before a new report for this peer
            // replaces it.
            blockReport?.clearListener()
            blockReport = PBlockReport(peerId, this)
            initBlockReportListener()

            stopLinkManager()
            initLinkManager()
            showPointLimitDialogIfNeeded()
        }

        handleIntentAction(intent)
    }

    /**
     * Clearing and stopping gift playback here, together with the pause of the spine view, stops
     * animations while the screen is hidden; onResume clears the player again and un-hides the
     * float view.
     */
    override fun onPause() {
        super.onPause()
        giftPlay?.cleanQueue()
        giftPlay?.stopPlay()
        binding.messageSpineView.pauseSpine()

        MessageFloatViewManager.setHidden(true)
    }

    /**
     * Only request code 0 is handled. One denied permission stops the loop, and a toast appears
     * when the system will not show a rationale again. When all permissions are granted the
     * gallery opens for images only, with request code 101.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when(requestCode){
            0 -> {
                var granted = true
                for ((index, permission) in permissions.withIndex()) {
                    if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            ToastUtil.showToastShort(getString(2131821595))
                        }
                        granted = false
                        break
                    }
                }

                if (granted) {
                    val intent = Intent(this, GalleryActivity::class.java)
                    intent.putExtra("extra.show.video", false)
                    intent.putExtra("extra.use.event", false)
                    intent.putExtra("extra.token", hashCode())
                    startActivityForResult(intent, 101)
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
        // On return the queue is cleared and the spine view exits. The block status reloads, and
        // its listener shows a dialog on success.
        giftPlay?.cleanQueue()

        binding.messageSpineView.exitView()
        giftPlay?.stopPlay()
        blockReport?.loadBlockStatus()

        // Any kept alert dialog is dismissed and dropped on every resume.
        alertDialog?.dismiss()
        alertDialog = null
        MessageFloatViewManager.setHidden(false)
    }

    override fun onStop() {
        super.onStop()
    }

    private fun showConfirmDialog() {
        IkAlertDialog.Builder(this).run {
            setContent(2131820807)
            setPositiveButton(2131821021) { dialog, _ -> dialog.dismiss() }
            show()
        }
    }

    /**
     * Skipped once the activity is finishing or destroyed. The record's URL, duration and title go
     * into a greeting bean, and confirming sends it as an already uploaded voice, so no local file
     * check applies.
     */
    internal fun showDialog(recorderBean: UploadLoadRecorderService.RecorderListBean) {
        if(isFinishing || isDestroyed ){
            return
        }
        val recorderSayHelloBean = RecorderSayHelloBean()
        recorderSayHelloBean.id = 1
        recorderSayHelloBean.mediaUrl = recorderBean.voice_url
        recorderSayHelloBean.duration = recorderBean.duration
        recorderSayHelloBean.name = recorderBean.title
        // Dismissing and clearing first means only the newest record's dialog stays on screen.
        voiceRecorderDialog?.dismiss()
        voiceRecorderDialog = null
        if (voiceRecorderDialog == null) {
            voiceRecorderDialog = SendVoiceRecorderDialog.show(this, recorderSayHelloBean) {
                sendVoiceMessage(recorderSayHelloBean.mediaUrl, recorderSayHelloBean.duration.toFloat(), true)
            }
        }

    }

    /**
     * 显示礼物墙
     */
    private fun showGiftWall() {
        // Calc delayed milliseconds if keyboard or emotion panel is opened
        val delayedMillis = if (binding.inputPanelView.emojiIsSelected || binding.inputPanelView.inputTextIsFocus) 100L else 0L

        Logger.d("emoji=${binding.inputPanelView.emojiIsSelected} keyboard=${binding.inputPanelView.inputTextIsFocus}".toLogMessage())

        hideKeyboardPanel()

        // The panel is closed first, then the wall opens after 100 ms when the keyboard or
        // emotions were open, or at once otherwise. lifecycleScope cancels the wait if the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(delayedMillis)
            binding.messageListGiftWallView.onShow()
        }
    }

    /**
     * 重新发送礼物提示
     */
    fun showGiftReSendDialog(gift: GiftBean, isSender: Boolean) {

        // The sender's own gift reopens the gift wall, and a gift from the peer is played again.
        lifecycleScope.launch(Dispatchers.Main) {
            if (isSender) {
                binding.messageListGiftWallView.onShow()
            } else {
                giftPlay?.giftPlayPush(gift)
            }
        }
    }

    /**
     * After the panel closes and 100 ms pass, a female self (gender 0) gets the point limit
     * dialog. Anyone else, including a null user, gets the phone dialog with -1 and the peer id.
     */
    internal fun onIntimacyClick(view: View) {
        Logger.d("onMsgIntimacyLayoutClick(): $view".toLogMessage())
        hideKeyboardPanel()

        lifecycleScope.launch {
            delay(100L)
            val self = UserModelRepositoryGlue.getCurrentGlue().getUser()
            if (self != null && self.gender == 0) {
                PointLimitDialog.show(this@IMMessageListActivity, peerId)
            } else {
                MessagePhoneDialog.show(this@IMMessageListActivity, -1, peerId)
            }
        }
    }

    /**
     * 控制输入状态文本的显示状态
     *
     * @param isShow 是否显示输入状态
     */
    fun setInputStatusVisible(isShow: Boolean) {
        // Swaps the typing status in for the title view that is current: the intimacy layout while
        // it shows, otherwise the name.
        if (isFinishing) {
            return
        }

        if (intimacyVisible) {
            binding.messageListIntimacyLayout.visibility = if (isShow) View.GONE else View.VISIBLE
            binding.tvInputStatus.visibility = if (isShow) View.VISIBLE else View.GONE
        } else {
            binding.messageListName.visibility = if (isShow) View.GONE else View.VISIBLE
            binding.tvInputStatus.visibility = if (isShow) View.VISIBLE else View.GONE
        }

        if (isShow) {
            // Each show posts the hide task for 10 seconds later. If the status is shown twice,
            // two posts are pending, and the first run removes the other by calling
            // removeCallbacks on itself.
            binding.tvInputStatus.postDelayed(hideInputTask, TimeUnit.SECONDS.toMillis(10L))
        } else {
            binding.tvInputStatus.removeCallbacks(hideInputTask)
        }
    }

    /**
     * 隐藏输入状态
     */
    class HideInputTask(act: IMMessageListActivity) : Runnable {
        /**
         * A weak reference, so a pending post does not keep a finished activity reachable.
         */
        private val activityRef = WeakReference<IMMessageListActivity>(act)
        override fun run() {

            val activity = activityRef.get()

            activity?.also {
                it.binding.tvInputStatus.removeCallbacks(this)
                it.setInputStatusVisible(false)
            }
        }
    }

    /**
     * 需要时显示积分弹窗
     */
    fun showPointLimitDialogIfNeeded(){
        // Shows the dialog only when the intent asked for it.
        if (showPointLimitDialog) {
            PointLimitDialog.show(this, peerId)
        }
    }

    fun openChargeDialog(from: String) {
        UserChargeDialog.show(this, from)
    }

    /**
     * Starts a video link only when link alerts are enabled and no one-to-one link is running.
     */
    fun checkAndStartVideoLink() {
        if (LinkAlertManager.isAlertEnabled()) {
            if (!VideoLinkOne2OneActivity.isLinking()) {
                startVideoLink()
            }
        }
    }

    /**
     * Asks for the microphone alone and, once it is granted, starts a link of type 0 from the
     * message page; nothing happens when the permission is denied.
     */
    fun requestAudioFinancial() {
        if (LinkAlertManager.isAlertEnabled() && !VideoLinkOne2OneActivity.isLinking()) {
            if (!LinkAlertManager.isAlertEnabled()) {
                return
            }
            PermissionHelper.requestPermissions(
                this@IMMessageListActivity,
                listOf(Manifest.permission.RECORD_AUDIO),
                {
                    LinkAlertManager.startLink(this@IMMessageListActivity, peerId, type = 0, fromWhichPage = "message")
                },
                {},
                ResUtil.getString(2131821296)
            )
        }
    }

    /**
     * 开始视频通话
     */
    fun startVideoLink() {
        // Needs both camera and microphone before it starts a link of type 1; a denial does
        // nothing.
        PermissionHelper.requestPermissions(
            this@IMMessageListActivity,
            listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
            {
                LinkAlertManager.startLink(this@IMMessageListActivity, peerId, type = 1, fromWhichPage = "message")
            },
            {},
            ResUtil.getString(2131821295)
        )
    }

    /**
     * An already uploaded voice is sent by URL with no file check and no tracking. A local path
     * must be non-blank and exist, and then it is tracked and uploaded; any other input sends
     * nothing. The duration is truncated, so 3.8 seconds is sent as 3.
     */
    internal fun sendVoiceMessage(voice: String, duration: Float, alreadyUpload: Boolean = false, listener: ((Long, Long, Float, Long) -> Unit)? = null, sendCallback: ((ApiV2MessageSendBean?) -> Unit)? = null) {
        Logger.d("duration: $duration, voice: $voice".toLogMessage())

        if (alreadyUpload) {
            messageStrategy?.sendVoiceByUrl(voice, duration.toInt(), sendCallback)
        } else if (voice.isNotBlank() && java.io.File(voice).exists()) {
            SendMsgTrack(peerId, from, 2).send()
            messageStrategy?.sendVoice(voice, duration.toInt(), sendCallback, listener)
        }

    }

    /**
     * Wraps the emotion in message content. The first lambda refreshes the input hint after the
     * send, and the second supplies the content to send.
     */
    private fun sendEmotion(emotion: IMEmotionContent) {
        val content = IMMessageContent(emotionContent = emotion)
        messageStrategy?.sendMessage(MessageType.EMOTION,
            {
                initNewUserPkg()
            },
            {
                true to content
            }
        )
    }

    internal fun setInputPanel(official: Boolean) {
        // A male self or an official peer never sees the first-chat panel, and the normal input
        // panel is left as it is.
        if (me?.gender == 1 || official) {
            binding.llFirstChat.visibility = View.GONE
            return
        }

        // The panel shows only while the store has no entry for this peer and user.
        var show = !spFirstChatLimit.contains(spFirstChatLimitKey)
        if (show) {
            // The answer decides the panel and, before a first chat, lists the greeting records.
            request(UserSocialApi::class.java, {
                // The request is made only while the panel would show. The callback receives its
                // own BooleanRef, so changes made in it do not reach the local show.
                fetchChattedBefore(UserManager.ins().uid, peerId)
            }, ChattedBeforeCallback(this, kotlin.jvm.internal.Ref.BooleanRef().also { it.element = show }))
        }

        // The first-chat panel and the input panel are set to opposite visibility straight away,
        // from the store check alone.
        binding.llFirstChat.visibility = if (show) View.VISIBLE else View.GONE
        binding.inputPanelView.visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Releasing the back key closes the panel first; the event is still dispatched normally.
        if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboardPanel()
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onBackPressed() {
        // Back is routed through the title back button, whose listener finishes the activity.
        binding.messageListBack?.performClick() ?: super.onBackPressed()
    }

    /**
     * The screen's state and actions as the input listener and the other helpers of this screen
     * reach them.
     */
    companion object {
        internal fun bindingOf(activity: IMMessageListActivity) = activity.binding
        internal fun peerIdOf(activity: IMMessageListActivity) = activity.peerId
        internal fun fromOf(activity: IMMessageListActivity) = activity.from
        internal fun linkManagerOf(activity: IMMessageListActivity) = activity.linkMessageManager
        internal fun messageStrategyOf(activity: IMMessageListActivity) = activity.messageStrategy
        internal fun refreshInputHint(activity: IMMessageListActivity) = activity.initNewUserPkg()
        internal fun forwardEmotion(activity: IMMessageListActivity, emotion: IMEmotionContent) = activity.sendEmotion(emotion)
        internal fun forwardShowGiftWall(activity: IMMessageListActivity) = activity.showGiftWall()
    }

    /**
     * 打开聊天界面
     */
    class Starter(
        private val context: Context,
        private val uid: Int,
        private val action: String = "",
        private val from: String = "",
        private val showPointLimitDialog: Boolean = false
    ) {
        /**
         * The extra keys must match those read in onCreate and onNewIntent. A uid of zero or below
         * makes the screen close at once.
         */
        fun start() {
            val intent = Intent(context, IMMessageListActivity::class.java)
            intent.putExtra("id", uid)
            intent.putExtra("action", action)
            intent.putExtra("from", from)
            intent.putExtra("is_show_point_limit_dialog", showPointLimitDialog)
            intent.flags = 335544320
            context.startActivity(intent)
        }
    }
}
