/*
 * Turns a processed-and-total tile count pair into a single percentage passed to an
 * ExportCallback.
 */
package com.talderex.isometricviewer.addon;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressMapper implements Function2 {
    public final ExportCallback progressListener;

    public ProgressMapper(ExportCallback exportCallback) {
        this.progressListener = exportCallback;
    }

    @Override
    public final Object invoke(Object obj, Object totalTiles) {
        // Integer division truncates: 2 of 3 tiles gives 66; a total below 1 divides by 1, so 0 of
        // 0 gives 0.
        int processed = (Integer) obj;
        int total = (Integer) totalTiles;
        // Maps tile progress into the 0..100 percent range
        progressListener.invoke((Integer) ((processed * 100) / (total < 1 ? 1 : total)));
        return Unit.INSTANCE;
    }
}
