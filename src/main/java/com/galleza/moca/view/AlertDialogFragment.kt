package com.galleza.moca.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * A title, a message and two buttons in a dialog fragment: the cancel button runs its action (if
 * any), the confirm button its own; either closes the dialog. The actions live only on this
 * instance: a dialog recreated by the system confirms through its host activity when that is an
 * [OnConfirmListener].
 */
class AlertDialogFragment : DialogFragment() {

    /** The host activity's confirm action, also for a dialog that the system recreated. */
    interface OnConfirmListener {
        fun onConfirm()
    }

    companion object {
        fun show(
            activity: FragmentActivity,
            title: String,
            content: String,
            cancelText: String,
            cancelAction: (() -> Unit)? = null,
            confirmText: String,
            confirmAction: () -> Unit
        ) {
            val dialog = AlertDialogFragment()
            dialog.arguments = bundleOf("title" to title, "content" to content, "cancel" to cancelText, "confirm" to confirmText)
            dialog.cancelAction = cancelAction
            dialog.confirmAction = confirmAction
            dialog.show(activity.supportFragmentManager, "AlertDialogFragment")
        }
    }

    private var cancelAction: (() -> Unit)? = null
    private var confirmAction: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setMessage(args.getString("content"))
            .setNegativeButton(args.getString("cancel")) { _, _ -> cancelAction?.invoke() }
            .setPositiveButton(args.getString("confirm")) { _, _ -> confirmAction?.invoke() ?: (activity as? OnConfirmListener)?.onConfirm() }
            .create()
    }
}
