/*
 * Sends attribution conversion data to the backend. reportConversionData reads the stored map from
 * AttributionManager and goes on only when the map is non-empty and a user is logged in.
 * reportData wraps the map with the device's AppsFlyer UID, serializes it to JSON and posts it
 * through AfReportApi. It logs an error when the result is null or not successful.
 */
@file:JvmName("AppsFlyerConversionDataKt")

package com.galleza.moca.deeplink

import app.attribution.AfReportApi
import app.attribution.AttributionManager
import app.platform.common.login.user.UserManager
import com.appsflyer.AppsFlyerLib
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.plugin.model.BaseModel
import app.platform.common.json.JsonHelper
import app.autotrack.context.GlobalContext
import app.autotrack.log.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

fun reportConversionData() {
    val map = AttributionManager.appsFlyerData
    if (!map.isNullOrEmpty() && UserManager.ins().isLoggedIn) {
        reportData(map)
    } else {
        Logger.info("上报AppsFlyer, 数据为空或未登录")
    }
}

private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

fun reportData(data: Map<String, Any>) {
    val appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(GlobalContext.getAppContext())
    val dataStr = JsonHelper.toJson(AppsFlyerConversionData(appsFlyerId, data))
    // The body is sent with jsonMediaType, so the server receives UTF-8 JSON.
    val requestBody = dataStr.toRequestBody(jsonMediaType)
    RetrofitManager.request<AfReportApi, BaseModel>(
        AfReportApi::class.java,
        { reportAttribution(requestBody) },
        onResult = {
            if (it == null || !it.isSuccess)
                Logger.error("上报AppsFlyer conversion data err: ${it?.error_msg}")
        })
}
