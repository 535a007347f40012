/*
 * Uploads the recording at path through the activity's recorderStrategy, then posts UI work to the
 * main thread. On success it shows the voice views and stores voiceUrl and voiceDuration. On a
 * null result it closes loading and clicks the delete button.
 */
package com.galleza.moca.activity

import android.view.View
import com.galleza.common.ui.dialog.IkLoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 定义一个名为 SaveRecorderBlock 的类，作为以 CoroutineScope 为接收者的挂起函数
internal class SaveRecorderBlock(
    private val activity: AddHelloRecordActivity,
    private val path: String,
    private val duration: Float,
    private val loading: IkLoadingDialog
) : suspend (CoroutineScope) -> Unit {
    // 上传录音并在主线程中更新界面
    override suspend fun invoke(scope: CoroutineScope) {
        // 调用上传策略的 uploadVoiceMessage 方法，上传录音数据
        val bean = activity.recorderStrategy.uploadVoiceMessage(path, duration)
        // The failure branch runs only when bean is null, since launch returns a Job.
        if (bean == null || scope.launch(Dispatchers.Main) {
                // 获取录音时长，不超过 15 秒
                val duration = if (bean.duration > 15f) 15f else bean.duration
                // 关闭 loading 弹窗
                loading.dismiss()
                // 设置界面元素的显示状态
                with(activity.binding) {
                    // 隐藏添加语音按钮
                    addMyVoice.visibility = View.GONE
                    // 显示语音容器
                    voiceContainer.visibility = View.VISIBLE
                    // 显示录音时长
                    voiceDuration.text = "${kotlin.math.ceil(duration.toDouble())}’"
                    // 显示删除语音按钮
                    voiceDel.visibility = View.VISIBLE
                }
                // 设置 activity 的语音 URL 和时长，并更新提交状态
                activity.voiceUrl = bean.mediaUrl
                // Stores the clamped value: 18.3 becomes 15, while 7.2 is kept and shown as 8.0’
                // after ceil.
                activity.voiceDuration = duration
                // Runs after both fields are set so it sees them.
                activity.updateSubmitState()
            } == null) {
            // 上传失败时关闭 loading 弹窗，并触发删除语音按钮
            scope.launch(Dispatchers.Main) {
                loading.dismiss()
                // Uses the delete button's own click handling to reset.
                activity.binding.voiceDel.performClick()
            }
        }
    }
}
