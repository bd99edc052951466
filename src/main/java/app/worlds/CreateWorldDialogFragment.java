/*
 * Shows the create-world dialog: a name and seed field, game-mode radio buttons and a flat-world
 * template spinner. The host activity is captured in onAttach as both activity and listener, and
 * both are cleared again in onDetach. onCreateView builds the form, hides the hardcore option
 * unless the current game version reaches the hardcore minimum, and fills the spinner from the
 * template enum. Pressing Create is handled by an ActionClickListener given the form's views, and
 * close dismisses the dialog afterwards.
 */
package app.worlds;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.WorldsManagerActivity;
import com.talderex.isometricviewer.engine.ActionClickListener;

public class CreateWorldDialogFragment extends BaseDialogFragment {

    /**
     * The host screen; null before attach, after detach, or when the host is not a
     * WorldsManagerActivity.
     */
    public WorldsManagerActivity activity;

    /** Gets the filled-in request when Create is pressed (ActionClickListener kind 3): the worlds screen. */
    public SettingsListener listener;

    public interface SettingsListener {
        void onSettingsApplied(settings.SettingsResult result);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Full-width dialog with a transparent window background
        Dialog dialog = getDialog();
        // Either can be null, so the window is sized only when a dialog window exists;
        // MATCH_PARENT width together with the transparent background lets the layout reach the
        // screen edges.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host is some other activity the cast throws before either assignment, the
        // exception is dropped, and both fields stay null, so later code cannot assume a listener.
        try {
            this.activity = (WorldsManagerActivity) getActivity();
            this.listener = this.activity;
        } catch (ClassCastException e) {
            e.getMessage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDialogStyle(1);
        // Lets the back button dismiss the dialog without creating a world.
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.create_world_dialog, container, false);

        EditText etName = view.findViewById(R.id.et_world_name);
        EditText etSeed = view.findViewById(R.id.et_world_seed);
        RadioButton rbCreative = view.findViewById(R.id.rb_creative);
        RadioButton rbHardcore = view.findViewById(R.id.rb_hardcore);
        RadioButton rbFlat = view.findViewById(R.id.rb_flat);
        RadioGroup rgWorldType = view.findViewById(R.id.rg_world_type);
        LinearLayout llFlatTemplate = view.findViewById(R.id.flat_template_container);
        Spinner spinnerTemplate = view.findViewById(R.id.spinner_flat_template);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        Button btnCreate = view.findViewById(R.id.btn_create);

        // Hardcore is only offered when the current game version is known and supports it
        boolean isClassicMcVersion = false;
        // An unparsable clamped version counts as unknown: parseVersion returns null and the
        // option stays hidden and disabled.
        if (getActivity() instanceof WorldsManagerActivity) {
            GameVersion gv = ((WorldsManagerActivity) getActivity()).getCurrentGameVersion();
            if (gv != null) {
                int[] versionValues = WorldSkeleton.parseVersion(
                        WorldSkeleton.clampVersion(gv.version));
                isClassicMcVersion = versionValues != null
                        && WorldSkeleton.compareVersions(versionValues,
                                WorldSkeleton.hardcoreMinVersion) >= 0;
            }
        }
        rbHardcore.setVisibility(isClassicMcVersion ? View.VISIBLE : View.GONE);
        rbHardcore.setEnabled(isClassicMcVersion);

        // --- Dinamički spinner sa lokaliziranim nazivima ---
        Context ctx = requireContext();
        Context templateContext = requireContext();
        // Names are added in enum order, so spinner position i is FlatWorldTemplate.values()[i];
        // reordering the enum changes which template each position selects.
        FlatWorldTemplate[] templateValues = FlatWorldTemplate.values();
        String[] names = new String[templateValues.length];
        for (int i = 0; i < templateValues.length; i++) {
            names[i] = templateContext.getString(templateValues[i].nameResId);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(ctx, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTemplate.setAdapter(adapter);
        // Prikazi/sakrij flat template container ovisno o trenutnom modu
        rgWorldType.setOnCheckedChangeListener(new SelectingModeVisibilityListener(llFlatTemplate));
        // The checked-change listener fires only on later changes, so the container's starting
        // visibility is set here from the flat radio's current state.
        llFlatTemplate.setVisibility(rbFlat.isChecked() ? View.VISIBLE : View.GONE);

        btnCancel.setOnClickListener(new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.s0_2(this, 28));

        // Gets the input views themselves, together with this fragment, rather than values copied
        // at this point.
        btnCreate.setOnClickListener(new ActionClickListener(this, spinnerTemplate, etName, etSeed, rbCreative, rbHardcore, rbFlat));

        return view;
    }

    /** Closes the dialog once its request was handed on. */
    public void close() {
        dismiss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the reference to the activity once detached
        this.activity = null;
        this.listener = null;
    }
}
