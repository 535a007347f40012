// Stand-in for Play services' availability check (play-services-base): Google Play services are
// not on this machine, and the sign-in stand-in of auth/api/signin takes their place, so it
// answers that they are there.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
