package com.talderex.isometricviewer;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A spinner shown while a long task runs; the task dismisses it.
 */
public class LoadingDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(requireContext()).setView(new ProgressBar(requireContext())).create();
    }
}
