package com.galleza.moca.message.intimacy

import android.view.View
import app.main.base.api.ApiUserIntimacyService
import app.network.base.ErrorReporter
import app.autotrack.context.GlobalContext
import app.ui.refresh.layout.api.RefreshLayoutController
import com.galleza.moca.R
import com.galleza.moca.repository.user.glue.UserModelRepositoryGlue
import com.cynorex.network.RetrofitManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 拉取亲密度列表并结束刷新；列表为空时在主线程展示空态，否则排序并刷新在线状态
internal suspend fun IntimacyListFragment.loadIntimacyBatch(scope: CoroutineScope, refreshLayout: RefreshLayoutController){
    // Fallback for the empty-state text; it is only replaced when the response carries data.
    var limit = 2
    val resultList = RetrofitManager.request(ApiUserIntimacyService::class.java,
        call = { fetchIntimacyList(page) },
        success = {
            limit = it.data?.limit?:2
            isHasMore = it.data?.canLoadMore()?:false
            it.data?.list
        },
        failure = { null },
        reporterClass = ErrorReporter::class.java)
    // Page 1 is a refresh, so only that spinner is closed; later pages end load-more after a 500
    // ms delay.
    if (page == 1) {
        refreshLayout.finishRefresh()
    } else {
        refreshLayout.finishLoadMore(500)
    }
    refreshLayout.setEnableLoadMore(isHasMore)
    resultList?.forEach {
        // Pages may overlap, so an item already in the list is skipped to keep entries unique.
        if (!intimacyList.contains(it)) {
            intimacyList.add(it)
        }
    }
    if (intimacyList.isEmpty()){
        // Views may only be touched on the main thread, so the empty state is posted there.
        scope.launch(Dispatchers.Main) {
            binding.messageEmptyView.visibility = View.VISIBLE
            adapter.V(listOf())
            // A gender of 0 is treated as male and picks the male empty text, formatted with
            // limit.
            val isMale = UserModelRepositoryGlue.instance.currentUser?.gender == 0
            if (isMale) {
                binding.messageEmptyView.setTitle(GlobalContext.getString(R.string.message_intimacy_male_empty, limit))
            } else {
                binding.messageEmptyView.setTitle(GlobalContext.getString(R.string.message_intimacy_female_empty, limit))
            }
            onlineHeaderView.visibility = View.GONE
        }

        // Returns early, so an empty list never runs sortList or online-status checks.
        return
    }
    sortList()
    for (item in intimacyList) {
        UserModelRepositoryGlue.instance.onlineRepository.onlineStrategy?.execute(item.userId)
    }
}
