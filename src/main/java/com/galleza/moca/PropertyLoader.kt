/*
 * Loads the profile-property settings, parses them into a map keyed by property, then on the main
 * thread watches the view model's user info. Each user-info emission parses that user's raw JSON
 * and walks the fragment's info list: it writes formatted user values into each entry's data and
 * copies the option list and default from the settings. The info list is shared mutable state, and
 * the fragment is asked to redraw it only when some value was written.
 */
package com.galleza.moca

import androidx.lifecycle.Observer
import app.api.UserInfoApi
import app.autotrack.log.Logger
import com.galleza.moca.http.UserPropertyBean
import com.galleza.moca.repository.entity.UserModelEntity
import com.galleza.moca.objectbox.util.getGson
import com.galleza.moca.util.loadAvatar
import com.galleza.moca.util.toJson3
import com.google.gson.internal.LinkedTreeMap
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.mechanism.config.InkeConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PropertyLoader(private val fragment: UserInfoEditFragment) {
    /**
     * Declared as a member extension, so callers need this loader in scope as well as a
     * CoroutineScope; the settings request finishes before anything is launched on Main.
     */
    fun CoroutineScope.loadProperties() {
        // Falls back to the fragment's own JSON when the request fails or throws
        val infoJson = RetrofitManager.requestSync(
            UserInfoApi::class.java,
            { fetchInfoSetting() },
            { it.data ?: "" },
            onError = { fragment.emptyProfileJson() },
            isSuccess = { errorCode == 0 }
        ) as String? ?: fragment.emptyProfileJson()

        // Malformed settings JSON gives an empty map, so no options are applied, but user values
        // are still merged.
        val infoMap = try {
            getGson().fromJson(infoJson, LinkedTreeMap::class.java) as Map<String, Any>?
        } catch (e: Exception) {
            if (InkeConfig.isDebugPkg) Logger.log(e.toString())
            null
        } ?: emptyMap()

        launch(Dispatchers.Main) {
            // The request may finish after the fragment has lost its view, and viewLifecycleOwner
            // throws when the view is null, so this check must come first.
            if (!fragment.isAdded || fragment.isDetached || fragment.view == null) {
                return@launch
            }

            // The observer is tied to the view lifecycle, and every new user emission re-processes
            // the whole info list.
            fragment.viewModel.userInfo.observe(fragment.viewLifecycleOwner, Observer<UserModelEntity> {
                fragment.binding.userInfoAvatar.loadAvatar(it.portrait, it.gender)

                val userPropertyMap = try {
                    getGson().fromJson(it.rawString, LinkedTreeMap::class.java) as Map<String, Any>?
                } catch (e: Exception) {
                    if (InkeConfig.isDebugPkg) Logger.log(e.toString())
                    null
                } ?: emptyMap()

                var needUpdate = false
                fragment.infoList.forEach { info ->
                    val key = info.key

                    val infoSetting =
                        userPropertyMap[key]?.let { fragment.formatPropertyValue(key, it) }

                    // Gson turns nested objects into LinkedTreeMap, so each settings entry is
                    // serialized to JSON again and parsed into the typed bean.
                    val userProperty = infoMap[key]?.toJson3()?.let { json ->
                        try {
                            getGson().fromJson(json, UserPropertyBean::class.java)
                        } catch (e: Exception) {
                            if (InkeConfig.isDebugPkg) Logger.log(e.toString())
                            null
                        }
                    }

                    // A missing or blank user value leaves the entry's existing data and dirty
                    // flag untouched.
                    if (!infoSetting.isNullOrBlank()) {
                        needUpdate = true
                        info.data.dirty = true
                        info.data.value = infoSetting
                    }

                    userProperty?.let {
                        info.list = it.list ?: emptyList()
                        // A settings entry with no list gets an empty list, and one with no
                        // default gets 0.
                        info.default = it.default ?: 0
                    }
                }

                // A change to the option lists alone does not trigger a redraw.
                if (needUpdate) {
                    fragment.updateInfoList()
                }
            })
        }
    }
}

/** The profile JSON with no property in it: the fallback when the settings request fails. */
private fun UserInfoEditFragment.emptyProfileJson() = "{}"
