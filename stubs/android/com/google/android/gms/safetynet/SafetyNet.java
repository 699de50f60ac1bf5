package com.google.android.gms.safetynet;

import android.content.Context;

/** Stand-in for Play services' SafetyNet entry point (not served here). */
public class SafetyNet {
    public static SafetyNetClient getClient(Context context) {
        return new SafetyNetClient();
    }
}
