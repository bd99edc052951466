/*
 * Show listener that, once the dialog is on screen, gives its positive button a
 * BackOrStoreClickListener in store mode, so pressing the button opens the app's store listing.
 */
package app.buildings;

import android.content.DialogInterface;

import com.talderex.buildingsformcpe.BuildingsTabsActivity;

import java.util.concurrent.ConcurrentHashMap;

import androidx.appcompat.app.AlertDialog;

/**
 * Sets the positive button's click listener once the dialog has been shown.
 */
public final class DialogShowListener2 implements DialogInterface.OnShowListener {
    public final AlertDialog AlertDialog2;

    public final BuildingsTabsActivity BuildingsTabsActivity;

    public DialogShowListener2(AlertDialog AlertDialog2, BuildingsTabsActivity BuildingsTabsActivity) {
        this.AlertDialog2 = AlertDialog2;
        this.BuildingsTabsActivity = BuildingsTabsActivity;
    }

    public void onShow(DialogInterface dialogInterface) {
        ConcurrentHashMap concurrentHashMap = BuildingsTabsActivity.pendingRequests;
        // AlertDialog buttons exist only after the dialog is shown, which is why this runs in
        // onShow. -1 is BUTTON_POSITIVE, and setting the click listener directly bypasses the
        // dialog's automatic dismiss.
        AlertDialog2.getButton(-1).setOnClickListener(new BackOrStoreClickListener(BuildingsTabsActivity, 1));
    }


}
