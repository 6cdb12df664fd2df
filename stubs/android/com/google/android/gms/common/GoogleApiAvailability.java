// Stand-in for Google Play services' com.google.android.gms.common.GoogleApiAvailability (not the
// real SDK, which answers SERVICE_INVALID where the Play services app is absent): it answers
// resultCode, ConnectionResult.SUCCESS unless a test sets another code.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    /** Stand-in only: what isGooglePlayServicesAvailable answers. */
    public static int resultCode = ConnectionResult.SUCCESS;

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return resultCode;
    }
}
