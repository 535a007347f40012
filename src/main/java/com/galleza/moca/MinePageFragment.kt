/*
 * Builds the current user's own profile page by binding its layout to live user, album, wallet and
 * video data and routing each menu entry to an activity or web page. onViewCreated runs setup in a
 * fixed order. First initProfile registers user observers, then initClick attaches click handlers,
 * then getThirdChargeData fetches a third-party payment entry. That entry's URL is stored in h5Url
 * and read later by the pay button. Most handlers filter repeat taps through ClickGuard and run
 * their work as a Main-dispatcher coroutine passed to viewLifecycleJob with the clicked view.
 * onResume refreshes wallet totals, re-confirms charge orders and asks the user glue to invalidate
 * its user.
 */
package com.galleza.moca

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.api.ThirdPayApi
import app.date.viewLifecycleJob
import app.repository.query.live.album as observeAlbum
import com.galleza.moca.repository.user.UserAlbumWrapper
import app.repository.query.live.observeUser
import app.auth.AuthChecker
import app.ui.misc.FormatUtils
import app.autotrack.ViewBindingProperty
import app.base.core.config.AppConfig
import app.ui.click.ClickGuard
import app.autotrack.log.Logger
import app.locator.ServiceLocator
import app.locator.spi.EventSink
import app.platform.common.login.user.UserManager
import com.galleza.moca.activity.HelloRecordsActivity
import com.galleza.moca.base.BaseFragment
import com.galleza.moca.databinding.FragmentMinePageBinding
import com.galleza.moca.financial.WalletUtils
import com.galleza.moca.link.LinkAlertManager
import com.galleza.moca.link.VideoLinkOne2OneActivity
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.galleza.moca.repository.user.UserModelWrapper
import com.galleza.moca.user.charge.ChargeComponent
import com.galleza.moca.user.charge.UserChargeActivity
import com.galleza.moca.user.verify.UserVerifyActivity
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.loadAvatar
import com.galleza.moca.utils.VideoUtils
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.config.InkeConfig
import com.quavatro.ingkee.mechanism.network.H5Url
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MinePageFragment : BaseFragment(R.layout.fragment_mine_page) {

    /**
     * Resolved through the fragment's view, so it is only read from onViewCreated onward and from
     * callbacks registered there.
     */
    private val binding by ViewBindingProperty(FragmentMinePageBinding::class.java)

    /**
     * Stays null until a successful third-party entry response reports enable == true. While it is
     * null or empty, the pay button opens the in-app charge screen instead.
     */
    private var h5Url: String? = null

    /**
     * The uid is read once, on first access; later reads reuse this glue even if UserManager's uid
     * changes, whereas onResume and onViewCreated also call getCurrentGlue separately.
     */
    private val glue by lazy { UserModelRepositoryGlue.getGlue(UserManager.ins().uid) }

    /**
     * Given a Boolean result, it refreshes wallet details only when the result is true and does
     * nothing on false.
     */
    private val reConfirmCallback: (Boolean) -> Unit = { result ->
        if (result) {
            WalletUtils.getWalletDetails()
        }
    }

    /**
     * The request runs in lifecycleScope. A non-zero dm_error is only logged, leaving h5Url as it
     * was, so a failed call never clears a URL set earlier.
     */
    private fun getThirdChargeData() {
        RetrofitManager.request(ThirdPayApi::class.java, {
            it.fetchThirdPayEntry()
        }, { otherChargeRsp ->
            if (otherChargeRsp.dm_error != 0) {
                Logger.error("获取三方支付入口失败, 错误信息：${otherChargeRsp.err_msg}")
            } else {
                Logger.info("MinePageFragment, 第三方支付入口信息: ${otherChargeRsp.data}")
                // A null data block or enable false also leaves h5Url untouched.
                if (otherChargeRsp.data?.enable == true) {
                    h5Url = otherChargeRsp.data?.h5Url
                }
            }
        }, scope = lifecycleScope)
    }


    private fun initClick() {
        binding.userPagePay.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) {
                return@setOnClickListener
            }
            // Same pattern as every guarded handler below: the launched job and the view go to
            // viewLifecycleJob together.
            viewLifecycleJob(GlobalScope.launch(Dispatchers.Main, block = {
                val h5 = h5Url
                if(h5 == null || h5.isEmpty()){
                    UserChargeActivity.Builder(view.context).start("1")
                } else {
                    // Host and path are joined with no separator, so any slash between them has to
                    // come from the config value or the response.
                    val url = AppConfig.string("H5_HOST") + h5Url
                    val webKitParam = WebKitParam(url, true)
                    webKitParam.isThirdPayment = true
                    InKeWebActivity.openLink(context, webKitParam)
                }
            }), view)
        }

        binding.userPageEarnings.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) {
                return@setOnClickListener
            }
            viewLifecycleJob(GlobalScope.launch(Dispatchers.Main, block = {
                AuthChecker.checkAuth {
                    InKeWebActivity.openLink(view.context, WebKitParam(H5Url.USER_INCOMING.url, true))
                }
            }), view)
        }

        binding.userPageInvite.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) {
                return@setOnClickListener
            }
            viewLifecycleJob(GlobalScope.launch(Dispatchers.Main, block = {
                InKeWebActivity.openLink(view.context, WebKitParam(H5Url.USER_INVITE.url, true))
            }), view)
        }

        binding.userPageAgency.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) {
                return@setOnClickListener
            }
            viewLifecycleJob(GlobalScope.launch(Dispatchers.Main, block = {
                InKeWebActivity.openLink(view.context, WebKitParam(H5Url.USER_AGENCY.url, true))
            }), view)
        }

        binding.userPageFeedback.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) {
                return@setOnClickListener
            }
            viewLifecycleJob(GlobalScope.launch(Dispatchers.Main, block = {
                IMMessageListActivity.Starter(activity as Activity, 100001).start()
            }), view)
        }

        binding.userPageSetting.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) {
                return@setOnClickListener
            }
            viewLifecycleJob(GlobalScope.launch(Dispatchers.Main, block = {
                UserPageSettingActivity.Builder(view.context).start()
            }), view)
        }

        binding.userPageAvatarCl.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) {
                return@setOnClickListener
            }
            viewLifecycleJob(GlobalScope.launch(Dispatchers.Main, block = {
                UserInfoActivity.Builder(view.context, UserManager.ins().uid).start()
            }), view)
        }

        binding.userNickName.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) {
                return@setOnClickListener
            }
            viewLifecycleJob(GlobalScope.launch(Dispatchers.Main, block = {
                UserInfoActivity.Builder(view.context, UserManager.ins().uid).start()
            }), view)
        }

        // Shown only when the Google-market flag is set and the user is a visitor; otherwise the
        // layout's own visibility is left unchanged.
        if (InkeConfig.sGoogleMarket && UserManager.ins().isVisitor) {
            binding.tvSignIn.visibility = View.VISIBLE
        }

        // This handler has no ClickGuard. The sign-in event is sent only while the link alert is
        // idle and no one-to-one link is active, and it is silently dropped otherwise or when the
        // fragment has no activity.
        binding.tvSignIn.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            if (LinkAlertManager.isIDLE() && !VideoLinkOne2OneActivity.isLinking()) {
                ServiceLocator.get(EventSink::class.java).init(activity, "TO_SIGN_IN")
            }
        }
    }

    private fun initProfile() {
        // First user observer, which fills the header from each non-null emission.
        glue.observeUser(this) { entity: UserModelWrapper? ->
            val userModel = entity?.user
            if (userModel != null) {
                binding.ssdUserAvatar.loadAvatar(userModel.portrait, userModel.gender, true)
                binding.userNickName.text = userModel.nick
                if (TextUtils.isEmpty(userModel.description)) {
                    binding.tvUserSign.visibility = View.GONE
                } else {
                    binding.tvUserSign.visibility = View.VISIBLE
                    // Descriptions over 14 characters are cut: a 20-character text shows its first
                    // 14 plus "…", while one of exactly 14 shows unchanged.
                    if (userModel.description.length > 14) {
                        binding.tvUserSign.text = userModel.description.substring(0, 14) + "…"
                    } else {
                        binding.tvUserSign.text = userModel.description
                    }
                }
                applyGender(userModel.gender)

                // This branch only ever makes the recorder entry visible; a later emission with
                // another gender does not hide it again.
                if (userModel.gender == 0) {
                    binding.userPageRecorder.visibility = View.VISIBLE
                }
            } else {
                Logger.warn("UserPageFragment: userModel is null".toLogMessage())
            }
        }

        binding.userPageRecorder.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) {
                return@setOnClickListener
            }
            viewLifecycleJob(GlobalScope.launch(Dispatchers.Main, block = {
                AuthChecker.checkAuth {
                    HelloRecordsActivity.start(activity as Context)
                }
            }), view)
        }

        // This is a one-time read of the cached user at setup, so the gender icon is not updated
        // by later emissions. A missing user yields 3, which like any value other than 0 or 1
        // hides the icon.
        val userModel = UserModelRepositoryGlue.getGlue(UserManager.ins().uid).cachedUser
        val gender = userModel?.gender ?: 3
        if (gender == 0) {
            binding.ivGender.setImageResource(R.drawable.img_gender_aevator_girl)
        } else if (gender == 1) {
            binding.ivGender.setImageResource(R.drawable.img_gender_aevator_boy)
        } else {
            binding.ivGender.visibility = View.GONE
        }

        // Visitor status hides the icon regardless of gender.
        if (UserManager.ins().isVisitor) {
            binding.ivGender.visibility = View.GONE
        }

        // Second observer on the same glue, handling only the verification row.
        glue.observeUser(this,  { entity: UserModelWrapper? ->
            val userModel = entity?.user
            if (userModel != null) {
                Logger.info("[MinePageFragment] verification status = ${userModel.authentication}")
                // A value of 1 removes the arrow, its padding and both click listeners. Any other
                // value restores the arrow with 6dp padding and a handler that passes this
                // emission's authentication value to the verification screen.
                if(userModel.authentication == 1){
                    binding.userVerifyState.setText(R.string.info_verify_done)
                    binding.userVerifyState.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
                    binding.userVerifyState.compoundDrawablePadding = 0
                    binding.userVerifyState.setOnClickListener(null)
                    binding.userPageVerified.setOnClickListener(null)
                } else {
                    binding.userVerifyState.setText(R.string.info_verify_none)
                    binding.userVerifyState.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.img_user_page_info_right_triangle,0)
                    binding.userVerifyState.compoundDrawablePadding = dpToPx(6)
                    binding.userPageVerified.setOnClickListener { view ->
                        if (ClickGuard.isFastClick(view)) {
                            return@setOnClickListener
                        }
                        viewLifecycleJob(GlobalScope.launch(Dispatchers.Main, block = {
                            UserVerifyActivity.Builder(requireActivity()).launchFromUri(status = userModel.authentication, fromLogin = false)
                        }), view)
                    }
                }
                // Recomputed on every emission: the row shows for gender 0 and hides otherwise.
                binding.userPageVerified.visibility = if(userModel.gender != 0) { View.GONE }else { View.VISIBLE }
            }
        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        Logger.debug("HomePager","MinePageFragment onPause")
        super.onPause()
    }

    /**
     * Runs on every return to the page, not just the first. The wallet LiveData observers below
     * display whatever the refresh delivers.
     */
    override fun onResume() {
        super.onResume()
        Logger.debug("HomePager","MinePageFragment onResume")
        WalletUtils.getWalletDetails()
        ChargeComponent.reConfirmOrder()
        // The body runs only when the current glue has a cached user. The video query's callback
        // is empty, and the invalidation goes to the lazily fixed glue, which may differ from the
        // current one.
        UserModelRepositoryGlue.getCurrentGlue().cachedUser?.let {
            VideoUtils.queryVideo(it.uid) { }
            glue.invalidateUser()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initProfile()
        initClick()
        getThirdChargeData()
        // Invite and agency entries depend on AppConfigManager flags, and agency and earnings are
        // also hidden by the Google-market flag, since the code only switches them to VISIBLE.
        if(AppConfigManager.invite){
            binding.userPageInvite.visibility = View.VISIBLE
        }
        if (!InkeConfig.sGoogleMarket) {
            binding.userPageEarnings.visibility = View.VISIBLE
        }
        if (!InkeConfig.sGoogleMarket && AppConfigManager.agency) {
            binding.userPageAgency.visibility = View.VISIBLE
        }

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are re-added on the next onViewCreated.
        WalletUtils.goldLiveData.observe(viewLifecycleOwner, Observer { info ->
            binding.userAccountGoldNum.text = "${FormatUtils.formatCount(info)} ${getString(R.string.coin)}"
        })

        WalletUtils.pointLiveData.observe(viewLifecycleOwner, Observer { info ->
            binding.userAccountPointNum.text = "${FormatUtils.formatCount(info)} ${getString(R.string.point)}"
        })

        val userModel = UserModelRepositoryGlue.getCurrentGlue().cachedUser
        // Decided once from the cached user at view creation: gender 0 shows it, while a missing
        // user or any other gender hides it.
        binding.rootProfile.visibility = if (userModel != null && userModel.gender == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.rootProfile.setOnClickListener { view ->
            if (ClickGuard.isFastClick(view)) {
                return@setOnClickListener
            }
            viewLifecycleJob(GlobalScope.launch(Dispatchers.Main, block = {
                UserInfoActivity.Builder(view.context, UserManager.ins().uid).start()
            }), view)
        }

        // The hint text clears only when hasVideo is true and the album size is not 0. A null
        // wrapper or null album gives a null size, which passes. An empty album, or hasVideo
        // false, shows the hint.
        VideoUtils.hasVideos.observe(viewLifecycleOwner, Observer { hasVideo ->
            UserModelRepositoryGlue.getCurrentGlue().observeAlbum(viewLifecycleOwner, Observer { entity: UserAlbumWrapper? ->
                // Profile counts as complete once a video exists and the album is not known to be empty
                if(hasVideo && entity?.album?.size != 0){
                    binding.userNotComplete.text = ""
                } else {
                    binding.userNotComplete.text = getString(R.string.chat_audio_list)
                }
            })
        })

    }

    private fun applyGender(gender: Int) {
    }
}
