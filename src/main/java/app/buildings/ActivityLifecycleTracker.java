/*
 * Keeps ThemeController's per-activity maps in step with activity creation and destruction.
 * onActivityCreated builds a LoadingOverlay, stores it in activityStates and registers it as a
 * pre-draw listener on the window's decor view. onActivityDestroyed takes it back out of that map,
 * calls removeOverlay and drops the activity's themedActivities entry. The other callbacks only
 * null-check their arguments through getClass().
 */
package app.buildings;

/**
 * Attaches a LoadingOverlay to activities whose class name starts with "com.talderex." while
 * no theme is applied yet. It detaches the overlay when the activity is destroyed.
 */
public final class ActivityLifecycleTracker implements android.app.Application.ActivityLifecycleCallbacks {

    @Override
    public final void onActivityPaused(android.app.Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityResumed(android.app.Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivitySaveInstanceState(android.app.Activity activity, android.os.Bundle bundle) {
        activity.getClass();
        bundle.getClass();
    }

    @Override
    public final void onActivityStarted(android.app.Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityStopped(android.app.Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityCreated(android.app.Activity activity, android.os.Bundle bundle) {
        activity.getClass();
        // Once themeApplied is true, newly created activities get no overlay at all.
        if (!ThemeController.themeApplied) {
            if (kotlin.text.StringsKt.startsWith(activity.getClass().getName(), "com.talderex.", false)) {
                Boolean themed = (Boolean) ThemeController.themedActivities.get(activity);
                // With no themedActivities entry for this activity, the overlay flag defaults to
                // true.
                LoadingOverlay overlay = new LoadingOverlay(activity, themed != null ? themed.booleanValue() : true);
                ThemeController.activityStates.put(activity, overlay);
                android.view.ViewTreeObserver observer = activity.getWindow().getDecorView().getViewTreeObserver();
                observer.addOnPreDrawListener(overlay);
                SettingsStore store = ThemeController.themePreferences;
                // refreshAll runs only when themePreferences exists and reports ready; a null or
                // not-ready store leaves the overlay registered without a refresh.
                if (store != null && store.ready) {
                    ThemeController.INSTANCE.refreshAll();
                }
            }
        }
    }

    @Override
    public final void onActivityDestroyed(android.app.Activity activity) {
        activity.getClass();
        // remove returns null for activities that never got an overlay, such as those outside the
        // prefix or created after the theme was applied, so only real overlays are torn down.
        LoadingOverlay overlay = (LoadingOverlay) ThemeController.activityStates.remove(activity);
        if (overlay != null) {
            overlay.removeOverlay();
        }
        ThemeController.themedActivities.remove(activity);
    }
}
