package androidx.fragment.app

import androidx.annotation.LayoutRes

/**
 * The base of the app's dialogs: a [DialogFragment] that drops its dialog's show listener with
 * its view, so a show message still queued can't keep the fragment alive.
 */
open class LeakDialogFragment : DialogFragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while dialog still refers to the dialog whose listener
        // must go.
        dialog?.setOnShowListener(null)
        super.onDestroyView()
    }
}
