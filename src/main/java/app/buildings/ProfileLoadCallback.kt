/*
 * Applies the result of a profile request to AuthorHubFragment. kind 0 handles a profile load: on
 * success it stores the stats and shows a name. On a NoSuchElementException it calls
 * SocialRepository.ensureProfile once for this user, with a kind 1 callback. Any other kind only
 * logs an ensure failure, and both paths ignore results that are no longer the screen's current
 * request.
 */
package app.buildings

import com.talderex.buildingsformcpe.R
import com.google.firebase.auth.FirebaseAuth
import java.util.NoSuchElementException

class ProfileLoadCallback(
    private val screen: AuthorHubFragment,
    private val userId: String,
    private val generation: Int,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        val result = value as Result<*>
        when (kind) {
            0 -> {
                if (!screen.isCurrentRequest(generation, userId)) {
                    return Unit
                }
                (result.getOrNull() as SocialProfile?)?.let { stats ->
                    val user = FirebaseAuth.getInstance().d() ?: return Unit
                    // This is reached only when d() returned non-null; otherwise invoke has
                    // already returned Unit without touching the screen.
                    screen.currentUid = userId
                    screen.profileStats = stats
                    // The name is the anonymous string when p() is true. Otherwise it is the first
                    // non-blank of d.e, the profile's displayName and userId.
                    screen.profileName.text = when {
                        user.p() ->
                            screen.getString(R.string.anonymous)
                        !user.d.e.isNullOrBlank() ->
                            user.d.e!!
                        !stats.displayName.isNullOrBlank() ->
                            stats.displayName
                        else ->
                            userId
                    }
                    screen.showStats(stats)
                }
                result.exceptionOrNull()?.let { error ->
                    if (
                        error is NoSuchElementException &&
                        screen.pendingKey != userId
                    ) {
                        // Setting pendingKey before the call means a second NoSuchElementException
                        // for the same user is logged rather than retried.
                        screen.pendingKey = userId
                        SocialRepository.ensureProfile(
                            ProfileLoadCallback(screen, userId, generation, 1),
                        )
                    } else {
                        SocialAnalytics.logFailureOnce(
                            "load_profile",
                            "my_profile",
                            error,
                            null,
                        )
                    }
                }
            }
            else -> {
                if (!screen.isCurrentRequest(generation, userId)) return Unit
                result.exceptionOrNull()?.let { error ->
                    SocialAnalytics.logFailureOnce(
                        "ensure_profile",
                        "my_profile",
                        error,
                        null,
                    )
                }
            }
        }
        return Unit
    }
}
