/*
 * Handles the failure of a task according to kind. Kinds 0 and 1 reset the profile screen of an
 * OnlineBuildingsFragment after a failed profile-name check or a failed profile creation, and
 * every other kind handles a failed sign-in. The four untyped arguments are cast to kind-specific
 * types only when onFailure runs, so they must be passed in the order each branch expects. For
 * sign-in, a MultiFactorException starts a follow-up task whose success goes to a
 * ProviderFetchListener. Any other error becomes the SignInHandler's failed result.
 */
package app.buildings

import account.AuthSession
import android.content.Context
import android.widget.Button
import support.Feedback
import app.core5.AppHelper
import auth.MultiFactorException
import com.talderex.buildingsformcpe.R
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.auth.FirebaseAuth
import model.Config
import model.AuthOutcome
import handlers.ProviderFetchListener
import handlers.SignInHandler
import app.ui.toast.ToastFactory

class FailureHandler2(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val kind: Int
) : OnFailureListener {

    override fun onFailure(e: java.lang.Exception) {
        when (kind) {
            0 -> {
                val fragment = firstArg as OnlineBuildingsFragment
                val user = secondArg as AuthSession
                val createProfile = thirdArg as Button
                val context = fourthArg as Context
                // The UI changes only while the fragment is still attached and the session still
                // belongs to the current user, so a late failure for another account changes
                // nothing.
                if (fragment.isAdded && OnlineBuildingsFragment.isCurrentUser(user)) {
                    SocialAnalytics.logFailureOnce("check_profile_name", "my_profile", e, null)
                    // Visibility 8 is View.GONE, and the button is enabled again so the user can
                    // retry.
                    fragment.mainProgressBar.visibility = 8
                    createProfile.isEnabled = true
                    ToastFactory.makeErrorToast(0, context, fragment.getString(R.string.error)).show()
                }
            }
            1 -> {
                val fragment = firstArg as OnlineBuildingsFragment
                val user = secondArg as AuthSession
                val createProfile = thirdArg as Button
                val context = fourthArg as Context
                if (fragment.isAdded && OnlineBuildingsFragment.isCurrentUser(user)) {
                    SocialAnalytics.logFailureOnce("create_profile", "my_profile", e, null)
                    fragment.mainProgressBar.visibility = 8
                    createProfile.isEnabled = true
                    // This is the same recovery as kind 0, but the error is shown through Feedback
                    // instead of a toast.
                    Feedback.showError(context, fragment.getString(R.string.error))
                }
            }
            else -> {
                val container = firstArg as SignInHandler
                val auth = secondArg as FirebaseAuth
                val phoneNum = thirdArg as Config
                val provider = fourthArg as AppHelper
                when {
                    e is MultiFactorException -> {
                        val mfaException = e
                        val credential = mfaException.credential
                        val resolver = mfaException.sessionInfo
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t_2
                            .r(auth, phoneNum, resolver)
                            .addOnSuccessListener(ProviderFetchListener(container, provider, credential, resolver))
                    }
                    else -> container.setResult(AuthOutcome.failure(e))
                }
            }
        }
    }

}
