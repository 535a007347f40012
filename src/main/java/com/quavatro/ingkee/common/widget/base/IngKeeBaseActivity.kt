/*
 * Base activity that routes locale handling through a LocalizationActivityDelegate and reports
 * resume and pause to ActivityTracker. The delegate is created lazily, and its first use is
 * attachBaseContext, so later context and resource lookups go through that same instance. The
 * locale is applied when the context is attached, and the listener is registered in onCreate. The
 * setLanguage overloads accept a language code, a language plus a country, or a Locale, and the
 * WithoutNotification variants call the delegate's non-notifying versions. Teardown releases
 * DeviceHelper state for this activity after the framework's onDestroy has run.
 */
package com.quavatro.ingkee.common.widget.base

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import app.activity.ActivityTracker
import app.core.device.DeviceHelper
import com.galleza.common.ui.app.IkCompatActivity
import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener
import java.util.Locale

open class IngKeeBaseActivity: IkCompatActivity(), OnLocaleChangedListener {

    private val localizationDelegate: LocalizationActivityDelegate by lazy {
        LocalizationActivityDelegate(this@IngKeeBaseActivity)
    }

    override fun attachBaseContext(newBase: Context) {
        // On API 17 and later the locale is applied as an override configuration on the unchanged
        // base context; older versions get a context wrapped by the delegate instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            applyOverrideConfiguration(localizationDelegate.updateConfigurationLocale(newBase))
            super.attachBaseContext(newBase)
        } else {
            super.attachBaseContext(
                localizationDelegate.attachBaseContext(newBase)
            )
        }
    }

    /**
     * Both this accessor and getBaseContext pass the framework's context through the delegate's
     * getApplicationContext, so callers see the delegate's locale.
     */
    override fun getApplicationContext(): Context {
        return localizationDelegate.getApplicationContext(super.getApplicationContext())
    }

    override fun getBaseContext(): Context {
        return localizationDelegate.getApplicationContext(super.getBaseContext())
    }

    override fun getResources(): Resources {
        return localizationDelegate.getResources(super.getResources())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Removing this saved key stops the support library from restoring old fragments when the
        // activity is recreated, so fragments start empty.
        savedInstanceState?.remove("android:support:fragments")
        // The listener and the delegate's onCreate run before super.onCreate, so the locale is handled before the
        // activity builds its content.
        localizationDelegate.addOnLocaleChangedListener(this)
        localizationDelegate.onCreate()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        DeviceHelper.release(this)
        DeviceHelper.clearCache(this)
        DeviceHelper.unbind(this)
    }

    val currentLanguage: Locale
        get() {
            return localizationDelegate.getLanguage(this)
        }

    override fun onPause() {
        super.onPause()
        // Detaching on pause pairs with attaching on resume, so the tracker sees this activity as
        // attached only between onResume and onPause.
        ActivityTracker.onActivityDetached(this)
    }

    override fun onResume() {
        super.onResume()
        localizationDelegate.onResume(this)
        ActivityTracker.onActivityAttached(this)
    }

    /**
     * These empty hooks can be overridden in subclasses to react before and after a locale change.
     */
    override fun onBeforeLocaleChanged() {}

    override fun onAfterLocaleChanged() {}

    fun setLanguage(language: String) {
        localizationDelegate.setLanguage(this, language)
    }

    fun setLanguageWithoutNotification(language: String) {
        localizationDelegate.setLanguageWithoutNotification(this, language)
    }

    fun setLanguage(
        language: String,
        country: String
    ) {
        localizationDelegate.setLanguage(this, language, country)
    }

    fun setLanguageWithoutNotification(
        language: String,
        country: String
    ) {
        localizationDelegate.setLanguageWithoutNotification(this, language, country)
    }

    fun setLanguage(locale: Locale) {
        localizationDelegate.setLanguage(this, locale)
    }

    fun setLanguageWithoutNotification(locale: Locale) {
        localizationDelegate.setLanguageWithoutNotification(this, locale)
    }
}
