/*
 * Reacts to a failed Google Play services task for OnlineBuildingsFragment. Mode 0 ends the
 * account-upgrade attempt: it calls retryUpgrade, hides progress, shows a toast and logs the
 * failure. Any other mode logs the anonymous sign-in failure and shows the sign-in prompt.
 */
package app.buildings

import android.view.View
import com.talderex.buildingsformcpe.R
import com.google.android.gms.tasks.OnFailureListener
import app.archive.ToastHelper

class SignInFailureListener(
    private val fragment: OnlineBuildingsFragment,
    private val mode: Int
) : OnFailureListener {
    override fun onFailure(error: Exception) {
        // Nothing is done once the fragment is detached, since requireActivity would throw there.
        if (!fragment.isAdded) return
        when (mode) {
            0 -> {
                fragment.dismissUpgradeProgress()
                fragment.retryUpgrade()
                fragment.mainProgressBar.visibility = View.GONE
                SocialAnalytics.logFailureOnce(
                    "sign_in_for_merge",
                    "my_profile",
                    error,
                    null
                )
                ToastHelper.show(
                    fragment.requireActivity(),
                    fragment.getString(R.string.social_load_error)
                )
                OnlineBuildingsFragment.logUpgradeResult("failure")
            }
            else -> {
                SocialAnalytics.logFailureOnce(
                    "anonymous_sign_in",
                    "my_profile",
                    error,
                    null
                )
                fragment.showSignInPrompt()
            }
        }
    }
}
