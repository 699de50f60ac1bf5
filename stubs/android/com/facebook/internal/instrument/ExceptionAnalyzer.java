/*
 * Stand-in for the Facebook SDK's crash analyzer (not served by the package registries here): it
 * sends nothing, as the telemetry service is not rebuilt.
 */
package com.facebook.internal.instrument;

public final class ExceptionAnalyzer {
    private ExceptionAnalyzer() {}

    public static void execute(Throwable throwable) {}
}
