/*
 * Shows a fixed-width dialog saying that a message needs a charge, with three buttons: close it,
 * open the charge dialog, or open the user task web page. The companion show builds the fragment,
 * puts the host activity and tip text in private fields, then shows it with safeShow.
 * onViewCreated reads those fields, so they must be set before the view is created. Each button
 * drops a click that ClickGuard.isFastClick flags, runs its action in a main-thread coroutine, and
 * passes that job to viewLifecycleJob with the clicked view.
 */
package com.galleza.moca.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.autotrack.ViewBindingProperty
import app.ui.click.ClickGuard
import app.autotrack.log.Logger
import app.date.viewLifecycleJob
import com.galleza.moca.databinding.DialogMessageChargeBinding
import com.galleza.moca.user.charge.UserChargeDialog
import com.galleza.moca.util.dpToPx
import com.galleza.moca.util.safeShow
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.quavatro.ingkee.mechanism.network.H5Url
import com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MessageChargeDialog : BaseDialogFragment() {
    companion object {
        fun show(act: FragmentActivity, tips: String) {
            val messageChargeDialog = MessageChargeDialog().also {
                // These are plain fields, not fragment arguments. If the system recreates the
                // fragment, activity and tips come back null: the tip keeps the layout's text and
                // the charge button only dismisses.
                it.activity = act
                it.tips = tips
            }
            messageChargeDialog.safeShow(act)
        }
    }

    override fun getWindowWidth(): Int = dpToPx(280)

    override fun isCancelable(): Boolean {
        return false
    }

    override fun getGravity(): Int = Gravity.CENTER_HORIZONTAL

    private val binding by ViewBindingProperty(DialogMessageChargeBinding::class.java)

    private var activity: FragmentActivity? = null

    private var tips: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null or empty tip leaves whatever text the layout already gives tvTip.
        if (!tips.isNullOrEmpty()) {
            binding.tvTip.text = tips
        }

        with(binding.close) {
            setOnClickListener {
                if (ClickGuard.isFastClick(this)) {
                    return@setOnClickListener
                }

                val job = GlobalScope.launch(Dispatchers.Main) {
                    dismiss()
                }
                viewLifecycleJob(job, this)
            }
        }

        with(binding.chargeMoney) {
            setOnClickListener {
                if (ClickGuard.isFastClick(this)) {
                    return@setOnClickListener
                }

                val job = GlobalScope.launch(Dispatchers.Main) {
                    activity?.let { act ->
                        if (act.isFinishing || act.isDestroyed) {
                            Logger.d("MessageChargeDialog context error")
                        } else {
                            UserChargeDialog.show(act, "9")
                        }
                    }

                    dismiss()
                }
                viewLifecycleJob(job, this)
            }
        }

        with(binding.chargeFree) {
            setOnClickListener {
                if (ClickGuard.isFastClick(this)) {
                    return@setOnClickListener
                }

                val job = GlobalScope.launch(Dispatchers.Main) {
                    // context here is the button's own, because with(binding.chargeFree) makes the
                    // view the nearest receiver that has a context property.
                    InKeWebActivity.openLink(context, WebKitParam(H5Url.USER_TASK.url, true))
                    dismiss()
                }
                viewLifecycleJob(job, this)
            }
        }
    }
}
