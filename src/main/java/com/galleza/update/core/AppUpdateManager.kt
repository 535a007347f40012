/*
 * Holds a process-wide update provider and a LiveData status string. getInstance returns one
 * shared manager, created on first use. initProvider reads a class name from the manifest
 * meta-data key App_Update_Provider_IMPL, instantiates that class by reflection and installs it,
 * while setProvider installs a provider directly.
 */
package com.galleza.update.core

import android.app.Application
import android.content.pm.PackageManager
import app.autotrack.log.Logger
import androidx.lifecycle.MutableLiveData

class AppUpdateManager {

    val updateStatus = MutableLiveData<String>()

    private var providerField: IAppUpdateProvider? = null
    /**
     * Throws NullPointerException if read before setProvider or initProvider has run.
     */
    val provider: IAppUpdateProvider
        get() = providerField!!


    fun setProvider(provider: IAppUpdateProvider) {
        providerField = provider
    }

    fun initProvider(application: Application) {
        // 通过ApplicationInfo拿到配置的实现类
        val applicationInfo = application.packageManager
            .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
        val implClassName = applicationInfo.metaData.getString("App_Update_Provider_IMPL")
        Logger.log("IAppUpdateProvider impl class = $implClassName")

        if (implClassName.isNullOrEmpty()) {
            throw IllegalStateException("Must register IAppUpdateProvider impl as metaData value ")
        }

        try {
            val clazz = Class.forName(implClassName)
            // newInstance needs a public no-arg constructor. Any failure here, including a failed
            // cast, becomes an IllegalStateException that carries only the original message.
            val pvr = clazz.newInstance() as IAppUpdateProvider
            setProvider(pvr)
            Logger.log("IAppUpdateProvider impl = $pvr")
        } catch (e: Exception) {
            throw IllegalStateException("Instantiation IAppUpdateProvider failed: ${e.message}")
        }
    }

    companion object {
        /**
         * lazy uses synchronized initialization by default, so concurrent first calls share one
         * instance.
         */
        private val instanceLazy = lazy { AppUpdateManager() }
        fun getInstance() = instanceLazy.value
    }
}
