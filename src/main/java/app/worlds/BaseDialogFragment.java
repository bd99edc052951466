/*
 * Dialog fragment base that takes its theme from a helper given the superclass theme and the
 * context. It builds the dialog as soon as the activity is created and passes it to a second
 * helper, then applies the "dialog" screen style to its content view. It also styles the dialog
 * window on each start. applyDialogStyle runs before super.onStart, where a DialogFragment shows
 * its dialog, so the styling comes before display.
 */
package app.worlds;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.buildings.AppTelemetry;
import app.buildings.AppTelemetryStylesKt;

public class BaseDialogFragment extends DialogFragment {
    @Override
    public final int getTheme() {
        return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2.M(
                super.getTheme(), requireContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // create() builds the dialog's content ahead of its first show, so the helper call
            // below receives an already built dialog.
            dialog.create();
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2.q0(dialog);
        }
    }

    @Override
    public void onStart() {
        // Styling runs first, so the window is already adjusted when super.onStart shows the
        // dialog.
        applyDialogStyle();
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        app.buildings.AppTelemetryStylesKt.applyScreenStyle(app.buildings.AppTelemetry.Companion, view, "dialog");
    }

    /** The dialog style (DialogFragment.STYLE_*) with the fragment's own theme. */
    public void setDialogStyle(int style) {
        setStyle(style, 0);
    }

    public void applyDialogStyle() {
        Dialog dialog = getDialog();
        // The window is fitted only when the theme settings are loaded and the fragment has a dialog.
        if (app.buildings.ThemeController.themePreferences != null
                && dialog != null) {
            AppTelemetryStylesKt.styleDialog(AppTelemetry.Companion, dialog);
        }
    }
}
