/*
 * Keeps an in-memory map from user id to friend remark, loaded from the server at app init and on
 * login and cleared on logout. The getters pick a display string from it. updateRemark sends an
 * edit and, only after the request succeeds, changes the map and posts the change through remarks.
 * fetchRemarks adds or overwrites entries and never removes any.
 */
package com.galleza.moca.remark

import android.app.Application
import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.galleza.moca.http.RemarkBean
import com.galleza.moca.http.UserEditRemarkBean
import com.galleza.moca.util.trimSpecialChars
import com.cynorex.network.RetrofitManager
import app.autotrack.log.Logger
import app.sdk.core.component.AppModule
import app.platform.common.login.user.UserManager
import app.api.FriendRemarkApi

object RemarkManager : AppModule() {

    private val remarkMap = ArrayMap<Int, String>()
    private val remarkLiveData = MutableLiveData<RemarkBean>()

    override fun init(application: Application) {
        super.init(application)
        Logger.log("获取备注列表...")
        fetchRemarks()
    }

    override fun onLogin() {
        super.onLogin()
        Logger.log("获取备注列表...")
        fetchRemarks()
    }

    override fun onLogout() {
        super.onLogout()
        Logger.log("清除备注...")
        remarkMap.clear()
    }

    val remarks: MutableLiveData<RemarkBean> = remarkLiveData


    /**
     * A non-blank remark wins, otherwise the fallback; with both blank, uid 42 gives "用户42".
     */
    fun getDisplayName(uid: Int, fallback: String?): String {
        val remark = remarkMap[uid]
        return if (remark.isNullOrBlank()) {
            if (fallback.isNullOrBlank()) "用户$uid" else fallback.trimSpecialChars()
        } else remark.trimSpecialChars()
    }

    /**
     * Same choice as getDisplayName, but an empty string replaces the generated label.
     */
    fun getRemarkOrEmpty(uid: Int, fallback: String?): String {
        val remark = remarkMap[uid]


        return if (remark.isNullOrBlank()) {
            if (fallback.isNullOrBlank()) "" else fallback.trimSpecialChars()
        } else remark.trimSpecialChars()
    }

    /**
     * Unlike the getters, a stored blank remark still counts here.
     */
    fun hasRemark(uid: Int): Boolean = remarkMap[uid] != null

    /**
     * A null or empty list, or a failed request, leaves the map as it was.
     */
    fun fetchRemarks() {
        RetrofitManager.request(FriendRemarkApi::class.java, { service ->
            service.queryFriendRemark(UserManager.ins().getUid())
        }, success = { res ->
            val remarks = res.data
            Logger.log("获得备注!")
            if (!remarks.isNullOrEmpty()) {

                Logger.log("备注数量 ${remarks.size}")
                for (remark in remarks) {
                    // The server uid is converted to Int to match the map keys.
                    remarkMap[remark.uid.toInt()] = remark.remark
                }
            }
        })
    }


    fun updateRemark(uid: Int, remark: String?) {
        Logger.log("更新备注...")
        RetrofitManager.request(
            FriendRemarkApi::class.java,
            { service ->
                service.editFriendRemark(UserEditRemarkBean(uid, remark))
            },
            success = { response ->
                Logger.log("更新备注成功")
                if (remark.isNullOrBlank()) {
                    Logger.log("删除备注：ID：$uid")
                    remarkMap.remove(uid)
                } else {
                    Logger.log("修改备注：ID：$uid ，备注为 $remark")
                    remarkMap[uid] = remark
                }
                remarkLiveData.postValue(RemarkBean(uid, remark))
            }
        )
    }
}
