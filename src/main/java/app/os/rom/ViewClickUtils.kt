/*
 * Works out which Android ROM family the device runs and caches the answer for later checks. The
 * first isRom call probes vendor system properties through getSystemProp, then falls back to Build
 * fields. Later calls compare against the cached name without probing again. getSystemProp writes
 * each value it reads into the shared romVersion field before returning it.
 */
package app.os.rom

import android.annotation.SuppressLint
import android.os.Build
import app.autotrack.base.utils.io.CloseUtils
import app.autotrack.log.Logger
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

object ViewClickUtils {
    private var romName: String? = null  //系统名称标识
    private var romVersion: String? = null //最近一次读取的系统属性值


    /**
     * 判断当前系统 ROM 是否为指定名称
     */
    @SuppressLint("DefaultLocale")
    fun isRom(rom: String): Boolean {
        // The cached name is compared by exact case, so callers must pass upper case names such as
        // "EMUI".
        if (romName != null) return romName == rom
        val ROM_MIUI = "MIUI"
        val ROM_EMUI = "EMUI"
        val ROM_OPPO = "OPPO"
        val ROM_VIVO = "VIVO"
        val ROM_SAMSUNG = "SAMSUNG"
        val ROM_MEIZU = "FLYME"
        val ROM_ONEPLUS = "ONEPLUS"
        val ROM_REALME = "REALME"

        // The checks run in order and the first match wins, so a device that sets both the MIUI
        // and the EMUI property is reported as MIUI.
        if (!getSystemProp("ro.miui.ui.version.name").isNullOrBlank()) {
            romName = ROM_MIUI
        } else if (!getSystemProp("ro.build.version.emui").isNullOrBlank()) {
            romName = ROM_EMUI
        } else if (!getSystemProp("ro.build.version.opporom").isNullOrBlank()) {
            //oppo
            romName = ROM_OPPO
        } else if (!getSystemProp("ro.vivo.os.version").isNullOrBlank()) {
            //vivo
            romName = ROM_VIVO
        } else if (Build.DISPLAY.contains("FLYME", true)) {
            romName = ROM_MEIZU
        } else if (Build.MANUFACTURER.contains("SAMSUNG", true)) {
            //SAMSUNG
            romName = ROM_SAMSUNG
        } else if (Build.MANUFACTURER.contains("ONEPLUS", true)) {
            //ONEPLUS
            romName = ROM_ONEPLUS
        } else if (Build.MANUFACTURER.contains("REALME", true)) {
            romName = ROM_REALME
        } else {
            // An unmatched device uses its manufacturer in upper case, for example "Xiaomi"
            // becomes "XIAOMI".
            romName = Build.MANUFACTURER.uppercase(Locale.getDefault())
        }
        Logger.d("OSHelper.checkName():"+(romName))
        return romName == rom
    }


    /**
     * 通过 getprop 命令获取系统属性
     */
    private fun getSystemProp(propName: String): String {
        var input: BufferedReader? = null
        try {
            // Runs the getprop command as a separate process and reads only the first line of its
            // output.
            val p = Runtime.getRuntime().exec("getprop $propName")
            input = BufferedReader(InputStreamReader(p.inputStream), 1024)
            // readLine gives null when there is no output, which the return turns into an empty
            // string.
            romVersion = input.readLine()
        } catch (ex: IOException) {
            Logger.d(ex.message)
            romVersion = ""
        } finally {
            CloseUtils.closeQuietly(input)
        }

        Logger.d("OSHelper.checkVersion():"+ (romVersion))
        // The result is never null, so callers treat an empty string as a property that is not
        // set.
        return romVersion ?: ""
    }



    val isEmui: Boolean
        get() = isRom("EMUI")
}
