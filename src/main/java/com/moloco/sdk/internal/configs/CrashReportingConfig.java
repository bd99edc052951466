/*
 * Holds whether crash reporting is on and the URL it uses, both set once in the constructor.
 * Equality, hashing and the text form are all built from these two fields.
 */
package com.moloco.sdk.internal.configs;

public final class CrashReportingConfig {

    public final boolean enabled;

    public final String url;

    public CrashReportingConfig(boolean enabled, String crashUrl) {
        this.enabled = enabled;
        this.url = crashUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CrashReportingConfig)) {
            return false;
        }
        CrashReportingConfig crashReportingConfig = (CrashReportingConfig) obj;
        return this.enabled == crashReportingConfig.enabled && this.url.equals(crashReportingConfig.url);
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so enabled=true adds 1231*31 =
        // 38161 to the URL's hash.
        return this.url.hashCode() + (Boolean.hashCode(this.enabled) * 31);
    }

    @Override
    public final String toString() {
        return "CrashReportingConfig(enabled=" + this.enabled + ", url=" + this.url + ')';
    }
}
