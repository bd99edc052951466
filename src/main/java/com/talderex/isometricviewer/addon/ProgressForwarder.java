/*
 * Adapts fractional progress from the native structure exporter onto the exporter's percent scale.
 */
package com.talderex.isometricviewer.addon;

import kotlin.ranges.RangesKt;

public final class ProgressForwarder implements AddonStructureNative.ProgressCallback {
    public final BackoffCallback target;

    public ProgressForwarder(final BackoffCallback target) {
        this.target = target;
    }

    public final void onProgress(final float progress) {
        // The fraction is clamped to 0..1, scaled to 0..70 with truncation, then shifted by 5. For
        // example, 0.5 gives 40 and 1.0 gives 75.
        final int value = (int)(RangesKt.coerceIn(progress, 0.0f, 1.0f) * 70.0f) + 5;
        StructureAddonExporter.reportProgress(this.target, value, "exporting_structure");
    }
}
