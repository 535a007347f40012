/*
 * Reports one purchase result; the source tag and purchase may be null.
 */
package app.billing.purchase

import com.android.billingclient.api.Purchase

interface PurchaseResultCallback {
    fun onPurchaseResult(from: String?, purchase: Purchase?)
}
