package com.akexorcist.localizationactivity.core;

/**
 * Stand-in for the localization library (not served): hears an activity's language change.
 */
public interface OnLocaleChangedListener {
    void onBeforeLocaleChanged();

    void onAfterLocaleChanged();
}
