/*
 * Loads adult-birth data and exposes it through one LiveData that every call reuses, so repeated
 * calls feed the same observers.
 */
package com.galleza.moca.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.voice3.requestAdultBirth
import com.galleza.moca.base.BaseViewModel
import com.galleza.moca.bean.AdultBirthData
import rx.functions.Action1

class UserOpViewModel : BaseViewModel() {
    private val adultBirthResult = MutableLiveData<AdultBirthData>()

    fun getAdultBirth(): LiveData<AdultBirthData> {
        // Whether the response succeeded or not, the LiveData gets its data, which is null when
        // the response or its data is missing.
        val subscription = requestAdultBirth().subscribe(
                Action1 {
                    if (it == null || !it.isSuccess || it.data == null) {
                        adultBirthResult.value = it?.data
                    } else {
                        adultBirthResult.value = it.data
                    }
                },
                Action1 {
                    // This result is posted rather than set, so this path may run off the main
                    // thread; observers can tell it apart by dm_error and the stack trace in
                    // error_msg.
                    adultBirthResult.postValue(AdultBirthData(null).apply {
                        dm_error = 10001
                        error_msg = Log.getStackTraceString(it)
                    })
                }
        )
        watch(subscription)
        return adultBirthResult
    }

}
