package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import android.content.Intent;
import android.view.View;

import app.archive.ToastHelper;
import app.buildings.BuildingDownloadWorkspace;
import app.buildings.RecommendationsFragment;
import app.buildings.SignInDialogFragment;
import app.buildings.SignInListener;
import app.buildings.SortingActivityTask;
import app.buildings.WorldExportCallback;
import app.dispatch8.DispatchRunnable;
import app.worlds.CreateWorldDialogFragment;

import com.talderex.buildingsformcpe.R;
import com.talderex.buildingsformcpe.SortingActivity;
import com.talderex.buildingsformcpe.WorldsListActivityWithEvents;
import com.talderex.isometricviewer.WorldsListActivity;

/**
 * One click listener shared by several screens; the kind picks the screen and target is that screen.
 * 20: the sign-in dialog. Its terms checkbox enables both sign-in buttons; a button closes the dialog and
 * tells the host which way to sign in.
 * 15: the done dialog after an install (RecommendationsFragment). Each button closes it and acts on the install's
 * end, the result the main screen keeps as its intent: the main button hands the placed world to the game when it
 * must be exported (exportLabel), else opens the game; place another opens the worlds list for the building again
 * (request 8842); delete removes the install's download workspace.
 * 28: the new-world form's Cancel (CreateWorldDialogFragment) closes the form.
 */
public final class s0_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public s0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 20: {
                SignInDialogFragment dialog = (SignInDialogFragment) target;
                int id = view.getId();
                if (id == R.id.signin_terms_checkbox) {
                    boolean accepted = dialog.termsCheckbox.isChecked();
                    dialog.anonSignInButton.setEnabled(accepted);
                    dialog.profileSignInButton.setEnabled(accepted);
                    return;
                }
                if (!dialog.termsCheckbox.isChecked()) return;
                SignInListener listener = dialog.listener;
                dialog.dismiss();
                if (listener == null) return;
                if (id == R.id.signin_anon_btn) listener.onAnonymousSignIn();
                else if (id == R.id.signin_with_profile_btn) listener.onProfileSignIn();
                return;
            }
            case 15: {
                RecommendationsFragment dialog = (RecommendationsFragment) target;
                SortingActivity activity = dialog.listener;
                dialog.dismiss();
                if (activity == null) return;
                Intent result = activity.getIntent();
                int id = view.getId();
                if (id == R.id.open_minecraft_btn) {
                    if (dialog.exportLabel != null) {
                        WorldsListActivity.copyBackToMinecraft(activity, result, new WorldExportCallback(activity));
                    } else {
                        activity.launchPending = true;
                        String chosen = activity.getSharedPreferences("queryPackagePrefs", 0).getString("queryPackageName", null);
                        ToastHelper.runInBackground(new DispatchRunnable(19, activity, chosen));
                    }
                } else if (id == R.id.place_another) {
                    new SortingActivityTask(activity, new Intent(activity, WorldsListActivityWithEvents.class).putExtras(result), 2).run();
                } else if (id == R.id.delete_building) {
                    android.content.Context context = activity.getApplicationContext();
                    String flowId = result.getStringExtra("installFlowId");
                    String workspace = result.getStringExtra("com.talderex.buildingsformcpe.extra.BUILDING_DOWNLOAD_WORKSPACE");
                    ToastHelper.runInBackground(() -> BuildingDownloadWorkspace.INSTANCE.deleteWorkspace(context.getCacheDir(), flowId, workspace));
                }
                return;
            }
            case 28:
                ((CreateWorldDialogFragment) target).dismiss();
                return;
            default:
        }
    }
}
