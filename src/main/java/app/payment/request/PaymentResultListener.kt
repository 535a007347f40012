package app.payment.request

import app.payment.state.BillingStateListener
import com.android.billingclient.api.Purchase

/**
 * Hears the result of one payment; each event has an empty default.
 */
interface PaymentResultListener : BillingStateListener {
    /**
     * Every default is empty, so an implementer overrides only the events it needs.
     */
    fun onPayStart() {}
    fun onUnavailable() {}
    fun onFailed(code: Int, msg: String?) {}
    fun onPurchased(purchase: Purchase) {}
    fun onPending(purchase: Purchase) {}
    fun onConsumed(purchase: Purchase) {}
}
