/*
 * Stand-in for the Play Store's billing service (the in-app billing service of the com.android.vending
 * package), which this machine doesn't have. The app's served billing library binds it and talks to it
 * over its Binder protocol (interface com.android.vending.billing.IInAppBillingService): it answers that
 * billing is supported, finds the products of the API server's price list (ApiServer.STORE_PRODUCTS),
 * and gives a buy intent that opens a plain store sheet (StoreSheet). The sheet answers as a user who
 * backs out of it: unpaid. Only a test's own call (pay) makes the open sheet's purchase go through; the
 * API server asks isPaid before it credits the app's report of a Google purchase.
 * install(app) registers it for the running app as Robolectric lets a host: the package's service, its
 * bind, and the sheet's activity.
 */
package stubs.server

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.graphics.Color
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import android.widget.LinearLayout
import android.widget.TextView
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.util.UUID

class PlayStore {

    private class Purchase(val product: String, val json: String) {
        var consumed = false
    }

    /** The purchases that went through, by token: paid, and owned until consumed. */
    private val purchases = LinkedHashMap<String, Purchase>()
    private lateinit var app: Application

    /** Registers the store's billing service and its sheet with the running app (each test's package manager is new). */
    fun install(app: Application) {
        this.app = app
        val bind = Intent(BIND).setPackage(PACKAGE)
        shadowOf(app.packageManager).addResolveInfoForIntent(bind, ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = PACKAGE; name = SERVICE.className }
        })
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(bind).setComponent(SERVICE), SERVICE, Service())
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            packageName = app.packageName
            name = StoreSheet::class.java.name
            applicationInfo = app.applicationInfo
        })
    }

    /** The store goes away (at a test's end, as with the app's process): the app's billing connections hear that its service is gone. */
    fun uninstall(app: Application) {
        shadowOf(app.packageManager).removeResolveInfosForIntent(Intent(BIND).setPackage(PACKAGE), PACKAGE)
        (shadowOf(app).boundServiceConnections - shadowOf(app).unboundServiceConnections.toSet())
            .filter { it.javaClass.name.startsWith("com.android.billingclient.") }.forEach { it.onServiceDisconnected(SERVICE) }
    }

    /** The API server's check: the store holds this purchase of the product as paid. */
    @Synchronized
    fun isPaid(product: String, token: String) = purchases[token]?.product == product

    /** A test's own call: the open sheet's purchase goes through, paid, as for a user who pays in the store. */
    @Synchronized
    fun pay() {
        val sheet = StoreSheet.open ?: throw IllegalStateException("no store sheet open")
        val product = sheet.intent.getStringExtra("product")!!
        val token = UUID.randomUUID().toString()
        val json = JSONObject().put("orderId", "GPA.${purchases.size + 1}").put("packageName", app.packageName)
            .put("productId", product).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
            .put("purchaseToken", token).put("quantity", 1).put("acknowledged", false)
            .put("obfuscatedAccountId", sheet.intent.getStringExtra("account")).toString()
        purchases[token] = Purchase(product, json)
        // The signature is always empty here, while the Play Store sends a signature of the
        // purchase data that the app can check against its public key.
        sheet.answer(Activity.RESULT_OK, Intent().putExtra(RESPONSE, OK).putExtra("INAPP_PURCHASE_DATA", json).putExtra("INAPP_DATA_SIGNATURE", ""))
    }

    @Synchronized
    private fun details(type: String?, ids: List<String>) = answer(OK).apply {
        // Only "inapp" products get details, so subscriptions never do, and every price is in US
        // dollars, while the Play Store lists both kinds and prices them in the user's own
        // currency.
        putStringArrayList("DETAILS_LIST", ArrayList(ids.filter { type == "inapp" && it in ApiServer.STORE_PRODUCTS }.map { id ->
            val cents = ApiServer.STORE_PRODUCTS.getValue(id)
            JSONObject().put("productId", id).put("type", type).put("title", id).put("description", "")
                .put("price", price(cents)).put("price_amount_micros", cents * 10_000L).put("price_currency_code", "USD")
                .put("skuDetailsToken", id).toString()
        }))
    }

    @Synchronized
    private fun buyIntent(product: String, extras: Bundle?): Bundle {
        val cents = ApiServer.STORE_PRODUCTS[product] ?: return answer(ITEM_UNAVAILABLE)
        if (purchases.values.any { it.product == product && !it.consumed }) return answer(ITEM_ALREADY_OWNED)
        val sheet = Intent(app, StoreSheet::class.java).putExtra("product", product).putExtra("price", price(cents))
            .putExtra("account", extras?.getString("accountId"))
        return answer(OK).apply { putParcelable("BUY_INTENT", PendingIntent.getActivity(app, 0, sheet, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)) }
    }

    @Synchronized
    private fun owned(type: String?): Bundle {
        val list = purchases.values.filter { type == "inapp" && !it.consumed }
        return answer(OK).apply {
            putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ArrayList(list.map { it.product }))
            putStringArrayList("INAPP_PURCHASE_DATA_LIST", ArrayList(list.map { it.json }))
            putStringArrayList("INAPP_DATA_SIGNATURE_LIST", ArrayList(list.map { "" }))
        }
    }

    @Synchronized
    private fun consume(token: String?): Int {
        val purchase = purchases[token]?.takeIf { !it.consumed } ?: return ITEM_NOT_OWNED
        purchase.consumed = true
        return OK
    }

    /** The service's Binder: each transaction of the protocol that the library's client sends, by its code. */
    private inner class Service : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            if (code == INTERFACE_TRANSACTION) return super.onTransact(code, data, reply, flags)
            data.enforceInterface(DESCRIPTOR)
            data.readInt() // the protocol's version
            data.readString() // the app's package
            val result: Any = when (code) {
                // isBillingSupported(type), and with extra parameters: in-app products and subscriptions.
                1, 10 -> OK
                // getSkuDetails(type, ITEM_ID_LIST), and with extra parameters.
                2, 901 -> details(data.readString(), bundle(data)?.getStringArrayList("ITEM_ID_LIST") ?: emptyList())
                // getBuyIntent(product, type, payload), and with extra parameters (the account id).
                3, 8 -> buyIntent(data.readString()!!, data.apply { readString(); readString() }.let { if (code == 8) bundle(it) else null })
                // getPurchases(type, continuation), and with extra parameters: the owned purchases.
                4, 11 -> owned(data.readString())
                // getPurchaseHistory(type, continuation, extras): the store keeps no history.
                9 -> answer(OK).apply { listOf("INAPP_PURCHASE_ITEM_LIST", "INAPP_PURCHASE_DATA_LIST", "INAPP_DATA_SIGNATURE_LIST").forEach { putStringArrayList(it, ArrayList()) } }
                // consumePurchase(token), and with extra parameters.
                5 -> consume(data.readString())
                12 -> answer(consume(data.readString()))
                // acknowledgePurchase(token, extras).
                902 -> answer(if (isOwned(data.readString())) OK else ITEM_NOT_OWNED)
                else -> return false
            }
            reply?.writeNoException()
            if (result is Bundle) reply?.apply { writeInt(1); result.writeToParcel(this, 0) } else reply?.writeInt(result as Int)
            return true
        }
    }

    @Synchronized
    private fun isOwned(token: String?) = purchases[token]?.consumed == false

    /** The store's purchase sheet for one product: what it costs; backing out of it pays nothing. */
    class StoreSheet : Activity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(Color.WHITE)
                setPadding(48, 48, 48, 48)
                listOf("Google Play", intent.getStringExtra("product"), intent.getStringExtra("price")).forEach {
                    addView(TextView(context).apply { text = it; setTextColor(Color.BLACK) })
                }
            })
            open = this
        }

        @Deprecated("Android's back key, as the run and tests press it")
        override fun onBackPressed() = answer(RESULT_CANCELED, Intent().putExtra(RESPONSE, USER_CANCELED))

        fun answer(code: Int, data: Intent) {
            setResult(code, data)
            finish()
        }

        override fun onDestroy() {
            super.onDestroy()
            if (open === this) open = null
        }

        companion object {
            @Volatile
            var open: StoreSheet? = null
        }
    }

    companion object {
        private const val PACKAGE = "com.android.vending"
        private const val BIND = "com.android.vending.billing.InAppBillingService.BIND"
        private val SERVICE = ComponentName(PACKAGE, "$PACKAGE.billing.InAppBillingService")
        private const val DESCRIPTOR = "com.android.vending.billing.IInAppBillingService"
        private const val RESPONSE = "RESPONSE_CODE"
        private const val OK = 0
        private const val USER_CANCELED = 1
        private const val ITEM_UNAVAILABLE = 4
        private const val ITEM_ALREADY_OWNED = 7
        private const val ITEM_NOT_OWNED = 8

        private fun answer(code: Int) = Bundle().apply { putInt(RESPONSE, code) }
        private fun price(cents: Int) = "$%d.%02d".format(cents / 100, cents % 100)
        private fun bundle(data: Parcel): Bundle? = if (data.readInt() != 0) Bundle.CREATOR.createFromParcel(data) else null
    }
}
