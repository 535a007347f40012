/*
 * Gives a purchase's first product id, or an empty string if none.
 */
package app.billing.purchase

import com.android.billingclient.api.Purchase

val Purchase.sku: String
    get() = if (skus.isNotEmpty()) {
        skus[0]
    } else {
        ""
    }
