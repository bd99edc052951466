package app.model;

import analytics.FeatureFlags;

/** Stand-in for the measurement library's settings under this name (not in the tree): a flag holds its default, as no remote value is set. */
public final class MeasurementConfig {
    public boolean isEnabled(String appId, FeatureFlags.Flag flag) {
        return flag.getDefaultValue();
    }

    public boolean isFlagSet(String appId, FeatureFlags.Flag flag) {
        return isEnabled(appId, flag);
    }

    /** app.model.DeferredResultTask: the app id the settings are for. */
    public String appId = "";

    public String appId() {
        return appId;
    }
}
