/*
 * Loads the system beauty settings and then the user's own beauty configuration, and sends face
 * and filter changes back to the server. reqConfig is the entry point: on success it stores the
 * system list and only then calls reqMyConfig, whose result is posted to userBeautyConfig. Every
 * request runs in viewModelScope with an empty error handler, so a failed call leaves earlier
 * values unchanged.
 */
package com.galleza.moca.link.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galleza.moca.base.BaseViewModel
import com.galleza.moca.link.bean.BeautyFaceBean
import com.galleza.moca.link.bean.BeautySettingListBean
import com.galleza.moca.link.bean.UserBeautyConfigBean
import com.galleza.moca.link.model.BeautyApiService
import com.cynorex.network.RetrofitManager

class BeautySettingViewModel : BaseViewModel() {

    /**
     * Assigned before the user config is requested, so it is already updated when userBeautyConfig
     * emits; not observable itself.
     */
    var settings: BeautySettingListBean? = null

    val userBeautyConfig = MutableLiveData<UserBeautyConfigBean>()

    private fun reqMyConfig() {
        RetrofitManager.request(
            service = BeautyApiService::class.java,
            call = {
                fetchBeautyConfig()
            },
            success = {
                userBeautyConfig.postValue(it.data!!)
            },
            // request failures are ignored
            onError = {},
            scope = viewModelScope
        )
    }

    fun reqConfig() {
        RetrofitManager.request(
            service = BeautyApiService::class.java,
            call = {
                fetchSysBeautyConfig()
            },
            success = {
                settings = it.data
                reqMyConfig()
            },
            onError = {},
            scope = viewModelScope
        )
    }

    /**
     * There is no success handler, so nothing is reloaded after saving.
     */
    fun updateFaceConfig(param: BeautyFaceBean) {
        RetrofitManager.request(
            service = BeautyApiService::class.java,
            call = {
                setBeautyConfig(param)
            },
            onError = {},
            scope = viewModelScope
        )
    }

    fun updateFilterConfig(param: BeautyApiService.SetFilterConfigParam) {
        RetrofitManager.request(
            service = BeautyApiService::class.java,
            call = {
                setFilterConfig(param)
            },
            onError = {},
            scope = viewModelScope
        )
    }
}
