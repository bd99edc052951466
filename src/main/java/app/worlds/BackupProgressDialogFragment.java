/*
 * Shows a non-cancelable spinner progress dialog whose title depends on the dialogMode field, and
 * keeps that mode across recreation. onSaveInstanceState writes the mode under
 * "restoringDialogMode", and onCreate reads it back before onCreateDialog builds the dialog, so
 * the title survives a configuration change. A fresh instance has a null dialogMode unless it is
 * set before onCreateDialog runs.
 */
package app.worlds;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.engine.EditorMode;

import java.io.Serializable;

public class BackupProgressDialogFragment extends BaseDialogFragment {
    public ProgressDialog progressDialog;
    public EditorMode dialogMode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation there is nothing to restore, but the same style and non-cancelable
        // setup are still applied before returning.
        if (savedInstanceState == null) {
            setDialogStyle(0);
            setCancelable(false);
            return;
        }
        // Only an EditorMode value restores the mode. A missing value or any other type leaves
        // dialogMode null.
        Serializable raw = savedInstanceState.getSerializable("restoringDialogMode");
        if (raw instanceof EditorMode mode) {
            dialogMode = mode;
        }
        setDialogStyle(0);
        setCancelable(false);
    }

    @Override
    public final void onDestroyView() {
        Dialog dialog = getDialog();
        // With a retained instance, clearing the dismiss message keeps the dialog's teardown from
        // sending a dismiss back to the fragment while its view is destroyed.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        EditorMode mode = dialogMode;
        if (mode != null) {
            outState.putSerializable("restoringDialogMode", mode);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity(), getTheme());
        progressDialog = dialog;
        EditorMode mode = dialogMode;
        // Only RESTORING and PLACING set a title. Any other mode, including null, leaves the
        // dialog untitled, while the message and spinner style are set in every case.
        if (mode == EditorMode.RESTORING) {
            dialog.setTitle(getString(R.string.restoring_dialog_title));
        } else if (mode == EditorMode.PLACING) {
            dialog.setTitle(getString(R.string.backup_dialog_title));
        }
        progressDialog.setMessage(getString(R.string.backup_dialog_message));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        return progressDialog;
    }
}
