/*
 * Ties one Snackbar's dismissal to the activeSnackbar field of a BuildingsTabsActivity.
 */
package app.buildings;

import com.talderex.buildingsformcpe.BuildingsTabsActivity;

/**
 * Clears the activity's current bar reference when this callback fires for it.
 */
public final class ClearHolderListener extends com.google.android.material.snackbar.BaseTransientBottomBar.BaseCallback<com.google.android.material.snackbar.Snackbar> {
    public final BuildingsTabsActivity activity;

    public ClearHolderListener(BuildingsTabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismissed(com.google.android.material.snackbar.Snackbar holder, int event) {
        // The identity check leaves the field alone when a newer snackbar has already replaced the
        // dismissed one, so dismissing an old bar never clears the current reference.
        if (this.activity.activeSnackbar == holder) {
            this.activity.activeSnackbar = null;
        }
    }
}
