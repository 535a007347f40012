/*
 * Describes two log-report requests as annotated param classes and turns each into an Rx stream.
 * The annotation's url and builder decide the endpoint, the param's fields become its parameters,
 * and the answer is read into an ApiResult of LogReportResult.
 */
package com.galleza.moca

import app.autotrack.core.atom.HttpWorkerWrapper
import app.network.request.RequestConfig
import app.network.response.ApiResult
import com.quavatro.ingkee.mechanism.http.build.InkeDefineUrlBuilder
import com.quavatro.ingkee.network.http.param.ParamEntity
import rx.Observable

/**
 * The log-report requests: whether the server wants this device's logs, and where an uploaded
 * log archive now lies.
 */
class LogReportModel {

    @RequestConfig.UrlConfig(url = "App_HOST/api/log/offline_push", builder = InkeDefineUrlBuilder::class)
    class CheckOfflinePushParam : ParamEntity()

    @RequestConfig.UrlConfig(url = "App_HOST/api/log/report_url", builder = InkeDefineUrlBuilder::class)
    class UploadLogUrlParam(var url: String = "") : ParamEntity()

    fun checkOfflinePush(): Observable<ApiResult<LogReportResult>> =
        HttpWorkerWrapper.get(CheckOfflinePushParam(), ApiResult(LogReportResult::class.java), null, 0.toByte())

    /**
     * The archive location travels as the url field of UploadLogUrlParam, sent by POST rather than
     * by GET.
     */
    fun uploadLogURL(url: String): Observable<ApiResult<LogReportResult>> =
        HttpWorkerWrapper.post(UploadLogUrlParam(url), ApiResult(LogReportResult::class.java), null, 0.toByte())
}
