/*
 * Maps purchase tokens to order ids, serialized whole with Gson.
 */
package app.billing.purchase.model

class PurchaseTokenMap {
    var tokens = hashMapOf<String, String>()
}
