package app.buildings;

import com.talderex.buildingsformcpe.BuildingsTabsActivity;

/**
 * Clears the activity's current bar reference when this callback fires for it.
 */
public final class ClearHolderListener extends yk.j_2 {
    public final BuildingsTabsActivity activity;

    public ClearHolderListener(BuildingsTabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(yk.i_2 holder, int event) {
        // This is a reference comparison, so a newer bar set in the meantime is kept.
        if (this.activity.activeSnackbar == (yk.k) holder) {
            this.activity.activeSnackbar = null;
        }
    }
}
