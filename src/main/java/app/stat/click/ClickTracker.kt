/*
 * Reports list-item click events. Each method builds behavior data from the scene, a fixed event
 * name, the item's value, id, position, token and expr. It then hands that data to
 * SelteNoComponent.reportBehaviors together with true. The three methods differ only in that event
 * name, so callers pick the method that matches the clicked button.
 */
package app.stat.click

import com.galleza.moca.SelteNoComponent

object ClickTracker {
    /**
     * 点击 语音邀请
     * @param sceneId 场景
     * @param itemId 项目 id
     * @param position item 位置
     * @param behaviorValue 上报 Item 的全部数据
     * @param token token 字段
     * @param expr expr 字段
     */
    fun clickAudioChat(sceneId: String, itemId: String, position: Int,
                       behaviorValue: String,
                       token: String,expr: String) {
        // Argument order matters here: buildBehaviorData takes scene, event name and behavior
        // value, then item id and position, which differs from this method's parameter order.
        SelteNoComponent
                .reportBehaviors(
                        true,
                        SelteNoComponent.buildBehaviorData(
                                sceneId,
                                "click_audio_chat",
                                behaviorValue,
                                itemId,
                                position,
                                token,
                                expr
                        )
                )
    }

    /**
     * 点击 文字聊天
     * @see [clickAudioChat]
     */
    fun clickChat(sceneId: String, itemId: String, position: Int,
                  behaviorValue: String,
                  token: String,expr: String) {
        // Same report as clickAudioChat, with the event name "click_chat".
        SelteNoComponent
                .reportBehaviors(
                        true,
                        SelteNoComponent.buildBehaviorData(
                                sceneId,
                                "click_chat",
                                behaviorValue,
                                itemId,
                                position,
                                token,
                                expr
                        )
                )
    }

    /**
     * 点击 视频通话
     * @see [clickAudioChat]
     */
    fun clickVideoChat(sceneId: String, itemId: String, position: Int,
                       behaviorValue: String,
                       token: String,expr: String) {
        // Same report as clickAudioChat, with the event name "click_video_chat".
        SelteNoComponent
                .reportBehaviors(
                        true,
                        SelteNoComponent.buildBehaviorData(
                                sceneId,
                                "click_video_chat",
                                behaviorValue,
                                itemId,
                                position,
                                token,
                                expr
                        )
                )
    }
}
