/*
 * Handles clicks for two unrelated screens, and which one is fixed by the constructor used. Kind 0
 * acts on a review screen in MainActivity: with flag set it launches an asynchronous finish on the
 * activity's lifecycle scope after several guards, otherwise it runs a review action at once. Kind
 * 1 acts on a world list row through the adapter's weak activity reference: with flag set it
 * offers an export dialog, otherwise it shows or reuses the settings dialog and hands it the
 * clicked entry.
 */
package com.talderex.isometricviewer.engine;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.WorldsListActivity;

import kotlinx.coroutines.Job;
import app.view.ViewUtils;
import app.worlds.WorldEntry;
import app.worlds.WorldListAdapter;
import app.worlds.WorldSettingsDialog;

import java.lang.ref.Reference;
import java.util.UUID;

public final class ClickHandler2 implements View.OnClickListener {
    public final Object host;
    public final Object payload;
    public final boolean flag;
    /**
     * The review constructor sets 0 and the world list constructor sets 1; onClick treats every
     * value other than 0 as the world list case.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity activity = (MainActivity) this.host;
                BuildingViewerScreen review = (BuildingViewerScreen) this.payload;
                if (this.flag) {
                    // Each guard returns silently: the activity must allow finishing, no earlier
                    // finish job may still be active, and the activity must neither be finishing
                    // already nor be in picture-in-picture mode.
                    if (!activity.canFinishReview()) {
                        return;
                    }
                    Job job = activity.reviewFinishJob;
                    if (job != null && job.isActive()) {
                        return;
                    }
                    if (activity.reviewFinishing || activity.isInPictureInPictureMode()) {
                        return;
                    }
                    final View doneButton = activity.findViewById(R.id.reviewDoneBtn);
                    // The button is disabled before the job starts, and the same view is handed to
                    // the job.
                    doneButton.setEnabled(false);
                    // Storing the job lets the isActive check above reject further clicks while it
                    // runs.
                    activity.reviewFinishJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity),
                            kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                            (kotlin.jvm.functions.Function2) new androidx.lifecycle.n0_2(activity, doneButton, 8));
                    return;
                }
                // Without flag the click runs review action 1 on this screen instead of finishing.
                activity.runReviewAction(new ReviewScreenAction(review, 1));
                return;
            default:
                WorldListAdapter adapter = (WorldListAdapter) this.host;
                WorldEntry item = (WorldEntry) this.payload;
                if (this.flag) {
                    Reference activityRef = adapter.activityRef;
                    // The adapter holds the activity weakly, so a null reference or a collected
                    // activity makes the click do nothing.
                    WorldsListActivity activity2 = activityRef != null ? (WorldsListActivity) activityRef.get() : null;
                    if (activity2 != null) {
                        String worldsRoot = item.label;
                        String worldPath = item.subtitle;
                        FragmentManager fragmentManager = activity2.getSupportFragmentManager();
                        Lifecycle it = activity2.getLifecycle();
                        // The dialog is shown only while the activity is at least RESUMED, before
                        // its state is saved, and when no fragment with this tag exists, so
                        // repeated taps cannot stack offers.
                        if (it.getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0 && !fragmentManager.isStateSaved() && fragmentManager.findFragmentByTag("editor_export_offer") == null) {
                            ExportDialogFragment dialog = new ExportDialogFragment();
                            Bundle bundle = new Bundle();
                            // Each offer gets a fresh random id, while the entry's label and
                            // subtitle travel as worldsRoot and worldFolder.
                            bundle.putString("id", UUID.randomUUID().toString());
                            bundle.putString("worldsRoot", worldsRoot);
                            bundle.putString("worldFolder", worldPath);
                            dialog.setArguments(bundle);
                            dialog.show(fragmentManager, "editor_export_offer");
                            return;
                        }
                        return;
                    }
                    return;
                }
                Reference weakReference = adapter.activityRef;
                WorldsListActivity activity3 = weakReference != null ? (WorldsListActivity) weakReference.get() : null;
                if (activity3 != null) {
                    FragmentManager manager = activity3.getSupportFragmentManager();
                    // An existing dialog found by tag is reused, so one settings dialog serves
                    // every row.
                    WorldSettingsDialog dialog2 = (WorldSettingsDialog) manager.findFragmentByTag("SettingsDialog");
                    if (dialog2 == null) {
                        dialog2 = new WorldSettingsDialog();
                    }
                    // The dialog is added only when it is not attached yet and state is not saved,
                    // but world is assigned in every case, so a dialog already showing switches to
                    // the newly clicked entry.
                    if (!dialog2.isAdded() && !activity3.getSupportFragmentManager().isStateSaved()) {
                        FragmentManager transactionManager = activity3.getSupportFragmentManager();
                        androidx.fragment.app.a_2 transaction = ViewUtils.beginTransaction(transactionManager, transactionManager);
                        transaction.n(0, dialog2, "SettingsDialog", 1);
                        transaction.h();
                    }
                    dialog2.world = item;
                    return;
                }
                return;
        }
    }

    public ClickHandler2(boolean flag, MainActivity mainActivity, BuildingViewerScreen reviewPreviewController) {
        this.kind = 0;
        this.flag = flag;
        this.host = mainActivity;
        this.payload = reviewPreviewController;
    }

    public ClickHandler2(WorldListAdapter worldListAdapter, boolean flag, WorldEntry worldEntry) {
        this.kind = 1;
        this.host = worldListAdapter;
        this.flag = flag;
        this.payload = worldEntry;
    }
}
