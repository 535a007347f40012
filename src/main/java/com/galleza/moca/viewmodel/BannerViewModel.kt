/*
 * Requests banner entries of a given type through BannerApi and publishes them on bannerData for
 * observers. A success without banner_list posts null, while a failed request posts an empty list.
 */
package com.galleza.moca.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.BannerApi
import com.galleza.moca.base.BaseViewModel
import com.galleza.moca.bean.BannerContent
import com.galleza.moca.http.BannerPostBean
import com.galleza.moca.util.reqWithViewModel

class BannerViewModel : BaseViewModel() {

    val bannerData = MutableLiveData<List<BannerContent>?>()


    fun loadBannerData(type: Int) {
        reqWithViewModel(BannerApi::class.java, { getBannerList(BannerPostBean(type)) }, { result ->
            bannerData.postValue(result.banner_list?.toMutableList())
        }, {
            // The failure path posts an empty list rather than null.
            bannerData.postValue(mutableListOf())
        })
    }


}
