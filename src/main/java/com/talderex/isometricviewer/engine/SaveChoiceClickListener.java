/*
 * Click listener for one choice in the Detail dialog that dismisses the dialog, then acts on the
 * host MainActivity's EditorController. A save choice is acted on only while the session is
 * modified and no operation is pending. It logs a save_choice analytics event naming the choice,
 * then starts a save-copy task, discards and finishes the activity, installs, or does nothing. Any
 * other choice goes to onOptionChosen with its index and checked state.
 */
package com.talderex.isometricviewer.engine;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;
import app.support.util.BaseHelper;

import java.util.List;

public final class SaveChoiceClickListener implements View.OnClickListener {
    public final Detail dialog;
    public final boolean isSaveChoice;
    public final boolean exiting;
    public final int index;
    public final boolean checked;

    public SaveChoiceClickListener(Detail dialog, boolean isSaveChoice, boolean exiting, int index, boolean checked) {
        this.dialog = dialog;
        this.isSaveChoice = isSaveChoice;
        this.exiting = exiting;
        this.index = index;
        this.checked = checked;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Detail dialog = this.dialog;
        boolean isSaveChoice = this.isSaveChoice;
        boolean exiting = this.exiting;
        int index = this.index;
        boolean checked = this.checked;
        // Dismissal comes first, so the dialog closes even when no controller is found afterwards.
        dialog.dismiss();
        FragmentActivity activity = dialog.getActivity();
        MainActivity mainActivity;
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        } else {
            mainActivity = null;
        }
        // When the host is not a MainActivity or has no controller, the click does nothing beyond
        // the dismissal.
        if (mainActivity != null) {
            EditorController controller = mainActivity.editorController;
            if (controller != null) {
                if (isSaveChoice) {
                    // With an unmodified session or a pending operation, a save choice is dropped
                    // silently and no analytics event is logged.
                    if (controller.session.isModified() && !controller.operationPending) {
                        Analytics analytics = controller.analytics;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("exiting", exiting);
                        Object fallback = "unknown";
                        String choiceName;
                        // Index-to-name mapping: when exiting, 0 is save_copy, 1 is discard and 2
                        // is continue. Otherwise 0 is save_copy and 1 is install. An out-of-range
                        // index such as -1 or 3 is logged as unknown.
                        if (exiting) {
                            List list = BaseHelper.listOf(new String[]{"save_copy", "discard", "continue"});
                            choiceName = (String) (index >= 0 && index < list.size() ? list.get(index) : fallback);
                        } else {
                            List list = BaseHelper.listOf(new String[]{"save_copy", "install"});
                            choiceName = (String) (index >= 0 && index < list.size() ? list.get(index) : fallback);
                        }
                        bundle.putString("choice", choiceName);
                        Analytics.logEvent(analytics, "save_choice", null, null, bundle, 14);
                        if (exiting) {
                            if (index == 0) {
                                // Index 0 starts a save task. The SaveCopyOperation flag is true
                                // on this exiting path and false on the non-exiting one.
                                EditorController.runTask(controller, "save", null, null, null,
                                        new SaveCopyOperation(controller, true, null), 126);
                                return;
                            }
                            // The activity finishes only when discardChanges returns true. Index
                            // 2, continue, or a discard that returns false, just leaves the dialog
                            // closed.
                            if (index == 1 && EditorController.discardChanges(controller, 1)) {
                                controller.activity.finish();
                                return;
                            }
                        } else {
                            if (index == 0) {
                                EditorController.runTask(controller, "save", null, null, null,
                                        new SaveCopyOperation(controller, false, null), 126);
                                return;
                            }
                            if (index == 1) {
                                // Outside the exit flow, index 1 installs. Any other index falls
                                // through without further action.
                                controller.install();
                                return;
                            }
                        }
                    }
                } else {
                    controller.onOptionChosen(index, checked);
                }
            }
        }
    }
}
