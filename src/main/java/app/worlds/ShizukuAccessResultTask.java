/*
 * Applies the result of an access probe on the worlds activity, but only while the activity is
 * still alive. It closes the loading dialog. With readOnly set, it logs the enabled access mode in
 * lower case, shows a success toast and rescans worlds. Otherwise it logs the failed probe and
 * shows an error toast.
 */
package app.worlds;

import android.os.Bundle;

import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.WorldsManagerActivity;
import com.talderex.isometricviewer.addon.AppendHelper;

import java.util.Locale;

import app.ui.toast.ToastFactory;

public final class ShizukuAccessResultTask implements Runnable {
    public final WorldsManagerActivity activity;
    public final boolean readOnly;
    public final int accessMode;

    public ShizukuAccessResultTask(WorldsManagerActivity activity, boolean readOnly, int accessMode) {
        this.activity = activity;
        this.readOnly = readOnly;
        this.accessMode = accessMode;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.dismissLoadingDialog();
        if (readOnly) {
            Bundle enabledBundle = new Bundle();
            // Locale.US keeps the lowercased mode name the same on every device locale; under a
            // Turkish locale, for example, "I" would otherwise become a dotless i.
            enabledBundle.putString("access_mode",
                    AppendHelper.accessModeName(accessMode).toLowerCase(Locale.US));
            activity.logEventWithBundle(enabledBundle, "shizuku_access_enabled");
            ToastFactory.makeSuccessToast(1, activity,
                    activity.getString(R.string.shizuku_access_read_only_enabled)).show();
            activity.startWorldScan();
        } else {
            activity.logEvent("shizuku_access_probe_failed");
            ToastFactory.makeErrorToast(1, activity,
                    activity.getString(R.string.shizuku_access_failed)).show();
        }
    }
}
