/*
 * Records HTTP exchanges passing through the OkHttp chain as text blocks in netWorkRecord.txt
 * under the given directory. intercept first describes the request: time, method, path, body
 * metadata, headers, and the body when it reads as plain text. It then proceeds down the chain,
 * timing the call, and adds the status line, the response headers and a decoded body preview.
 * isEncodedBody and isPlainTextBody decide whether a body is shown or only summarised. Each
 * finished block is appended to the file, which the constructor clears first.
 */
package i.j.d.network

import java.nio.charset.StandardCharsets.UTF_8
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer
import okio.GzipSource
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class NetworkLogInterceptor(fileDir: File) : Interceptor {

    private val logFile = File(fileDir, "netWorkRecord.txt")

    /**
     * Deleting any earlier file means the log covers only traffic since this interceptor was
     * built; later writes append to it.
     */
    init {
        if (logFile.exists()) {
            logFile.delete()
        }
    }

    /**
     * True for any Content-Encoding other than identity or gzip (for example br), since only gzip
     * is inflated below. A missing header gives false.
     */
    private fun isEncodedBody(headers: Headers): Boolean {
        val encoding = headers["Content-Encoding"]
        return encoding != null && !encoding.equals("identity", ignoreCase = true) && !encoding.equals("gzip", ignoreCase = true)
    }

    /**
     * Samples at most the first 64 bytes and up to 16 code points, copying them into a probe so
     * the caller's buffer is not consumed. A non-whitespace ISO control character marks the body
     * as binary. A character cut off mid-sequence raises EOFException, which also counts as
     * binary. An empty buffer counts as text.
     */
    private fun isPlainTextBody(buffer: Buffer): Boolean {
        return try {
            val probe = Buffer()
            val byteCount = buffer.size.coerceAtMost(64)
            buffer.copyTo(probe, 0, byteCount)
            repeat(16) {
                if (probe.exhausted()) return true
                val codePoint = probe.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            true
        } catch (e: EOFException) {
            false
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBody = request.body

        val buffer = StringBuilder()

        //Url
        buffer.append(SimpleDateFormat("HH:mm:ss").format(Date(System.currentTimeMillis())))
            .append(" ")
            .append(request.method)
            .append(" ")
            .append(request.url.encodedPath)
            .appendLine()

        buffer.append("-start->").appendLine()

        if (requestBody != null) {
            val type = requestBody.contentType()
            if (type != null) {
                buffer.append("Content-Type: $type").appendLine()
            }

            // contentLength() is -1 when the size is unknown, and the line is skipped in that
            // case.
            if (requestBody.contentLength() != -1L) {
                buffer.append("Content-Length: ${requestBody.contentLength()}").appendLine()
            }
        }

        val headers = request.headers

        for (i in 0 until headers.size) {
            val name = headers.name(i)
            // Content-Type and Content-Length were already taken from the body above, so they are
            // skipped here to avoid listing them twice.
            if ("Content-Type".equals(name, ignoreCase = true) || "Content-Length".equals(name, ignoreCase = true)) {
                continue
            }

            buffer.append("${headers.name(i)} : ${headers.value(i)}").appendLine()
        }

        if (requestBody == null) {
            buffer.append("--> request END ${request.method}").appendLine()
        } else if (isEncodedBody(request.headers)) {
            buffer.append("--> request END ${request.method} (encoded body omitted)").appendLine()
        } else if (requestBody.isDuplex()) {
            buffer.append("--> request END ${request.method} (duplex request body omitted)").appendLine()
        } else {
            // writeTo serialises the body into a separate buffer only so its text can be logged;
            // the request passed on is unchanged.
            val buffer2 = Buffer()
            requestBody.writeTo(buffer2)
            val type = requestBody.contentType()
            // Uses the media type's charset parameter, falling back to UTF-8 when either the type
            // or its charset is absent.
            val charset: Charset = type?.charset(UTF_8) ?: UTF_8
            if (isPlainTextBody(buffer2)) {
                buffer.append(buffer2.readString(charset))
                    .appendLine()
                    .append("--> request END ${request.method} (${requestBody.contentLength()}-byte body)").appendLine()
            } else {
                buffer.append("--> request END ${request.method} (binary ${requestBody.contentLength()}-byte body omitted)").appendLine()
            }
        }

        //Response time
        val startNs = System.nanoTime()

        val response: Response
        try {
            // A failure is noted in the buffer and rethrown unchanged, so callers see the original
            // exception.
            response = chain.proceed(request)
        } catch (e: Exception) {
            buffer.append("<-- HTTP FAILED: $e").appendLine()
            throw e
        }

        // The elapsed time covers only chain.proceed, that is, the rest of the chain plus the
        // network call, not this logging.
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

        val body = response.body
        val contentLength = body!!.contentLength()

        buffer.append("<-- ${response.code}" + (if (response.message.isEmpty()) "" else ' '.toString() + response.message) + ' ' + response.request.url + " (${tookMs}ms)").appendLine()

        val headers1 = response.headers
        for (i in 0 until headers1.size) {
            buffer.append("${headers1.name(i)} : ${headers1.value(i)}").appendLine()
        }

        if (!response.promisesBody()) {
            buffer.append("<-- response END").appendLine()
        } else if (isEncodedBody(response.headers)) {
            buffer.append("<-- response END HTTP (encoded body omitted)").appendLine()
        } else {
            val source = body.source()
            // Requesting Long.MAX_VALUE makes the source buffer the entire body. Reading from
            // source.buffer or its clones leaves those bytes in place for whoever consumes the
            // response afterwards.
            source.request(Long.MAX_VALUE)
            var buffer3 = source.buffer
            var gzippedLength: Long? = null
            if ("gzip".equals(headers1.get("Content-Encoding"), ignoreCase = true)) {
                gzippedLength = buffer3.size
                // The compressed buffer is cloned before inflating, so the response body still
                // holds the gzip bytes. gzippedLength keeps the compressed size for the summary
                // line.
                GzipSource(buffer3.clone()).use { gzippedResponseBody ->
                    buffer3 = Buffer()
                    buffer3.writeAll(gzippedResponseBody)
                }
            }

            val type = body.contentType()
            val charset: Charset = type?.charset(UTF_8) ?: UTF_8

            // A binary response returns here, straight after its summary line.
            if (!isPlainTextBody(buffer3)) {
                buffer.append("<-- response END HTTP (binary ${buffer3.size}-byte body omitted)").appendLine()
                return response
            }

            // The text is read from a clone, so buffer3.size still reflects the full decoded size
            // in the summary lines below.
            if (contentLength != 0L) {
                buffer.append(buffer3.clone().readString(charset))
            }

            if (gzippedLength != null) {
                buffer.append("<-- response END HTTP (${buffer3.size}-byte, $gzippedLength-gzipped-byte body)").appendLine()
            } else {
                buffer.append("<-- response END HTTP (${buffer3.size}-byte body)").appendLine()
            }
        }

        buffer.append("<-end-").appendLine()

        try {
            // The append flag is logFile.exists(), so the first write creates the file and later
            // writes add to it. A write failure is swallowed.
            FileOutputStream(logFile, logFile.exists()).use { fos ->
                OutputStreamWriter(fos).use { writer ->
                    writer.append(buffer.toString())
                }
            }
        } catch (e: Exception) {
            // a failed log write must not fail the request
        }
        return response
    }
}
