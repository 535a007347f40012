/*
 * Declares Retrofit suspend calls for payments on the host tagged by the Host value Pay_HOST:
 * payment methods, first-charge data, the charge list, order creation, and reporting a Google
 * purchase back. Each call returns its bean directly rather than through ApiResponse, and every
 * parameter travels in the query string.
 */
package app.api

import app.message.MannerListRsp
import com.galleza.moca.bean.FirstChargeRsp
import com.galleza.moca.bean.PaymentListBean
import com.galleza.moca.bean.PaymentNoticeResponse
import com.galleza.moca.bean.PaymentOrder
import app.network.base.Host
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * 下单、充值回调等接口
 */
@Host(host = "Pay_HOST")
interface PaymentApi {
    @GET("api/payment/mannerInfo")
    suspend fun getMannerInfo(): MannerListRsp

    @GET("api/payment/firstCharge")
    suspend fun getFirstCharge(@Query("charge_id") charge_id: Int): FirstChargeRsp

    /**
     * With no arguments this asks for manner googlepay, charge type 0, channel 0 and an empty
     * area.
     */
    @GET("api/payment/info")
    suspend fun getPaymentInfo(
        @Query("manner") manner: String = "googlepay",
        @Query("charge_type") chargeType: Int = 0,
        @Query("channel") channel: Int = 0,
        @Query("area") area: String = ""
    ): PaymentListBean

    @GET("api/payment/create")
    @Headers("Content-Type: application/json")
    suspend fun createOrder(
        @Query("channel") channel: Int = 0,
        @Query("charge_id") charge_id: Int,
        @Query("manner") manner: String = "googlepay",
        @Query("charge_type") charge_type: Int = 0
    ): PaymentOrder

    /**
     * Sends the order id together with the purchase's original JSON and its signature as query
     * parameters.
     */
    @GET("api/payment/googleNotice")
    suspend fun notifyGooglePayment(
        @Query("order") order: String,
        @Query("inapp_purchase_data") originalJson: String,
        @Query("inapp_purchase_signature") signature: String
    ): PaymentNoticeResponse
}
