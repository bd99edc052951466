/*
 * Holds one BuildingsTabsActivity reference, fixed at construction.
 */
package app.buildings;

import com.talderex.buildingsformcpe.BuildingsTabsActivity;

public final class ActivityHolder {
  public final BuildingsTabsActivity activity;

  public ActivityHolder(BuildingsTabsActivity activity) {
    this.activity = activity;
  }
}
