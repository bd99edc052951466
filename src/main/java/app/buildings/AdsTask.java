/*
 * Runnable that runs one of two AdsSingleton operations on a stored Context: kind 0 applies
 * analytics consent, and any other kind refreshes the reward expiry state.
 */
package app.buildings;

import android.content.Context;

import com.talderex.buildingsformcpe.AdsSingleton;

public final class AdsTask implements Runnable {
  public final int kind;
  public final Context context;

  public AdsTask(Context context, int i) {
    this.kind = i;
    this.context = context;
  }

  @Override
public final void run() {
        if (this.kind != 0) {
          AdsSingleton.refreshRewardExpiryState(this.context);
        } else {
          AdsSingleton.applyAnalyticsConsent(this.context);
        }
  }
}
