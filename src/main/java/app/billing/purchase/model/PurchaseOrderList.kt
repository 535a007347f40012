/*
 * Order id list stored as JSON; orderIds can be null after parsing.
 */
package app.billing.purchase.model

class PurchaseOrderList(var orderIds: MutableList<String>?)
