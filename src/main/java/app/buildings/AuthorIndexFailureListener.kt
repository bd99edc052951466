package app.buildings

import android.view.View
import com.google.android.gms.tasks.OnFailureListener

/**
 * Reports a failed legacy author index load, if it still belongs to the
 * fragment's current request, and hides the progress bar.
 */
class AuthorIndexFailureListener(
    private val fragment: UserProfileFragment,
    private val requestRevision: Int
) : OnFailureListener {
    override fun onFailure(error: Exception) {
        // Failures from an older reload generation, or after detach, are dropped silently.
        if (!fragment.isAdded || requestRevision != fragment.reloadGeneration) return
        SocialAnalytics.logFailureOnce("load_legacy_author_index", "author_profile", error, null)
        fragment.adapter.trackEvent("failed", "request_failed")
        fragment.mainProgressBar.visibility = View.GONE
    }
}
