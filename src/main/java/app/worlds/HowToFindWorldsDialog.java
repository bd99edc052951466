/*
 * Cancelable dialog of buttons offering ways to reach worlds: create, open a world file, grant
 * folder access, Shizuku and, when the host allows it, install as an add-on. View setup labels,
 * shows or hides buttons based on installed packages and the host activity. It then routes every
 * button to one shared ViewClickListener.
 */
package app.worlds;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.WorldsManagerActivity;
import com.talderex.isometricviewer.shizuku.ShizukuWorlds;
import binder.ShizukuAvailability;

public class HowToFindWorldsDialog extends BaseDialogFragment {

    public WorldsManagerActivity manager = null;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host of another type leaves manager null, which also hides the add-on button
            // below.
            manager = (WorldsManagerActivity) getActivity();
        } catch (ClassCastException e) {
            e.getMessage();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogStyle(1);
        setCancelable(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.how_to_find_worlds_dialog_layout, container, false);

        Button create_world_btn = rootView.findViewById(R.id.create_world_btn);
        Button export_world_instructions_btn = rootView.findViewById(R.id.export_world_instructions_btn);
        Button manually_copy_btn = rootView.findViewById(R.id.manually_copy_btn);
        Button grant_access_btn = rootView.findViewById(R.id.grant_access_btn);
        Button shizuku_btn = rootView.findViewById(R.id.shizuku_access_btn);
        Button install_as_addon_btn = rootView.findViewById(R.id.install_as_addon_btn);
        Context context = requireContext();
        // Label the Shizuku button by install state, binder state and access mode
        boolean shizukuInstalled;
        try {
            // getPackageInfo throws NameNotFoundException for a missing package, so the catch is
            // what yields false.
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
        // Same rule as in HelpAccessDialog: install, then open, then connect for access mode 1,
        // and refresh worlds for any other mode.
        shizuku_btn.setText(shizukuInstalled
                ? shizukuAvailable
                ? ShizukuWorlds.readAccessMode(context) != 1
                ? R.string.shizuku_refresh_worlds
                : R.string.shizuku_connect
                : R.string.shizuku_open
                : R.string.shizuku_install);

        // Shown only when a host is attached and reports that it can install as an add-on.
        // Otherwise it is GONE and takes no space.
        if (manager != null && manager.canInstallAsAddon()) {
            install_as_addon_btn.setVisibility(View.VISIBLE);
        } else {
            install_as_addon_btn.setVisibility(View.GONE);
        }

        export_world_instructions_btn.setVisibility(View.VISIBLE);
        // The instructions button is reused here, relabelled to open a world file.
        export_world_instructions_btn.setText(R.string.open_world_file);

        // Hidden, yet still given the shared listener below.
        manually_copy_btn.setVisibility(View.GONE);

        // One listener instance built with code 1 serves all six buttons.
        ViewClickListener clickListener = new ViewClickListener(this, 1);
        create_world_btn.setOnClickListener(clickListener);
        export_world_instructions_btn.setOnClickListener(clickListener);
        manually_copy_btn.setOnClickListener(clickListener);
        grant_access_btn.setOnClickListener(clickListener);
        shizuku_btn.setOnClickListener(clickListener);
        install_as_addon_btn.setOnClickListener(clickListener);

        return rootView;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it has left.
        manager = null;
    }
}
