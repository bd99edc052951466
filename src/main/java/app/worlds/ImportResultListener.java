/*
 * Callback for a .mcworld import that turns each outcome into analytics, a toast and UI cleanup on
 * the worlds activity. onResult handles an invalid archive by mapping its status to a specific
 * message, onStart reports an I/O error, and onStop reports success and starts a rescan.
 * onFilePicked offers database-only recovery through a confirmation dialog. onResult, onStart and
 * onStop close the loading dialog and any open ExportWorldInstructions fragment; onError only
 * forwards the exception.
 */
package app.worlds;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.WorldsManagerActivity;
import com.talderex.isometricviewer.addon.AppendHelper;
import com.talderex.isometricviewer.addon.DialogActionListener;
import com.talderex.isometricviewer.engine.FilePickerCallback;

import app.core.AddonStatusMapper;
import app.ui.toast.ToastFactory;

public final class ImportResultListener implements FilePickerCallback {
    public final WorldsManagerActivity activity;
    public final boolean recovered;

    public ImportResultListener(WorldsManagerActivity activity, boolean recovered) {
        this.activity = activity;
        this.recovered = recovered;
    }

    @Override
    public final void onResult(AppCompatActivity activity, int addonStatus) {
        // Every handler uses the activity captured at construction and ignores its own activity
        // parameter.
        WorldsManagerActivity host = this.activity;
        host.dismissLoadingDialog();
        Bundle reasonBundle = new Bundle();
        reasonBundle.putString("reason",
                AppendHelper.errorReason(addonStatus));
        host.logEventWithBundle(reasonBundle, "invalid_mcworld_file_selected");
        int messageResId;
        // Ordinals 0 to 6 from AddonStatusMapper each select a specific message; any other ordinal
        // falls back to the generic not-a-mcworld message.
        switch (AddonStatusMapper.ordinal(addonStatus)) {
            case 0:
                messageResId = R.string.mcworld_corrupt_archive;
                break;
            case 1:
                messageResId = R.string.mcworld_missing_level_dat;
                break;
            case 2:
                messageResId = R.string.mcworld_invalid_level_dat;
                break;
            case 3:
                messageResId = R.string.mcworld_missing_database;
                break;
            case 4:
                messageResId = R.string.mcworld_invalid_database;
                break;
            case 5:
                messageResId = R.string.mcworld_multiple_worlds;
                break;
            case 6:
                messageResId = R.string.mcworld_nesting_too_deep;
                break;
            default:
                messageResId = R.string.this_is_not_a_mcworld_file;
                break;
        }
        ToastFactory.makeErrorToast(1, host,
                host.getString(messageResId)).show();
        // The fragment is found by tag and dismissed only if present, so a missing fragment is a
        // no-op.
        DialogFragment exportInstructions = (ExportWorldInstructionsFragment)
                host.getSupportFragmentManager().findFragmentByTag("ExportWorldInstructions");
        if (exportInstructions != null) {
            exportInstructions.dismiss();
        }
    }

    @Override
    public final void onStart(AppCompatActivity activity) {
        WorldsManagerActivity host = this.activity;
        host.dismissLoadingDialog();
        Bundle ioBundle = new Bundle();
        ioBundle.putString("result", "io_error");
        host.logEventWithBundle(ioBundle, "mcworld_import_result");
        ToastFactory.makeErrorToast(0, host,
                host.getString(R.string.error)).show();
        DialogFragment exportInstructions = (ExportWorldInstructionsFragment)
                host.getSupportFragmentManager().findFragmentByTag("ExportWorldInstructions");
        if (exportInstructions != null) {
            exportInstructions.dismiss();
        }
    }

    @Override
    public final void onStop(AppCompatActivity activity) {
        WorldsManagerActivity host = this.activity;
        host.dismissLoadingDialog();
        if (host.gameKind.equals("Craftsman")) {
            host.logEvent("DoneImportingWorldIntoAppCraftsman");
        } else {
            host.logEvent("DoneImportingWorldIntoApp");
        }
        Bundle successBundle = androidx.fragment.app.p1_2.a("result", "success");
        // Records whether only the database was recovered, as the string "true" or "false".
        successBundle.putString("recovered_database_only", String.valueOf(recovered));
        host.logEventWithBundle(successBundle, "mcworld_import_result");
        ToastFactory.makeSuccessToast(0, host, host.getString(R.string.done)).show();
        DialogFragment exportInstructions = (ExportWorldInstructionsFragment)
                host.getSupportFragmentManager().findFragmentByTag("ExportWorldInstructions");
        if (exportInstructions != null) {
            exportInstructions.dismiss();
        }
        // The flag is set before startWorldScan, so the rescan starts with it already set.
        host.scopedGrantPending = true;
        host.startWorldScan();
    }

    @Override
    public final void onError(Exception error) {
        activity.reportError(error);
    }

    @Override
    public final void onFilePicked(Uri uri, String fileName) {
        WorldsManagerActivity host = activity;
        host.dismissLoadingDialog();
        Bundle reasonBundle = new Bundle();
        reasonBundle.putString("reason", "database_only");
        host.logEventWithBundle(reasonBundle, "mcworld_import_recovery_offered");
        // The recovery-offered event is logged even when the activity is going away; only the
        // dialog is skipped.
        if (host.isFinishing() || host.isDestroyed()) {
            return;
        }
        WorldDialogBuilder dialog = new WorldDialogBuilder(host);
        dialog.setTitle(R.string.mcworld_database_only_title);
        String message = host.getString(R.string.mcworld_database_only_message,
                fileName);
        dialog.setMessage(message);
        // Cancel and Recover both use action code 9; only the positive listener also receives the
        // picked uri.
        dialog.setNegativeButton(R.string.cancel,
                        new com.velvovik.adapters.exchange.rendering.mraid.methods.DialogActionHandler(host, 9))
                .setPositiveButton(R.string.recover_world,
                        new DialogActionListener(9, host, uri))
                .show();
    }
}
