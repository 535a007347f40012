/*
 * Pay callback that forwards a successful third-party payment to jsListener, when one is set, and
 * ignores cancellation.
 */
package pay.callback

import pay.callback.base.PayCallbackBase
import ui.webview.ThirdPayListener

/**
 * 第三方充值回调
 */

class ThirdPaySuccessCallback(v: String?, listener: ThirdPayListener?) : PayCallbackBase(v, listener) {


    override fun onPayCancel() {
    }

    override fun onPaySuccess() {
        jsListener?.thirdPaySuccess()
    }
}
