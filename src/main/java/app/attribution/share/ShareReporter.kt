/*
 * Maps share attribution fields onto a ReportShareParam and posts it through HttpWorkerWrapper
 * with an ApiResult expecting ReportResult; isFirstLaunch becomes is_new_user 1 or 0, and the last
 * two arguments are null and a zero byte.
 */
package app.attribution.share

import com.galleza.moca.deeplink.model.ReportResult
import com.galleza.moca.deeplink.model.ReportShareParam
import app.autotrack.core.atom.HttpWorkerWrapper
import app.network.response.ApiResult
object ShareReporter {
    // 上报分享参数
    fun reportShare(
        shareId: String,
        link: String,
        h5Url: String,
        channel: String,
        feature: String,
        isFirstLaunch: Boolean,
        type:String
    ) = HttpWorkerWrapper.post(
        ReportShareParam(
            share_id = shareId,
            link = link,
            h5_url = h5Url,
            channel = channel,
            feature = feature,
            is_new_user = if (isFirstLaunch) 1 else 0,
            type = type
        ),
        ApiResult(ReportResult::class.java),
        null,
        0.toByte()
    )
}
