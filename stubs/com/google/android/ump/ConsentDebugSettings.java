/*
 * Builder gathers a debug geography, a forced-testing flag and test device ids; build() passes its
 * own list, not a copy.
 */
package com.google.android.ump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in (Google's consent SDK, not served): a forced debug geography and the test devices. */
public final class ConsentDebugSettings {
    public final int debugGeography;
    public final boolean forceTesting;
    public final List<String> testDeviceHashedIds;

    ConsentDebugSettings(int debugGeography, boolean forceTesting, List<String> testDeviceHashedIds) {
        this.debugGeography = debugGeography;
        this.forceTesting = forceTesting;
        this.testDeviceHashedIds = testDeviceHashedIds;
    }

    public static final class Builder {
        private int debugGeography;
        private boolean forceTesting;
        private final List<String> ids = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder setDebugGeography(int geography) {
            debugGeography = geography;
            return this;
        }

        public Builder setForceTesting(boolean force) {
            forceTesting = force;
            return this;
        }

        public Builder addTestDeviceHashedId(String id) {
            ids.add(id);
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(debugGeography, forceTesting, ids);
        }
    }
}
