/*
 * Holds shared LiveData that carries message-tab change events as strings.
 */
package com.galleza.moca.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galleza.moca.base.BaseViewModel

class HomeViewModel : BaseViewModel() {

    /**
     * Message Tab modify event
     */
    val msgTab: MutableLiveData<String> = MutableLiveData()



}
