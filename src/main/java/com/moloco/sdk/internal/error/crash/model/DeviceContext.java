/*
 * Holds seven optional device fields, every one nullable. The seen-mask constructor is used by the
 * decoder. It keeps a field only when its bit is set: model 1, family 2, arch 4, locale 8, height
 * 16, width 32, simulator 64. Otherwise it stores null. The plain constructor stores its arguments
 * directly.
 */
package com.moloco.sdk.internal.error.crash.model;


@kotlinx.serialization.Serializable
public final class DeviceContext {
    public static final DeviceContextCompanion Companion = new DeviceContextCompanion();
    public final String model;
    public final String family;
    public final String arch;
    public final String locale;
    public final Integer screenHeightPixels;
    public final Integer screenWidthPixels;
    public final Boolean simulator;

    // Bits in seen mark which fields were present in the decoded input
    public DeviceContext(int seen, String model, String family, String arch, String locale, Integer screenHeightPixels, Integer screenWidthPixels, Boolean simulator) {
        // Example: seen 17 (1 + 16) keeps model and screenHeightPixels. The other five become null
        // even if non-null values were passed.
        if ((seen & 1) == 0) {
            this.model = null;
        } else {
            this.model = model;
        }
        if ((seen & 2) == 0) {
            this.family = null;
        } else {
            this.family = family;
        }
        if ((seen & 4) == 0) {
            this.arch = null;
        } else {
            this.arch = arch;
        }
        if ((seen & 8) == 0) {
            this.locale = null;
        } else {
            this.locale = locale;
        }
        if ((seen & 16) == 0) {
            this.screenHeightPixels = null;
        } else {
            this.screenHeightPixels = screenHeightPixels;
        }
        if ((seen & 32) == 0) {
            this.screenWidthPixels = null;
        } else {
            this.screenWidthPixels = screenWidthPixels;
        }
        if ((seen & 64) == 0) {
            this.simulator = null;
        } else {
            this.simulator = simulator;
        }
    }

    /**
     * No field is required here, and nulls are stored as given.
     */
    public DeviceContext(String model, String family, String arch, String locale, Integer screenHeightPixels, Integer screenWidthPixels, Boolean simulator) {
        this.model = model;
        this.family = family;
        this.arch = arch;
        this.locale = locale;
        this.screenHeightPixels = screenHeightPixels;
        this.screenWidthPixels = screenWidthPixels;
        this.simulator = simulator;
    }
}
