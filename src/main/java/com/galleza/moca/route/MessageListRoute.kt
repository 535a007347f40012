/*
 * Handles the "message" route: it reads the peer id and tracking values from the incoming URI,
 * opens the message list for that peer and reports the outcome through the flag LiveData. buildUrl
 * produces a URI this route can parse, which VideoCallRoute uses to open a conversation.
 */
package com.galleza.moca.route

import android.content.Context
import android.net.Uri
import app.api.AccessApi
import app.autotrack.log.Logger
import app.route.BaseRoute
import com.galleza.moca.IMMessageListActivity
import com.cynorex.network.RetrofitManager
import androidx.lifecycle.MutableLiveData

class MessageListRoute : BaseRoute() {
    override val routeName: String get() {
        return "message"
    }

    override val isEnabled: Boolean get() {
        return true
    }

    override fun handleRoute(context: Context, inkeUri: Uri, extra: Any?, flag: MutableLiveData<Boolean>) {
        Logger.d("Route:进入跳转消息列表逻辑")
        // If any of the three reads throws, parsing falls back to (-1, "", ""). A non-numeric
        // peer_id such as "abc" makes toInt throw NumberFormatException, and a missing one gives
        // -1, so both are rejected below.
        val (userId, trackFrom, typeFrom) = try {
            val targetId = inkeUri.getQueryParameter("peer_id")?.toInt() ?: -1
            val from = inkeUri.getQueryParameter("track_from") ?: ""
            val type = inkeUri.getQueryParameter("type_from") ?: ""
            Triple(targetId, from, type)
        } catch (e: NullPointerException) {
            Triple(-1, "", "")
        } catch (e: NumberFormatException) {
            Triple(-1, "", "")
        } catch (e: IllegalStateException) {
            Triple(-1, "", "")
        }
        // -1 means there is no usable peer, so the flag gets false and nothing is started. A
        // literal peer_id=-1 is treated the same way.
        if (userId == -1) {
            flag.postValue(false)
            return
        }
        IMMessageListActivity.Starter(context, userId, from = trackFrom).start()
        Logger.d("Route:进入跳转消息列表逻辑:from=$trackFrom")
        flag.postValue(true)
        // The updateRead request is sent only when type_from is exactly "user", after the screen
        // has been started and success posted.
        if (typeFrom == "user") {
            RetrofitManager.request(AccessApi::class.java, { updateRead(userId) })
        }
    }

    companion object {
        /**
         * For example, 42 gives peer_id=42 with pname selecting this route. No track_from or
         * type_from is added, so opening this URI sends no read update.
         */
        fun buildUrl(peerId: Int) =
            "moca://app?pname=message&peer_id=${peerId}"
    }
}
