/*
 * Adapts one endless-scroll listener to four paged fragments, chosen by mode: 0 following authors,
 * 1 liked buildings, 2 online buildings, and any other value a user profile. Each override casts
 * host to the type for its mode, so host and mode must match or the cast throws. loadMore fetches
 * only when that fragment's flags allow it, and passes the fragment's current generation value to
 * its loader.
 */
package app.buildings

import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch7.ActionRunnable

// mode selects which paged fragment drives this listener.
class PagingListener : EndlessScrollListener {
    val mode: Int
    val host: BaseFragment

    /**
     * Fixes mode 2 for the online buildings list.
     */
    constructor(manager: LinearLayoutManager, fragment: OnlineBuildingsFragment) : super(manager) {
        mode = 2
        host = fragment
    }

    constructor(host: BaseFragment, manager: LinearLayoutManager, mode: Int) : super(manager) {
        this.mode = mode
        this.host = host
    }

    override fun isLastPage(): Boolean {
        return when (mode) {
            // For mode 0 the refreshing flag doubles as the last-page signal.
            0 -> (this.host as FollowingAuthorsFragment).refreshing
            1 -> (this.host as LikedBuildingsFragment).reachedEnd
            2 -> (this.host as OnlineBuildingsFragment).loadFinished
            else -> (this.host as UserProfileFragment).endReached
        }
    }

    override fun isLoading(): Boolean {
        return when (mode) {
            0 -> (this.host as FollowingAuthorsFragment).loading
            1 -> (this.host as LikedBuildingsFragment).loading
            2 -> (this.host as OnlineBuildingsFragment).loading
            else -> (this.host as UserProfileFragment).loadingComplete
        }
    }

    override fun loadMore() {
        when (mode) {
            0 -> {
                val j = this.host as FollowingAuthorsFragment
                if (!j.loading && !j.refreshing) {
                    j.fetchPage(j.requestId)
                }
            }
            1 -> {
                val j = this.host as LikedBuildingsFragment
                if (!j.loading && !j.reachedEnd) {
                    j.adapter.reloadPage()
                    j.loadPage(j.loadGeneration)
                }
            }
            2 -> {
                val j = this.host as OnlineBuildingsFragment
                // A known loadedUid is required before another page is requested.
                if (!j.loadFinished && !j.loading && j.loadedUid != null) {
                    // Set first so isLoading turns true at once and later scroll events do not
                    // start a second load.
                    j.loading = true
                    j.mainHandler.post(ActionRunnable(j, 13))
                    j.loadNextPage(j.generation)
                }
            }
            else -> {
                val j = this.host as UserProfileFragment
                // Only endReached is checked before the profile loads its next batch.
                if (!j.endReached) {
                    j.loadingComplete = true
                    j.mainHandler.post(ActionRunnable(j, 20))
                    j.loadNextBuildings(j.reloadGeneration)
                }
            }
        }
    }
}
