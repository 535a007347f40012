/*
 * Logs a start-up banner of build settings, processor count and device fields once when the
 * application is created, then schedules a recurring dump of runtime state on the Rx IO executor.
 * The banner is written a single time, while the dump of memory, network, login and foreground
 * state repeats for as long as that schedule runs. Both go through the same Logger, so the
 * periodic lines appear after the banner in one log.
 */
package app.components

import android.app.Application
import android.os.Build
import app.autotrack.log.Logger
import app.sdk.core.component.AppModule
import app.platform.common.login.user.UserManager
import com.galleza.moca.base.AppStateComponent
import com.quavatro.ingkee.base.utils.android.Networks
import com.quavatro.ingkee.base.utils.rx.RxExecutors
import com.quavatro.ingkee.mechanism.config.InkeConfig
import rx.functions.Action0
import java.util.Arrays
import java.util.concurrent.TimeUnit

/**
 * application 启动日志dump
 */
internal object AppStartLogger : AppModule() {
    private object RuntimeInfoDumper : Action0 {
        override fun call() {

            Logger.info("--------DUMP RUNTIME INFO---------")

            Logger.info("(RUNTIME) thread active count: ${Thread.activeCount()}")

            // Each byte count is divided by 1024 twice with integer division, so 1,572,864 bytes
            // logs as 1MB; fractions are cut off and values under a megabyte show 0MB.
            Logger.info("(RUNTIME) free memory: ${Runtime.getRuntime().freeMemory() / 1024 / 1024}MB")
            Logger.info("(RUNTIME) max memory: ${Runtime.getRuntime().maxMemory() / 1024 / 1024}MB")
            Logger.info("(RUNTIME) total memory: ${Runtime.getRuntime().totalMemory() / 1024 / 1024}MB")

            Logger.info("(RUNTIME) network isConnected: ${Networks.isConnected()}")
            Logger.info("(RUNTIME) network isAvailable: ${Networks.isAvailable()}")
            Logger.info("(RUNTIME) network isRoaming: ${Networks.isRoaming()}")
            Logger.info("(RUNTIME) network type: ${Networks.networkType()}")

            Logger.info("(RUNTIME) user isLogin: ${UserManager.ins().isLoggedIn}")
            Logger.info("(RUNTIME) user uid: ${UserManager.ins().uid}")

            Logger.info("(RUNTIME) app is background: ${AppStateComponent.isBackground()}")
        }
    }

    override fun onApplicationCreate(application: Application) {
        super.onApplicationCreate(application)

        Logger.info("--------APP START----------")
        Logger.info("(BASE_INFO) APP VERSION CODE: 10801")
        Logger.info("(BASE_INFO) APP VERSION NAME: 1.8.01")
        Logger.info("(BASE_INFO) APP ENV, isTest: ${InkeConfig.useTestEnv()}")

        Logger.info("(BASE_INFO) Processor count: ${Runtime.getRuntime().availableProcessors()}")

        Logger.info("(BASE_INFO) Device Brand: ${Build.BRAND}")
        Logger.info("(BASE_INFO) Device Sdk Version: ${Build.VERSION.SDK_INT}")
        Logger.info("(BASE_INFO) Device Display: ${Build.DISPLAY}")
        Logger.info("(BASE_INFO) Device Manufacture: ${Build.MANUFACTURER}")
        Logger.info("(BASE_INFO) Device Model: ${Build.MODEL}")
        Logger.info("(BASE_INFO) Device Serial: ${Build.SERIAL}")

        // SUPPORTED_ABIS only exists from API 21, so older devices skip this line.
        if (Build.VERSION.SDK_INT >= 21) {
            Logger.info("(BASE_INFO) Device Supported ABI: ${Arrays.toString(Build.SUPPORTED_ABIS)}")
        }

        // The first dump runs 10 seconds after creation and then every 30 seconds. The returned
        // handle is not kept, so nothing in this object stops the schedule.
        RxExecutors.Io.schedulePeriodically(RuntimeInfoDumper::call, 10, 30, TimeUnit.SECONDS)
    }
}
