/*
 * Starts Firebase Cloud Messaging only when Play Services is available, a process-wide enabled
 * flag is set and a shared usage counter shows the app idle. Callers go through sync, which runs
 * init only when canInit passes. init turns on auto-init and fetches a token asynchronously,
 * storing it through PushTokenHelper; disable reverses both. All state sits in the companion
 * object, so every caller shares the one enabled flag. handleIntent works on its own: it reads a
 * JSON "payload" extra and rewrites the intent's data URI to the push link.
 */
package app.push.firebase

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import app.push.token.PushTokenHelper
import app.autotrack.context.GlobalContext
import net.valnelor.GsonUtils
import app.autotrack.log.Logger
import base.usage.UsageCounter
import com.galleza.moca.business.push.notify.NotifyPushModel
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.google.android.gms.common.GoogleApiAvailability

/**
 * firebase消息接受类
 */
class FirebaseMsgUtils {

    companion object {

        /**
         * Set to true only by init's success callback or a direct setEnabled call, and set to
         * false by disable.
         */
        private var enabled = false

        /**
         * Google服务可用、开启了firebase并且空闲时才可初始化
         */
        fun canInit(): Boolean {
            // 0 is ConnectionResult.SUCCESS. All three checks must hold, so a false enabled flag
            // alone blocks start-up.
            return (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(GlobalContext.getAppContext()) == 0)
                    && isFirebaseEnabled() && isIdle()
        }

        /**
         * 开启firebase接收并获取token
         */
        fun init() {
            Logger.d("IKFirebaseMsgUtils:开启firebase")

            val firebaseMessaging = FirebaseMessaging.getInstance()
            firebaseMessaging.isAutoInitEnabled = true

            // The token arrives later. A failed task or a null token leaves both the flag and the
            // stored token unchanged.
            FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@addOnCompleteListener
                }
                Logger.d("IKFirebaseMsgUtils:获取token成功，token=${task.result?.token}")
                val token = task.result?.token ?: return@addOnCompleteListener
                setEnabled(true)
                PushTokenHelper.setToken(token)
            }
        }

        /**
         * Starts Firebase when it may be started now.
         */
        fun sync() {
            if (canInit()) {
                init()
            }
        }

        /**
         * 是否开启了FIREBASE通知
         */
        fun isFirebaseEnabled(): Boolean {
            return enabled
        }

        /**
         * 是否空闲
         */
        fun isIdle(): Boolean {
            // Idle means the shared usage counter is zero or negative.
            return UsageCounter.counter().get() <= 0
        }

        /**
         * 设置enabled值
         */
        fun setEnabled(enabled: Boolean) {
            FirebaseMsgUtils.enabled = enabled
        }

        /**
         * 处理intent中携带的firebase的数据
         */
        fun handleIntent(context: Context?, intent: Intent?) {
            if (context == null || intent == null || intent.extras == null || !intent.extras!!.containsKey("payload")) {
                Logger.d("IKFirebaseMsgUtils:没有检测到firebase传递的数据")
                return
            }
            val msg = intent.extras?.getString("payload")
            Logger.d("IKFirebaseMsgUtils:检测到firebase传递的数据=$msg")
            // An empty payload, or one that Gson cannot turn into NotifyPushModel, leaves the
            // intent untouched.
            if (TextUtils.isEmpty(msg)) return

            val push = GsonUtils.fromJsonClass(msg, NotifyPushModel::class.java)
                    ?: return

            val uri = Uri.parse(push.link)

            // Replaces any existing data URI, so later readers of this intent see the push link.
            intent.data = uri
        }

        /**
         * 禁用firebase，反注册token
         */
        fun disable() {
            Logger.d("IKFirebaseMsgUtils:关闭firebase，反注册")
            val firebaseMessaging = FirebaseMessaging.getInstance()
            firebaseMessaging.isAutoInitEnabled = false
            setEnabled(false)
            // An empty token replaces the stored one.
            PushTokenHelper.setToken("")
        }

    }


}
