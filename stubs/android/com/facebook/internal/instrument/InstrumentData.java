/*
 * Stand-in for the Facebook SDK's crash report record (not served by the package registries here):
 * save() neither stores nor queues the report, as the telemetry service is not rebuilt.
 */
package com.facebook.internal.instrument;

public final class InstrumentData {
    public enum Type { CrashShield }

    private InstrumentData() {}

    public void save() {}

    public static final class Builder {
        private Builder() {}

        public static InstrumentData build(Throwable cause, Type type) {
            return new InstrumentData();
        }
    }
}
