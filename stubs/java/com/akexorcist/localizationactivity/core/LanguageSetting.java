package com.akexorcist.localizationactivity.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * Stand-in for the localization library (not served): the chosen language and the default one,
 * kept in the app's preferences as language tags.
 */
public final class LanguageSetting {

    private static final String PREFS = "localization_language";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_DEFAULT = "default_language";

    private LanguageSetting() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The chosen language, else the default one, else fallback. */
    public static Locale getLanguage(Context context, Locale fallback) {
        SharedPreferences p = prefs(context);
        String tag = p.getString(KEY_LANGUAGE, p.getString(KEY_DEFAULT, null));
        return tag == null ? fallback : Locale.forLanguageTag(tag);
    }

    public static void setLanguage(Context context, Locale locale) {
        prefs(context).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
    }

    public static void setDefaultLanguage(Context context, Locale locale) {
        prefs(context).edit().putString(KEY_DEFAULT, locale.toLanguageTag()).apply();
    }

    /** A context whose resources speak the chosen language. */
    static Context wrap(Context context) {
        Locale locale = getLanguage(context, Locale.getDefault());
        android.content.res.Configuration config = new android.content.res.Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
