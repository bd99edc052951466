/*
 * Two callbacks take the Result of an account merge or switch and update an
 * OnlineBuildingsFragment. AccountMergeHandler clears the fragment's upgrade flag. On success it
 * refreshes the telemetry ticket, drops the stored merge data and reloads buildings; on failure it
 * restores the progress UI, logs once and shows a toast. AccountSwitchHandler only refreshes,
 * reloads or logs, and it never touches progress UI.
 */
package app.buildings

import android.view.View
import app.archive.ToastHelper
import com.talderex.buildingsformcpe.R
import com.google.firebase.auth.FirebaseAuth

internal class AccountMergeHandler(
    private val fragment: OnlineBuildingsFragment,
    private val merge: PendingSocialMerge
) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        // The flag is cleared before the isAdded check, so it resets even when the fragment has
        // already been detached.
        fragment.upgradeInProgress = false
        if (!fragment.isAdded) {
            return
        }
        result.onSuccess {
            fragment.dismissUpgradeProgress()
            AppTelemetry.instance.refreshTicket(merge)
            // The stored token and id are cleared only when they belong to the uid being merged
            // away, so another pending merge is left intact.
            if (fragment.mergeId == merge.oldUid) {
                fragment.mergeToken = null
                fragment.mergeId = null
            }
            fragment.loadUserBuildings()
        }.onFailure { error ->
            fragment.dismissUpgradeProgress()
            fragment.mainProgressBar.visibility = View.GONE
            fragment.setFabExtended(true)
            SocialAnalytics.logFailureOnce(
                "cancel_account_merge",
                "my_profile",
                error,
                null
            )
            val message = fragment.getString(R.string.social_load_error)
            ToastHelper.showToast(fragment.requireActivity(), message)
        }
    }
}

internal class AccountSwitchHandler(
    private val merge: PendingSocialMerge,
    private val fragment: OnlineBuildingsFragment
) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        result.onSuccess {
            AppTelemetry.instance.refreshTicket(merge)
            if (fragment.isAdded) {
                // Buildings are reloaded only if the signed-in Firebase user is now the merge
                // target; otherwise the loaded list would belong to a different account.
                if (FirebaseAuth.getInstance().currentUser?.uid == merge.targetUid) {
                    fragment.loadUserBuildings()
                }
            }
        }.exceptionOrNull()?.let {
            SocialAnalytics.logFailureOnce(
                "cancel_account_merge",
                "my_profile",
                it,
                null
            )
        }
    }
}
