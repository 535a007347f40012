package app.payment.state

/**
 * Hears how a store payment flow goes; each event has an empty default.
 */
interface BillingStateListener {
    /**
     * Every default is empty, so a listener may ignore any event.
     */
    fun onBillingReady() {}
    fun onPurchaseStarted() {}
    fun onSuccess() {}
    fun onPurchaseFailed(code: Int, message: String?) {}
    fun cancel() {}
}
