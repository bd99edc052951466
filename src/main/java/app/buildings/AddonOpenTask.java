/*
 * Runs one of three UI actions against the SortingActivity it was built with, chosen by the action
 * number. Action 0 opens the exported building add-on file in a system chooser and records
 * telemetry and analytics for the attempt and its outcome. Action 1 removes the dialog tagged
 * "loadingDialog", or defers that removal while the activity's state is saved. Any other action
 * shows a generic error toast. On every path of action 0, finishAddonOpen is called once the
 * attempt has succeeded or failed.
 */
package app.buildings;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.archive.ToastHelper;
import com.talderex.buildingsformcpe.AddonImportTargetReceiver;
import com.talderex.buildingsformcpe.AppSingleton;
import com.talderex.buildingsformcpe.R;
import com.talderex.buildingsformcpe.SortingActivity;
import kotlin.text.StringsKt;

import java.io.File;

public final class AddonOpenTask implements Runnable {
    /**
     * Selects the branch in run: 0 opens the add-on, 1 dismisses the loading dialog, and any other
     * value shows an error toast.
     */
    public final int action;
    public final SortingActivity activity;

    public AddonOpenTask(SortingActivity sortingActivity, int action) {
        this.action = action;
        this.activity = sortingActivity;
    }

    @Override
    public final void run() {
        // Each branch returns directly, so exactly one action runs per call and nothing is shared
        // between the branches.
        int i = this.action;
        DialogFragment dialogFragment = null;
        String buildingKey = null;
        SortingActivity sortingActivity = this.activity;
        switch (i) {
            case 0: {
                // Cleared first, so the activity can schedule another open while this one is still
                // running or after it fails.
                sortingActivity.addonOpenScheduled = false;
                String strE = sortingActivity.addonOpenSource;
                // A null source is logged as "unknown", so every telemetry key and analytics event
                // below always gets a non-null source string.
                if (strE == null) {
                    strE = "unknown";
                }
                AppTelemetry diagnostics = AppSingleton.diagnostics;
                diagnostics.setCustomKey("addon_open_state", "attempted");
                diagnostics.setCustomKey("addon_open_source", strE);
                BaseBundle extras = sortingActivity.addonExtras;
                if (extras != null) {
                    // The building key is recorded only when the extras hold a non-blank value; a
                    // blank or missing key leaves any earlier diagnostics value in place.
                    String string2 = extras.getString("building_key");
                    if (string2 != null) {
                        if (!StringsKt.isBlank(string2)) {
                            buildingKey = string2;
                        }
                        if (buildingKey != null) {
                            diagnostics.setCustomKey("addon_open_building_key", buildingKey);
                        }
                    }
                }
                diagnostics.logBreadcrumb("building_addon_open_attempt source=".concat(strE));
                Bundle bundle2 = AnalyticsBundles.baseBundle(sortingActivity);
                sortingActivity.putAddonParams(bundle2, strE);
                diagnostics.logAnalyticsEvent(bundle2, "building_addon_open_attempt");
                // The output is looked up again here because the file may have been removed
                // between scheduling and running; a null result takes the output_missing failure
                // path.
                File fileM = sortingActivity.findAddonOutput(sortingActivity.addonOutputPath);
                if (fileM == null) {
                    IllegalStateException illegalStateException = new IllegalStateException("Building Add-On output disappeared before the import chooser was opened");
                    diagnostics.setCustomKey("addon_open_state", "failure");
                    diagnostics.setCustomKey("addon_open_failure_reason", "output_missing");
                    diagnostics.logBreadcrumb("building_addon_open_result status=failure reason=output_missing");
                    diagnostics.recordException(illegalStateException);
                    Bundle bundle3 = AnalyticsBundles.baseBundle(sortingActivity);
                    sortingActivity.putAddonParams(bundle3, strE);
                    bundle3.putString("status", "failure");
                    bundle3.putString("reason", "output_missing");
                    diagnostics.logAnalyticsEvent(bundle3, "building_addon_open_result");
                    // finishAddonOpen is called directly here because this branch is outside the
                    // try/finally below.
                    sortingActivity.logInstallFlowStep("failed", "addon_chooser", "output_missing", sortingActivity.addonExtras);
                    sortingActivity.finishAddonOpen();
                    String string4 = sortingActivity.getString(R.string.addon_export_open_failed);
                    ToastHelper.show(sortingActivity.getApplicationContext(), string4);
                } else {
                    // The outer finally guarantees finishAddonOpen runs whether the chooser
                    // opened, the catch handled a failure, or the catch itself threw.
                    try {
                        try {
                            // The file is shared as a content URI under the authority
                            // "<package>.provider". FileProvider throws if the file is outside its
                            // configured paths, and that exception goes to the chooser_error
                            // handler.
                            Uri uriForFile = FileProvider.getUriForFile(sortingActivity, sortingActivity.getPackageName() + ".provider", fileM);
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setDataAndType(uriForFile, "application/octet-stream");
                            // The URI is also attached as clip data so the receiving app gets it
                            // through the clip as well as through the intent data.
                            intent.setClipData(ClipData.newRawUri("building_addon", uriForFile));
                            intent.addFlags(1);
                            Bundle bundle4 = AnalyticsBundles.baseBundle(sortingActivity);
                            sortingActivity.putAddonParams(bundle4, strE);
                            // The handoff is saved before the chooser starts, so it is already
                            // stored when the import target receiver is triggered.
                            CatalogHelper.INSTANCE.saveImportHandoff(sortingActivity, bundle4);
                            Intent intent2 = new Intent(sortingActivity, AddonImportTargetReceiver.class);
                            // A different flag value is passed to getBroadcast on API 31 and later
                            // than on earlier versions.
                            int flags = Build.VERSION.SDK_INT >= 31 ? 167772160 : 134217728;
                            String flowId = bundle4.getString("install_flow_id");
                            // The request code is the hash of the install flow id, or of the
                            // file's absolute path when the bundle has no flow id. As a result,
                            // different flows or files get different PendingIntents, while a
                            // repeat of the same flow reuses one.
                            PendingIntent broadcast = PendingIntent.getBroadcast(sortingActivity, (flowId == null ? fileM.getAbsolutePath() : flowId).hashCode(), intent2, flags);
                            // The broadcast's IntentSender makes the chooser notify
                            // AddonImportTargetReceiver about the chosen target.
                            Intent intent3 = Intent.createChooser(intent, sortingActivity.getString(R.string.install_as_addon), broadcast.getIntentSender());
                            // The chooser gets the same flag and clip data as the inner VIEW
                            // intent, so the URI reaches the chooser's own launch as well.
                            intent3.addFlags(1);
                            intent3.setClipData(intent.getClipData());
                            sortingActivity.startActivity(intent3);
                            // Success is recorded only after startActivity returns. Any exception
                            // before this point skips all success telemetry and goes to the catch.
                            diagnostics.setCustomKey("addon_open_state", "success");
                            diagnostics.setCustomKey("addon_open_failure_reason", "none");
                            diagnostics.logBreadcrumb("building_addon_open_result status=success outcome=chooser_opened");
                            Bundle bundleBaseBundle = AnalyticsBundles.baseBundle(sortingActivity);
                            sortingActivity.putAddonParams(bundleBaseBundle, strE);
                            diagnostics.logAnalyticsEvent(bundleBaseBundle, "building_addon_import_opened");
                            Bundle bundle5 = AnalyticsBundles.baseBundle(sortingActivity);
                            sortingActivity.putAddonParams(bundle5, strE);
                            bundle5.putString("status", "success");
                            bundle5.putString("reason", "chooser_opened");
                            diagnostics.logAnalyticsEvent(bundle5, "building_addon_open_result");
                            sortingActivity.logInstallFlowStep("completed", "addon_chooser_opened", "chooser_opened", sortingActivity.addonExtras);
                        } catch (Exception failure) {
                            // Clears the whole addon_import_handoff preferences file, so a failed
                            // launch leaves no handoff entries behind.
                            sortingActivity.getApplicationContext().getSharedPreferences("addon_import_handoff", 0).edit().clear().apply();
                            AppTelemetry failureDiagnostics = AppSingleton.diagnostics;
                            failureDiagnostics.setCustomKey("addon_open_state", "failure");
                            failureDiagnostics.setCustomKey("addon_open_failure_reason", "chooser_error");
                            // The exception's simple class name goes into the custom key, the
                            // breadcrumb and the analytics bundle, so failures can be grouped by
                            // type.
                            failureDiagnostics.setCustomKey("addon_open_error_type", failure.getClass().getSimpleName());
                            failureDiagnostics.logBreadcrumb("building_addon_open_result status=failure reason=chooser_error error=".concat(failure.getClass().getSimpleName()));
                            failureDiagnostics.recordException(failure);
                            Bundle bundleBaseBundle = AnalyticsBundles.baseBundle(sortingActivity);
                            sortingActivity.putAddonParams(bundleBaseBundle, strE);
                            bundleBaseBundle.putString("status", "failure");
                            bundleBaseBundle.putString("reason", "chooser_error");
                            bundleBaseBundle.putString("error_type", failure.getClass().getSimpleName());
                            failureDiagnostics.logAnalyticsEvent(bundleBaseBundle, "building_addon_open_result");
                            sortingActivity.logInstallFlowStep("failed", "addon_chooser", "chooser_error", sortingActivity.addonExtras);
                            String string5 = sortingActivity.getString(R.string.addon_export_open_failed);
                            ToastHelper.show(sortingActivity.getApplicationContext(), string5);
                        }
                    } finally {
                        sortingActivity.finishAddonOpen();
                    }
                }
                return;
            }
            case 1: {
                // Any queued request to show the loading dialog is dropped first, so a dialog that
                // was waiting to be shown cannot appear after it was meant to be dismissed.
                sortingActivity.pendingDialogs.removeIf(pending -> pending.tag.equals("loadingDialog"));
                if (sortingActivity.isInstanceStateSaved()) {
                    // Dismissal is deferred until the activity can change fragments again
                    sortingActivity.pendingDismissTags.add("loadingDialog");
                } else {
                    // Only a DialogFragment with this tag is handled; any other fragment, or none,
                    // leaves dialogFragment null and nothing is removed.
                    Fragment fragmentH = sortingActivity.getSupportFragmentManager().findFragmentByTag("loadingDialog");
                    if (fragmentH instanceof DialogFragment) {
                        dialogFragment = (DialogFragment) fragmentH;
                    }
                    if (dialogFragment != null) {
                        Dialog dialog = dialogFragment.getDialog();
                        if (dialog != null) {
                            // The Dialog is dismissed directly before the fragment is dismissed,
                            // then removed again in an explicit transaction. The fragment is
                            // dismissed through several routes in turn.
                            dialog.dismiss();
                        }
                        dialogFragment.dismissAllowingStateLoss();
                        FragmentManager supportFragmentManager = sortingActivity.getSupportFragmentManager();
                        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                        transaction.remove(dialogFragment);
                        transaction.commitAllowingStateLoss();
                        // Executes the removal immediately rather than at the next frame, so a
                        // later findFragmentByTag no longer finds the dialog.
                        sortingActivity.getSupportFragmentManager().executePendingTransactions();
                    }
                }
                return;
            }
            // Any action other than 0 or 1 shows the generic error string as a toast.
            default: {
                int i2 = SortingActivity.classInitMarker;
                String string3 = sortingActivity.getString(R.string.error);
                ToastHelper.show(sortingActivity.getApplicationContext(), string3);
                return;
            }
        }
    }
}
