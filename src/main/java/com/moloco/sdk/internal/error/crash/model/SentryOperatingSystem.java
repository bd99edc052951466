/*
 * Describes the device operating system: name, version, kernel version and API level. The
 * two-argument constructor fixes osName to "Android" and reads osVersion from
 * Build.VERSION.RELEASE; the caller supplies the kernel version and API level. The mask
 * constructor rebuilds an instance from decoded properties. None of its properties is required,
 * and a missing osName falls back to "Android".
 */
package com.moloco.sdk.internal.error.crash.model;

import android.os.Build;

@kotlinx.serialization.Serializable
public final class SentryOperatingSystem {
    public final Integer apiLevel;
    public final String kernelVersion;
    public final String osName;
    public final String osVersion;

    public static final ProguardDebugImageSerializerCompanion Companion = new ProguardDebugImageSerializerCompanion();

    public SentryOperatingSystem(String kernelVersion, Integer apiLevel) {
        // Read from the running device each time this constructor runs; decoded instances keep the
        // decoded osVersion instead.
        String RELEASE = Build.VERSION.RELEASE;
        this.osName = "Android";
        this.osVersion = RELEASE;
        this.kernelVersion = kernelVersion;
        this.apiLevel = apiLevel;
    }

    // Deserialization constructor; each bit of seen marks a decoded property, missing ones get defaults.
    public SentryOperatingSystem(int seen, String osName, String osVersion, String kernelVersion, Integer apiLevel) {
        // Example: seen = 6 (bits 1 and 2) keeps osVersion and kernelVersion, sets osName to
        // "Android" and sets apiLevel to null.
        if ((seen & 1) == 0) {
            this.osName = "Android";
        } else {
            this.osName = osName;
        }
        if ((seen & 2) == 0) {
            this.osVersion = null;
        } else {
            this.osVersion = osVersion;
        }
        if ((seen & 4) == 0) {
            this.kernelVersion = null;
        } else {
            this.kernelVersion = kernelVersion;
        }
        if ((seen & 8) == 0) {
            this.apiLevel = null;
        } else {
            this.apiLevel = apiLevel;
        }
    }
}
