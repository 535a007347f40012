/*
 * Runs the screen for a live one-to-one voice call. It reads the starting speaker and mute flags
 * from its arguments and applies them to the call model held by LinkAlertManager. It then binds
 * that model's LiveData (call counter, both volume levels, signal stability, received gifts, close
 * and enter states) to views for the view's lifetime. Each counter tick goes through setTime,
 * which reveals the timer, the gift entry and the gift bubble, and starts the scrolling barrage
 * once the view model has marquee text. Taps pass through ClickGuard and either change audio on
 * the model, open the gift wall, recharge, move to private messages, or hang up and exit.
 * onDestroyView drops the user callback, clears the pending gift event and stops the barrage.
 */
package com.galleza.moca.link.fragment

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.text.TextPaint
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.galleza.moca.AppConfigManager
import com.galleza.moca.GiftResourceManager
import com.galleza.moca.IMMessageListActivity
import com.galleza.moca.R
import com.galleza.moca.base.BaseFragment
import com.galleza.moca.databinding.FragmentLinkOne2oneBinding
import com.galleza.moca.financial.WalletUtils
import com.galleza.moca.formatLog
import com.galleza.moca.http.RemarkBean
import com.galleza.moca.link.LinkAlertManager
import com.galleza.moca.link.LinkOne2OneActivity
import com.galleza.moca.link.bean.GiftBubbleBean
import com.galleza.moca.link.model.CallReceiveGiftMessage
import com.galleza.moca.link.track.LinkFinishTrack
import com.galleza.moca.link.track.MatchLinkSendGiftSuccessTrack
import com.galleza.moca.link.track.VoiceClickTrack
import com.galleza.moca.link.track.VoiceShowTrack
import com.galleza.moca.link.viewmodel.LinkOne2OneViewModel
import com.galleza.moca.presenter.PGiftWall
import com.galleza.moca.remark.RemarkManager
import com.galleza.moca.user.charge.UserChargeDialog
import com.galleza.moca.util.formatDuration
import com.galleza.moca.util.loadAvatar
import com.galleza.moca.util.reqSupervisorScope
import com.galleza.moca.voice.component.MeetLiveComponent
import com.blankj.utilcode.util.ScreenUtils as ScreenHelper
import app.api.UserSocialApi
import app.link.call.listener.ChangeObserver
import app.link.call.listener.ClickListener
import app.link.track.send
import app.date.viewLifecycleJob
import app.livedata.OnceObserver
import app.network.base.ErrorReporter
import app.autotrack.ViewBindingProperty
import app.autotrack.context.GlobalContext
import app.ui.click.ClickGuard
import app.autotrack.log.Logger
import app.platform.common.login.user.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rx.Subscription

/**
 * 1V1聊天界面
 */
class LinkOne2OneFragment : BaseFragment(R.layout.fragment_link_one_2one) {

    /**
     * onViewCreated reads this property before any other setup step, so later steps already have
     * the binding.
     */
    private val binding by ViewBindingProperty(FragmentLinkOne2oneBinding::class.java)

    /**
     * The factory ignores modelClass and always builds a LinkOne2OneViewModel with its no-argument
     * constructor, casting it unchecked to whatever type was asked for.
     */
    private val viewModel: LinkOne2OneViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = LinkOne2OneViewModel() as T
        }
    }

    /**
     * Stays null until initGift builds it. The gift-entry click handler reaches it through a safe
     * call, so a tap before it exists does nothing.
     */
    private var giftWall:PGiftWall? = null

    /**
     * Default values, replaced by readArguments before initAudioState reads them.
     */
    private var speakerOpen = true
    private var muteOpen = false
    /**
     * Holds the last counter value, negative values included. hangup reports it as the call
     * duration.
     */
    private var time = 0

    private var subscription: Subscription? = null

    /**
     * The switch's selected state is what gets synced to LinkAlertManager before jumping to
     * private messages.
     */
    fun isSpeakerSelected():Boolean{
        return binding.linkOne2OneSpeakerSwitch.isSelected
    }

    fun isMuteSelected():Boolean{
        return binding.linkOne2OneMute.isSelected
    }

    /**
     * Returns when the view is gone or the fragment is detached. The old animation is cleared
     * before the blank check, so blank content still stops a running barrage. Sizing and animation
     * only happen once the TextView has a text layout. The width is the measured text plus both
     * paddings, rounded by adding 0.5; for example 120.3 + 16 + 16 = 152.3 gives 152.
     */
    private fun loopAnimateBarrage(content:String){
        Logger.debug(formatLog("loopAnimateBarrage():barrage = $content"))
        if(view == null || isDetached) return
        binding.tvLinkBarrage.clearAnimation()
        if(content.isBlank()) return
        if (binding.tvLinkBarrage.layout != null) {
            val textPaint: TextPaint = binding.tvLinkBarrage.layout.paint
            val width = textPaint.measureText(content) + binding.tvLinkBarrage.paddingStart + binding.tvLinkBarrage.paddingEnd
            Logger.debug(formatLog("loopAnimateBarrage():width = $width"))
            binding.tvLinkBarrage.layoutParams.width = (width + 0.5f).toInt()
            binding.tvLinkBarrage.text = content
            val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.animation_text_scale_in)
            // Each barrage pass lasts 15 seconds.
            animation.duration = 15000
            binding.tvLinkBarrage.startAnimation(animation)
        }
    }

    /**
     * When the bundle or a key is missing, the speaker falls back to on and mute falls back to
     * off.
     */
    private fun readArguments() {
        speakerOpen = arguments?.getBoolean(ARG_SPEAKER_OPEN, true) ?: true
        muteOpen = arguments?.getBoolean(ARG_MUTE_OPEN, false) ?: false
    }

    @SuppressLint("SetTextI18n")
    private fun setTime(time: Int) {
        // The value is stored before the negative check, so a negative tick still updates the
        // duration used by hangup but changes no view.
        this.time = time
        if (time < 0) {
            return
        }
        // The swap only runs while the tips are on screen. INVISIBLE keeps the tips' space in the
        // layout.
        if (binding.linkOne2OneTips.isShown) {
            binding.linkOne2OneTime.visibility = View.VISIBLE
            binding.linkOne2OneTips.visibility = View.INVISIBLE
        }
        binding.ivGiftWallEntry.visibility = View.VISIBLE
        if(binding.tvLinkTimeTips.isShown){
            binding.tvLinkTimeTips.visibility = View.GONE
        }
        binding.linkGiftBubble.visibility = View.VISIBLE

        // For example, 65 becomes whatever formatDuration renders for 65 seconds.
        binding.linkOne2OneTime.text = time.formatDuration()
        // Once the barrage is VISIBLE this branch is skipped, so the barrage starts at most once
        // per view. It stays hidden until the marquee text arrives on a later tick.
        if(binding.tvLinkBarrage.visibility != View.VISIBLE) {
            val content = viewModel.marqueeContent
            if(!content.isNullOrEmpty()){
                binding.tvLinkBarrage.visibility = View.VISIBLE
                // Posted so that the freshly shown TextView has a layout by the time
                // loopAnimateBarrage measures it.
                binding.tvLinkBarrage.post { loopAnimateBarrage(viewModel.marqueeContent!!) }
            }
        }
    }

    /**
     * The view's selected state is flipped first and then pushed to the model. isMuteSelected and
     * the self-volume observer read that view state back.
     */
    private fun toggleMute(v:View){
        if (ClickGuard.isFastClick(v)) {
            return
        }
        v.isSelected = v.isSelected.not()
        LinkAlertManager.instance.currentModel?.setMuted(v.isSelected)
        Logger.info(formatLog("mute: ${v.isSelected}"))
    }

    /**
     * Like toggleMute, the view state is flipped first and then pushed to the model.
     */
    private fun toggleSpeaker(v:View){
        if (ClickGuard.isFastClick(v)) {
            return
        }
        // 插入有线耳机时 不允许扬声器操作
        if(MeetLiveComponent.isHeadsetConnected()) {
            return
        }
        v.isSelected = v.isSelected.not()
        LinkAlertManager.instance.currentModel?.setSpeakerOn(v.isSelected)
        Logger.info(formatLog("speaker: ${v.isSelected}"))
    }

    /**
     * Returns without a wallet refresh while AppConfigManager.switch is true. Otherwise
     * WalletUtils fetches the details, and goldLiveData feeds the gold label.
     */
    private fun updateWallet(){
        if(AppConfigManager.switch){
            Logger.info("test audio updateWallet is return because JiaBai")
            return
        }
        Logger.info("test updateWallet")
        WalletUtils.getWalletDetails()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the remark observers registered with the fragment itself as owner.
        RemarkManager.remarks.removeObservers(this)
        // Drops the callback set in fillInfoData, which writes into this view's binding.
        LinkAlertManager.instance.updateUserCallback(null)
        // Clears the shared gift event so a new view does not get the last gift again. The gift
        // observer already ignores null.
        LinkAlertManager.instance.getReceiveGiftEvent().value = null
        subscription?.unsubscribe()
        binding.tvLinkBarrage.clearAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding
        // readArguments must run before initAudioState, which applies speakerOpen and muteOpen.
        readArguments()
        initAudioState()
        loadBlurBackground()
        initUi()
        initGift()
    }

    /**
     * Fills your own avatar and name only when the model has your user.
     */
    private fun initMyInfo(){
        var me = LinkAlertManager.instance.currentModel?.getMyUser()
        if (me != null) {
            binding.linkOne2OneMyAvatar.loadAvatar(me.portrait, me.gender, true)
            binding.linkOne2OneMyName.text = me.nick
        }
        LinkAlertManager.instance.currentModel?.getSelfEvents()?.observe(viewLifecycleOwner, Observer { volume ->
            volume?.let {
                // The left wave runs only for volume above 50 while mute is not selected. For
                // example, 80 while muted stops it.
                if(it > 50 && !binding.linkOne2OneMute.isSelected) {
                    binding.leftWaveView.startAnimation()
                } else {
                    binding.leftWaveView.stopAnimation()
                }
            }
        })
    }

    /**
     * Fills the other side's info, then drives the right wave at the same threshold of 50. There
     * is no mute check here.
     */
    private fun initLevelIndicator() {
        fillInfoData()
        LinkAlertManager.instance.currentModel?.getOtherEvents()?.observe(viewLifecycleOwner, Observer { volume ->
            volume?.let {
                if (it > 50) {
                    binding.rightWaveView.startAnimation()
                } else {
                    binding.rightWaveView.stopAnimation()
                }
            }
        })
    }

    /**
     * A known target gets its remark-aware name at once. Otherwise a callback fills name and
     * avatar later, but only when getFromConfirmDialog is null; if not, nothing is filled here.
     * RemarkManager changes call this again, so renamed contacts update.
     */
    private fun fillInfoData() {
        val target = LinkAlertManager.instance.currentModel?.getTaUser()
        if (target != null) {
            binding.linkOne2OneTaAvatar.loadAvatar(target.portrait, target.gender, true)
            binding.linkOne2OneTaName.text = RemarkManager.getDisplayName(target.id, target.nick)
        } else {
            if (LinkAlertManager.instance.getFromConfirmDialog() == null) {
                LinkAlertManager.instance.updateUserCallback {
                    binding.linkOne2OneTaName.text = RemarkManager.getDisplayName(it.id, it.nick)
                    binding.linkOne2OneTaAvatar.loadAvatar(it.portrait, it.gender, true)
                }
            }
        }
    }

    private fun hangup(view: View) {

        // 统计 挂断
        LinkAlertManager.instance.currentModel?.getTaUser()?.gender?.let { gender->
            (activity as? LinkOne2OneActivity)?.let { activity ->
                VoiceClickTrack(
                    from = activity.getFromWhichPage(),
                    gender = gender,
                    tid = LinkAlertManager.instance.currentModel?.getTaUser()?.id.toString(),
                    button = "refuse",
                    duration = time,
                    is_after = 1,
                    voice_id = LinkAlertManager.instance.callId
                ).send()
            }
        }

        // The click track above is sent before this check, so a rapid repeat tap still reports
        // refuse but does not hang up twice.
        if (ClickGuard.isFastClick(view)) {
            return
        }
        // During an invite only the invite is cancelled. An active link is ended and a finish
        // track is sent, with 0 or "0" when the target or live is missing.
        if (LinkAlertManager.instance.isInvite()){
            LinkAlertManager.instance.cancelInvite()
        } else {
            LinkAlertManager.instance.endLinking()
            send(
                LinkFinishTrack(
                    LinkAlertManager.instance.currentModel?.getTaUser()?.id ?: 0,
                    LinkAlertManager.instance.currentModel?.getLive() ?: "0",
                    1,
                    2,
                    "用户主动挂断"
                ))
        }
        (this@LinkOne2OneFragment.requireContext() as? LinkOne2OneActivity)?.exit()
    }

    /**
     * Loads the other user's portrait through a Fresco iterative box blur with arguments (6, 6)
     * into leftAvatar. Without a portrait nothing is loaded.
     */
    private fun loadBlurBackground() {
        LinkAlertManager.instance.currentModel?.getTaUser()?.portrait?.let { avatarUrl ->
            val uri = Uri.parse(avatarUrl)
            val request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setPostprocessor(IterativeBoxBlurPostProcessor(6, 6)).build()
            binding.leftAvatar.setImageRequest(request)
        }
    }

    /**
     * Requests the gift list, then wires the entry button to point the gift wall at the current
     * target. The wall is built after the listener, which reads it lazily.
     */
    private fun initGift() {
        GiftResourceManager.instance.requestGiftWallList()
        binding.ivGiftWallEntry.setOnClickListener(View.OnClickListener { v ->
            if (ClickGuard.isFastClick(v)) {
                return@OnClickListener
            }
            GlobalScope.launch(Dispatchers.Main){
                LinkAlertManager.instance.currentModel?.getTaUser()?.id?.let { id ->
                    giftWall?.updateTargetUsers(id)
                }
            }.viewLifecycleJob(view = v)
        })
        // The first lambda stamps the current liveId on each outgoing gift bean. The second sends
        // a success track after a gift is sent.
        giftWall = PGiftWall(
            30000,
            binding.linkGiftWallView,
            binding.linkGiftWallView,
            { bean ->
                val liveId = LinkAlertManager.instance.currentModel?.getLive()
                Logger.logWithTag("PGiftWall", "当前礼物墙的设置的liveId：$liveId")
                bean.liveId = LinkAlertManager.instance.currentModel?.getLive()
            }
        ) { giftSend ->
            val modal = LinkAlertManager.instance.currentModel
            // The success track is only sent while a target user exists.
            if(modal?.getTaUser() != null) {
                val uid = UserManager.ins().uid.toString()
                val account = LinkAlertManager.instance.currentModel!!.getTaUser()!!.id.toString()
                val giftId = giftSend.msg.giftId.toString()
                val giftName = giftSend.msg.giftName
                send(MatchLinkSendGiftSuccessTrack(uid, account, giftId, giftName))
            }
        }
        binding.linkGiftWallView.pGiftWall = giftWall
        binding.linkGiftWallView.buzId = 7

        // With no target id at this point, the received-gift observer is never registered for this
        // view.
        val id = LinkAlertManager.instance.currentModel?.getTaUser()?.id ?: return
        LinkAlertManager.instance.getReceiveGiftEvent()
            .observe(viewLifecycleOwner, Observer<CallReceiveGiftMessage?> { gift ->
                if(LinkAlertManager.instance.currentModel?.getTaUser() != null && gift != null){
                    val toUid = gift.receiveUser?.id
                    val fromUid = gift.sendUser?.id
                    val bean = gift.gift
                    // A bubble is pushed only when sender id, receiver id and gift are all
                    // present.
                    if (toUid != null && fromUid != null && bean != null) {
                        binding.linkGiftBubble.pushGift(
                            GiftBubbleBean(toUid, fromUid, gift.gift)
                        )
                    }
                }

            })
    }

    /**
     * On a headset status value, true deselects the speaker switch. The model's speaker is set off
     * for either value.
     */
    private fun initAudioState() {
        MeetLiveComponent.headsetStatus.observe(viewLifecycleOwner, object : OnceObserver<Boolean>() {
            override fun onNewValue(value: Boolean) {
                // 耳机状态改变
                value?.let {
                    if (it) {
                        binding.linkOne2OneSpeakerSwitch.isSelected = it.not()
                    }
                    LinkAlertManager.instance.currentModel?.setSpeakerOn(false)
                }
            }
        })

        // Mute comes from the arguments. The speaker argument only applies when the headset status
        // is not true; otherwise the speaker is forced off in both view and model.
        LinkAlertManager.instance.currentModel?.setMuted(muteOpen)
        binding.linkOne2OneMute.isSelected = muteOpen
        if (MeetLiveComponent.headsetStatus.value == true) {
            binding.linkOne2OneSpeakerSwitch.isSelected = false
            LinkAlertManager.instance.currentModel?.setSpeakerOn(false)
        } else {
            LinkAlertManager.instance.currentModel?.setSpeakerOn(speakerOpen)
            binding.linkOne2OneSpeakerSwitch.isSelected = speakerOpen
        }
    }

    private fun initUi() {
        binding.run {
            arguments?.getInt(ARG_FROM, 0)
            initMyInfo()
            initLevelIndicator()

            // Each control calls its handler through ClickListener with the tapped view.
            linkOne2OneMute.setOnClickListener(ClickListener(::toggleMute))
            leftAvatarFrame.setOnClickListener(ClickListener(::hangup))
            linkOne2OneSpeakerSwitch.setOnClickListener(ClickListener(::toggleSpeaker))
            toFloating.apply {
                setOnClickListener(View.OnClickListener { v ->
                    if (ClickGuard.isFastClick(v)) {
                        return@OnClickListener
                    }
                    // The current speaker and mute selections are synced first. Without a target
                    // user the coroutine stops after the sync, so it neither navigates nor
                    // finishes.
                    GlobalScope.launch(Dispatchers.Main){
                        val manager = LinkAlertManager.instance
                        // 跳转私信页面前, 同步连麦的麦克风和扬声器静音状态
                        manager.updateLinkingViewState(isSpeakerSelected(), isMuteSelected())
                        val otherUserId = manager.currentModel?.getTaUser()?.id ?: return@launch
                        IMMessageListActivity.Starter(requireActivity(), otherUserId, "").start()
                        requireActivity().finish()
                    }.viewLifecycleJob(view = v)
                })
            }

            // 信号状态监听
            LinkAlertManager.instance.currentModel?.getUnStability()?.observe(viewLifecycleOwner, Observer<Boolean> { event ->
                event?.let { boolean->
                    binding.linkOne2OneNetStabilityTips.visibility = if(boolean) View.VISIBLE else View.INVISIBLE
                }
            })

            // Every counter value goes through setTime.
            LinkAlertManager.instance.currentModel?.getCounter()?.observe(viewLifecycleOwner, Observer(::setTime))

            // Loads the view model's text. setTime later reads marqueeContent from it for the
            // barrage.
            viewModel.reqCopyWriteContent()
            linkGold.setOnClickListener(View.OnClickListener { v ->
                if (ClickGuard.isFastClick(v)) {
                    return@OnClickListener
                }
                GlobalScope.launch(Dispatchers.Main){
                    // Opens the charge dialog with source "4" and refreshes the wallet when the
                    // dialog calls back.
                    UserChargeDialog.safeShow(requireActivity(), "4") {
                        updateWallet()
                    }
                }.viewLifecycleJob(view = v)
            })

            // Each close-state emission refreshes the wallet, whatever its value.
            LinkAlertManager.instance.currentModel?.getCloseState()?.observe(viewLifecycleOwner, Observer<Boolean> {
                updateWallet()
            })
            // Shows the stored per-call cost while getLastValue is above 0 and hides the label
            // otherwise. A missing value counts as 0.
            LinkAlertManager.instance.currentModel?.getEnterState()?.observe(viewLifecycleOwner, Observer<Boolean> {
                if((LinkAlertManager.instance.currentModel?.getLastValue() ?: 0) > 0){
                    linkGoldInfo.visibility = View.VISIBLE
                    linkGoldInfo.text = GlobalContext.getString(R.string.send_coin, LinkAlertManager.instance.currentModel?.getLastValue())
                } else {
                    linkGoldInfo.visibility = View.GONE
                }
            })
            // Any remark change re-runs fillInfoData so the displayed name follows the remark.
            RemarkManager.remarks.observe(
                viewLifecycleOwner,
                Observer<RemarkBean> { optional -> fillInfoData() })

            // 查询对方的通话价格, 只展示 type 为 0 的第一项金币消耗
            reqSupervisorScope(
                UserSocialApi::class.java,
                { fetchFinancialInfo(LinkAlertManager.instance.currentModel?.getTaUser()?.id ?: 0) },
                { result ->
                    val bean = result.data
                    // A null bean still falls through. A bean whose showCost() is false stops
                    // here.
                    if (bean != null && !bean.showCost()) return@reqSupervisorScope
                    // The first type-0 item's cost wins. For items (type 1, cost 5), (type 0, cost
                    // 20), (type 0, cost 30) the result is 20. A cost of 0, or no type-0 item,
                    // leaves the label as it was.
                    val cost = result.data?.items?.filter { it.type == 0 }?.map { it.cost }?.firstOrNull()
                    if (cost != null && cost != 0) {
                        // Stored so that the enter-state observer can show the same cost again.
                        LinkAlertManager.instance.currentModel?.setLastValue(cost)
                        linkGoldInfo.visibility = View.VISIBLE
                        linkGoldInfo.text = GlobalContext.getString(R.string.send_coin, cost)
                    }
                },
                onError = {},
                reqBackClass = ErrorReporter::class.java
            )

            //1v1埋点 展示
            LinkAlertManager.instance.currentModel?.getTaUser()?.id?.let {
                    (activity as? LinkOne2OneActivity)?.let { activity ->
                        VoiceShowTrack(
                            activity.getFromWhichPage(),
                            gender = LinkAlertManager.instance.currentModel?.getTaUser()?.gender ?: 0,
                            tid = LinkAlertManager.instance.currentModel?.getTaUser()?.id.toString(),
                            voice_id = LinkAlertManager.instance.callId
                        ).send()
                    }
                }

            WalletUtils.goldLiveData.observe(viewLifecycleOwner, Observer<Int>{ gold->
                if(gold > 200){
                    linkGold.visibility = View.INVISIBLE
                } else {
                    linkGoldNum.text = "$gold"
                    linkGold.visibility = View.VISIBLE
                }
            })

            // The bottom padding equals the screen height minus the app screen height. For
            // example, 2400 − 2270 gives 130 px.
            linkGiftWallView.setPadding(
                linkGiftWallView.paddingLeft,
                linkGiftWallView.paddingTop,
                linkGiftWallView.paddingRight,
                ScreenHelper.getScreenHeight() - ScreenHelper.getAppScreenHeight()
            )
        }
    }

    companion object {
        private const val ARG_FROM = "from"
        private const val ARG_SPEAKER_OPEN = "speaker_open"
        private const val ARG_MUTE_OPEN = "mute_open"

        /**
         * Packs from, speakerOpen and muteOpen into arguments. readArguments restores the two
         * audio flags from them when the view is created.
         */
        fun newInstance(from: Int, speakerOpen: Boolean, muteOpen: Boolean): LinkOne2OneFragment {
            val fragment = LinkOne2OneFragment()
            val args = Bundle().apply {
                putInt(ARG_FROM, from)
                putBoolean(ARG_SPEAKER_OPEN, speakerOpen)
                putBoolean(ARG_MUTE_OPEN, muteOpen)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
