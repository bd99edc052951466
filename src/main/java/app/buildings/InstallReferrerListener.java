/*
 * Handles the install referrer connection result. On success it reads the referrer string, and if
 * that parses as a shared-building deep link it logs the share, notifies the tabs activity and
 * schedules the opening on the UI thread. It then marks the referrer as consumed in preferences
 * and ends the client connection. The three Object fields are cast back to the client, activity
 * and preferences types inside the callback.
 */
package app.buildings;

import android.content.SharedPreferences;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.talderex.buildingsformcpe.AppSingleton;
import com.talderex.buildingsformcpe.BuildingsTabsActivity;

import java.util.concurrent.atomic.AtomicBoolean;

/** Reads the Play install referrer once and opens a shared building link found in it. */
public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final Object referrerClient;
    public final Object activity;
    public final Object prefs;

    public InstallReferrerListener(InstallReferrerClient installReferrerClient, BuildingsTabsActivity activity, SharedPreferences sharedPreferences) {
        this.referrerClient = installReferrerClient;
        this.activity = activity;
        this.prefs = sharedPreferences;
    }

    /**
     * Stores a guard, a parse function and a fresh AtomicBoolean that starts false in the same
     * untyped fields.
     */
    public InstallReferrerListener(ActionGuard lazyFactory, ParseFunction function) {
        this.referrerClient = lazyFactory;
        this.activity = function;
        this.prefs = new AtomicBoolean(false);
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        switch (responseCode) {
            // In the referrer library, response code 0 is OK and 2 is FEATURE_NOT_SUPPORTED. Any
            // other code does nothing here, leaving the consumed flag unset and not ending the
            // connection.
            case 0: {
                SharedPreferences sp = (SharedPreferences) prefs;
                InstallReferrerClient client = (InstallReferrerClient) referrerClient;
                try {
                    ReferrerDetails referrerDetails = client.getInstallReferrer();
                    InstallReferrer installReferrer = DeepLinkParser.parseDeepLink(referrerDetails.getInstallReferrer());
                    if (installReferrer != null) {
                        AppSingleton.analytics.logSimpleEvent("shareInstallFromStore");
                        BuildingsTabsActivity.onShareLinkReceived(installReferrer.getSource(), "install_referrer", installReferrer.getReferralId(), installReferrer.getDatabaseRef(), false);
                        BuildingsTabsActivity buildingsActivity = (BuildingsTabsActivity) activity;
                        buildingsActivity.runOnUiThread(new StartupTask(4, buildingsActivity, installReferrer));
                    }
                    // The flag is written even when no deep link was found, but an exception
                    // before this point skips it and is swallowed.
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putBoolean("install_referrer_consumed", true);
                    edit.apply();
                } catch (Exception error) {
                } finally {
                    client.endConnection();
                }
                return;
            }
            case 2: {
                SharedPreferences.Editor edit = ((SharedPreferences) prefs).edit();
                edit.putBoolean("install_referrer_consumed", true);
                edit.apply();
                ((InstallReferrerClient) referrerClient).endConnection();
                break;
            }
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
