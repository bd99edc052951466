/*
 * Refreshable that moves to the activity's UI thread and runs the kind-0 SortingActivityTask for
 * its stored intent, so the activity proceeds only if that intent is still the one it awaits.
 */
package app.buildings;

import android.content.Intent;

import com.talderex.buildingsformcpe.SortingActivity;

import app.worlds.Refreshable;

public final class SortingLaunchCallback implements Refreshable {
  public final SortingActivity activity;
  public final Intent intent;

  public SortingLaunchCallback(SortingActivity sortingActivity, Intent intent) {
    this.activity = sortingActivity;
    this.intent = intent;
  }

  @Override
public final void refresh() {
        int i = SortingActivity.classInitMarker;
        SortingActivity sortingActivity = this.activity;
        Intent intent = this.intent;
    sortingActivity.runOnUiThread(new SortingActivityTask(sortingActivity, intent, 0));
  }
}
