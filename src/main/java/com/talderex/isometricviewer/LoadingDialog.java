package com.talderex.isometricviewer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog with a spinning progress bar that the user cannot dismiss, shown while work runs.
 */
public class LoadingDialog extends DialogFragment
{
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setView(new ProgressBar(requireContext()))
                .create();
    }
}
