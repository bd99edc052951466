/*
 * Disables the negative button of a progress dialog, but only while owner.worldFile still refers
 * to that dialog.
 */
package com.talderex.isometricviewer.engine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

public final class DialogButtonDisabler implements Runnable {
    public final int kind;
    public final EditorController owner;
    public final app.worlds.ProgressDialogFragment2 dialog;

    public DialogButtonDisabler(EditorController owner, app.worlds.ProgressDialogFragment2 dialog, int kind) { this.kind = kind; this.owner = owner; this.dialog = dialog; }

    @Override public void run() {
        switch (kind) {
            case 0: {
                // Drops the task when another dialog has replaced this one; if both are null the
                // check passes, so the null check follows.
                if (owner.worldFile != dialog) return;
                if (dialog == null) return;
                // The dialog may not exist yet or any longer, and its button may be missing, so
                // each step returns on null rather than throwing.
                AlertDialog dialog = (AlertDialog) this.dialog.getDialog();
                if (dialog == null) return;
                View button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                if (button == null) return;
                button.setEnabled(false);
                return;
            }
            // Any kind other than 0 runs the same steps as kind 0.
            default: {
                if (owner.worldFile != dialog) return;
                if (dialog == null) return;
                AlertDialog dialog = (AlertDialog) this.dialog.getDialog();
                if (dialog == null) return;
                View button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                if (button == null) return;
                button.setEnabled(false);
            }
        }
    }
}
