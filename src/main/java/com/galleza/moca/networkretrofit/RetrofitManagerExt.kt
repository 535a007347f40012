/*
 * Extension helpers on RetrofitManager that upload a file through UploadService's upload calls.
 * Each wraps the file in a ProgressRequestBody so progressListener can follow the upload.
 * uploadAsync hands its outcome to onRequestBack, while uploadSync blocks and returns it.
 */
package com.galleza.moca.networkretrofit

import i.j.d.network.ProgressRequestBody
import i.j.d.network.UploadResult
import i.j.d.network.UploadService
import com.cynorex.network.RetrofitManager
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

fun RetrofitManager.uploadAsync(
    host: String,
    url: String,
    param: Map<String, String>,
    file: File,
    onRequestBack: (UploadResult) -> Unit,
    progressListener: ((Long, Long, Float, Long) -> Unit)?
) {
    // The file part is built with a null media type, and the progress wrapper sits around the bare
    // file before any multipart wrapping.
    var body: RequestBody = ProgressRequestBody(file.asRequestBody(null), progressListener)
    if (param.isNotEmpty()) {
        val builder = MultipartBody.Builder()
        param.entries.forEach {
            builder.addFormDataPart(it.key, it.value)
        }
        // With any params, the file is appended as an extra part after the form fields; an empty
        // map sends the file body alone.
        body = builder.addPart(body).build()
    }
    // A null result exits the onResult lambda through return@request, so onRequestBack is not
    // called in that case.
    request(
        service = UploadService::class.java,
        call = { upload(url, body) },
        host = host,
        onResult = {
            onRequestBack(it?.run { UploadResult(this, file) } ?: return@request)
        },
        onError = {
            UploadResult(null).apply {
                // On failure, an UploadResult with null data is given the error through onError
                // before reaching the callback.
                onError(it)
            }.also {
                onRequestBack(it)
            }
        },
        printLog = false
    )
}

fun RetrofitManager.uploadSync(
    host: String,
    url: String,
    param: Map<String, String>,
    file: File,
    progressListener: ((Long, Long, Float, Long) -> Unit)?
): UploadResult {
    val progressRequestBody = ProgressRequestBody(file.asRequestBody(null), progressListener)
    // Missing keys become empty strings, which the blank check below treats as absent; no other
    // params are sent here.
    val product: String = param["product"] ?: ""
    val sufix: String = param["sufix"] ?: ""
    // Because isSuccess always returns true, every response is wrapped by warpDefault, and the
    // cast holds only because warpDefault and onError both build an UploadResult.
    return requestSync(
        service = UploadService::class.java,
        call = {
            // Use the product/suffix variant only when both values are present
            if (product.isNotBlank() && sufix.isNotBlank()) {
                upload(url, progressRequestBody, product, sufix)
            } else {
                upload(url, progressRequestBody)
            }
        },
        warpDefault = { result ->
            UploadResult(result)
        },
        host = host,
        isSuccess = { true },
        onError = {
            UploadResult(null).apply {
                onError(it)
            }
        },
        printLog = false
    ) as UploadResult
}
