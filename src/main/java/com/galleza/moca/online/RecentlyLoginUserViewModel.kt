package com.galleza.moca.online

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galleza.moca.repository.online.UserOnlineNoticeHelper
import com.galleza.moca.repository.online.UserOnlineNoticeHelper.OnlineChunkUserModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Pages through the recently-online user chunks that [UserOnlineNoticeHelper] keeps in its store.
 * [offset] is the position of the page last posted to [list]: 0 for a first page.
 */
class RecentlyLoginUserViewModel : ViewModel() {

    val list = MutableLiveData<List<OnlineChunkUserModel>?>()

    var offset = 0L
        private set

    private var loaded = 0L

    /** A first page, or with [loadMore] the page after those already loaded. */
    fun getList(loadMore: Boolean = false) {
        val start = if (loadMore) loaded else 0L
        viewModelScope.launch(Dispatchers.Main) {
            val page = withContext(Dispatchers.IO) {
                UserOnlineNoticeHelper.getLocalOnlineUsers(start, PAGE_SIZE)
            }
            offset = start
            loaded = start + page.size
            list.value = page
        }
    }

    companion object {
        private const val PAGE_SIZE = 20L
    }
}
