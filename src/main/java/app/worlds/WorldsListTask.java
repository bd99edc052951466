/*
 * Runnable carrying one of several world-list jobs for a WorldsListActivity, chosen by an action
 * code. Code 0 records which game app is installed as a logged property. Codes 1 and 2 both may
 * show an export offer through PlacementSettingsUi. Any other code finishes a discarded world,
 * passing false.
 */
package app.worlds;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.talderex.buildingsformcpe.WorldsListActivityWithEvents;
import com.talderex.isometricviewer.WorldsListActivity;
import com.talderex.isometricviewer.engine.PlacementSettingsUi;

public final class WorldsListTask implements Runnable {
    public final int mAction;
    public final WorldsListActivity mActivity;

    public WorldsListTask(WorldsListActivity activity, int i) {
        this.mAction = i;
        this.mActivity = activity;
    }

    @Override
    public final void run() {
        int action = this.mAction;
        WorldsListActivity activity = this.mActivity;
        switch (action) {
            case 0: {
                final GameVersion version = WorldsListActivity.VERSION_1_2_13_8;
                try {
                    // The main game package is tried first, and its versionName is logged. Each
                    // fallback lookup runs only when the one before it throws
                    // NameNotFoundException.
                    final PackageInfo mcAppVersionInfo = activity.getPackageManager().getPackageInfo("com.mojang.minecraftpe", PackageManager.GET_ACTIVITIES);
                    // The activity must really be a WorldsListActivityWithEvents, or each cast in
                    // this case throws ClassCastException.
                    if (mcAppVersionInfo != null) {
                        String minecraft_version = mcAppVersionInfo.versionName;
                        ((WorldsListActivityWithEvents) activity).logProperty("minecraft", minecraft_version);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    try {
                        // Alternative apps are logged under a fixed label instead of their
                        // version, and the first one found wins.
                        final PackageInfo craftWorldAppVersionInfo = activity.getPackageManager().getPackageInfo("com.build.vip.realm.city", PackageManager.GET_ACTIVITIES);
                        if (craftWorldAppVersionInfo != null) {
                            ((WorldsListActivityWithEvents) activity).logProperty("minecraft", "craftWorld");
                        }
                    } catch (PackageManager.NameNotFoundException e1) {
                        try {
                            // Example: with only this third candidate installed, the first two
                            // lookups throw and the property becomes craftingAndBuilding.
                            final PackageInfo craftingAndBuildingAppVersionInfo = activity.getPackageManager().getPackageInfo("com.mmircil.cnb2", PackageManager.GET_ACTIVITIES);
                            if (craftingAndBuildingAppVersionInfo != null) {
                                ((WorldsListActivityWithEvents) activity).logProperty("minecraft", "craftingAndBuilding");
                            }
                        } catch (PackageManager.NameNotFoundException e2) {
                            try {
                                final PackageInfo kingCraftAppVersionInfo = activity.getPackageManager().getPackageInfo("com.craft.earth.loki.master", PackageManager.GET_ACTIVITIES);
                                if (kingCraftAppVersionInfo != null) {
                                    ((WorldsListActivityWithEvents) activity).logProperty("minecraft", "kingCraft");
                                }
                            } catch (PackageManager.NameNotFoundException e3) {
                                // If this last lookup also fails, the property is set to notFound,
                                // so at most one value is logged per run.
                                try {
                                    final PackageInfo craftsmanAppVersionInfo = activity.getPackageManager().getPackageInfo("com.craftsman.go", PackageManager.GET_ACTIVITIES);
                                    if (craftsmanAppVersionInfo != null) {
                                        ((WorldsListActivityWithEvents) activity).logProperty("minecraft", "craftsman");
                                    }
                                } catch (PackageManager.NameNotFoundException e4) {
                                    ((WorldsListActivityWithEvents) activity).logProperty("minecraft", "notFound");
                                }
                            }
                        }
                    }
                }

                return;
            }
            case 1: {
                final GameVersion version = WorldsListActivity.VERSION_1_2_13_8;
                // Codes 1 and 2 behave the same; maybeShowExportOffer decides whether the offer
                // appears.
                PlacementSettingsUi.maybeShowExportOffer(activity);
                return;
            }
            case 2: {
                final GameVersion version = WorldsListActivity.VERSION_1_2_13_8;
                PlacementSettingsUi.maybeShowExportOffer(activity);
                return;
            }
            default:
                // Any code other than 0, 1 or 2 ends here, passing false to finishDiscardedWorld.
                WorldsListActivity.finishDiscardedWorld(activity, false);
        }
    }
}
