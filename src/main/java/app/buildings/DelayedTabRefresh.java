/*
 * Runnable that, when run, asks the stored activity to rebuild its tabs through refreshTabs and
 * does no other work.
 */
package app.buildings;

import android.view.View;

import com.talderex.buildingsformcpe.BuildingsTabsActivity;


/** Refreshes the tabs of the activity when run. */
public final class DelayedTabRefresh implements Runnable {
    public final View view;

    public final BuildingsTabsActivity activity;

    public DelayedTabRefresh(View view, BuildingsTabsActivity BuildingsTabsActivity) {
        this.view = view;
        this.activity = BuildingsTabsActivity;
    }


    public void run() {
        activity.refreshTabs();
    }


}
