/*
 * Stand-in for the Facebook SDK's crash report record (not served by the package registries here):
 * save() keeps the report in memory instead of queueing it for upload.
 */
package com.facebook.internal.instrument;

import java.util.ArrayList;
import java.util.List;

public final class InstrumentData {
    public enum Type { CrashShield }

    static final List<InstrumentData> saved = new ArrayList<>();

    final Throwable cause;
    final Type type;

    private InstrumentData(Throwable cause, Type type) {
        this.cause = cause;
        this.type = type;
    }

    public void save() {
        saved.add(this);
    }

    public static final class Builder {
        private Builder() {}

        public static InstrumentData build(Throwable cause, Type type) {
            return new InstrumentData(cause, type);
        }
    }
}
