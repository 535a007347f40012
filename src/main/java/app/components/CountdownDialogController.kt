/*
 * Counts down on a dialog's positive button. On show, it stores the dialog and starts a one-second
 * Rx interval whose ticks are posted to the main looper and rewrite the button text. On completion
 * or error, it dismisses the dialog. Any dismissal, by countdown or button, runs onFinish once,
 * disposes the subscription and drops the dialog reference.
 */
package app.components

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import com.galleza.common.ui.dialog.IkAlertDialog
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class CountdownDialogController(private val seconds: Int, private val buttonText: String, var onFinish: (() -> Unit)?) : DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    private var disposable: Disposable? = null
    private var dialog: IkAlertDialog? = null

    private fun dismissDialog() {
        disposable?.dispose()
        disposable = null
        // without an owner activity the dialog is only released, not dismissed
        dialog?.ownerActivity?.let { activity ->
            if (activity.isDestroyed || activity.isFinishing) {
                dialog = null
                return
            }
            dialog?.dismiss()
        } ?: run {
            dialog = null
        }
    }

    override fun onDismiss(di: DialogInterface?) {
        onFinish?.invoke()
        // Clearing onFinish means a second dismiss callback cannot run it again.
        onFinish = null
        disposable?.dispose()
        disposable = null
        dialog = null
    }

    override fun onShow(di: DialogInterface?) {
        // The cast throws if this listener is attached to any dialog other than an IkAlertDialog.
        this.dialog = di as IkAlertDialog
        // With seconds = 3, the interval emits 0, 1, 2, 3 and takeUntil stops after 3 inclusive.
        // The map turns these into 3, 2, 1, 0, so the button reads "text(3)s" down to "text(0)s",
        // and then onComplete dismisses the dialog.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .takeUntil { it.toInt() == seconds }
                .map { s -> seconds - s }
                .observeOn(Schedulers.from { command -> Handler(Looper.getMainLooper()).post(command) })
                .subscribe(object : Observer<Long> {
                    override fun onComplete() {
                        dismissDialog()
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onNext(t: Long) {
                        dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                            text = "$buttonText(${t.toInt()})s"
                        }
                    }

                    override fun onError(e: Throwable) {
                        dismissDialog()
                    }
                })
    }
}
