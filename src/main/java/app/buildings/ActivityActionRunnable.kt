/*
 * Runs one of several UI tasks on a BuildingsTabsActivity, chosen by the integer action given at
 * construction. This lets one Runnable class be posted for a tab reset, tab reselection, editor
 * button sizing, a remote-config version check and an onboarding tooltip. Each run reads the
 * activity's state at run time, not state captured when the runnable was built. Any action outside
 * 0 to 5 falls through to refreshSelection.
 */
package app.buildings

import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import app.config.RemoteSettings
import app.dispatch7.SwitchTask
import app.worlds.ContextualOnboarding
import app.worlds.OnboardingStep
import app.worlds.TooltipPlacement
import com.talderex.buildingsformcpe.AppSingleton
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R

class ActivityActionRunnable(
    private val activity: BuildingsTabsActivity,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                activity.resetTabs()
                activity.appBarLayout.setExpanded(false)
            }
            1 -> activity.selectTab(activity.viewPager.currentItem)
            // Does nothing unless the activity is at least RESUMED, so a refresh that runs after
            // the activity has paused leaves the screen alone.
            2 -> if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                activity.refreshSelection()
            }
            3 -> {
                val button = activity.getEditorButtonView() ?: return
                // Converts dp to pixels, rounding by adding 0.5 before truncating. At density
                // 2.75, 60 * 2.75 + 0.5 = 165.5 gives 165 px, and the padding is 2 * 2.75 + 0.5 =
                // 6.0, so 6 px.
                val targetSize = (60 * activity.resources.displayMetrics.density + 0.5f).toInt()
                val padding = (2 * activity.resources.displayMetrics.density + 0.5f).toInt()
                button.layoutParams = button.layoutParams.apply {
                    width = targetSize
                    height = targetSize
                }
                button.minimumWidth = targetSize
                button.minimumHeight = targetSize
                button.setPadding(padding, padding, padding, padding)
                button.scaleType = ImageView.ScaleType.FIT_CENTER
            }
            4 -> try {
                val settings = RemoteSettings.getInstance()
                // The listener runs on mainExecutor once the remote-config task completes, whether
                // it succeeded or failed.
                AppSingleton.telemetry.getRemoteConfigTask().addOnCompleteListener(
                    BuildingsTabsActivity.mainExecutor,
                    MinVersionCheckListener(settings, activity)
                )
            } catch (e: Exception) {
                // Only exceptions that isRetryableError accepts are reported; all others are
                // dropped.
                if (BuildingCatalogUtils.isRetryableError(e)) {
                    AppSingleton.reportException(e)
                }
            }
            // Every guard is checked when the runnable runs, so no tooltip appears if the activity
            // is finishing, destroyed, navigating, unfocused or not yet past startup.
            5 -> if (!activity.isFinishing &&
                !activity.isDestroyed &&
                !activity.navigating &&
                activity.hasWindowFocus() &&
                activity.startupDone
            ) {
                val editorButton = activity.getEditorButtonView() ?: return
                // A missing installed key reads as 0, so users without installs never reach the
                // drawer step.
                val installed = activity
                    .getSharedPreferences("buildingsInstalled", 0)
                    .getInt("installed", 0)
                if (installed > 0 &&
                    !ContextualOnboarding.isStepCompleted(activity, "catalog_open_drawer_v1") &&
                    !ContextualOnboarding.isFlowSkipped(activity)
                ) {
                    ContextualOnboarding.show(
                        activity,
                        "catalog_navigation_v1",
                        listOf(
                            OnboardingStep(
                                "catalog_open_drawer_v1",
                                activity.getString(R.string.onboarding_drawer_title),
                                activity.getString(R.string.onboarding_drawer_message),
                                SwitchTask(editorButton, 6),
                                TooltipPlacement.BELOW_TARGET
                            )
                        ),
                        1_200L
                    )
                }
            }
            else -> activity.refreshSelection()
        }
    }
}
