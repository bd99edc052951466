/*
 * Runs one of four deferred steps on a SortingActivity, picked by the integer kind given at
 * construction, so one Runnable type can be posted for each. Kind 0 follows a finished install:
 * the first run shows an interstitial ad, and a later run shows the completion dialog and toast.
 * Kind 1 shows an ad after an addon export, and kind 2 finishes that export. Any other kind
 * reports a return from an addon import handoff. The steps share state through flags on the
 * activity, which they read and reset.
 */
package app.buildings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.archive.ToastHelper
import app.buildings.AnalyticsBundles.baseBundle
import app.buildings.CatalogHelper.classifyPackage
import app.buildings.CatalogHelper.restoreImportHandoff
import app.core3.SwitchDispatcher
import com.talderex.buildingsformcpe.AdsSingleton
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.R
import com.talderex.buildingsformcpe.SortingActivity
import java.util.UUID
import notifications.MathUtils

/**
 * Values of kind other than 0, 1 and 2 all fall to the import-return branch in run.
 */
internal class ActivityDeferredAction(
    private val activity: SortingActivity,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // The scheduled flag is cleared before the checks, so a new post can be made even
                // when the checks below fail and nothing happens.
                activity.postInstallScheduled = false
                // A DialogFragment cannot be shown after the fragment manager has saved its state,
                // so this step waits for a resumed activity with unsaved state and no pending
                // work.
                if (activity.installDone &&
                    !activity.hasPendingWork() &&
                    activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
                    !activity.supportFragmentManager.isStateSaved
                ) {
                    // The first qualifying run only shows the ad. installAdShown then sends a
                    // later run to the done branch, and SortingLaunchCallback receives the ad
                    // result.
                    if (!activity.installAdShown) {
                        activity.installAdShown = true
                        val intent = activity.intent
                        val callback = SortingLaunchCallback(activity, intent)
                        val adExtras = Bundle()
                        SortingActivity.addLaunchExtras(intent, adExtras)
                        adExtras.putString("ad_stage", "after_install_completed")
                        AdsSingleton.showInterstitialAd(
                            activity,
                            callback,
                            placement = "post_install",
                            extras = adExtras
                        )
                    } else if (activity.donePending) {
                        // When the activity has no intent, a new one is created and set, so the
                        // token stored below stays on the activity's intent.
                        val intent = activity.intent ?: Intent().also { activity.intent = it }
                        // The token is read from the intent, or generated once and written back,
                        // so repeated runs compare against the same value.
                        val completionToken = intent.getStringExtra("com.talderex.buildingsformcpe.COMPLETION_TOKEN")
                            ?: UUID.randomUUID().toString().also {
                                intent.putExtra("com.talderex.buildingsformcpe.COMPLETION_TOKEN", it)
                            }
                        val existing = activity.supportFragmentManager.findFragmentByTag("donePlacingTag")
                        // The dialog is shown only when no RecommendationsFragment with this token
                        // is present. For example, a fragment holding token "a" while the intent
                        // holds "b" is reset, and a new one is shown.
                        if ((existing as? RecommendationsFragment)?.getCompletionToken() != completionToken) {
                            (existing as? RecommendationsFragment)?.reset()
                            val requiresImport = intent.getBooleanExtra("needImportToMinecraft", false)
                            // An install flow id is passed only when the recommendation save
                            // succeeded; otherwise it is null.
                            val installFlowId = if (intent.getBooleanExtra("recommendation_saved_success", false)) {
                                intent.getStringExtra("installFlowId")
                            } else {
                                null
                            }
                            RecommendationsFragment.newInstance(installFlowId, completionToken, requiresImport)
                                .show(activity.supportFragmentManager, "donePlacingTag")
                        }
                        // All three flags are reset so the next install starts again at the ad
                        // stage.
                        activity.installDone = false
                        activity.installAdShown = false
                        activity.donePending = false
                        // The toast tells the user whether an export into Minecraft is still
                        // required.
                        val doneText = if (intent.getBooleanExtra("needImportToMinecraft", false)) {
                            R.string.install_export_required_short
                        } else {
                            R.string.done
                        }
                        ToastHelper.show(activity.applicationContext, activity.getString(doneText))
                    }
                }
            }
            1 -> {
                // This flag is cleared first, as in kind 0.
                activity.exportScheduled = false
                // exportAdShown limits this to one ad per export, and a cancelled or finishing
                // export shows none.
                if (activity.addonPackage != null &&
                    !activity.exportAdShown &&
                    !activity.exportCancelled &&
                    !activity.hasPendingWork() &&
                    !activity.isFinishing &&
                    !activity.isDestroyed &&
                    activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                ) {
                    // The flag is set before the ad is requested, so a repeated post cannot show a
                    // second one.
                    activity.exportAdShown = true
                    AdsSingleton.showInterstitialAd(
                        activity,
                        SwitchDispatcher(activity, 5),
                        placement = "post_addon_export",
                        extras = activity.exportExtras
                    )
                }
            }
            2 -> {
                activity.finishAddonExport()
            }
            else -> {
                // While work is pending, the handoff record is left untouched, so a later run can
                // still report it.
                if (!activity.hasPendingWork()) {
                    val handoff = activity.applicationContext
                        .getSharedPreferences("addon_import_handoff", Context.MODE_PRIVATE)
                    val startedAt = handoff.getLong("started_at", 0L)
                    var telemetry: Bundle? = null

                    // A report needs both a recorded start time and the host_paused flag.
                    if (startedAt > 0L && handoff.getBoolean("host_paused", false)) {
                        val now = System.currentTimeMillis()
                        val awayMs = MathUtils.nonNegative(now - startedAt)
                        // Handoff records older than one day are discarded
                        if (awayMs > 86_400_000L) {
                            // A stale record is cleared without an event, so telemetry stays null
                            // and nothing is logged.
                            handoff.edit().clear().apply()
                        } else {
                            val packageName = handoff.getString("chosen_package", null)
                            val chosenAt = handoff.getLong("selected_at", 0L)
                            telemetry = baseBundle(activity)
                            restoreImportHandoff(telemetry, handoff)
                            telemetry.putString("result", "returned_to_app")
                            telemetry.putLong("away_ms", awayMs)
                            // target_selected is false when no package was stored or it is blank,
                            // and chosen_package is then logged as "none".
                            telemetry.putBoolean(
                                "target_selected",
                                !packageName.isNullOrBlank()
                            )
                            telemetry.putString("chosen_package", packageName ?: "none")
                            telemetry.putString("target_kind", classifyPackage(packageName))
                            // Selection timings are added only when a choice time exists. With a
                            // start of 1000, a choice at 4000 and now at 10000, selection_ms is
                            // 3000, selected_away_ms is 6000 and away_ms is 9000.
                            if (chosenAt > 0L) {
                                telemetry.putLong("selection_ms", MathUtils.nonNegative(chosenAt - startedAt))
                                telemetry.putLong("selected_away_ms", MathUtils.nonNegative(now - chosenAt))
                            }
                            // The record is cleared after the event is built, so each handoff is
                            // reported at most once.
                            handoff.edit().clear().apply()
                        }
                    }
                    if (telemetry != null) {
                        AppSingleton.telemetry
                            .logAnalyticsEvent(telemetry, "building_addon_import_return")
                    }
                }
            }
        }
    }
}
