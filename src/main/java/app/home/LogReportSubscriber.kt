/*
 * Rx callback singleton for log report responses; it only logs whether the report succeeded and
 * keeps no state.
 */
package app.home

import com.galleza.moca.LogReportResult
import app.autotrack.log.Logger
import app.network.response.ApiResult
import rx.functions.Action1

object LogReportSubscriber : Action1<ApiResult<LogReportResult>> {
    override fun call(response: ApiResult<LogReportResult>) {
        Logger.d("report log result:"+ response.success)
    }
}
