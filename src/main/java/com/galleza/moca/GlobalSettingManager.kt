/*
 * Keeps the vibration switch in memory and backs it with the KEY_VIBRATION_SWITCH entry in the
 * default MMKV store. The value is read once when the singleton is built and defaults to true if
 * no value is stored. The setter writes to MMKV first and then updates the cache.
 */
package com.galleza.moca

import com.tencent.mmkv.MMKV

class GlobalSettingManager private constructor() {
    private var vibrationEnabled = true

    init {
        loadVibrationSwitch()
    }

    /**
     * Call this again to reload the cache if the stored value was changed without going through
     * setVibrationEnabled.
     */
    fun loadVibrationSwitch() {
        vibrationEnabled = MMKV.defaultMMKV().getBoolean("KEY_VIBRATION_SWITCH", true)
    }

    fun isVibrationEnabled(): Boolean {
        return vibrationEnabled
    }

    fun setVibrationEnabled(enabled: Boolean) {
        MMKV.defaultMMKV().putBoolean("KEY_VIBRATION_SWITCH", enabled)
        vibrationEnabled = enabled
    }

    companion object {
        /**
         * Synchronized lazy creates exactly one instance on first access, even when several
         * threads ask for it at once.
         */
        val instance: GlobalSettingManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GlobalSettingManager()
        }
    }
}
