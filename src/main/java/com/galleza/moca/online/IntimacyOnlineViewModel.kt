/*
 * Requests the intimacy online list through IntimacyApi and posts either the result data or an
 * empty list to the list LiveData.
 */
package com.galleza.moca.online

import androidx.lifecycle.MutableLiveData
import app.intimacy.IntimacyApi
import com.galleza.moca.base.BaseViewModel
import com.galleza.moca.util.reqWithViewModel

class IntimacyOnlineViewModel : BaseViewModel() {

  val list = MutableLiveData<List<IntimacyOnlineModel>>()

  private var isRequesting = false

  fun getList() {
    // Drops calls while a request is in flight, so repeated triggers start only one request.
    if (isRequesting) {
      return
    }
    isRequesting = true

    reqWithViewModel(IntimacyApi::class.java, {
      listIntimacyOnline()
    }, { result ->
      list.postValue(result.data)
    }, {
      list.postValue(listOf())
    }, {
      // Resets the guard so the next getList call can start a new request.
      isRequesting = false
    } )
  }
}
