/*
 * App module that gates the DoraemonKit debug panel behind an initialized flag. That flag only
 * ever holds the result of DoraemonInterceptors.init, whether set by initialize or by onAppCreate
 * when the DoKit setting is on. forceState and both interceptor getters return false or null until
 * the flag is true. onAppReady then shows or hides the panel in the main process according to the
 * flag.
 */
package app.doraemon

import android.app.Application
import app.device2.ProcessUtils
import app.autotrack.context.GlobalContext
import app.autotrack.log.Logger
import app.sdk.core.component.AppModule
import okhttp3.Interceptor
import java.util.concurrent.atomic.AtomicBoolean

object DoraemonComponent : AppModule() {

    private val initialized = AtomicBoolean(false)


    @JvmStatic
    fun forceState(force: Boolean): Boolean {
        Logger.debug("DoraemonComponent.forceState():$force, ${isInitialized()}")
        if (!isInitialized()) {
            return false
        }
        return DoraemonInterceptors.forceState(
            force && isDokitEnabled()
        )
    }

    @JvmStatic
    fun isInitialized() = initialized.get()

    @JvmStatic
    fun getNetworkInterceptor(): Interceptor? {
        if (!isInitialized()) {
            return null
        }
        return DoraemonInterceptors.networkInterceptor
    }

    @JvmStatic
    fun getDebugInterceptor(): Interceptor? {
        if (!isInitialized()) {
            return null
        }
        return DoraemonInterceptors.debugInterceptor
    }

    @JvmStatic
    fun initialize() {
        // Stores whatever DoraemonInterceptors.init returns, so initialized can stay false even
        // after this call.
        initialized.set(
            DoraemonInterceptors.init(
                GlobalContext.getApplication(),
                false
            )
        )
    }

    override fun onAppCreate(application: Application) {
        super.onAppCreate(application)
        Logger.debug("DoraemonComponent.onAppCreate():${initialized.get()}, ${isDokitEnabled()}")
        // Skips a second install once initialize() has already stored true.
        if (!initialized.get() && isDokitEnabled()) {
            initialized.set(
                DoraemonInterceptors.init(
                    GlobalContext.getApplication(),
                    false
                )
            )
        }
    }

    override fun onAppReady(application: Application) {
        super.onAppReady(application)
        Logger.debug("DoraemonComponent.onAppReady():${initialized.get()}, ${isDokitEnabled()}")
        // Limited to the main process; the panel is shown only if initialization reported success,
        // and hidden otherwise.
        if (ProcessUtils.isMainProcess() && isDokitEnabled()) {
            DoraemonInterceptors.forceState(initialized.get())
        }
    }
}
