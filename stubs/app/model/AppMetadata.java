/*
 * Holds one app's measurement metadata in immutable fields set once by the full constructor; the
 * one-argument constructor keeps only the app id and fills the rest with fixed defaults, such as
 * Integer.MIN_VALUE for versionCode, 100 for sampleRate, and true for enabled and adsEnabled.
 */
package app.model;

import java.util.List;

/**
 * Stand-in for the measurement library's app metadata (not in the tree): the app id it is for, and the rest of what
 * the merged app.parcel3.ParcelCreator kind 16 reads.
 */
public final class AppMetadata {
    public final String appId;
    public final String appKey;
    public final String versionName;
    public final String installerName;
    public final long configVersion;
    public final long sdkVersion;
    public final String instanceId;
    public final boolean enabled;
    public final boolean firstOpen;
    public final long versionCode;
    public final String reportingId;
    public final long installTime;
    public final int appType;
    public final boolean adsEnabled;
    public final boolean secure;
    public final Boolean consent;
    public final long sessionTimeout;
    public final List tags;
    public final String sessionId;
    public final String region;
    public final String deviceModel;
    public final boolean limited;
    public final long startTime;
    public final int sampleRate;
    public final String consentState;
    public final int priority;
    public final long updateTime;
    public final String collectionId;
    public final String sourceName;
    public final long lastSeen;
    public final int status;
    public final long deltaTime;

    public AppMetadata(String appId) {
        this(appId, null, null, null, 0, 0, null, true, false, Integer.MIN_VALUE, null, 0, 0, true, false, null, 0, null,
                "", "", null, false, 0, 100, "", 0, 0, null, "", 0, 0, 0);
    }

    public AppMetadata(String appId, String appKey, String versionName, String installerName, long configVersion,
            long sdkVersion, String instanceId, boolean enabled, boolean firstOpen, long versionCode, String reportingId,
            long installTime, int appType, boolean adsEnabled, boolean secure, Boolean consent, long sessionTimeout,
            List tags, String sessionId, String region, String deviceModel, boolean limited, long startTime,
            int sampleRate, String consentState, int priority, long updateTime, String collectionId, String sourceName,
            long lastSeen, int status, long deltaTime) {
        this.appId = appId;
        this.appKey = appKey;
        this.versionName = versionName;
        this.installerName = installerName;
        this.configVersion = configVersion;
        this.sdkVersion = sdkVersion;
        this.instanceId = instanceId;
        this.enabled = enabled;
        this.firstOpen = firstOpen;
        this.versionCode = versionCode;
        this.reportingId = reportingId;
        this.installTime = installTime;
        this.appType = appType;
        this.adsEnabled = adsEnabled;
        this.secure = secure;
        this.consent = consent;
        this.sessionTimeout = sessionTimeout;
        this.tags = tags;
        this.sessionId = sessionId;
        this.region = region;
        this.deviceModel = deviceModel;
        this.limited = limited;
        this.startTime = startTime;
        this.sampleRate = sampleRate;
        this.consentState = consentState;
        this.priority = priority;
        this.updateTime = updateTime;
        this.collectionId = collectionId;
        this.sourceName = sourceName;
        this.lastSeen = lastSeen;
        this.status = status;
        this.deltaTime = deltaTime;
    }
}
