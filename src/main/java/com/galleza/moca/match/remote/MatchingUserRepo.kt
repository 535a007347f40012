/*
 * Singleton store for the random-match user list. getMatchingUsers fetches the list and publishes
 * it to usersData, and getPortraits reads the latest value to produce portrait strings for
 * display.
 */
package com.galleza.moca.match.remote

import androidx.lifecycle.MutableLiveData
import app.autotrack.log.Logger
import app.match.remote.MatchingApi
import com.facebook.common.util.UriUtil
import com.cynorex.network.RetrofitManager
import com.galleza.moca.R

object MatchingUserRepo {
    val instance: MatchingUserRepo get() = this

    // default female portrait drawable
    val defaultPortrait = UriUtil.getUriForResourceId(R.drawable.match_default_portrait).toString()

    val usersData by lazy { MutableLiveData<MatchingUsersBean>() }

    fun getMatchingUsers() {
        RetrofitManager.request(
            MatchingApi::class.java,
            call = { getRandomMatchUsers() },
            success = {
                it.data?.let { matchingUsers -> usersData.postValue(matchingUsers) }
            },
            error = {
                Logger.f("获取匹配用户列表失败, ${it.message}")
            },
            isSuccess = {
                code == 0
            })
    }


    /**
     * A null portrait becomes the default, so [a, null] turns into [a, default]. Before any data
     * arrives, the result is a single default portrait. An empty user list gives an empty list.
     */
    fun getPortraits(): List<String> {
        val portraits = usersData.value?.let { bean ->
            bean.users.map { it.portrait ?: defaultPortrait }
        }
        return portraits ?: arrayListOf(defaultPortrait)
    }
}
