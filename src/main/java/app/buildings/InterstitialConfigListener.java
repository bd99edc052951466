package app.buildings;

import com.talderex.buildingsformcpe.AdsSingleton;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Refreshes sampling and the interstitial ad config once a task completes. */
public final class InterstitialConfigListener implements OnCompleteListener {

    @Override
    public final void onComplete(Task task) {
        // Runs on both success and failure, and the task's result is never read.
        task.getClass();
        // Sampling is refreshed before the interstitial config.
        AnalyticsSampling.refresh();
        AdsSingleton.refreshInterstitialConfigFromRemoteConfig();
    }
}
