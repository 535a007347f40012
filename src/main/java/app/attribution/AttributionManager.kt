/*
 * Keeps deep-link attribution and conversion data, and turns them into referrer updates and
 * reports. storeAttribution publishes af_referrer_uid, or an empty string, on referrerLiveData and
 * saves the map with a timestamp in default MMKV. onConversionData later reloads that saved map
 * and reports a share when the map still holds a referrer and conversion data is non-empty. It
 * then republishes the referrer and forwards conversion data to reportData for logged-in users. A
 * saved map only counts for two hours after it was written.
 */
package app.attribution

import androidx.lifecycle.MutableLiveData
import com.galleza.moca.R
import com.galleza.moca.deeplink.reportData
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import app.autotrack.context.GlobalContext
import net.valnelor.GsonUtils
import app.platform.common.login.user.UserManager
import app.attribution.share.ShareReporter

object AttributionManager {


    /**
     * Rebuilt on each read from two string resources joined by a slash; onConversionData prefixes
     * it to the saved shortlink value.
     */
    val baseUrl : String get() = "https" + "://" + GlobalContext.getString(R.string.attr_base_url_part1) + "/" + GlobalContext.getString(R.string.attr_base_url_part2)


    var appsFlyerData: Map<String, Any>? = null
        private set

    private var attributionData: Map<String, String>? = null

    val referrerLiveData = MutableLiveData<String>()


    fun storeAttribution(attributionMap: Map<String, String>?) {
        val referrerId = attributionMap?.get("af_referrer_uid")
        if (referrerId != null) referrerLiveData.postValue(referrerId) else referrerLiveData.postValue("")

        attributionMap?.let { saveOpenAttribution(it) }
        attributionData = attributionMap
    }

    /**
     * An expired or missing saved map, or one without af_referrer_uid, posts an empty string; the
     * share report also needs non-null, non-empty conversion data.
     */
    fun onConversionData(conversionData: Map<String, Any>?) {
        val referrer = loadOpenAttribution()
        if (referrer != null) {
            referrer["af_referrer_uid"]?.let {
                if (!conversionData.isNullOrEmpty()) {
                    // Missing keys become the text "null" through toString() and string
                    // concatenation; isFirstLaunch is true only when the value equals the string
                    // "true", so a Boolean true gives false.
                    ShareReporter.reportShare(
                        shareId = it,
                        link = baseUrl + referrer["shortlink"],
                        h5Url = "",
                        channel = referrer["af_channel"].toString(),
                        feature = referrer["campaign"].toString(),
                        isFirstLaunch = conversionData["is_first_launch"] == "true",
                        type = referrer["media_source"].toString()
                    )
                }
                referrerLiveData.postValue(it)
            } ?: run {
                // 归因数据没有包含上报字段
                referrerLiveData.postValue("")
            }
        } else {
            // 没有归因数据
            referrerLiveData.postValue("")
        }

        // 调用上报接口
        conversionData?.let {
             // Without a logged-in user nothing is reported and the data is only kept in
             // appsFlyerData.
             if (UserManager.ins().isLoggedIn) {
                 reportData(it)
            }
        }

        appsFlyerData = conversionData
    }

    /**
     * Carries the generic type HashMap<String, String> past erasure so Gson can rebuild the saved
     * JSON as a string map.
     */
    class AttributionMapToken : TypeToken<HashMap<String, String>>()

     fun saveOpenAttribution(attributionMap: Map<String, String>?) {
        MMKV.defaultMMKV().putString("open_attribution", GsonUtils.toJson(attributionMap))
        /**
         * Saved alongside the JSON so loadOpenAttribution can measure its age.
         */
        MMKV.defaultMMKV().putLong("dp_open_time", System.currentTimeMillis())
    }

    fun loadOpenAttribution(): Map<String, String>? {
        val openTime = MMKV.defaultMMKV().getLong("dp_open_time", -1L)
        val jsonStr = MMKV.defaultMMKV().getString("open_attribution", null)
        // The window is 7,200,000 ms; with no saved time openTime is -1, the difference exceeds
        // the window, and null comes back.
        return if (System.currentTimeMillis() - openTime <= 2 * 60 * 60 * 1000) {
            // 时间小于不超过2小时，加载归因参数
            GsonUtils.fromJson(jsonStr, AttributionMapToken().type)
        } else {
            // 返回 null
            null
        }
    }


    @Synchronized
    fun clear() {
    }
}
