package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for Play services' GoogleApiAvailability (not served here). This device has Play
 * services unless a test sets {@link #availability}; a test may also set {@link #failureStatus}
 * to make the SafetyNet and Play Integrity stand-ins fail with that status code.
 */
public class GoogleApiAvailability {
    public static int availability = ConnectionResult.SUCCESS;
    public static int failureStatus = 0;

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // Ignores the context; Play services checks the device itself.
        return availability;
    }
}
