/*
 * Seek bar listener that turns the bar's progress into an editor layer and defers the costly
 * refresh. Each user move updates the layer and its label at once and reschedules layerRefreshTask
 * 180 ms later, so a quick drag runs the task only after a pause. Lifting the finger cancels the
 * pending task and calls refreshCamera directly.
 */
package com.talderex.isometricviewer.engine;

import android.os.Handler;
import android.widget.SeekBar;

import androidx.core.math.MathUtils;

public final class ViewportSeekListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Editor receiving viewport changes.
     */
    public final BuildingViewerScreen editor;

    /**
     * Host activity.
     */
    public final MainActivity activity;

    /**
     * @param editor editor receiving viewport changes
     * @param activity host activity
     */
    public ViewportSeekListener(final BuildingViewerScreen editor, final MainActivity activity) {
        this.editor = editor;
        this.activity = activity;
    }


    @Override
    public void onProgressChanged(final SeekBar seek_bar_, final int zero_based_value, boolean from_user) {
        // Progress set from code is ignored, so updating the bar programmatically does not feed
        // back into the editor.
        if (!from_user) return;

        final int low_bound = this.editor.layerBottom;

        // Progress is an offset from layerBottom. For example, layerBottom 10 with progress 5 gives
        // layer 15.
        final int absolute_value = zero_based_value + low_bound;
        // Clamping keeps the layer within layerBottom to layerTop even when the bar's range is
        // larger: bottom 10, top 12 and progress 5 give 12.
        final int clamped = MathUtils.clamp(absolute_value, low_bound, this.editor.layerTop);

        this.editor.layer = clamped;

        // layer3d follows the layer only in the orbit 3D view mode, and other modes leave it
        // unchanged.
        if (this.editor.viewModeCurrent == PreviewViewMode.ORBIT_3D)
            this.editor.layer3d = this.editor.layer;

        this.editor.updateLayerLabel(this.activity);

        final Handler handler = this.editor.handler;
        final DeferredRunnable debounce_callback = this.editor.layerRefreshTask;

        // Removing before posting leaves at most one pending instance of the task, so each move
        // restarts the 180 ms wait.
        handler.removeCallbacks(debounce_callback);
        handler.postDelayed(debounce_callback, 180L);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek_bar_) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seek_bar_) {
        // Cancelling first stops the deferred task from running again after the immediate refresh.
        this.editor.handler.removeCallbacks(this.editor.layerRefreshTask);
        this.editor.refreshCamera();
    }
}
