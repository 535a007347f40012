package app.attribution.share

import com.galleza.moca.deeplink.model.ReportResult
import com.galleza.moca.deeplink.model.ReportShareParam
import app.base.core.module.http.HttpWorkerWrapper
import app.base.core.network.response.model.ApiResult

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
            referrer_uid = shareId,
            short_link = link,
            h5_link_url = h5Url,
            channel = channel,
            feature = feature,
            is_first_launch = if (isFirstLaunch) 1 else 0,
            media_source = type
        ),
        ApiResult(ReportResult::class.java),
        null,
        0.toByte()
    )
}
