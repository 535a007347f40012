/*
 * Turns "call.broadcast" push messages into incoming-call UI. Inside runOnMain, onEvent takes the
 * first entry of the "ms" array and its "data" object, then reads the caller fields with defaults.
 * Type 1 shows an invite, and type 2 removes it and tells VideoLinkOne2OneActivity that the link
 * ended. One lazily built LinkBroadcastView serves every invite, so a later invite overwrites the
 * caller shown in it.
 */
package com.galleza.moca.component

import app.home.FloatWindowManager
import app.autotrack.log.Logger
import event.json.EventListenerBase
import app.autotrack.context.GlobalContext
import com.blankj.utilcode.util.JsonUtils
import com.galleza.moca.IMMessageListActivity
import com.galleza.moca.base.AppStateComponent
import com.galleza.moca.link.LinkAlertManager
import com.galleza.moca.link.VideoLinkOne2OneActivity
import com.galleza.moca.link.view.LinkBroadcastView
import com.galleza.moca.logMessage
import com.galleza.moca.repository.utils.runOnMain
import com.galleza.moca.user.charge.ChargeComponent
import org.json.JSONObject

class CallBroadcastObserver : EventListenerBase("s.m", "call.broadcast") {

    /**
     * Created once on first use from the application context, and the same instance is added on
     * invites and removed on type 2.
     */
    private val notificationView by lazy {
        LinkBroadcastView(GlobalContext.getAppContext())
    }

    override fun onEvent(msg: JSONObject) {
        Logger.info(logMessage("[CallBroadcastObserver] onMsg ："+msg))


        runOnMain {

            JsonUtils.getJSONArray(msg,"ms",null)?.apply {
                // getJSONObject throws for an empty array or a first entry that is not an object.
                // Both cases become null and end in the empty-message log below.
                val jsonObject = try {
                    getJSONObject(0)
                } catch (e: Exception) {
                    null
                }

                if(jsonObject != null){

                    JsonUtils.getJSONObject(jsonObject,"data",null)?.run {

                        // A missing type defaults to 2, so the message is handled as an end
                        // notice. A missing user or id gives uid -1, and the message is dropped.
                        val type = JsonUtils.getInt(this,"type",2)
                        val uid = JsonUtils.getJSONObject(this,"user",null)?.let {
                            JsonUtils.getInt(it,"id",-1)
                        }?:-1
                        val portrait = JsonUtils.getJSONObject(this,"user",null)?.let {
                            JsonUtils.getString(it,"portrait","")
                        }?:""
                        val nick = JsonUtils.getJSONObject(this,"user",null)?.let {
                            JsonUtils.getString(it,"nick", "")
                        }?:""
                        val content = JsonUtils.getString(this,"content","")?:""
                        val waitSeconds = JsonUtils.getInt(this,"wait_seconds",30)
                        val callType = JsonUtils.getInt(this,"call_type",6)

                        if(uid != -1){
                            if(type == 1){

                                // Invites that arrive while a payment is in progress are ignored
                                // entirely, and no float view is shown.
                                if (ChargeComponent.isPaymentInProgress()) {
                                    Logger.info("[CallBroadcastObserver], 充值过程忽略视频邀请~~~")
                                    return@runOnMain
                                }

                                val linkAlertManager = LinkAlertManager
                                // When the alert is enabled and no link is running, the call
                                // screen opens straight on the current activity and the float view
                                // is skipped. If that activity is null, finishing, destroyed or
                                // the IM message list, nothing opens at all.
                                if(linkAlertManager.isAlertEnabled() && !VideoLinkOne2OneActivity.isLinking()){
                                    AppStateComponent.currentActivity?.apply {
                                        if(!isFinishing && !isDestroyed && this !is IMMessageListActivity){
                                            VideoLinkOne2OneActivity.Launcher()
                                                    .startWithArgs(this, uid, 2, 5, callType)
                                            linkAlertManager.dismissAlert()
                                        }
                                    }
                                    return@runOnMain
                                }

                                notificationView.setCaller(uid, nick, portrait, content, callType, waitSeconds)
                                FloatWindowManager.addFloatView(notificationView)
                            }else if(type == 2){
                                FloatWindowManager.removeFloatView(notificationView)
                                VideoLinkOne2OneActivity.notifyLinkEnded(content)
                            }
                        }

                        // Reaching this line means data was parsed, whatever the type or uid, so
                        // the empty-message error below is skipped.
                        return@runOnMain
                    }

                }

            }

            Logger.error(logMessage("[CallBroadcastObserver] Empty message!!"))

        }

    }
}
