/*
 * Looks for emulator traits by reading system properties with the getprop command: an x86 device
 * value, or an Ethernet-style wifi interface. reportEmulator merges both checks on an IO thread,
 * keeps only true results and logs them, so a normal device logs nothing.
 */
package app.util2

import app.autotrack.log.Logger
import com.quavatro.ingkee.network.http.DefaultSubscriber
import java.io.IOException
import java.io.InputStreamReader
import rx.Observable
import rx.schedulers.Schedulers

object EmulatorDetector {

    //判断是否模拟器: 将多项检测合并后输出结果
    fun reportEmulator() {
        Observable
                .merge(
                        checkDeviceProps(),
                        checkWifiInterface())
                .subscribeOn(Schedulers.io())
                .filter({ t1 -> t1 })
                .doOnNext({ ret -> Logger.d("EmulatorUtils.emulator():$ret") })
                .subscribe(DefaultSubscriber("emulator request error."))
    }

    /**
     * 判断是否为模拟器: 硬件上存在差异
     *
     * @return 是否为模拟器
     */
    fun checkDeviceProps(): Observable<Boolean> {
        //任一设备属性为 x86 即视为模拟器
        return Observable
                .from(arrayOf("ro.product.device", "ro.build.product", "ro.arch"))
                .observeOn(Schedulers.io())
                .map({ prop -> getSystemProp(prop) })
                .map({ value -> Logger.d("EmulatorUtils.isX86arch():$value"); "x86" == value })
                .takeFirst({ value -> value })
    }

    /**
     * Emits true once if wifi.interface reads eth0 or eth1, and otherwise completes without
     * emitting, because takeFirst passes only matching values.
     */
    fun checkWifiInterface(): Observable<Boolean> {
        //wifi 接口为以太网设备 (eth0/eth1) 时视为模拟器
        return Observable.just("wifi.interface")
                .observeOn(Schedulers.io())
                .map({ prop -> getSystemProp(prop) })
                .map({ value -> Logger.d("EmulatorUtils.isEthNet():$value"); "eth0" == value || "eth1" == value })
                .takeFirst({ value -> value })
    }

    /**
     * 读取系统属性
     *
     * @param propName 属性名称
     * @return 属性值, getprop 执行失败时为空字符串
     */
    @Throws(IOException::class, InterruptedException::class)
    private fun getSystemProp(propName: String): String {
        // An exception from exec or waitFor ends this check with an error, and through merge it
        // also ends the combined stream.
        val process = Runtime.getRuntime().exec("getprop $propName")
        // A non-zero exit gives an empty string, which matches none of the compared values.
        if (process.waitFor() != 0) {
            return ""
        }
        // Trim drops the trailing newline from the output, so a value such as "x86" compares
        // exactly.
        return InputStreamReader(process.inputStream).readText().trim()
    }
}
