/*
 * Route handler for zmxy links: it copies every query parameter into a map, turning missing values
 * into empty strings, and drops pname. It hands the map to the callback registered in the
 * companion object, then posts true on flag.
 */
package app.route

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData

class ZmxyDeepLinkHandler : BaseRoute() {

    override val routeName: String
        get() = "zmxy"

    override val isEnabled: Boolean
        get() = true

    override fun handleRoute(
        context: Context,
        inkeUri: Uri,
        o: Any?,
        flag: MutableLiveData<Boolean>
    ) {
        var paramsMap = mutableMapOf<String,String>()
        // For a repeated key only the first value is kept, since getQueryParameter returns the
        // first match.
        inkeUri.queryParameterNames.forEach {key->
            val valueString = inkeUri.getQueryParameter(key) ?: ""
            paramsMap[key] = valueString
        }
        paramsMap.remove("pname")
        paramsCallback?.invoke(paramsMap)
        flag.postValue(true)
    }

    companion object{
        /**
         * Shared by all instances; while it is null, parameters are collected and then discarded.
         */
        private var paramsCallback:((parmsMap:Map<String,String>)->Unit)? = null
        fun setParamsCallback(callback:((parmsMap:Map<String,String>)->Unit)?){
            paramsCallback = callback
        }
    }
}
