package com.galleza.moca.activity

import app.ui.toast.ToastUtil
import app.network.base.ApiResponse
import com.galleza.common.ui.dialog.IkLoadingDialog
import com.galleza.moca.R

// 定义一个SubmitResultHandler类，继承Function1接口，泛型为ApiResponse<*>?和Unit
internal class SubmitResultHandler(private val loading: IkLoadingDialog) : Function1<ApiResponse<*>?, Unit> {
    // 重写Function1接口中的invoke方法，接收ApiResponse<*>?类型的参数
    override fun invoke(response: ApiResponse<*>?) {
        // 隐藏loading对话框
        loading.dismiss()
        // 判断response是否为null，或者response的code是否不为0
        if (response == null || response.code != 0) {
            // 判断response的message是否为空
            if (response?.message.isNullOrEmpty()) {
                // 显示一个固定提示信息
                ToastUtil.showToastRes(R.string.network_error_1)
            } else {
                // 显示response中的message作为提示信息
                ToastUtil.showToastShort(response?.message)
            }
        }
    }
}
