/*
 * Supplies a new VoiceSayHelloUploader on each invocation, with no instance cached.
 */
package com.galleza.moca.activity

import app.voice.VoiceSayHelloUploader

// 定义一个名为RecorderStrategyProvider的单例对象，实现了一个无参数的函数，返回VoiceSayHelloUploader类型
internal object RecorderStrategyProvider : () -> VoiceSayHelloUploader {

    // 创建录音上传策略实例
    override fun invoke(): VoiceSayHelloUploader {
        return VoiceSayHelloUploader()
    }
}
