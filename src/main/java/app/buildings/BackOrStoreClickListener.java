/*
 * Handles a click either by sending a back press through the activity's dispatcher (mode 0) or by
 * opening the app's store listing (any other mode). The listing destination is picked from the
 * activity's appStore ordinal and holds a primary URI, an optional target package and a web
 * fallback URI. The primary intent is tried first, and the fallback only when no activity can
 * handle it.
 */
package app.buildings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talderex.buildingsformcpe.AppSingleton;
import com.talderex.buildingsformcpe.BuildingsTabsActivity;

import java.util.concurrent.ConcurrentHashMap;

import app.dispatch6.Assertions;

/** Mode 0 navigates back; otherwise opens the app's page in the store it came from,
 *  falling back to a web link. */
public final class BackOrStoreClickListener implements View.OnClickListener {
    /**
     * Zero selects back navigation; every other value opens the store listing, as
     * DialogShowListener2 does with 1.
     */
    public final int mode;

    public final BuildingsTabsActivity activity;

    public BackOrStoreClickListener(BuildingsTabsActivity BuildingsTabsActivity, int i) {
        mode=i;
        activity = BuildingsTabsActivity;
    }



    public void onClick(View view) {
        int mode = this.mode;
        BuildingsTabsActivity activity = this.activity;
        switch (mode) {
            case 0:ConcurrentHashMap concurrentHashMap = BuildingsTabsActivity.pendingRequests;
            // Going through the dispatcher rather than finishing lets back callbacks registered
            // with the activity handle the press first.
            activity.getOnBackPressedDispatcher().onBackPressed();
                    return;
            default:AppStore appStore = activity.appStore;
            String packageName = activity.getPackageName();
            packageName.getClass();
                    appStore.getClass();
                    int ordinal = appStore.ordinal();
                    AppUpdateDestination appUpdateDestination;
                    if (ordinal == 0) {
                        appUpdateDestination = new AppUpdateDestination("market://details?id=".concat(packageName), "com.android.vending", "https://play.google.com/store/apps/details?id=".concat(packageName));
                    } else if (ordinal == 1) {
                        appUpdateDestination = new AppUpdateDestination("market://details?id=".concat(packageName), "ir.mservices.market", "https://myket.ir/app/".concat(packageName));
                    } else {
                        // Ordinal 2 has no target package, so its intent may open in any app that
                        // handles the URI. Any further ordinal is reported as unreachable and the
                        // click does nothing.
                        if (ordinal != 2) {
                            Assertions.unreachable();
                            return;
                        }
                        appUpdateDestination = new AppUpdateDestination("https://catalog-site.example/", null, "https://catalog-site.example/");
                    }

                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(appUpdateDestination.getUri()));
                        String pkg = appUpdateDestination.getTargetPackage();
                        // setPackage limits the intent to that one app. If that app is not
                        // installed, startActivity throws ActivityNotFoundException and the catch
                        // below tries the fallback.
                        if (pkg != null) {
                            intent.setPackage(pkg);
                        }

                        activity.startActivity(intent);
                        return;
                    } catch (ActivityNotFoundException e) {
                        try {
                            // The fallback intent carries no package, so any browser can take it.
                            // If this also fails, the exception is reported instead of escaping
                            // the click handler.
                            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appUpdateDestination.getFallbackUri())));
                        } catch (Exception e1) {
                            AppSingleton.reporter.recordException(e1);
                        }
                        return;
                    }
        }
    }
}
