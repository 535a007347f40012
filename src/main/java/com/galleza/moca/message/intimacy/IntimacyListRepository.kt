package com.galleza.moca.message.intimacy

import app.api.UserSocialApi
import com.galleza.moca.http.ApiUserIntimacyBatchItemBean
import com.cynorex.network.RetrofitManager

/**
 * The user's intimacy list from the server, one page at a time.
 */
object IntimacyListRepository {

    /**
     * The items of [page] (an empty list past the last page), or null when the request fails.
     * Blocks the calling thread.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadPage(page: Int): List<ApiUserIntimacyBatchItemBean>? =
        RetrofitManager.requestSync(UserSocialApi::class.java, { apiUserIntimacyList(page) },
            warpDefault = { it.data?.list ?: emptyList<ApiUserIntimacyBatchItemBean>() }) as List<ApiUserIntimacyBatchItemBean>?
}
