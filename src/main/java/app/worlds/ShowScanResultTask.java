/*
 * UI-thread step that applies a finished world scan. It drops the result when scanGeneration no
 * longer equals requestId, when the activity holds a different ScanState, or when the activity is
 * going away. Otherwise it clears scanTask and closes the loading dialog. It then opens
 * HelpAccessDialog for a pending access request, or refreshes the world list.
 */
package app.worlds;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talderex.isometricviewer.WorldsManagerActivity;

import java.util.ArrayList;

import app.view.ViewUtils;
import model.ScanState;

public final class ShowScanResultTask implements Runnable {
    public final ShizukuWorldScanTask scanner;
    public final int requestId;
    public final ScanState worldSet;
    public final boolean allowEmpty;

    public ShowScanResultTask(ShizukuWorldScanTask scanner, int requestId, ScanState worldSet,
                              boolean allowEmpty) {
        this.scanner = scanner;
        this.requestId = requestId;
        this.worldSet = worldSet;
        this.allowEmpty = allowEmpty;
    }

    @Override
    public final void run() {
        WorldsManagerActivity activity = scanner.activity;
        if (activity.scanGeneration.get() != requestId || activity.worldScanState != worldSet
                || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.scanTask = null;
        activity.dismissLoadingDialog();
        // && binds before ||: help is considered when folderAccessPending is set, or when the list
        // is empty, empty results are allowed and tree access is pending.
        if (activity.folderAccessPending || worldSet.items.isEmpty() && allowEmpty
                && activity.treeAccessPending) {
            // The flag is cleared before the fragment checks, so it is consumed even when no
            // dialog ends up shown.
            activity.folderAccessPending = false;
            Fragment instructions = (ManualCopyInstructionsFragment)
                    activity.getSupportFragmentManager().findFragmentByTag("FileManagerInstructions");
            Fragment exportInstructions = (ExportWorldInstructionsFragment)
                    activity.getSupportFragmentManager().findFragmentByTag("ExportWorldInstructions");
            // HelpAccessDialog is not added on top of either instructions fragment, and the
            // isAdded check keeps the same dialog from being added twice.
            if ((exportInstructions == null || !exportInstructions.isAdded())
                    && (instructions == null || !instructions.isAdded())) {
                Fragment dialog = (HelpAccessDialog)
                        activity.getSupportFragmentManager().findFragmentByTag("HelpAccessDialog");
                if (dialog == null) {
                    dialog = new HelpAccessDialog();
                }
                if (!dialog.isAdded()) {
                    FragmentManager fm = activity.getSupportFragmentManager();
                    androidx.fragment.app.a_2 t = ViewUtils.beginTransaction(fm, fm);
                    t.n(0, dialog, "HelpAccessDialog", 1);
                    t.j(true, true);
                }
            }
            return;
        }
        activity.refreshWorldList();
    }
}
