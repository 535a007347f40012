/*
 * Builds the parameters for the push unregister request, sending the same user, device and build
 * fields as registration plus the current notification state.
 */
package com.galleza.moca.business.push.register

import android.os.Build
import app.push.PushTracker
import app.platform.common.login.user.UserManager
import app.device.smid.DeviceIdManager
import app.network.request.RequestConfig
import com.galleza.moca.util.toJson
import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity

@RequestConfig.UrlConfig(
    url = "Push_HOST/api/push/unregister",
    builder = InkeDefineUrlBuilder::class
)
class UnRegisterPushParams: ParamEntity() {

    val platform = 2
    val app = "yochat"
    val version = 10801
    val model = Build.BRAND

    val id = UserManager.ins().uid.toString()
    val device_id = DeviceIdManager.getInstance().smid
    val rom = BuildProps.getRomInfo().toJson()
    /**
     * Sent as 1 when PushTracker reports notifications enabled and 0 otherwise, read once at
     * construction.
     */
    val notify_enable = if (PushTracker.isNotifyEnabled()) 1 else 0
}
