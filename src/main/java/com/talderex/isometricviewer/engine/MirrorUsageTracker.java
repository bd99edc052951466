/*
 * Accumulates mirror counts per axis and per 2D/3D mode, and on each report sends them as one
 * analytics event, then starts counting again from zero. Reporting is synchronized, so the
 * counters are read and reset under a single lock.
 */
package com.talderex.isometricviewer.engine;

import android.os.Bundle;
import app.archive.ToastHelper;
import colors.ColorCache;
import colors.ColorCaches;

public class MirrorUsageTracker {
    public final Object bundleProvider;
    public long mirror2dCount;
    public long mirror3dCount;
    public long mirrorXCount;
    public long mirrorZCount;

    public MirrorUsageTracker() {
        ColorCache defaultCache = ColorCaches.DEFAULT;
        this.bundleProvider = new ColorCache();
        this.mirrorXCount = 0L;
        this.mirrorZCount = 0L;
        this.mirror2dCount = 0L;
    }

    public synchronized void reportMirrorUsage(String reason) {
        // Nothing is sent unless at least one X or Z mirror was counted; 2D and 3D counts on their
        // own are kept for a later report.
        if (this.mirrorXCount + this.mirrorZCount == 0L) {
            return;
        }
        Bundle bundle = (Bundle) ((ActivityAction) this.bundleProvider).invoke();
        bundle.putString("action", "mirror");
        bundle.putString("reason", reason);
        // For example, X 2 and Z 0 gives axis x and mirrors 2, while X 1 and Z 3 gives both and
        // mirrors 4.
        bundle.putString("mirror_axis", this.mirrorXCount == 0L ? "z" : this.mirrorZCount == 0L ? "x" : "both");
        bundle.putLong("mirrors", this.mirrorXCount + this.mirrorZCount);
        bundle.putLong("mirror_x_count", this.mirrorXCount);
        bundle.putLong("mirror_z_count", this.mirrorZCount);
        bundle.putLong("mirror_2d_count", this.mirror2dCount);
        bundle.putLong("mirror_3d_count", this.mirror3dCount);
        this.mirrorXCount = 0L;
        this.mirrorZCount = 0L;
        this.mirror2dCount = 0L;
        this.mirror3dCount = 0L;
        ToastHelper.logEvent(bundle, "placement_mirror_usage");
    }

    public MirrorUsageTracker(ActivityAction bundleProvider) {
        this.bundleProvider = bundleProvider;
    }
}
