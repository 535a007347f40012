/*
 * Handles "call.random.invite" push messages much like the call broadcast observer, but reads the
 * caller fields straight from the first "ms" entry, with no "data" wrapper. Type 1 either opens
 * the call screen directly or shows the shared float view with the caller details. Type 2 removes
 * the view, reports that the link ended and calls VibratorManager.stop. There is no payment check,
 * call_type defaults to 8, and malformed messages are dropped without any log.
 */
package com.galleza.moca.component

import app.home.FloatWindowManager
import app.link.call.VibratorManager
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
import org.json.JSONObject

class MatchCallObserver: EventListenerBase("s.m", "call.random.invite") {

    private val notificationView by lazy {
        LinkBroadcastView(GlobalContext.getAppContext())
    }

    override fun onEvent(msg: JSONObject) {
        Logger.info(logMessage("[MatchCallObserver] onMsg ："+msg))


        runOnMain {

            JsonUtils.getJSONArray(msg,"ms",null)?.apply {
                // An empty array or a first entry that is not an object throws here. The exception
                // is caught and the message is silently dropped.
                val jsonObject = try {
                    getJSONObject(0)
                } catch (e: Exception) {
                    null
                }

                if(jsonObject != null){


                        // A missing user or id gives uid -1, which drops the message whatever its
                        // type. A missing type is read as 2, the end notice.
                        val type = JsonUtils.getInt(jsonObject,"type",2)
                        val uid = JsonUtils.getJSONObject(jsonObject,"user",null)?.let {
                            JsonUtils.getInt(it,"id",-1)
                        }?:-1
                        val nick = JsonUtils.getJSONObject(jsonObject,"user",null)?.let {
                            JsonUtils.getString(it,"nick","")
                        }?:""
                        val portrait = JsonUtils.getJSONObject(jsonObject,"user",null)?.let {
                            JsonUtils.getString(it,"portrait","")
                        }?:""
                        val content = JsonUtils.getString(jsonObject,"content","")?:""
                        val waitSeconds = JsonUtils.getInt(jsonObject,"wait_seconds",30)
                        val callType = JsonUtils.getInt(jsonObject,"call_type",8)

                        if(uid != -1){
                            if(type == 1){

                                val linkAlertManager = LinkAlertManager

                                // The direct launch is used only when the alert is enabled and no
                                // link is running. If the current activity is null, finishing,
                                // destroyed or the IM message list, nothing is shown at all.
                                if(linkAlertManager.isAlertEnabled() && !VideoLinkOne2OneActivity.isLinking()){
                                    AppStateComponent.currentActivity?.apply {
                                        if(!isFinishing && !isDestroyed &&this !is IMMessageListActivity){
                                            VideoLinkOne2OneActivity.Launcher()
                                                    .startWithArgs(this, uid, 2, 5, callType)
                                            linkAlertManager.dismissAlert()
                                        }
                                    }

                                }else{
                                    notificationView.setCaller(uid, nick, portrait, content, callType, waitSeconds)
                                    FloatWindowManager.addFloatView(notificationView)
                                }
                            }else if(type == 2){
                                FloatWindowManager.removeFloatView(notificationView)
                                VideoLinkOne2OneActivity.notifyLinkEnded(content)
                                // Only this observer's end notice calls VibratorManager.stop; the
                                // broadcast observer does not.
                                VibratorManager.stop()
                            }
                        }


                }

            }

        }

    }
}
