/*
 * Checks the billing manager when no billing service answers: after startConnection it is neither
 * ready nor connected, and a payment then reaches its listener only as onBillingDisconnected. The
 * listener records each callback's name in call order, so the final list also shows that no
 * update, consume, acknowledge or success callback ran.
 */
package app.billing

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.autotrack.context.GlobalContext
import app.billing.purchase.PaymentRequest
import app.billing.purchase.PurchaseFlowListener
import app.testing.ShadowMMKV
import com.android.billingclient.api.Purchase
import com.galleza.common.googlepay.GoogleBillingManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * With no Play store on the device, the billing client never gets ready, and a payment reports
 * the store as disconnected: nothing is bought.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class BillingUnpaidTest {

    @Test
    fun withNoStoreAPaymentIsNotMade() {
        // The application is put into GlobalContext before the billing manager is used.
        GlobalContext.attachApplication(ApplicationProvider.getApplicationContext<Application>())
        // pay takes a real Activity; setup() moves it through create, start and resume.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        GoogleBillingManager.startConnection()
        // Idling runs whatever startConnection posted to the main looper, so the checks below see
        // its settled state.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(GoogleBillingManager.isReady())
        assertFalse(GoogleBillingManager.isConnected)

        val events = mutableListOf<String>()
        // The request's three strings are passed through as they stand; the test only looks at
        // which callbacks run.
        GoogleBillingManager.pay(activity, PaymentRequest("inapp", "coins_60", "1001"), object : PurchaseFlowListener {
            override fun onPurchaseUpdated(purchase: Purchase) { events += "updated" }
            override fun onPurchaseConsumed(purchase: Purchase) { events += "consumed" }
            override fun onPurchaseAcknowledged(purchase: Purchase) { events += "acknowledged" }
            override fun onBillingDisconnected() { events += "disconnected" }
            override fun onSuccess() { events += "success" }
        })
        // Listener callbacks posted to the main looper run here, before the list is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // A list of exactly one entry means the disconnect was reported once and no other callback
        // ran.
        assertEquals(listOf("disconnected"), events)
    }
}
