/*
 * Keeps a local copy of the user's blacklist and changes it through BlacklistApi. blockUser and
 * delBlockUser each return a fresh LiveData that carries the raw response and show a toast for the
 * result. loadList replaces the local copy and reports its outcome through notify, which takes the
 * SUCCESS or FAIL ordinal. isBlock and takeBlockList read the copy, so they reflect only what the
 * last load or removal left in it.
 */
package com.galleza.moca.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.base.ApiResponse
import app.api.BlacklistApi
import app.autotrack.context.GlobalContext
import app.ui.toast.ToastUtil
import com.galleza.moca.R
import com.galleza.moca.base.BaseViewModel
import com.galleza.moca.http.ApiUserBlackParam
import com.galleza.moca.http.UserBlackListBean
import com.galleza.moca.http.UserBlackListWrapperBean
import com.galleza.moca.util.reqWithViewModel

class BlockUserViewModel : BaseViewModel() {

    /**
     * takeBlockList returns this list itself, so callers see and share later clears, refills and
     * removals.
     */
    private var blockList: MutableList<UserBlackListBean> = mutableListOf()
    var hasMore = false
    /**
     * Carries BlockNetType ordinals after a load and 0 after a local removal; 0 is also
     * SUCCESS.ordinal.
     */
    val notify = MutableLiveData<Int>()

    fun blockUser(userId: Int): LiveData<ApiResponse<*>> {
        val data = MutableLiveData<ApiResponse<*>>()
        reqWithViewModel(BlacklistApi::class.java, {
            ApiUserBlackParam(listOf(userId)).run {
                addBlack(this)
            }
        }, { result ->
            loadList()
            // The list is reloaded from the start here, so isBlock sees the new entry only after
            // that load returns.
            ToastUtil.showToastShort(GlobalContext.getString(R.string.report_block_ok))
            data.postValue(result)
        }, { result ->
            when (result.code) {
                // For this code the server's own message is shown; any other failure shows a
                // generic text.
                100101 -> ToastUtil.showToastShort(result.message)
                else -> ToastUtil.showToastShort(GlobalContext.getString(R.string.mine_set_save_failed))
            }
            data.postValue(result)
        })
        return data
    }

    fun delBlockUser(userId: Int): LiveData<ApiResponse<*>> {
        val data = MutableLiveData<ApiResponse<*>>()
        reqWithViewModel(BlacklistApi::class.java, {
            ApiUserBlackParam(listOf(userId)).run {
                deleteBlack(this)
            }
        }, { result ->
            with(blockList) {
                // The loop does not stop at a match, so with duplicate ids the last matching index
                // is removed.
                var position = -1
                forEachIndexed { idx, bean ->
                    if (bean.id == userId) {
                        position = idx
                    }
                }
                if (position != -1) {
                    removeAt(position)
                    notify.postValue(0)
                }
            }
            ToastUtil.showToastShort(GlobalContext.getString(R.string.remove_ok))
            data.postValue(result)
        }, {
            ToastUtil.showToastShort(GlobalContext.getString(R.string.remove_failure))
            data.postValue(it)
        })
        return data
    }

    fun isBlock(userId: Int): Boolean {
        blockList.forEach { bean ->
            if (bean.id == userId) {
                return true
            }
        }
        return false
    }

    fun takeBlockList(): MutableList<UserBlackListBean> {
        return blockList
    }

    fun loadList(start: Int = 0) {
        reqWithViewModel(BlacklistApi::class.java, {
            getBlacklist(start)
        }, { result ->
            result.data?.user.orEmpty().run {
                with(blockList) {
                    clear()
                    addAll(this@run)
                }
                // A page counts as having more only when it holds over 21 users; the extra last
                // item is then dropped. For example, 22 results give hasMore true and keep 21,
                // while exactly 21 results give false and keep all 21.
                hasMore = size > 21
                if (hasMore) blockList.apply {
                    removeAt(this.size - 1)
                }
            }
        }, filterPredicate = {
            val result: ApiResponse<UserBlackListWrapperBean> = this
            if (result.code == 0) {
                // The predicate posts the outcome and returns true only when the response code is
                // 0.
                notify.postValue(BlockNetType.SUCCESS.ordinal)
                true
            } else {
                notify.postValue(BlockNetType.FAIL.ordinal)
                false
            }
        })
    }

}
