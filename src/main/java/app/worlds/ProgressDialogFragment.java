/*
 * Framework DialogFragment showing a non-cancelable horizontal progress dialog with a cancel
 * button, retained across configuration changes. The dialog is built in onCreateDialog, and its
 * cancel button is coloured in onStart after the dialog exists.
 */
package app.worlds;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.velvovik.adapters.exchange.rendering.mraid.methods.DialogActionHandler;
import com.velvovik.internal.integration.a_2;
import com.talderex.buildingsformcpe.R;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2;

public class ProgressDialogFragment extends DialogFragment {
    public a_2 adCallback;
    public ProgressDialog progressDialog;

    public ProgressDialogFragment() {}

    @Override
    public final int getTheme() {
        Activity activity = getActivity();
        return r1_2.M(super.getTheme(), activity);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.AlertDialogStyle);
        setCancelable(false);
        setRetainInstance(true);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(getActivity(), getTheme());
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The cancel button delegates to DialogActionHandler with this fragment and action code 7.
        progressDialog.setButton(Dialog.BUTTON_NEGATIVE, getString(R.string.cancel),
                new DialogActionHandler(this, 7));
        // Progress starts indeterminate, so the 0 to 100 range matters only once indeterminate
        // mode is turned off.
        if (this.isAdded() && progressDialog != null) {
            progressDialog.setTitle(getString(R.string.backup_dialog_title));
            progressDialog.setIndeterminate(true);
        }

        return progressDialog;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The callback reference is dropped along with the view, since a retained instance
        // outlives its activity.
        adCallback = null;
    }

    @Override
    public final void onStart() {
        if (getDialog() != null) {
            // create() builds the dialog's buttons now, because getButton returns null before the
            // dialog has been created.
            getDialog().create();
        }

        if (getActivity() != null && progressDialog != null && progressDialog.getButton(DialogInterface.BUTTON_NEGATIVE) != null) {
            progressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getActivity().getColor(R.color.dialog_button_text));
        }
        r1_2.q0(getDialog());
        super.onStart();
    }

    public ProgressDialogFragment(int i) {}
}
