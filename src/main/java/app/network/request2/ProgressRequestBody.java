/*
 * Wraps another request body, passes its length and media type through, and counts bytes as they
 * are written so a listener can follow upload progress. writeTo puts a counting sink between the
 * wrapped body and OkHttp's sink, and that sink reports bytes written, the total and a rough
 * speed.
 */
package app.network.request2;

import android.util.Log;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 上传请求文件钩子
 */

public class ProgressRequestBody extends RequestBody {

    public static final String LOG_TAG = "c";

    public RequestBody body;
    public ProgressListener listener;
    public ProgressSink sink;

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public ProgressRequestBody(RequestBody body) {
        this.body = body;
    }

    @Override
    public long contentLength() {
        // -1 is OkHttp's value for an unknown length; it is also returned when the wrapped body
        // throws.
        long ret = -1;
        try {
           ret = body.contentLength();
        } catch (IOException e) {
            Log.e(LOG_TAG, e.getMessage());
        }
        return ret;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {

        // A new sink per writeTo restarts all counters, so a body written again reports from zero.
        this.sink = new ProgressSink(sink);
        BufferedSink bufferedSink = Okio.buffer(this.sink);

        body.writeTo(bufferedSink);
        // Flushing pushes what the buffer still holds through the counting sink before writeTo
        // returns.
        bufferedSink.flush();
    }

    public final class ProgressSink extends ForwardingSink {

        public long bytesWritten = 0;

        //所有总的字节
        public long totalBytes = 0;

        public long lastBytes;
        public long lastTime;

        public ProgressSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);

            // The total is read on the first write; while it stays -1 it is fetched again on every
            // write.
            if (totalBytes <= 0) {
                totalBytes = contentLength();
            }
            bytesWritten += byteCount;

            long currentTimestamp = System.currentTimeMillis();
            long diff = currentTimestamp - lastTime;
            // lastTime starts at 0, so the first write always reports; later writes report at most
            // every 20 ms unless the last byte has gone out.
            if (diff >= 20 || bytesWritten == totalBytes) {

                // Elapsed time is cut to whole seconds with 0 raised to 1, so 8192 bytes after 300
                // ms gives a speed of 8192 per second.
                long seconds = diff / 1000;
                if (seconds == 0) {
                    seconds = seconds + 1;
                }
                long speed = (bytesWritten - lastBytes) / seconds;
                if (listener != null) listener.onProgress(bytesWritten, totalBytes, speed);

                lastBytes = bytesWritten;
                lastTime = System.currentTimeMillis();
            }


        }
    }

    public interface ProgressListener {
        void onProgress(long writtenBytes, long totalBytes, long speed);

    }
}
