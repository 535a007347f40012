/*
 * Shows the pending-verification screen for the current user. It reads isLoginType once from the
 * activity-scoped UserVerifyModel and pads the status-bar spacer. On navigation, or on any read of
 * isAnimationEnabled, it calls logout if that flag was set and then finishes the activity. The
 * status text is built once at view creation and is not refreshed afterwards.
 */
package com.galleza.moca.user.verify

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.galleza.moca.R
import com.galleza.moca.base.BaseFragment
import com.galleza.moca.databinding.FragmentUserVerifyOngoingBinding
import com.galleza.moca.util.getStatusBarHeight
import sdk.common.business.viewmodel.ViewModelHelper
import app.autotrack.ViewBindingProperty
import app.locator.ServiceLocator
import app.locator.spi.EventSink
import app.platform.common.login.user.UserManager
import app.ui.click.ClickGuard
import lib.common.android.util.ColorUtil

class UserVerifyOngoingFragment : BaseFragment(R.layout.fragment_user_verify_ongoing) {

    private val bindingDelegate = ViewBindingProperty(FragmentUserVerifyOngoingBinding::class.java)
    private val binding by bindingDelegate

    private var loginType = false
    private lateinit var model: UserVerifyModel

    /**
     * Each read has side effects: it may call logout and send CLICK_LOGOUT, then finishes the
     * activity and returns true.
     */
    override val isAnimationEnabled: Boolean get() {
        if (loginType) {
            UserManager.ins().logout()
            ServiceLocator.get(EventSink::class.java).init(activity, "CLICK_LOGOUT")
        }
        activity?.finish()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Activity scope gives the same model instance that the failure and upload fragments use.
        activity?.let { model = ViewModelHelper.of(it).get(UserVerifyModel::class.java) }

        binding.statusBarSpace.let {
            it.layoutParams = it.layoutParams.apply {
                height = requireActivity().getStatusBarHeight()
            }
        }
        loginType = model.isLoginType

        binding.titleBar.setNavListener {
            // Ignores taps that ClickGuard treats as too fast.
            if (ClickGuard.isFastClick(it)) return@setNavListener
            if (loginType) {
                UserManager.ins().logout()
                ServiceLocator.get(EventSink::class.java).init(activity, "CLICK_LOGOUT")
            }
            activity?.finish()
        }

        // The text reads UID:<uid> in commDiamond, a newline, then the pending message; the colour
        // setter styles only the preceding UID append.
        val utils = SpanUtils.with(binding.statusText)
        utils.append("UID:${UserManager.ins().uid}")
        utils.setForegroundColor(ColorUtil.getColor(R.color.commDiamond))
        utils.append("\n")
        utils.append(requireContext().resources.getText(R.string.pending_verification))
        utils.create()

    }
}
