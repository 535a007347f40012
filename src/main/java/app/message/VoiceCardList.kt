/*
 * Declares a voice card list type exposing a read-only list of VoiceCardBean.
 */
package app.message

import com.galleza.moca.bean.VoiceCardBean

/**
 * 声恋卡片列表
 */
class VoiceCardList {
	val voiceCards: List<VoiceCardBean>
		get() {
			throw NullPointerException()
		}
}
