package com.quavatro.ingkee.common.widget.base

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import app.activity.ActivityTracker
import app.core.device.DeviceHelper
import com.galleza.common.ui.app.IkCompatActivity
import i.a.a.a.b
import i.a.a.a.f_2
import java.util.Locale

open class IngKeeBaseActivity: IkCompatActivity(), f_2 {

    private val localizationDelegate: b by lazy {
        b(this@IngKeeBaseActivity)
    }

    override fun attachBaseContext(newBase: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // On API 17 and up the locale goes in as an override configuration and the unwrapped
            // base context is kept; older versions attach a wrapped context instead.
            applyOverrideConfiguration(localizationDelegate.w(newBase))
            super.attachBaseContext(newBase)
        } else {
            super.attachBaseContext(
                localizationDelegate.c(newBase)
            )
        }
    }

    /**
     * Application and base contexts pass through the delegate, so callers get resources for the
     * chosen language.
     */
    override fun getApplicationContext(): Context {
        return localizationDelegate.g(super.getApplicationContext())
    }

    override fun getBaseContext(): Context {
        return localizationDelegate.g(super.getBaseContext())
    }

    override fun getResources(): Resources {
        return localizationDelegate.i(super.getResources())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Saved fragment state is dropped before super.onCreate, so the system does not restore
        // old fragments into this activity.
        savedInstanceState?.remove("android:support:fragments")
        // The listener and l() run before super.onCreate, so the locale is handled before the
        // activity builds its content.
        localizationDelegate.addOnLocaleChangedListener(this)
        localizationDelegate.l()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Device helper cleanup runs after super.onDestroy, in the order release, clearCache,
        // unbind.
        DeviceHelper.release(this)
        DeviceHelper.clearCache(this)
        DeviceHelper.unbind(this)
    }

    val currentLanguage: Locale
        get() {
            return localizationDelegate.h(this)
        }

    override fun onPause() {
        super.onPause()
        ActivityTracker.onActivityDetached(this)
    }

    override fun onResume() {
        super.onResume()
        // The delegate is called on each resume with this activity, before it is recorded as
        // attached.
        localizationDelegate.m(this)
        ActivityTracker.onActivityAttached(this)
    }

    /**
     * Empty hooks around a locale change; subclasses may override them.
     */
    override fun onBeforeLocaleChanged() {}

    override fun onAfterLocaleChanged() {}

    fun setLanguage(language: String) {
        localizationDelegate.p(this, language)
    }

    /**
     * The WithoutNotification variants go through separate delegate calls from setLanguage.
     */
    fun setLanguageWithoutNotification(language: String) {
        localizationDelegate.s(this, language)
    }

    fun setLanguage(
        language: String,
        country: String
    ) {
        localizationDelegate.q(this, language, country)
    }

    fun setLanguageWithoutNotification(
        language: String,
        country: String
    ) {
        localizationDelegate.t(this, language, country)
    }

    fun setLanguage(locale: Locale) {
        localizationDelegate.r(this, locale)
    }

    fun setLanguageWithoutNotification(locale: Locale) {
        localizationDelegate.u(this, locale)
    }
}
