/*
 * Stores whether the user agreed to the privacy terms as a flag in the default MMKV store. The
 * flag reads false until setAgreed is called.
 */
package app.privacy

import com.tencent.mmkv.MMKV

class PrivacyPrefs {

    companion object {
        fun isAgreed(): Boolean {
            return MMKV.defaultMMKV().decodeBool("IS_AGREE_PRIVACY", false)
        }

        fun setAgreed() {
            MMKV.defaultMMKV().encode("IS_AGREE_PRIVACY", true)
        }
    }
}
