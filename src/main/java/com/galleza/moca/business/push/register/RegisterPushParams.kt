/*
 * Builds the parameters for the Push_HOST push register request, with the URL built by
 * InkeDefineUrlBuilder.
 */
package com.galleza.moca.business.push.register

import android.os.Build
import app.network.request.RequestConfig
import com.galleza.moca.util.toJson
import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity
import app.platform.common.login.user.UserManager
import app.device.smid.DeviceIdManager

@RequestConfig.UrlConfig(
    url = "Push_HOST/api/push/register",
    builder = InkeDefineUrlBuilder::class
)
class RegisterPushParams: ParamEntity() {

    val platform = 2
    val app = "yochat"
    val version = 10801
    val model = Build.BRAND

    /**
     * Each property is read once, when the object is built, so create a new instance after the
     * user or device changes.
     */
    val id = UserManager.ins().uid.toString()
    val device_id = DeviceIdManager.getInstance().smid
    val rom = BuildProps.getRomInfo().toJson()
    val meta: List<Meta> = ArrayList()
}
