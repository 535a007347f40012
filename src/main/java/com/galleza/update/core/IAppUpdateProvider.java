package com.galleza.update.core;

import android.content.Context;

import lib.update.core.provider.DefaultApiUrlProvider;

/**
 * One way of updating the app, named by the manifest's App_Update_Provider_IMPL meta-data and
 * made by AppUpdateManager.initProvider.
 */
public interface IAppUpdateProvider {

    /** Looks for a newer version; silence is a check that shows nothing unless one is found. */
    void checkNewVersion(Context context, String from, boolean silence);

    DefaultApiUrlProvider getApiUrlProvider();

    /** Whether updates come from Google Play (else the app shows its own update entry). */
    boolean isGooglePlay();
}
