/*
 * Dialog fragment that offers a choice of selecting mode through a radio group and a Next button;
 * clicks go to a ClickRouter with code 26 that receives this fragment and the group. The hosting
 * activity is captured in onAttach. On detach it is treated as the worlds list: the pending world
 * copy is cancelled, world clicks are re-enabled, and the "loadingDialog" fragment is dismissed
 * unless the activity is paused. onResume stretches the dialog to the full screen width.
 */
package app.worlds;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;

import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.WorldsListActivity;

import ui.checkemail.ClickRouter;

public class SelectingModeDialogFragment extends BaseDialogFragment {
    public SelectingModeHost host;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the activity is not a SelectingModeHost, the cast fails and host stays null,
            // which makes onDetach skip all of its cleanup.
            host = (SelectingModeHost) getActivity();
        } catch (ClassCastException e) {
            e.getMessage();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogStyle(1);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.selecting_mode_dialog, container, false);
        Button nextButton = (Button) view.findViewById(R.id.selectingModeNext);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.selectingModeRadioGroup);

        nextButton.setOnClickListener(new ClickRouter(26, this, radioGroup));

        return view;
    }

    @Override
    public final void onDestroyView() {
        Dialog dialog = getDialog();
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        SelectingModeHost host = this.host;
        if (host != null) {
            // Any host that reaches this point must also be a WorldsListActivity, or this cast
            // throws.
            WorldsListActivity worldsHost = (WorldsListActivity) host;
            worldsHost.cancelPendingWorldCopy(false);
            worldsHost.canClickOnWorld = true;

            androidx.fragment.app.DialogFragment pd = (ProgressDialogFragment2) worldsHost.getSupportFragmentManager().findFragmentByTag("loadingDialog");
            if (pd != null && !worldsHost.paused) {
                pd.dismiss();
            }
        }
        this.host = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        WindowManager.LayoutParams window = getDialog().getWindow().getAttributes();
        // The dialog is set to MATCH_PARENT width and WRAP_CONTENT height. This is applied in
        // onResume, when the dialog's window already exists.
        window.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(window);

        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2.q0(getDialog());
    }
}
