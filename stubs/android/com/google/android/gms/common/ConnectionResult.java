package com.google.android.gms.common;

/** Stand-in for Play services' ConnectionResult (not served here): the availability codes. */
public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
