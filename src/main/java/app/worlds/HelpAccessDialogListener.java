/*
 * Handles clicks for HelpAccessDialog, choosing what to do from the action code given at
 * construction and acting on the dialog's current manager activity. Code 0 opens the system folder
 * picker, and 1 hands off to the activity's Shizuku check. Any other code counts as a refusal and
 * finishes the activity.
 */
package app.worlds;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.DocumentsContract;
import android.view.View;

import com.talderex.isometricviewer.WorldsManagerActivity;

public final class HelpAccessDialogListener implements View.OnClickListener {
    public final int action;
    public final HelpAccessDialog dialog;

    public HelpAccessDialogListener(HelpAccessDialog dialogFragment, int i) {
        this.action = i;
        this.dialog = dialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        final HelpAccessDialog dialog = this.dialog;
        WorldsManagerActivity activity = dialog.manager;
        switch (action) {
            case 0:
                if (activity != null) {
                    activity.logEvent("permission_will_be_granted");
                    try {
                        HelpAccessDialog guidanceDialog = (HelpAccessDialog) activity.getSupportFragmentManager().findFragmentByTag("HelpAccessDialog");
                        // Dismissal is skipped while the activity is paused, because a fragment
                        // transaction after its state is saved can throw. The picker is still
                        // launched.
                        if (guidanceDialog != null && !activity.paused) {
                            guidanceDialog.dismiss();
                        }
                        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                        // The picker starts at the document built from gameStoragePath under the
                        // external storage provider. Both SHOW_ADVANCED keys ask for device
                        // storage to be listed.
                        intent.putExtra("android.provider.extra.INITIAL_URI", DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", activity.gameStoragePath));
                        intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
                        intent.putExtra("android.provider.extra.SHOW_ADVANCED", true);
                        // The chosen tree comes back to the activity's onActivityResult under
                        // request code 66.
                        activity.startActivityForResult(intent, 66);
                    } catch (ActivityNotFoundException e) {
                        // When no app can handle the picker, the activity gets a fallback call
                        // that names this dialog as its source.
                        activity.onDocumentTreeUnavailable("help_dialog");
                    }
                }
                return;
            case 1:
                if (activity != null) {
                    activity.checkShizukuAccess();
                }
                // The dialog is dismissed even when no activity is attached.
                dialog.dismiss();
                return;
            default:
                if (activity != null) {
                    activity.logEvent("permission_first_level_deny");
                    activity.finish();
                }
        }
    }
}
