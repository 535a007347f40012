package com.galleza.moca.user.charge

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.api.WalletApi
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.PurchasesUpdatedListener
import app.api.ServerTest
import app.testing.ShadowMMKV
import app.util.common.init.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.galleza.common.googlepay.GoogleBillingManager
import stubs.server.PlayStore
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The charge screen through the app's own activity, fragment and payment requests, against the
 * stand-in API server and the Play Store's billing service (stubs/server PlayStore): a purchase that
 * the user backs out of stays unpaid; one that a test has the store pay is credited.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class UserChargeScreenTest : ServerTest() {

    @Before
    fun signInForCharge() {
        AppContext.init(RuntimeEnvironment.getApplication())
        signIn("charge-device")
        store.install(RuntimeEnvironment.getApplication())
        newBillingClient()
        server.store = store::isPaid
        // As the app's start does: the product list and the billing client's connection to the store.
        ChargeComponent.onAppStartUp()
        waitFor { GoogleBillingManager.isConnected.takeIf { it } }
    }

    @After
    fun storeGone() = store.uninstall(RuntimeEnvironment.getApplication())

    @Test
    fun chargeScreenListsTheServersProductsAndABackedOutPurchaseStaysUnpaid() {
        chargeScreen { activity, fragment ->
            assertEquals(listOf(100, 550, 1200), fragment.model.list.map { it.num })
            assertEquals(3, fragment.binding.recyclerView.adapter!!.itemCount)
            // The server's prices are in cents, shown in dollars (0.99 came out as 0.0099).
            fragment.binding.recyclerView.measure(0, 0)
            fragment.binding.recyclerView.layout(0, 0, 1080, 1920)
            val first = fragment.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
            assertTrue(ArrayList<android.view.View>().also { first.findViewsWithText(it, "$ 0.99", android.view.View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())

            // The charge button makes the server's order and opens the store's sheet; the user backs out of it.
            val (proxy, sheet) = purchaseFlow(activity, fragment)
            sheet.onBackPressed()
            answer(proxy, sheet)
            // The app offers to go on with Google Pay, for the same order; nothing is paid.
            waitWithClock { fragment.childFragmentManager.fragments.firstOrNull { it is ContinueGooglePayDialog } }
            assertEquals("0", fragment.binding.goldCount.text.toString())
            assertEquals(0, call(WalletApi::class.java) { getBalance() }.data.gold)
        }
    }

    @Test
    fun aPurchaseThatTheStorePaysIsCreditedAndShowsTheSuccessScreen() {
        chargeScreen { activity, fragment ->
            val (proxy, sheet) = purchaseFlow(activity, fragment)
            // The test's own call: the store takes the payment.
            store.pay()
            answer(proxy, sheet)
            // The app consumes the purchase and reports it; the server checks it with the store and credits its gold.
            val success = waitWithClock { shadowOf(activity).nextStartedActivity }
            assertEquals(RechargeSuccessActivity::class.java.name, success.component?.className)
            assertEquals("100", waitWithClock { fragment.binding.goldCount.text.toString().takeIf { it == "100" } })
        }
    }

    @Test
    fun theSuccessDialogClosesItselfWhenTheAppWentToTheBackground() {
        Robolectric.buildActivity(FragmentActivity::class.java).setup().use { controller ->
            val dialog = UserChargeSuccessDialog.show(controller.get(), 100)
            shadowOf(Looper.getMainLooper()).idle()
            controller.pause().stop()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertTrue(controller.get().supportFragmentManager.fragments.none { it === dialog })
        }
    }

    private fun chargeScreen(check: (UserChargeActivity, UserChargeFragment) -> Unit) {
        val intent = Intent(RuntimeEnvironment.getApplication(), UserChargeActivity::class.java).putExtra("arg_from", "test")
        Robolectric.buildActivity(UserChargeActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            val fragment = waitWithClock {
                activity.supportFragmentManager.findFragmentByTag(UserChargeFragment::class.java.simpleName) as? UserChargeFragment
            }
            waitWithClock { fragment.model.list.takeIf { it.isNotEmpty() } }
            check(activity, fragment)
        }
    }

    /** Taps charge for the first product: the billing library's activity, and the store's sheet that it opens. */
    private fun purchaseFlow(activity: UserChargeActivity, fragment: UserChargeFragment): Pair<Activity, PlayStore.StoreSheet> {
        fragment.model.select.value = 0
        fragment.binding.charge.performClick()
        val proxy = Robolectric.buildActivity(ProxyBillingActivity::class.java, waitWithClock { shadowOf(activity).nextStartedActivity }).setup().get()
        val sheet = Robolectric.buildActivity(PlayStore.StoreSheet::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        assertEquals("coins_100", sheet.intent.getStringExtra("product"))
        assertTrue(fragment.model.orderDeque.isNotEmpty())
        return proxy to sheet
    }

    /** The sheet's result, back to the billing library's activity that asked for it. */
    private fun answer(proxy: Activity, sheet: Activity) {
        assertTrue(sheet.isFinishing)
        shadowOf(proxy).callOnActivityResult(shadowOf(proxy).lastIntentSenderRequest.requestCode, shadowOf(sheet).resultCode, shadowOf(sheet).resultIntent)
    }

    /** A start is a new process: the app's billing client (a singleton's, which outlives each test) made anew on this test's application, as GoogleBillingManager makes it. */
    private fun newBillingClient() {
        val listener = Class.forName(GoogleBillingManager::class.java.name + "\$PurchaseUpdateListener").getDeclaredConstructor()
            .apply { isAccessible = true }.newInstance() as PurchasesUpdatedListener
        GoogleBillingManager::class.java.getDeclaredField("billingClient").apply { isAccessible = true }
            .set(null, BillingClient.newBuilder(RuntimeEnvironment.getApplication()).enablePendingPurchases().setListener(listener).build())
    }

    companion object {
        /** The device's Play Store (its billing service), for every test of the class. */
        private val store = PlayStore()
    }

    @Test
    fun withThirdPayOnTheChargeButtonOpensItsPage() {
        admin("admin/setting", "payermax" to true, "payermax_url" to "/payermax/index.html")
        // The page's host is the domain list's H5_HOST, as the application's start loads the list: a fresh one, at this server.
        useOwnDomains("H5_HOST")
        val intent = Intent(RuntimeEnvironment.getApplication(), UserChargeActivity::class.java).putExtra("arg_from", "test")
        Robolectric.buildActivity(UserChargeActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            val fragment = waitWithClock {
                activity.supportFragmentManager.findFragmentByTag(UserChargeFragment::class.java.simpleName) as? UserChargeFragment
            }
            // The entry turns the third-party row on and preselects it.
            waitWithClock { fragment.binding.clOtherPay.takeIf { it.isSelected } }
            fragment.binding.charge.performClick()
            val page = waitWithClock { org.robolectric.Shadows.shadowOf(activity).nextStartedActivity }
            val param = page.getSerializableExtra("WEBKIT_PARAMS") as com.quavatro.ingkee.mechanism.servicecenter.webservice.WebKitParam
            assertTrue(param.url, param.url.contains("/payermax/index.html"))
        }
    }
}
