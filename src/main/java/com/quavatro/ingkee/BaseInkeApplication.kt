/*
 * Base Application that sends the app context, resources and configuration changes through a
 * LocalizationApplicationDelegate, so the chosen locale applies app-wide. attachBaseContext seeds
 * the delegate with the device locale, wraps the base context, installs MultiDex, then calls
 * GlobalContext install and register; onCreate calls that same pair again once the application is
 * created.
 */
package com.quavatro.ingkee

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.multidex.MultiDex
import com.akexorcist.localizationactivity.core.LocalizationApplicationDelegate
import app.autotrack.context.GlobalContext
import java.util.Locale

/**
 * <pre>
 *     desc  : application 基类，用于统一和处理一些与本地化相关的操作
 * </pre>
 */
abstract class BaseInkeApplication : Application() {
    /**
     * Annotated so Java code reads it as a plain field; one delegate serves the whole process.
     */
    @JvmField
    val localeHelper: LocalizationApplicationDelegate = LocalizationApplicationDelegate()

    override fun attachBaseContext(base: Context) {
        // Set before the wrap on the next line, so the wrapped context is built with a default
        // language already in place.
        localeHelper.setDefaultLanguage(base, Locale.getDefault())
        super.attachBaseContext(localeHelper.attachBaseContext(base))
        // Runs after super.attachBaseContext, since MultiDex needs the attached base context.
        MultiDex.install(this)

        GlobalContext.install(this)

        GlobalContext.register(this)
    }

    override fun getApplicationContext(): Context {
        // Callers get the delegate's view of the context rather than the raw one.
        return localeHelper.getApplicationContext(super.getApplicationContext())
    }

    override fun getResources(): Resources {
        return localeHelper.getResources(this, super.getResources())
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The delegate is told only after the framework has applied the new configuration.
        localeHelper.onConfigurationChanged(this)
    }

    override fun onCreate() {
        super.onCreate()

        GlobalContext.install(this)

        GlobalContext.register(this)
    }

}
