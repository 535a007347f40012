/*
 * Shows the verification-failure screen. It takes the activity-scoped UserVerifyModel that the
 * other verification fragments share and copies its isLoginType flag. It wires two exits: the
 * restart button posts stage 2 to the model, while navigation and each read of isAnimationEnabled
 * call logout when the flag was set and then finish the activity. It then asks UserProfileApi for
 * the current uid's authentication status and writes the UID and the returned reason into the
 * message view.
 */
package com.galleza.moca.user.verify

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.galleza.moca.R
import com.galleza.moca.base.BaseFragment
import com.galleza.moca.databinding.FragmentUserVerifyFailureBinding
import com.galleza.moca.util.getStatusBarHeight
import com.galleza.moca.util.reqSupervisorScope
import com.galleza.moca.util.workOnUI
import app.api.UserProfileApi
import app.date.viewLifecycleJob
import sdk.common.business.viewmodel.ViewModelHelper
import app.autotrack.ViewBindingProperty
import app.locator.ServiceLocator
import app.locator.spi.EventSink
import app.platform.common.login.user.UserManager
import app.ui.click.ClickGuard
import lib.common.android.util.ColorUtil

class UserVerifyFailureFragment : BaseFragment(R.layout.fragment_user_verify_failure) {

    private val bindingDelegate = ViewBindingProperty(FragmentUserVerifyFailureBinding::class.java)
    private val binding by bindingDelegate

    private var loginType = false
    private lateinit var model: UserVerifyModel

    /**
     * The getter has side effects: every read calls logout and sends CLICK_LOGOUT when loginType
     * is set, finishes the host activity and returns true.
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

        activity?.let { model = ViewModelHelper.of(it).get(UserVerifyModel::class.java) }

        binding.statusBarSpace.let {
            it.layoutParams = it.layoutParams.apply {
                height = requireActivity().getStatusBarHeight()
            }
        }
        // Copied once here, so later changes to model.isLoginType go unseen by this fragment.
        loginType = model.isLoginType

        binding.reStart.setOnClickListener(View.OnClickListener { v ->
            if (ClickGuard.isFastClick(v)) return@OnClickListener
            workOnUI {
                // postValue delivers 2 to stage observers later on the main thread rather than at
                // once.
                model.stage.postValue(2)
            }.viewLifecycleJob(v)
        })

        binding.titleBar.setNavListener {
            if (ClickGuard.isClickAllowed(it)) {
                if (loginType) {
                    UserManager.ins().logout()
                    ServiceLocator.get(EventSink::class.java).init(activity, "CLICK_LOGOUT")
                }
                activity?.finish()
            }
        }

        reqSupervisorScope(UserProfileApi::class.java, {
            apiAuthenticationStatus(UserManager.ins().uid)
        }, { result ->
            val utils = SpanUtils.with(binding.message)
            utils.append("UID:${UserManager.ins().uid}")
            utils.setForegroundColor(ColorUtil.getColor(R.color.commDiamond))
            utils.append("\n")
            utils.append(result.data?.reason.orEmpty())
            utils.append("，")
            utils.append(requireContext().resources.getText(R.string.tap_face_verification_failure))
            utils.create()
        })
    }
}
