/*
 * Runnable for SortingActivity work. Kind 0 resumes the flow when an awaited intent arrives. Kind
 * 1 launches the game intent and records the outcome with trackEvent. Any other kind starts the
 * intent for a result with request code 8842.
 */
package app.buildings;

import android.content.Intent;

import com.talderex.buildingsformcpe.AppSingleton;
import com.talderex.buildingsformcpe.SortingActivity;

public final class SortingActivityTask implements Runnable {
  public final int kind;
  public final SortingActivity activity;
  public final Intent intent;

  public SortingActivityTask(SortingActivity sortingActivity, Intent intent, int kind) {
    this.kind = kind;
    this.activity = sortingActivity;
    this.intent = intent;
  }

  @Override
public final void run() {
        switch (this.kind) {
      case 0: {
        int i = SortingActivity.classInitMarker;
        SortingActivity sortingActivity = this.activity;
        // Compares by identity, so only the exact Intent the activity awaits, on an activity that
        // is not destroyed, sets intentReady and calls proceed.
        if (!sortingActivity.isDestroyed() && sortingActivity.awaitedIntent == this.intent) {
          sortingActivity.intentReady = true;
          sortingActivity.proceed();
        }
        return;
      }

      case 1:
        SortingActivity activity = this.activity;
        // launchPending is cleared first, so it resets even when the activity is finishing or the
        // launch fails.
        activity.launchPending = false;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
          // A null intent is tracked as no_game_intent, and nothing is started.
          if (this.intent == null) {
            activity.trackEvent("launch_game", "no_game_intent", null);
            return;
          }
          try {
            activity.trackEvent("launch_game", "started", this.intent.getPackage());
            activity.startActivity(this.intent);
            return;
          } catch (Exception e) {
            activity.trackEvent("launch_game", e.getClass().getSimpleName(), this.intent.getPackage());
            AppSingleton.reporter.report(e);
            return;
          }
        }
        return;

      default: {
        int i = SortingActivity.classInitMarker;
        this.activity.startActivityForResult(this.intent, 8842);
        return;
      }
    }
  }
}
