/*
 * Wraps an upload response and an optional local file behind null-tolerant getters. isSuccess is
 * true only when errorCode equals "0", so a missing bean or code counts as failure.
 */
package i.j.d.network

import java.io.File

class UploadResult {

    val uploadBean: UploadBean?
    val file: File?

    constructor(uploadBean: UploadBean?, file: File? = null) {
        this.uploadBean = uploadBean
        this.file = file
    }

    fun getUrl(): String? {
        return uploadBean?.url
    }

    val filePath: String
        get() = file?.absolutePath ?: ""

    val message: String?
        get() = uploadBean?.errorMsg

    val urlOrEmpty: String
        get() = uploadBean?.url ?: ""

    val isSuccess: Boolean
        get() = uploadBean?.errorCode.equals("0")

    fun onError(e: Exception) {

    }
}
