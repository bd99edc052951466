/*
 * Shows a horizontal bar from 0 to 100 for a building install and runs the cancel listener when
 * its button is pressed. Progress sent before the dialog has built its bar is dropped.
 */
package com.talderex.isometricviewer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.talderex.buildingsformcpe.R;

/**
 * The progress of writing a building into the world, with a button that cancels it.
 */
public class InstallProgressDialog extends DialogFragment {
    private Runnable cancelListener;
    private ProgressBar progressBar;

    public void setCancelListener(Runnable listener) {
        cancelListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back and outside taps do not close it, so the cancel button is the only way out.
        setCancelable(false);
        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.gdx_installing)
                .setView(progressBar)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    // Without a listener the button only closes the dialog.
                    if (cancelListener != null) cancelListener.run();
                })
                .create();
    }

    public void setProgress(int percent) {
        if (progressBar != null) progressBar.setProgress(percent);
    }

    public void close() {
        // Unlike dismiss, this does not throw when the activity's state is already saved.
        dismissAllowingStateLoss();
    }
}
