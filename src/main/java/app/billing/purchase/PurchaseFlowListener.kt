/*
 * Callbacks for purchase updates, consumption, acknowledgement and disconnection, on top of the
 * inherited billing state callbacks.
 */
package app.billing.purchase

import app.payment.state.BillingStateListener
import com.android.billingclient.api.Purchase

interface PurchaseFlowListener : BillingStateListener {

    fun onPurchaseUpdated(purchase: Purchase)

    fun onPurchaseConsumed(purchase: Purchase)

    fun onPurchaseAcknowledged(purchase: Purchase)

    fun onBillingDisconnected()
}
