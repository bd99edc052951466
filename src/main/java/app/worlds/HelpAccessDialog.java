/*
 * Non-cancelable dialog that asks the user to grant folder access to the game's worlds, with a
 * Shizuku button as another route. It holds its host WorldsManagerActivity between attach and
 * detach. HelpAccessDialogListener reads that reference to call back into the activity.
 */
package app.worlds;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.WorldsManagerActivity;
import com.talderex.isometricviewer.shizuku.ShizukuWorlds;
import binder.ShizukuAvailability;

public class HelpAccessDialog extends BaseDialogFragment {

    public WorldsManagerActivity manager = null;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host is not a WorldsManagerActivity, the cast fails and manager stays null.
            // Every listener action checks for null before using it.
            manager = (WorldsManagerActivity) getActivity();
        } catch (ClassCastException e) {
            e.getMessage();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogStyle(1);
        // Back presses cannot close the dialog, so the user must use one of its buttons.
        setCancelable(false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.help_access_dialog, container, false);
        ImageView info = rootView.findViewById(R.id.help_access_image);
        Button ok = rootView.findViewById(R.id.ok_button);
        Button exit = rootView.findViewById(R.id.exit_button);
        Button shizuku = rootView.findViewById(R.id.shizuku_button);
        // The Shizuku button may be absent from the layout, so both its label and its listener are
        // guarded.
        if (shizuku != null) {
            Context context = requireContext();
            // Label the Shizuku button by install state, binder state and access mode
            boolean shizukuInstalled;
            try {
                shizukuInstalled = context.getPackageManager().getPackageInfo("moe.shizuku.privileged.api", 0) != null;
            } catch (PackageManager.NameNotFoundException e) {
                shizukuInstalled = false;
            }
            boolean shizukuAvailable = false;
            if (shizukuInstalled) {
                try {
                    shizukuAvailable = ShizukuAvailability.isAvailable();
                } catch (Throwable e) {
                    // treated as not available
                }
            }
            // Not installed gives the install label, and installed without a binder gives open.
            // With a binder, access mode 1 gives connect and any other mode gives refresh worlds.
            shizuku.setText(shizukuInstalled
                    ? shizukuAvailable
                    ? ShizukuWorlds.readAccessMode(context) != 1
                    ? R.string.shizuku_refresh_worlds
                    : R.string.shizuku_connect
                    : R.string.shizuku_open
                    : R.string.shizuku_install);
        }
        // Code 0 is shared by the OK button and the image, 1 is Shizuku, and 2 is exit.
        HelpAccessDialogListener click_listener = new HelpAccessDialogListener(this, 0);

        ok.setOnClickListener(click_listener);
        info.setOnClickListener(click_listener);
        if (shizuku != null) {
            shizuku.setOnClickListener(new HelpAccessDialogListener(this, 1));
        }
        exit.setOnClickListener(new HelpAccessDialogListener(this, 2));

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        Dialog dialog = getDialog();
        // For a retained instance, the dismiss message is cleared so that tearing down the view
        // does not dismiss the dialog.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Dropped so that later clicks cannot call into an activity the fragment has left.
        manager = null;
    }
}
