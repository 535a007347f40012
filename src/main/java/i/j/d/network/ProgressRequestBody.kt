/*
 * Wraps another RequestBody so that, while OkHttp writes it, upload progress and speed are
 * reported to an optional listener on the main thread. writeTo routes the wrapped body through the
 * ForwardingSink built by warpSink, whose write override counts bytes and throttles callbacks.
 * Length and content type are taken from the wrapped body.
 */
package i.j.d.network

import android.os.Handler
import android.os.Looper
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class ProgressRequestBody(
        private val requestBody: RequestBody,
        private val progressListener: ((progress: Long, total: Long, progressFloat: Float, speed: Long) -> Unit)?
) : RequestBody() {

    private var bufferedSink: BufferedSink? = null

    override fun contentLength(): Long {
        return requestBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        // warpSink builds fresh counters on each call, so every writeTo starts counting from zero.
        val warpperSink = warpSink(sink)
        val bufferedSink = warpperSink.buffer()
        requestBody.writeTo(bufferedSink)
        bufferedSink.flush()
        this.bufferedSink = bufferedSink
    }

    fun warpSink(sink: Sink): Sink {
        return object : ForwardingSink(sink) {
            private var bytesWritten = 0L
            private var totalBytes = 0L

            /**
             * 记录上次回调的时间，暂定不能超过200ms
             */
            private var lastTime = 0L

            /**
             * 记录时间段内写入了多少数据，用于计算网速
             */
            private var lastBytes = 0L

            /**
             * super.write runs first, so bytes are counted only after they reach the underlying
             * sink. totalBytes is read lazily from contentLength() on the first write.
             */
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                if (0L == totalBytes) {
                    totalBytes = contentLength()
                }
                bytesWritten += byteCount
                val currentBytes = bytesWritten
                val curTime = System.currentTimeMillis()
                val diffTime = curTime - lastTime
                // A callback fires only when at least 200 ms have passed since the last one, or
                // when the byte count reaches totalBytes, so the final chunk is reported even
                // inside the window.
                if (diffTime < 200 && bytesWritten != totalBytes) {
                    return
                }
                // Speed is the bytes written since the last callback divided by the whole elapsed
                // seconds, with a floor of 1. For example, 300000 bytes over 2500 ms gives 2 s and
                // 150000 bytes per second, while any gap under a second divides by 1.
                var speed = diffTime / 1000
                if (speed == 0L) {
                    speed += 1
                }
                speed = (bytesWritten - lastBytes) / speed
                // currentBytes is captured now because bytesWritten may change before the posted
                // callback runs on the main looper. progressFloat is currentBytes / totalBytes, so
                // 512 of 2048 gives 0.25.
                Handler(Looper.getMainLooper()).post {
                    progressListener?.invoke(currentBytes,
                            currentTotal(),
                            currentBytes * 1.0f / currentTotal(),
                            speed)
                }
                lastTime = System.currentTimeMillis()
                lastBytes = bytesWritten

            }

            fun currentTotal(): Long {
                return totalBytes
            }
        }
    }
}
