/*
 * Carries product type, product id and account id for one purchase, plus an optional payment
 * model.
 */
package app.billing.purchase

import app.payment.request.PaymentResultListener
import com.galleza.common.googlepay.data.PaymentCreateModel

class PaymentRequest(val skuType: String, var skuId: String, var obfuscatedAccountId: String): PaymentResultListener {
    var paymentModel: PaymentCreateModel? = null
}
