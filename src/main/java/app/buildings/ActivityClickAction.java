/*
 * Acts as a one-argument callback on a BuildingsTabsActivity, with kind choosing what it does.
 * Kind 0 takes a ResultBox value. If that value holds a failure, it logs it once under
 * clear_follow_topics and sign_out, and in every case it then posts BuildingsTabsTask kind 2 to
 * the UI thread. Any other kind takes a Throwable, records it to telemetry and shows a toast
 * chosen by the exception type.
 */
package app.buildings;

import com.talderex.buildingsformcpe.AppSingleton;
import com.talderex.buildingsformcpe.BuildingsTabsActivity;
import com.talderex.buildingsformcpe.R;

import java.util.concurrent.ConcurrentHashMap;

import auth.AppNotAuthorizedException;
import app.archive.ToastHelper;

public final class ActivityClickAction implements kotlin.jvm.functions.Function1 {
    /**
     * Picks the branch in invoke: 0 handles a result value, and every other value treats the
     * argument as a Throwable.
     */
    public final int kind;
    public final BuildingsTabsActivity activity;

    public ActivityClickAction(BuildingsTabsActivity tabsActivity, int i) {
        kind = i;
        activity = tabsActivity;
    }

    @Override
    public Object invoke(Object p0) {
        int i = kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        BuildingsTabsActivity tabsActivity = activity;
        switch (i) {
            case 0: {
                Throwable failure = ResultBox.failureOf(p0);
                ConcurrentHashMap sharedCache = BuildingsTabsActivity.sharedCache;
                if (failure != null) {
                    SocialAnalytics.logFailureOnce("clear_follow_topics", "sign_out", failure, null);
                }
                // Posted on both paths, so a logged failure does not stop the follow-up task.
                tabsActivity.runOnUiThread(new BuildingsTabsTask(tabsActivity, 2));
                return unit;
            }
            default: {
                Throwable throwable = (Throwable) p0;
                ConcurrentHashMap sharedCache = BuildingsTabsActivity.sharedCache;
                // Dereferences the argument, so a null here throws NullPointerException before
                // anything is recorded.
                throwable.getClass();
                AppSingleton.telemetry.recordException(throwable);
                // AppNotAuthorizedException shows the error_log_again string, and any other
                // throwable shows error_deleting_your_account.
                if (throwable instanceof AppNotAuthorizedException) {
                    ToastHelper.show(tabsActivity, tabsActivity.getString(R.string.error_log_again));
                } else {
                    ToastHelper.show(tabsActivity, tabsActivity.getString(R.string.error_deleting_your_account));
                }
                return unit;
            }
        }
    }
}
