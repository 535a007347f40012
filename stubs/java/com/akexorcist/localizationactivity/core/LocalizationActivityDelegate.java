package com.akexorcist.localizationactivity.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the localization library (not served): gives an activity the chosen language and
 * recreates it when the language changes, also when it changed in another activity while this one
 * was in the background.
 */
public class LocalizationActivityDelegate {

    private final Activity activity;
    private final List<OnLocaleChangedListener> listeners = new ArrayList<>();
    private Locale currentLanguage;

    public LocalizationActivityDelegate(Activity activity) {
        this.activity = activity;
    }

    public void addOnLocaleChangedListener(OnLocaleChangedListener listener) {
        listeners.add(listener);
    }

    /** The configuration to apply to a new base context: its own with the chosen language. */
    public Configuration updateConfigurationLocale(Context context) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(LanguageSetting.getLanguage(context, Locale.getDefault()));
        return config;
    }

    public Context attachBaseContext(Context context) {
        return LanguageSetting.wrap(context);
    }

    public Context getApplicationContext(Context applicationContext) {
        return applicationContext;
    }

    public Resources getResources(Resources resources) {
        return resources;
    }

    /** Remembers the language that the activity is created with. */
    public void onCreate() {
        currentLanguage = LanguageSetting.getLanguage(activity, Locale.getDefault());
    }

    /** Recreates the activity when the chosen language is no longer the one it was created with. */
    public void onResume(Context context) {
        Locale chosen = LanguageSetting.getLanguage(context, Locale.getDefault());
        if (currentLanguage != null && !currentLanguage.equals(chosen)) {
            notifyAndRecreate(chosen);
        }
    }

    public Locale getLanguage(Context context) {
        return LanguageSetting.getLanguage(context, Locale.getDefault());
    }

    public void setLanguage(Context context, String language) {
        setLanguage(context, new Locale(language));
    }

    public void setLanguage(Context context, String language, String country) {
        setLanguage(context, new Locale(language, country));
    }

    public void setLanguage(Context context, Locale locale) {
        if (locale.equals(getLanguage(context))) return;
        LanguageSetting.setLanguage(context, locale);
        notifyAndRecreate(locale);
    }

    public void setLanguageWithoutNotification(Context context, String language) {
        setLanguageWithoutNotification(context, new Locale(language));
    }

    public void setLanguageWithoutNotification(Context context, String language, String country) {
        setLanguageWithoutNotification(context, new Locale(language, country));
    }

    /** Stores the language; the activity takes it on its next creation. */
    public void setLanguageWithoutNotification(Context context, Locale locale) {
        LanguageSetting.setLanguage(context, locale);
    }

    private void notifyAndRecreate(Locale locale) {
        for (OnLocaleChangedListener l : listeners) l.onBeforeLocaleChanged();
        currentLanguage = locale;
        activity.recreate();
        for (OnLocaleChangedListener l : listeners) l.onAfterLocaleChanged();
    }
}
