/*
 * Marks the current user's video call history as read, or loads it, through MessageApi2. Both
 * calls send the user's uid wrapped in ApiV2VideoHistory.
 */
package com.galleza.moca.model

import androidx.lifecycle.MutableLiveData
import com.galleza.moca.base.BaseViewModel
import com.galleza.moca.bean.MessageBean
import com.galleza.moca.http.ApiV2VideoHistory
import com.cynorex.network.RetrofitManager
import app.api.MessageApi2
import app.platform.common.login.user.UserManager
import app.ui.toast.ToastUtil

class HistoryViewModel : BaseViewModel() {

    val historyVideoList = MutableLiveData<List<MessageBean>>()

    fun clearHistoryVideoUnread() {
        // isSuccess always returns true, so every response reaches the success block. That block
        // checks the code itself and shows the server message as a toast for any nonzero code.
        RetrofitManager.request(MessageApi2::class.java,
                call = {
                    ApiV2VideoHistory(UserManager.ins().uid).run {
                        markCallHistory(this)
                    }
                },
                isSuccess = { true },
                success = {
                    if (it.code != 0) {
                        ToastUtil.showToastShort(it.message)
                    }
                })
    }

    fun fetchHistoryVideoList() {
        RetrofitManager.request(MessageApi2::class.java,
                call = {
                    ApiV2VideoHistory(UserManager.ins().uid).run {
                        fetchCallHistory(this)
                    }
                },
                isSuccess = { true },
                success = {
                    if (it.code != 0) {
                        ToastUtil.showToastShort(it.message)
                        // For a nonzero code, the toast is shown and historyVideoList keeps its
                        // previous value.
                        return@request
                    }
                    historyVideoList.postValue(it.data)
                })
    }
}
