/*
 * Runnable that performs one of four activity-side steps chosen by an action code. Code 0 closes
 * the backup progress dialog, and code 2 closes the loading dialog and shows an error toast. Code
 * 1 reports the end of a backup task to BackupsListActivity. Any other code shows the progress
 * fragment kept under the tag loadingDialog, the same tag that ExportTask dismisses.
 */
package app.worlds;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.BackupsListActivity;
import com.talderex.isometricviewer.WorldsListActivity;

import app.archive.ToastHelper;
import app.view.ViewUtils;

public final class MainThreadTask implements Runnable {
    public final int action;
    public final AppCompatActivity activity;

    public MainThreadTask(AppCompatActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        final AppCompatActivity activity = this.activity;
        switch (action) {
            case 0:
                // Fragment lookups are skipped on a finishing or destroyed activity; cases 2 and
                // default use the same guard.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    try {
                        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("dialog");
                        // Only a BackupProgressDialogFragment under this tag is closed; any other
                        // fragment there is left alone.
                        if (dialog instanceof BackupProgressDialogFragment) {
                            ((BackupProgressDialogFragment) dialog).dismiss();
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                return;
            case 1:
                // Unlike the other codes, this one makes no finishing or destroyed check.
                BackupsListActivity.onBackupTaskFinished(activity);
                return;
            case 2:
                final GameVersion version = WorldsListActivity.VERSION_1_2_13_8;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    androidx.fragment.app.DialogFragment dialog2 = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("loadingDialog");
                    if (dialog2 != null && dialog2.isAdded()) {
                        dialog2.dismiss();
                    }
                    // The toast is shown even when no loading dialog was present.
                    ToastHelper.show(activity, activity.getString(R.string.error));
                }
                return;
            default:
                final GameVersion version2 = WorldsListActivity.VERSION_1_2_13_8;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    ProgressDialogFragment2 dialog = (ProgressDialogFragment2) activity.getSupportFragmentManager().findFragmentByTag("loadingDialog");
                    // An existing fragment under the tag is reused, so a second run adds nothing
                    // while the first fragment is still added.
                    if (dialog == null) {
                        dialog = new ProgressDialogFragment2();
                    }
                    if (!dialog.isAdded()) {
                        androidx.fragment.app.FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        androidx.fragment.app.a_2 transaction = ViewUtils.beginTransaction(supportFragmentManager, supportFragmentManager);
                        transaction.n(0, dialog, "loadingDialog", 1);
                        transaction.j(true, true);
                    }
                }
        }
    }
}
