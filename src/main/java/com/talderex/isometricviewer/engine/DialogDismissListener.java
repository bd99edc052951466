/*
 * Registered on a dialog that an EditorController holds, it clears the controller's matching
 * dialog field on dismiss, so the controller stops referring to a closed dialog.
 */
package com.talderex.isometricviewer.engine;

import androidx.appcompat.app.AlertDialog;

// Clears the EditorController's dialog reference when that dialog is dismissed: 0 for blocksDialog, otherwise confirmDialog.
public final class DialogDismissListener implements android.content.DialogInterface.OnDismissListener {
    public final int type;
    public final EditorController receiver;
    public final AlertDialog dialog;

    public DialogDismissListener(EditorController x0, AlertDialog d, int type) {
        this.type = type;
        this.receiver = x0;
        this.dialog = d;
    }

    @Override
    public final void onDismiss(android.content.DialogInterface dialogInterface) {
        switch (this.type) {
            case 0: {
                AlertDialog d = this.dialog;
                EditorController receiver = this.receiver;
                // The field is cleared only while it still points at this dialog, so a newer
                // dialog stored in the same field is not wiped by the old one's dismissal.
                if (receiver.blocksDialog == d) {
                    receiver.blocksDialog = null;
                }
                break;
            }
            default: {
                AlertDialog d = this.dialog;
                EditorController receiver = this.receiver;
                // Applies the same identity check as type 0, here to confirmDialog.
                if (receiver.confirmDialog == d) {
                    receiver.confirmDialog = null;
                }
                break;
            }
        }
    }
}
