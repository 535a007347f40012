package com.akexorcist.localizationactivity.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Stand-in for the localization library (not served): gives the application's contexts and
 * resources the chosen language.
 */
public class LocalizationApplicationDelegate {

    public void setDefaultLanguage(Context context, Locale locale) {
        LanguageSetting.setDefaultLanguage(context, locale);
    }

    public Context attachBaseContext(Context context) {
        return LanguageSetting.wrap(context);
    }

    public Context getApplicationContext(Context applicationContext) {
        return LanguageSetting.wrap(applicationContext);
    }

    public Resources getResources(Context context, Resources resources) {
        Locale locale = LanguageSetting.getLanguage(context, Locale.getDefault());
        Configuration config = resources.getConfiguration();
        if (locale.equals(config.getLocales().get(0))) {
            return resources;
        }
        Configuration updated = new Configuration(config);
        updated.setLocale(locale);
        return context.createConfigurationContext(updated).getResources();
    }

    /** The system changed its configuration: put the chosen language back. */
    public void onConfigurationChanged(Context context) {
        Locale.setDefault(LanguageSetting.getLanguage(context, Locale.getDefault()));
    }
}
