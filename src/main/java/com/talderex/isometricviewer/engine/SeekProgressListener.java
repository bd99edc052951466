/*
 * Runs one callback on every progress change, whether made by the user or set in code; the start
 * and stop of touch tracking do nothing.
 */
package com.talderex.isometricviewer.engine;

import android.widget.SeekBar;

public final class SeekProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final ActionLambda callback;

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public SeekProgressListener(ActionLambda callback) {
        this.callback = callback;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.callback.invoke();
    }
}
