package app.buildings

import android.view.View
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R
import com.google.firebase.auth.FirebaseAuth

/**
 * Single-argument callback for the following-authors screen, with `kind` choosing how `value` is
 * used. Kind 0 refreshes results after a social event. Kind 1 opens an author's profile. Kind 2
 * unfollows an author. Every other kind opens a saved search.
 */
class SocialFragmentCallback(val fragment: FollowingAuthorsFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The cast only enforces the event type; any other type throws.
                value as SocialEvent
                // The refresh is skipped once the view is gone or before the adapter exists.
                if (fragment.view != null && fragment.adapter != null) {
                    fragment.refreshResults()
                }
            }

            1 -> {
                val author = value as AuthorRef
                (fragment.activity as? BuildingsTabsActivity)?.openProfile(
                    author.displayName,
                    author.uid,
                    null,
                    null
                )
            }

            2 -> {
                val author = value as AuthorRef
                // A signed-out user sees the sign-in message and no follow state changes.
                if (FirebaseAuth.getInstance().currentUser == null) {
                    fragment.empty.setText(R.string.sign_in_to_use_social)
                    fragment.empty.visibility = View.VISIBLE
                } else {
                    // Local state is cleared and the list refreshed before setFollowing is called;
                    // a failed unfollow shows the author again (dispatch6 LambdaDispatcher kind 22).
                    SocialRepository.applyFollowState(author, false, false)
                    fragment.refreshResults()
                    // The request is tagged with the "following_list" source.
                    SocialRepository.setFollowing(
                        author.uid,
                        author.displayName,
                        "following_list",
                        { result -> app.dispatch6.LambdaDispatcher(22, fragment, author).invoke(result) },
                        false
                    )
                }
            }

            else -> {
                val search = value as SavedSearch
                (fragment.activity as? BuildingsTabsActivity)?.openSearch(search.query, true)
            }
        }
    }
}
