/*
 * Fetches one page of intimacy entries for the fragment, ends the refresh or load-more animation,
 * and merges new entries into intimacyList without duplicates. A failed request stops once the
 * animation ends. An empty merged list shows the empty state on the main thread, while a non-empty
 * one is sorted and each user's online status is requested.
 */
package com.galleza.moca.message.intimacy

import android.view.View
import app.api.UserSocialApi
import app.autotrack.context.GlobalContext
import com.galleza.moca.http.ApiUserIntimacyBatchItemBean
import com.galleza.moca.repository.user.UserModelRepository
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.galleza.moca.R
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.cynorex.network.RetrofitManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 拉取亲密度列表并结束刷新；列表为空时在主线程展示空态，否则排序并刷新在线状态
internal suspend fun IntimacyListFragment.loadIntimacyBatch(scope: CoroutineScope, refreshLayout: RefreshLayout){
    // Fallback count shown in the empty-state title when the response carries no limit; the
    // request's default mapping overwrites it.
    var limit = 2
    val resultList = RetrofitManager.requestSync(UserSocialApi::class.java,
        call = { apiUserIntimacyList(page) },
        warpDefault = {
            limit = it.data?.limit?:2
            hasMore = it.data?.canLoadMore()?:false
            it.data?.list ?: emptyList<ApiUserIntimacyBatchItemBean>()
        },
        onError = { null }) as? List<ApiUserIntimacyBatchItemBean>
    // Page 1 is a pull-to-refresh and later pages are load-more, so the matching animation is
    // ended.
    if (page == 1) {
        refreshLayout.finishRefresh()
    } else {
        refreshLayout.finishLoadMore(500)
    }
    // A failed request (null) leaves the list and its views as they were.
    resultList ?: return
    refreshLayout.setEnableLoadMore(hasMore)
    resultList?.forEach {
        // contains relies on the bean's equality, so an entry already merged from an earlier page
        // is not added twice.
        if (!intimacyList.contains(it)) {
            intimacyList.add(it)
        }
    }
    if (intimacyList.isEmpty()){
        scope.launch(Dispatchers.Main) {
            binding.messageEmptyView.visibility = View.VISIBLE
            intimacyListAdapter.submitList(listOf())
            val isMale = UserModelRepositoryGlue.getCurrentGlue().getUser()?.gender == 0
            if (isMale) {
                binding.messageEmptyView.setTitle(GlobalContext.getString(R.string.message_intimacy_male_empty, limit))
            } else {
                binding.messageEmptyView.setTitle(GlobalContext.getString(R.string.message_intimacy_female_empty, limit))
            }
            intimacyOnlineHeaderView.visibility = View.GONE
        }

        return
    }
    sortList()
    for (item in intimacyList) {
        UserModelRepository.get().onlineStrategy?.execute(item.userId)
    }
}
