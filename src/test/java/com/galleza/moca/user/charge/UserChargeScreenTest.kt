package com.galleza.moca.user.charge

import android.content.Intent
import app.api.ServerTest
import app.testing.ShadowMMKV
import app.util.common.init.AppContext
import com.galleza.moca.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The charge screen through the app's own activity, fragment and payment requests, against the
 * stand-in API server; Play Billing is not connected here, so nothing is paid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], instrumentedPackages = ["com.tencent.mmkv"])
class UserChargeScreenTest : ServerTest() {

    @Before
    fun signInForCharge() {
        AppContext.init(RuntimeEnvironment.getApplication())
        signIn("charge-device")
    }

    @Test
    fun chargeScreenListsTheServersProductsAndStaysUnpaid() {
        val intent = Intent(RuntimeEnvironment.getApplication(), UserChargeActivity::class.java).putExtra("arg_from", "test")
        Robolectric.buildActivity(UserChargeActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            val fragment = waitWithClock {
                activity.supportFragmentManager.findFragmentByTag(UserChargeFragment::class.java.simpleName) as? UserChargeFragment
            }
            waitWithClock { fragment.model.list.takeIf { it.isNotEmpty() } }
            assertEquals(listOf(100, 550, 1200), fragment.model.list.map { it.num })
            assertEquals(3, fragment.binding.recyclerView.adapter!!.itemCount)
            // The server's prices are in cents, shown in dollars (0.99 came out as 0.0099).
            fragment.binding.recyclerView.measure(0, 0)
            fragment.binding.recyclerView.layout(0, 0, 1080, 1920)
            val first = fragment.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
            assertTrue(ArrayList<android.view.View>().also { first.findViewsWithText(it, "$ 0.99", android.view.View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())

            // With no store connection a tap on charge asks for Google Play and makes no order.
            fragment.binding.charge.performClick()
            // ToastUtil shows its text in a custom view (layout toast, TextView toast_text), 200 ms after the call.
            val text = activity.getString(R.string.google_connect_failed)
            waitWithClock { ShadowToast.showedCustomToast(text, R.id.toast_text).takeIf { it } }
            assertTrue(fragment.model.orderDeque.isEmpty())
        }
    }

    @Test
    fun withThirdPayOnTheChargeButtonOpensItsPage() {
        admin("admin/setting", "payermax" to true, "payermax_url" to "/payermax/index.html")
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
