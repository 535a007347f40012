package pay.callback

import app.display.pay.ThirdPayListener
import pay.callback.base.PayCallbackBase

/**
 * 第三方充值回调
 */

class ThirdPaySuccessCallback(v: String?, listener: ThirdPayListener?) : PayCallbackBase(v, listener) {


    override fun onPayCancel() {
    }

    /**
     * Cancelling does nothing, and a null listener means success is ignored.
     */
    override fun onPaySuccess() {
        listener?.thirdPaySuccess()
    }
}
