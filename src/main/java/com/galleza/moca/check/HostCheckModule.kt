/*
 * Makes sure the server domain configuration is usable before login continues. When DomainManager
 * reports it unavailable, a callback is registered and the domain refresh is restarted. An
 * available result readies all components on the main thread and posts false, while a failure
 * shows an exit-and-retry toast for 2000 ms and posts true. An already available domain posts
 * false at once.
 */
package com.galleza.moca.check

import android.app.Activity
import android.net.Uri

import com.galleza.common.network.domain.DomainManager
import com.galleza.common.network.domain.DomainPreparedCallback
import com.galleza.moca.repository.utils.runOnMain

import androidx.lifecycle.MutableLiveData

import app.autotrack.context.GlobalContext
import app.components.ComponentCenter
import app.ui.toast.ToastUtil
import app.user.login.LoginProvider

/**
 * Description: 如果获取配置信息失败，退出
 */
class HostCheckModule: LoginProvider() {
    override fun requestLogin(activity: Activity, nextFlag: MutableLiveData<Boolean>, uri: Uri?) {
        if (!DomainManager.getInstance().domainAvailable()) {
            val callback = object : DomainPreparedCallback {
                override fun onPrepared(available: Boolean, fromCache: Boolean) {
                    if (available) {
                        runOnMain {
                            ComponentCenter.readyAll(GlobalContext.getApplication())
                            nextFlag.postValue(false)
                        }
                    } else {
                        ToastUtil.postToast("获取配置信息失败，退出重试！", 2000)
                        nextFlag.postValue(true)
                    }
                }
            }
            // The callback is set before the refresh is stopped and restarted, so the restarted
            // refresh reports its result to it.
            DomainManager.getInstance().setPrepareCallback(callback)
            DomainManager.getInstance().stopRefreshDomain()
            DomainManager.getInstance().startRefreshDomain()
        } else {
            nextFlag.postValue(false)
        }
    }

    override fun getProviderName(): String {
        return "host"
    }
}
