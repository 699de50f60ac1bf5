/*
 * Stand-in for the Facebook SDK's FacebookSdk (not served by the package registries here): only the
 * auto-logging switch that app.fensatix.FensaTix reads. Telemetry is not rebuilt.
 */
package com.facebook;

public final class FacebookSdk {
    private static boolean autoLogAppEventsEnabled = true;

    private FacebookSdk() {}

    public static boolean getAutoLogAppEventsEnabled() {
        return autoLogAppEventsEnabled;
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEventsEnabled = enabled;
    }
}
