/*
 * Stand-in for the Facebook SDK's FacebookSdk (not served by the package registries here): only the
 * auto-logging switch that app.fensatix.FensaTix reads, on as the SDK has it by default. Telemetry
 * is not rebuilt.
 */
package com.facebook;

public final class FacebookSdk {
    private FacebookSdk() {}

    public static boolean getAutoLogAppEventsEnabled() {
        return true;
    }
}
