package app.components

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import com.galleza.common.ui.dialog.IkAlertDialog
import com.galleza.moca.R

/**
 * dialog with ok button and no cancel action
 * ok button has a countdown text at right.if clicked,dialog dismiss and exec [onFinish]
 * exec [onFinish] when dismiss.[onFinish] should run in main-thread as 'show'
 */
internal fun showAlert(context: Context, seconds: Int, message: String, onFinish: (() -> Unit)? = null) {
    // The same string resource labels the positive button, so the countdown text starts from the
    // label the button shows.
    val okText = context.getString(R.string.dialog_i_know)
    val ctrl = CountdownDialogController(seconds, okText, onFinish)
    val ds = IkAlertDialog.Builder(context).run {
        setTitle3(R.string.reminder)
        setMessage(message)
        setCancelable(false)
        setOnDismissListener2(ctrl)
        // Passing false keeps the builder from dismissing on click; the listener dismisses itself,
        // which routes through the controller's onDismiss.
        setPositiveButton(R.string.dialog_i_know, false, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        create()
    }.apply {
        // The show listener goes on the created dialog, because the controller reads the dialog it
        // is given only once it is shown.
        setOnShowListener(ctrl)
    }
    if (context is Activity) {
        ds.setOwnerActivity(context)
    }
    ds.show()
}
