/*
 * Creates a named HandlerThread for audio playback and recording, registers its name through
 * ThreadNaming, and starts it before handing it back.
 */
package com.galleza.moca.activity

import android.os.HandlerThread
import app.tools.thread.instrument.NamedHandlerThread
import app.instrument.thread.naming.ThreadNaming

// 创建并启动音频播放录制线程
internal object AudioPlayerThreadProvider : () -> HandlerThread {
    override fun invoke(): HandlerThread {
        val thread = NamedHandlerThread(
            "AudioPlayerRecorder-Thread",
            "\u200bcom.galleza.moca.activity.AddHelloRecordActivity\$thread\$2"
        )
        ThreadNaming.setThreadName(thread, "\u200bcom.galleza.moca.activity.AddHelloRecordActivity\$thread\$2")
        // Started here, so callers must not call start again.
        thread.start()
        return thread
    }
}
