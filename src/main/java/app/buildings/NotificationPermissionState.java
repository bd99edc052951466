/*
 * Decides when to ask for POST_NOTIFICATIONS, using two flags in the social_preferences
 * SharedPreferences and a process-wide requestInFlight guard. updatePendingState marks a request
 * pending while the permission is missing and has never been asked. shouldRequestPermission then
 * gives at most one go-ahead until markPermissionAsked or resetRequestInFlight clears the guard.
 * Every preferences lookup goes through getSocialPreferences, which wipes both flags when its
 * marker file in the no-backup directory has to be created, so flags restored without that file
 * are discarded.
 */
package app.buildings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.talderex.buildingsformcpe.BuildingsTabsActivity;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NotificationPermissionState {
  public static final NotificationPermissionState instance = new NotificationPermissionState();
  /**
   * Kept in memory only; compareAndSet in shouldRequestPermission lets a single caller win until
   * the guard is set back to false.
   */
  public static final AtomicBoolean requestInFlight = new AtomicBoolean(false);

  public static void resetRequestInFlight() {
        requestInFlight.set(false);
  }

  /**
   * True only on API 33+ when not granted, never asked, pending is set, and requestInFlight flips
   * from false. A result of 0 from ContextCompat.checkSelfPermission counts as granted.
   */
  public final synchronized boolean shouldRequestPermission(BuildingsTabsActivity buildingsTabsActivity) {
        Context applicationContext = buildingsTabsActivity.getApplicationContext();
        applicationContext.getClass();
        SharedPreferences socialPreferences = getSocialPreferences(applicationContext);
        boolean requiresRuntimePermission = Build.VERSION.SDK_INT >= 33;
        boolean isPermissionGranted = Build.VERSION.SDK_INT < 33 || androidx.core.content.ContextCompat.checkSelfPermission(applicationContext, "android.permission.POST_NOTIFICATIONS") == 0;
        boolean wasPermissionAsked = socialPreferences.getBoolean("notification_permission_asked", false);
        boolean isPendingRequest = socialPreferences.getBoolean("notification_permission_pending", false);
            if (!requiresRuntimePermission || isPermissionGranted || wasPermissionAsked || !isPendingRequest) {
                // When nothing needs requesting, the stale pending flag is removed and the guard
                // is released; being already asked or not pending returns false without any
                // change.
                if (!requiresRuntimePermission || isPermissionGranted) {
                    socialPreferences.edit().remove("notification_permission_pending").apply();
                    requestInFlight.set(false);
                }
                return false;
            }
            return requestInFlight.compareAndSet(false, true);
  }

  public final synchronized SharedPreferences getSocialPreferences(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("social_preferences", 0);
        // The file only marks existence; createNewFile returns true just when the file did not
        // exist before, and that triggers the reset below.
        File file = new File(context.getNoBackupFilesDir(), "social_notification_permission_state_v2");
        Object probeResult;
        try {
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            probeResult = file.createNewFile();
        } catch (Throwable t) {
            // Any failure while creating the file counts as false, so the flags are kept.
            probeResult = kotlin.ResultKt.createFailure(t);
        }
        Boolean bool = Boolean.FALSE;
        if (((Boolean) (probeResult instanceof kotlin.Result.Failure ? bool : probeResult)).booleanValue()) {
            // The reset is written synchronously with commit, unlike the apply calls in the other
            // methods.
            sharedPreferences.edit().remove("notification_permission_asked").remove("notification_permission_pending").commit();
        }
        return sharedPreferences;
  }

  public final void markPermissionAsked(Context context) {
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        // Once asked is true, shouldRequestPermission returns false for as long as the flag
        // remains.
        getSocialPreferences(applicationContext).edit().putBoolean("notification_permission_asked", true).remove("notification_permission_pending").apply();
        requestInFlight.set(false);
  }

  public final void updatePendingState(Context context) {
    context.getClass();
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        SharedPreferences socialPreferences = getSocialPreferences(applicationContext);
        boolean requiresRuntimePermission = Build.VERSION.SDK_INT >= 33;
        boolean isPermissionGranted = Build.VERSION.SDK_INT < 33 || androidx.core.content.ContextCompat.checkSelfPermission(applicationContext, "android.permission.POST_NOTIFICATIONS") == 0;
        boolean wasPermissionAsked = socialPreferences.getBoolean("notification_permission_asked", false);
            // With the permission granted, or below API 33, there is nothing to request, so
            // pending is cleared.
            if (!requiresRuntimePermission || isPermissionGranted) {
                socialPreferences.edit().remove("notification_permission_pending").apply();
                return;
            }
            // After the user has been asked once, pending is not set again.
            if (!wasPermissionAsked) {
                socialPreferences.edit().putBoolean("notification_permission_pending", true).apply();
            }
  }
}
