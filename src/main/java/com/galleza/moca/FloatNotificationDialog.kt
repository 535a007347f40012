/*
 * Shows a dialog that asks the user to grant the overlay permission, and decides whether it should
 * be queued at all. The companion check returns early if OverlayPermissionChecker reports the
 * permission as granted or AppConfigManager.switch is true; otherwise it hands DialogQueueManager
 * a priority and a factory that builds a new dialog. Once shown, the dialog sets its window to 280
 * dp wide. Both buttons skip taps that ClickGuard flags as too fast, and each hands the coroutine
 * it launches to viewLifecycleJob along with the tapped view.
 */
package com.galleza.moca

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.autotrack.ViewBindingProperty
import app.autotrack.context.GlobalContext
import app.ui.click.ClickGuard
import app.home.QueueDialogBean
import app.date.OverlayPermissionChecker
import app.date.viewLifecycleJob
import com.galleza.moca.databinding.DialogFloatNotificationBinding
import com.galleza.moca.util.dpToPx
import com.galleza.moca.view.BaseDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 权限引导弹窗
 */
class FloatNotificationDialog : BaseDialogFragment() {

    /**
     * onCreateView returns this binding's root, so the view tree comes from this property and the
     * inflater argument goes unused.
     */
    val binding by ViewBindingProperty(DialogFloatNotificationBinding::class.java)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialog or window can be null, for example when the fragment is not shown as a dialog;
        // run then skips the resize.
        dialog?.window?.run {
            val params = attributes.apply {
                width = 280.dpToPx()
            }
            // Assigning the params back is what pushes the new width to the window; changing the
            // object alone is not enough.
            try {
                attributes = params
            } catch (e: Exception) {
                // ignore failures when applying the new width
            }
        }

        binding.setSubmit.setOnClickListener {
            if (ClickGuard.isFastClick(it)) {
                return@setOnClickListener
            }

            val job = GlobalScope.launch(Dispatchers.Main) {
                // Both the permission request and dismiss run only on API 23 and above; context is
                // null once the fragment is detached.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    context?.let { context ->
                        OverlayPermissionChecker
                            .getInstance()
                            .requestPermission(context)
                    }
                    dismiss()
                }
            }
            viewLifecycleJob(job, it)
        }

        binding.luckClose.setOnClickListener {
            if (ClickGuard.isFastClick(it)) {
                return@setOnClickListener
            }

            val job = GlobalScope.launch(Dispatchers.Main) {
                dismiss()
            }
            viewLifecycleJob(job, it)
        }
    }

    override fun canCancel(): Boolean = false

    companion object {
        /**
         * priority is passed to the queue unchanged, and the factory creates the dialog
         * asynchronously in the scope the queue supplies.
         */
        fun check(priority: Int) {
            if (OverlayPermissionChecker.getInstance().hasPermission(GlobalContext.getAppContext())) {
                return
            }

            if (AppConfigManager.switch) {
                return
            }
            DialogQueueManager.enqueue(
                QueueDialogBean(
                    priority,
                    { _, scope ->
                        scope.async {
                            FloatNotificationDialog()
                        }
                    }
                )
            )
        }
    }
}
