/*
 * Writes the DoKit flag to default MMKV; isDokitEnabled returns a constant false.
 */
package app.doraemon

import com.tencent.mmkv.MMKV

private const val SP_KEY_DOKIT = "sp_key_dokit"

fun setDokitEnabled(force: Boolean) {
    MMKV.defaultMMKV().putBoolean(SP_KEY_DOKIT, force)
}

fun isDokitEnabled(): Boolean {
    return false
}
