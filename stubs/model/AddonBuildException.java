package model;

import analytics.FeatureFlags;

/** Stand-in for the measurement library's flag list under a renamed name (not in the tree): the session flag that adds elapsed time. */
public final class AddonBuildException {
    public static final FeatureFlags.Flag ELAPSED_TIME_FLAG = new FeatureFlags.Flag("measurement.session_elapsed_time", false);
}
