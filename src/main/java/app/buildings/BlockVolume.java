/*
 * Adapts BuildingsTabsActivity to three listener interfaces and one consent helper. Toolbar and
 * popup menu clicks both go to the activity's onOptionsItemSelected. A finished rewarded ad
 * schedules BuildingsTabsTask kind 3 on the UI thread. applyConsentSettings pushes one flag to
 * both the app singleton and Firebase Analytics.
 */
package app.buildings;

import android.view.MenuItem;

import com.velvovik.internal.services.p_2;
import com.talderex.buildingsformcpe.AppSingleton;
import com.talderex.buildingsformcpe.BuildingsTabsActivity;
import com.talderex.buildingsformcpe.RewardedResultListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.widget.Toolbar;

public final class BlockVolume implements Toolbar.OnMenuItemClickListener, android.widget.PopupMenu.OnMenuItemClickListener, RewardedResultListener {
    public final BuildingsTabsActivity activity;

    public BlockVolume(BuildingsTabsActivity buildingsTabsActivity) {
        this.activity = buildingsTabsActivity;
    }

    public void applyConsentSettings() {
        // Consent counts as given when the value read is 1 or 0. That single flag drives both the
        // singleton setting and analytics collection, so the two cannot disagree.
        boolean consentGiven = p_2.f() == 1 || p_2.f() == 0;
        AppSingleton.instance.setConsentGranted(consentGiven);
        BuildingsTabsActivity buildingsTabsActivity = this.activity;
        FirebaseAnalytics.getInstance(buildingsTabsActivity).setAnalyticsCollectionEnabled(consentGiven);
    }

    @Override // Toolbar.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        return this.activity.onOptionsItemSelected(menuItem);
    }

    @Override // com.talderex.buildingsformcpe.RewardedResultListener
    public void onRewardedFinished(boolean rewarded) {
        // The rewarded flag is ignored; the same task runs either way. runOnUiThread runs it at
        // once on the UI thread, or posts it from any other thread.
        this.activity.runOnUiThread(new BuildingsTabsTask(this.activity, 3));
    }
}
