/*
 * Sets a progress dialog to index, unless it is no longer owner.worldFile or other updates are
 * still pending.
 */
package com.talderex.isometricviewer.engine;

import java.util.concurrent.atomic.AtomicInteger;

public final class DialogIndexUpdater implements Runnable {
    public final int kind;
    public final EditorController owner;
    public final app.worlds.ProgressDialogFragment2 dialog;
    public final AtomicInteger pending;
    public final int index;

    public DialogIndexUpdater(EditorController owner, app.worlds.ProgressDialogFragment2 dialog, AtomicInteger pending, int index, int kind) { this.kind = kind; this.owner = owner; this.dialog = dialog; this.pending = pending; this.index = index; }

    @Override public void run() {
        switch (kind) {
            case 0:
                // A non-zero pending count means more work is queued, so this intermediate index
                // is skipped.
                if (owner.worldFile != dialog || pending.get() != 0 || dialog == null) return;
                dialog.setProgress(index);
                return;
            default:
                if (owner.worldFile != dialog || pending.get() != 0 || dialog == null) return;
                dialog.setProgress(index);
        }
    }
}
