package com.galleza.common.pay.processor

import android.app.Activity
import app.payment.state.BillingStateListener

/**
 * A payment channel: starts the payment that the request describes and reports to the listener.
 */
interface PaymentProcessor<T> {
    /**
     * activity is nullable, so each implementation has to cope without one.
     */
    fun pay(activity: Activity?, payInfo: T, callback: BillingStateListener)
}
