/*
 * Builds user-behavior records for upload and keeps a session stamp that groups them. start()
 * begins watching the app's activity count, so the stamp can roll forward each time the count is 1
 * and more than five minutes have passed. It also starts a 15-second repeating timer.
 * buildSessionId reads that stamp, and BehaviorDataBean uses it by default together with a
 * RecIdBuilder token. reportAsync hands a batch to BehaviorUploadApi and sends the same batch back
 * through reportBehaviors when the response is missing or has a non-zero code.
 */
package com.galleza.moca

import app.network.base.ApiResponse
import app.sdk.core.component.AppModule
import app.platform.common.login.user.UserManager
import app.home.BehaviorUploadApi
import com.galleza.moca.base.AppStateComponent
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.network.http.DefaultSubscriber
import androidx.lifecycle.Observer
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import rx.Observable
import rx.functions.Action1
import rx.schedulers.Schedulers

object SelteNoComponent : AppModule() {

    /**
     * Session window in milliseconds: 5 * 60 * 1000 = 300000, so five minutes.
     */
    private const val mSessionExpired = 5 * 60 * 1000L
    /**
     * Session start stamp, set when the object initializes and changed only by refreshReportTime.
     * Every session id built in between shares it.
     */
    private var lastReportTime = System.currentTimeMillis()

    private val dataQueue: MutableList<BehaviorDataBean> = mutableListOf()

    private val locker = ReentrantLock()

    object RecIdBuilder {
        internal fun buildRecId(
            sceneId: String,
            position: String,
            userId: String = UserManager.ins().uid.toString()
        ): String {
            // Example: sceneId "a", user 42, time 1000 and position "3" give
            // "rec_tianyan_a_1_0^42_1000_0_3".
            return "rec_tianyan_${sceneId}_1_0^" +
                    "${userId}_${System.currentTimeMillis()}" +
                    "_0_$position"
        }
    }

    /**
     * Gson writes each field under its SerializedName key. Defaults are evaluated at construction:
     * the current time, the current uid, a session id, and a token built from this instance's own
     * sceneId, position and userId.
     */
    data class BehaviorDataBean(
        @SerializedName("scene_id")
        val sceneId: String,
        @SerializedName("behavior_type")
        val behaviorType: String,
        @SerializedName("behavior_value")
        val behaviorValue: String,
        @SerializedName("behavior_time")
        val behaviorTime: String = System.currentTimeMillis().toString(),
        @SerializedName("user_id")
        val userId: String = UserManager.ins().uid.toString(),
        @SerializedName("item_id")
        val itemId: String,
        @SerializedName("position") val position: String,
        @SerializedName("session_id") val sessionId: String = buildSessionId(),
        @SerializedName("token") val token: String =
            RecIdBuilder.buildRecId(sceneId, position, userId),
        @SerializedName("expr") val expr: String = ""
    ) : ProguardKeep

    override fun start() {
        AppStateComponent.activityCount.observeForever(stateObserver)
        startReportTimer()
    }

    override fun stop() {
    }

    internal fun buildBehaviorData(
        sceneId: String,
        behaviorType: String,
        behaviorValue: String,
        itemId: String, position: Int,
        token: String,
        expr: String
    ): BehaviorDataBean {
        // A blank token (empty or whitespace only) leaves token and expr at their defaults, which
        // are a freshly built token and an empty expr. In that case the passed expr is dropped.
        return if (token.isBlank()) {
            BehaviorDataBean(
                sceneId,
                behaviorType,
                behaviorValue,
                itemId = itemId,
                position = position.toString()
            )
        } else {
            BehaviorDataBean(
                sceneId,
                behaviorType,
                behaviorValue,
                itemId = itemId,
                position = position.toString(),
                token = token,
                expr = expr
            )
        }
    }

    fun buildRecId(sceneId: String, position: String): String {
        return RecIdBuilder.buildRecId(sceneId, position)
    }

    internal fun reportBehaviors(
        reportImmediately: Boolean,
        vararg behavior: BehaviorDataBean
    ) {
    }

    private fun startReportTimer() {
        // The first tick comes after 15 s, then one every 15 s. Ticks that arrive while downstream
        // is still busy are dropped, not buffered.
        Observable.interval(15000L, 15000L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .onBackpressureDrop()
            .doOnNext(ReportAction.instance)
            .subscribe(DefaultSubscriber("Report discovery behavior error."))
    }

    private fun reportAsync(data: List<BehaviorDataBean>) {
        delegateMainApiResponse(
            api = { api: BehaviorUploadApi -> api.uploadBehavior(ReportBehaviorParam(data)) },
            onResponse = ReportResponseHandler(data),
            onError = ReportErrorHandler
        )
    }

    private class ReportResponseHandler(private val data: List<BehaviorDataBean>) :
        (ApiResponse<*>?) -> Unit {
        override fun invoke(it: ApiResponse<*>?) {
            // The elvis operator binds tighter than !=, so this reads (code ?: -1) != 0. A null
            // response becomes -1 and counts as a failure. Any non-zero code resends the same
            // batch with reportImmediately false.
            if (it?.code ?: -1 != 0) {
                reportBehaviors(false, *data.toTypedArray())
            }
        }
    }

    private object ReportErrorHandler : (Exception) -> Unit {
        override fun invoke(e: Exception) {
        }
    }

    private class ReportAction : Action1<Long?> {
        companion object {
            /**
             * Created lazily on first access, so every timer subscription reuses one action.
             */
            val instance by lazy { ReportAction() }
        }

        override fun call(t: Long?) {
        }

    }

    fun buildSessionId(): String {
        // Example: uid 42 and lastReportTime 1000 give "42_1000".
        return "${UserManager.ins().uid}_$lastReportTime"
    }

    private fun refreshReportTime(reportTime: Long) {
        // The comparison is strict, so a gap of exactly 300000 ms keeps the old stamp. Example: a
        // stamp of 0 and a report at 300001 move the stamp to 300001.
        if (reportTime - lastReportTime > mSessionExpired) {
            lastReportTime = reportTime
        }
    }

    private object stateObserver : Observer<Int> {
        /**
         * Runs on every activityCount change. Only a count of exactly 1 can start a new session.
         */
        override fun onChanged(t: Int) {
            if (t == 1) {
                refreshReportTime(System.currentTimeMillis())
            }
        }

    }
}
