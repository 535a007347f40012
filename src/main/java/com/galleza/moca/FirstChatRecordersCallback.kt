/*
 * Binds the user's recordings to the first-chat panel and decides what tapping one does. The
 * status is checked first, then the audit status.
 */
package com.galleza.moca

import com.galleza.moca.net.UploadLoadRecorderService
import app.ui.toast.ToastUtil
import app.network.base.ApiResponse
internal class FirstChatRecordersCallback(
    private val outer: ChattedBeforeCallback
) : Function1<ApiResponse<UploadLoadRecorderService.ApiRecorderListBean>, Unit> {
    override fun invoke(apiResponse: ApiResponse<UploadLoadRecorderService.ApiRecorderListBean>) {
        // A null data or recorder list is passed to bindRecorders as it is.
        outer.activity.binding.llFirstChat
            .bindRecorders(apiResponse.data?.recorderLists) { recorder ->
                when {
                    // Status 2 wins over any audit status. For example, status 2 with audit_status
                    // 1 shows the rejected toast, not the dialog.
                    recorder.status == 2 -> ToastUtil.showToastRes(R.string.first_chat_has_been_rejected)
                    recorder.audit_status == 0 -> ToastUtil.showToastRes(R.string.first_chat_in_review)
                    // Only audit_status 1 opens the send dialog. Any other audit value reaches the
                    // deleted toast.
                    recorder.audit_status == 1 -> outer.activity.showDialog(recorder)
                    else -> ToastUtil.showToastRes(R.string.first_chat_has_been_deleted)
                }
            }
    }
}
