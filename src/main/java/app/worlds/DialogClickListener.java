/*
 * Dialog button handler acting on a WorldsListActivity chosen by kind. Kind 0 opens the
 * create-world dialog, 1 sets forceRefresh before reloading the world list, and any other value
 * sets canClickOnWorld before reloading it.
 */
package app.worlds;

import android.content.DialogInterface;

import com.talderex.isometricviewer.WorldsListActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final WorldsListActivity activity;
    public final int kind;

    public DialogClickListener(WorldsListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                this.activity.showCreateWorldDialog();
                return;
            case 1:
                // forceRefresh = true, then refresh
                WorldsListActivity activity = this.activity;
                // The flag is written before refreshWorldList runs, so it is already set during
                // that call.
                activity.forceRefresh = true;
                activity.refreshWorldList();
                return;
            default:
                // canClickOnWorld = true, then refresh
                this.activity.canClickOnWorld = true;
                this.activity.refreshWorldList();
                return;
        }
    }
}
