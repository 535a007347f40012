/*
 * Base class for voice-card tracking events: bind copies ids from a VoiceCardFeedBean, using 0 for
 * nulls, plus the current user's uid, and send passes the whole object to Trackers.sendTrackData.
 * Without bind first, every field is sent as 0.
 */
package app.cardtrack

import app.platform.common.login.user.UserManager
import com.galleza.moca.bean.VoiceCardFeedBean
import com.quavatro.ingkee.tracker.Trackers

abstract class VoiceCardTrack {
    var card_id = 0          ///声音卡片id
    var send_uid = 0         ///发卡用户id
    var view_uid = 0         ///查看用户id
    var script_id = 0        ///剧本id
    var background_id = 0    ///背景id

    /**
     * 根据卡片绑定数据
     */
    fun bind(data: VoiceCardFeedBean) {
        card_id = data.id ?: 0
        send_uid = data.uid ?: 0
        view_uid = UserManager.ins().uid
        script_id = data.dramaId ?: 0
        background_id = data.backgroundId ?: 0
    }

    fun send() {
        Trackers.sendTrackData(this)
    }
}
