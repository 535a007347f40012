/*
 * On a "diagnosis" push, uploads the log directories for the current user. Once LogUploadCallback
 * gets a non-blank URL, it reports that URL to the server.
 */
package app.push.handler

import app.home.CrashFileUtil
import app.autotrack.context.GlobalContext
import app.autotrack.log.Logger
import app.log.upload.LogReportManager
import app.platform.common.login.user.UserManager
import com.galleza.moca.LogReportModel
import com.galleza.moca.business.push.passthrough.PushModel
import com.quavatro.ingkee.network.http.DefaultSubscriber

/**
 * 透传 - 日志上传
 */
class DiagnosisPushHandler : BasePushHandler(type = "diagnosis") {

    override fun handle(model: PushModel): Boolean {

        Logger.d("收到捞取日志的推送消息==target_uid=${UserManager.ins().uid}")
        // Returns at once; the upload result arrives later through LogUploadCallback.
        LogReportManager.getInstance().uploadLogs(
                GlobalContext.getAppContext(),
                "moca",
                UserManager.ins().uid.toString(),
                CrashFileUtil.getLogDirs(),
                false,
                LogUploadCallback
        )

        return true
    }

    /**
     * A single shared object, so every upload reports through the same callback.
     */
    object LogUploadCallback : LogReportManager.UrlCallback {
        override fun onUrl(str: String?) {
            Logger.d("捞取日志上传成功，地址==${str}")
            // A null or blank URL ends here without a report.
            if (str.isNullOrBlank()) return
            LogReportModel().uploadLogURL(str)
                    .subscribe(DefaultSubscriber("发送机器人消息错误"))
        }
    }

}
