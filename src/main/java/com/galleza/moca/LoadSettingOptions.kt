package com.galleza.moca

import app.autotrack.log.Logger
import app.api.UserInfoApi
import com.galleza.moca.http.UserPropertyBean
import com.galleza.moca.objectbox.util.getGson
import com.galleza.moca.util.toJson3
import com.google.gson.internal.LinkedTreeMap
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.config.InkeConfig

// Loads the user property settings and fills the height, job and marital option lists.
internal fun loadSettingOptions(activity: CompleteInfoActivity) {
    // A null response body becomes an empty string, so parsing below never receives null.
    // A failed answer and an exception both fall back to the activity's profile options text.
    val r = RetrofitManager.requestSync(
        UserInfoApi::class.java,
        { fetchInfoSetting() },
        { if (it.errorCode == 0) it.data ?: "" else PropertyJsonOptions(activity)(it) },
        isSuccess = { true },
        onError = PropertyJsonFallback(activity)
    ) as String? ?: ""

    // Any parse failure or null result leaves an empty map, so every option list simply stays
    // unchanged.
    val allSetting: Map<String, Any> =
        try {
            getGson().fromJson(
                r, LinkedTreeMap::class.java
            ) as Map<String, Any>?
        } catch (e: Exception) {
            if (InkeConfig.isDebugPkg) Logger.error("$e")
            null
        } ?: emptyMap()

    // Options are appended, not replaced, so calling this twice duplicates entries.
    activity.heightOptions.addAll(
        allSetting["height"]?.toJson3()?.let {
            try {
                // Each section is re-serialized and parsed on its own; a malformed section only
                // empties its own list.
                getGson().fromJson(it, UserPropertyBean::class.java)
            } catch (e: Exception) {
                // Parse errors are logged only in debug packages and are otherwise swallowed.
                if (InkeConfig.isDebugPkg) Logger.error("$e")
                null
            }
        }?.list ?: ArrayList()
    )

    // The "job" section fills sexOptions; the field name does not match the key.
    activity.sexOptions.addAll(
        allSetting["job"]?.toJson3()?.let {
            try {
                getGson().fromJson(it, UserPropertyBean::class.java)
            } catch (e: Exception) {
                if (InkeConfig.isDebugPkg) Logger.error("$e")
                null
            }
        }?.list ?: ArrayList()
    )

    activity.emotionOptions.addAll(
        allSetting["marital"]?.toJson3()?.let {
            try {
                getGson().fromJson(it, UserPropertyBean::class.java)
            } catch (e: Exception) {
                if (InkeConfig.isDebugPkg) Logger.error("$e")
                null
            }
        }?.list ?: ArrayList()
    )
}
