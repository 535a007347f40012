/*
 * Stores the beauty flag in default MMKV; the getter returns false without reading it.
 */
package beauty.setting

fun setBeautyEnabled(enable: Boolean) {
    com.tencent.mmkv.MMKV.defaultMMKV().encode("sp_key_beauty_setting", enable)
}

fun isBeautyEnabled(): Boolean {

    return false

}
