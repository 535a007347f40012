/*
 * Turns a JSON reply into a DataBeanWrapper, then serializes its data field again and reads that
 * into the requested class. The result is stored in data.
 */
package app.response

import app.autotrack.log.Logger
import app.network.response.JsonResponseBase
import com.galleza.moca.base.responser.DataBeanWrapper
import com.galleza.moca.objectbox.util.getGson
import com.galleza.moca.util.toJson3
import com.quavatro.ingkee.mechanism.config.InkeConfig
import org.json.JSONObject

/**
 * HTTP ResponseHandler
 */
class JsonResponseHandler<T>(val clazz: Class<T>? = null) : JsonResponseBase() {
    var data: T? = null

    override fun parseData(result: String, jsonObject: JSONObject): Boolean {
        val dataBeanWrapper = try {
            getGson().fromJson(result, DataBeanWrapper::class.java)
        } catch (e: Exception) {
            if (InkeConfig.isDebugPkg) {
                Logger.log(e.toString())
            }
            null
        }
        // Returns false and leaves data unchanged when the body can't be parsed or no target class
        // was given.
        return if (dataBeanWrapper != null && clazz != null) {
            data = getGson().fromJson(dataBeanWrapper.data.toJson3(), clazz)
            true
        } else {
            false
        }
    }
}
