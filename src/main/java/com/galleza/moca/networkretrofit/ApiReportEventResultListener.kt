/*
 * Posts every API response, unchanged, to the given LiveData; postValue allows calls off the main
 * thread.
 */
package com.galleza.moca.networkretrofit

import androidx.lifecycle.MutableLiveData
import app.network.base.ApiResponse
class ApiReportEventResultListener(val result: MutableLiveData<Any>) : (ApiResponse<*>) -> Unit {
    override fun invoke(response: ApiResponse<*>) {
        result.postValue(response)
    }
}
