/*
 * Handles Firebase sign-in and account-merge results for OnlineBuildingsFragment, with caseId
 * choosing how the single argument is read. Case 0 takes an AuthResult, records its uid for
 * telemetry and asks SocialMergeManager to merge, routing the merge result to a new case 2
 * instance. Case 1 reloads the user's buildings after sign-in. Case 2 and all other ids take a
 * Result<SocialMergeResult>, and the other ids also clear upgradeInProgress. invoke always returns
 * Unit.
 */
package app.buildings

import android.view.View
import com.talderex.buildingsformcpe.R
import com.google.firebase.auth.AuthResult
import com.talderex.buildingsformcpe.AppSingleton
import app.archive.ToastHelper

class SocialMergeCallback(
    private val fragment: OnlineBuildingsFragment,
    private val caseId: Int
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        when (caseId) {
            1 -> {
                p0 as AuthResult
                if (fragment.isAdded) fragment.loadUserBuildings()
            }
            2 -> {
                p0 as Result<SocialMergeResult>
                if (!fragment.isAdded) return Unit
                p0.onSuccess { mergeResult ->
                    fragment.dismissUpgradeProgress()
                    fragment.clearUpgradeState()
                    OnlineBuildingsFragment.logUpgradeResult("success")
                    fragment.loadUserBuildings()
                }.onFailure { error -> fragment.onMergeFailure(error) }
            }
            0 -> {
                p0 as AuthResult
                val targetUid = p0.user?.info?.uid

                // A missing user or uid is recorded as an empty string.
                AppSingleton.telemetry.setTargetUid(targetUid ?: "")

                val started = SocialMergeManager.requestMerge {
                    SocialMergeCallback(fragment, 2)(it)
                }
                // When the merge could not start, the upgrade flow is ended and reported as a
                // failure, but only while the fragment is attached.
                if (!started && fragment.isAdded) {
                    fragment.accountUpgradeFlowActive = false
                    fragment.dismissUpgradeProgress()
                    fragment.mainProgressBar.visibility = View.GONE
                    SocialAnalytics.logFailureOnce(
                        "merge_account",
                        "my_profile",
                        IllegalStateException("social_merge_resume_not_started"),
                        null
                    )
                    ToastHelper.show(
                        fragment.requireActivity(),
                        fragment.getString(R.string.social_load_error)
                    )
                    OnlineBuildingsFragment.logUpgradeResult("failure")
                }
            }
            else -> {
                p0 as Result<SocialMergeResult>
                // upgradeInProgress is cleared even when the fragment is detached, before any
                // other fragment call.
                if (!fragment.isAdded) {
                    fragment.upgradeInProgress = false
                    return Unit
                }
                fragment.upgradeInProgress = false
                p0.onSuccess { mergeResult ->
                    fragment.dismissUpgradeProgress()
                    fragment.clearUpgradeState()
                    OnlineBuildingsFragment.logUpgradeResult("success")
                    fragment.loadUserBuildings()
                }.onFailure { error -> fragment.onMergeFailure(error) }
            }
        }
        return Unit
    }
}
