/*
 * Reacts to a failed profile task on the my-buildings screen. Action 0 covers loading the profile
 * identity, 1 covers claiming an anonymous profile, and any other value covers creating a profile.
 * Each case logs once under its own label through SocialAnalytics.logFailureOnce.
 */
package app.buildings

import android.view.View
import account.AuthSession
import com.talderex.buildingsformcpe.R
import com.google.android.gms.tasks.OnFailureListener

class ProfileFailureHandler(
    private val screen: OnlineBuildingsFragment,
    private val user: AuthSession,
    private val action: Int
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        // A detached fragment, or a session that is no longer the current user, makes late
        // failures leave the screen alone.
        if (!screen.isAdded || !OnlineBuildingsFragment.isCurrentUser(user)) return
        when (action) {
            0 -> {
                SocialAnalytics.logFailureOnce("load_profile_identity", "my_buildings", exception, null)
                screen.showSignInPrompt()
            }
            1 -> {
                // Only this case shows an error with a try-again button; the other two fall back
                // to the sign-in prompt.
                screen.mainProgressBar.visibility = View.GONE
                screen.showLoading(false)
                screen.infoText.setText(R.string.social_load_error)
                screen.infoText.visibility = View.VISIBLE
                screen.loginBtn.setText(R.string.try_again)
                screen.loginBtn.visibility = View.VISIBLE
                SocialAnalytics.logFailureOnce("claim_anonymous_profile", "my_buildings", exception, null)
            }
            else -> {
                SocialAnalytics.logFailureOnce("create_profile", "my_buildings", exception, null)
                screen.showSignInPrompt()
            }
        }
    }
}
