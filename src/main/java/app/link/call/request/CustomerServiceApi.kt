/*
 * Retrofit suspend GET to the host-rooted path /api/public/customer_service; it declares no return
 * value.
 */
package app.link.call.request

import retrofit2.http.GET

interface CustomerServiceApi {

    @GET("/api/public/customer_service")
    suspend fun customerService()
}
