/*
 * Opcode 0 either refreshes the camera or recomputes the visible layer range, and does so only
 * while the viewer is resumed, not in review, and its building is open. The other branch copies
 * updateJob's bounds into the building and launches its task. It reposts itself every 50 ms until
 * a launch succeeds, then clears updateJob.
 */
package com.talderex.isometricviewer.engine;

import kotlin.ranges.IntRange;
import support.TaskCallback;

/**
 * Deferred work on a renderer; the opcode decides whether the owner is a BuildingViewerScreen
 * or a FinalReviewScreen.
 */
public final class DeferredRunnable implements Runnable {

    public final int opcode;
    public final BaseGlRenderer owner;

    public DeferredRunnable(BaseGlRenderer baseGlRenderer, int n) {
        this.opcode = n;
        this.owner = baseGlRenderer;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                BuildingViewerScreen controller = (BuildingViewerScreen) this.owner;
                if (controller.resumed && !controller.reviewActive && !controller.building.closed) {
                    if (controller.hasLayers) {
                        controller.refreshCamera();
                    } else {
                        // With no layers, the crop bottom and crop top resolved from layerBounds
                        // become the new layer range.
                        int lowest = controller.layerBounds.resolveCropBottom(controller.building);
                        controller.setLayerRange(lowest, controller.layerBounds.resolveCropTop(controller.building));
                    }
                }
                return;
            }
            default: {
                FinalReviewScreen selectionRenderScreen = (FinalReviewScreen) this.owner;
                IntRange intRange = selectionRenderScreen.updateJob;
                // A null updateJob means nothing is queued, so the runnable ends without
                // reposting. A closed building also ends the retry loop.
                if (intRange != null && !selectionRenderScreen.building.closed) {
                    // Retry later while a previous launch is still pending.
                    if (selectionRenderScreen.building.launchPending.get()) {
                        selectionRenderScreen.handler.postDelayed(this, 50L);
                    } else {
                        ChunkedObject building = selectionRenderScreen.building;
                        // The range is written into the building before launchTask, so the
                        // launched task sees these bounds.
                        building.minY = intRange.getFirst();
                        building.maxY = intRange.getLast();
                        boolean launched = building.launchTask(false, null, new TaskCallback(28));
                        if (launched) {
                            // Cleared only after a successful launch, so a failed attempt keeps
                            // the range for the retry 50 ms later.
                            selectionRenderScreen.updateJob = null;
                        } else {
                            selectionRenderScreen.handler.postDelayed(this, 50L);
                        }
                    }
                }
                return;
            }
        }
    }
}
