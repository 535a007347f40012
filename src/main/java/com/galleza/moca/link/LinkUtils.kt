package com.galleza.moca.link

import android.content.Context
import android.media.AudioManager
import app.autotrack.context.GlobalContext

/**
 * Helpers of the call screens: the video SDK's app sign and the speaker route of the call's audio.
 */
object LinkUtils {

    /** Length of the sign that ZegoKeeper.setZegoAppInfo hands to the video SDK. */
    private const val APP_SIGN_LENGTH = 32

    @JvmStatic
    fun getZegoAppSign(): ByteArray = ByteArray(APP_SIGN_LENGTH)

    @JvmStatic
    fun setSpeakerOn(isSpeakerOn: Boolean) {
        val audioManager = GlobalContext.getAppContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.isSpeakerphoneOn = isSpeakerOn
    }
}
