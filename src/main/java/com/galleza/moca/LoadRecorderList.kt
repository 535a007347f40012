/*
 * Fetches the current user's recorder list by passing the logged-in uid and the fixed string "0,1"
 * to getRecorderList. ChattedBeforeCallback runs it on the activity's scope.
 */
package com.galleza.moca

import com.galleza.moca.net.UploadLoadRecorderService
import app.network.base.ApiResponse
import app.platform.common.login.user.UserManager

internal suspend fun UploadLoadRecorderService.loadRecorderList(): ApiResponse<UploadLoadRecorderService.ApiRecorderListBean> {
    val user_id = UserManager.ins().uid
    return getRecorderList(user_id, "0,1")
}
