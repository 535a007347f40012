/*
 * Fetches the remote AppConfigBean once the user is logged in and exposes its fields as read-only
 * settings. refreshConfig runs on the module's onCreate and onStart, sends the request through
 * RetrofitManager and stores the response data in config. Each getter reads config and falls back
 * to a fixed value while config is null. The checked flag stops a second request from starting
 * while one is outstanding.
 */
package com.galleza.moca

import android.app.Application
import i.j.d.network.EventService
import app.network.base.ApiResponse
import app.autotrack.log.Logger
import app.sdk.core.component.AppModule
import app.platform.common.login.user.UserManager
import com.cynorex.network.RetrofitManager

object AppConfigManager : AppModule() {

    private var config: AppConfigBean? = null
    private var checked: Boolean = false

    val switch: Boolean
        get() = this.config?.`switch` ?: false

    val switchForeground: Boolean
        get() = this.config?.switchForeground ?: false

    val apiOnlineDuration: Int
        get() = this.config?.apiOnlineDuration ?: 60

    val imBackgroundRefresh: Boolean
        get() = this.config?.imBackgroundRefresh ?: false

    val liveToolsStep: Long
        get() = this.config?.liveToolsStep ?: 500

    val invite: Boolean
        get() = this.config?.invite ?: false

    val unReplyMaxSaveNum: Int
        get() = this.config?.unReplyMaxSaveNum ?: 500

    /**
     * Falls back to false while no config is loaded, even though the bean's own default for os is
     * true.
     */
    val company: Boolean
        get() = this.config?.os ?: false

    val agency: Boolean
        get() = this.config?.agency ?: false

    val demoVideoUrl: String
        get() = this.config?.demoVideoUrl ?: ""

    override fun onCreate(application: Application) {
        super.onCreate(application)
        refreshConfig()
    }

    fun onForegroundChanged(foreground: Boolean) {
    }

    override fun onStart() {
        super.onStart()
        refreshConfig()
    }

    fun refreshConfig() {
        Logger.info("AppConfigManager check JiaBai: $checked")
        // A call made while logged out does nothing and leaves checked false, so a later onStart
        // can try again.
        if (!checked) {
            val login = UserManager.ins().isLoggedIn
            if (login) {
                Logger.info("AppConfigManager check JiaBai")
                checked = true
                RetrofitManager.request(EventService::class.java, {
                    it.fetchSwitch()
                }, { res: ApiResponse<AppConfigBean> ->
                    config = res.data
                }, onResult = {
                    checked = false
                })
            }
        }
    }

}
