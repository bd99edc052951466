/*
 * Supplies the profile hub's three pager pages, making a new fragment for each position and
 * titling it from the hub's strings.
 */
package app.buildings

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.talderex.buildingsformcpe.R

/** The profile hub's pages, in the order its page listener logs them: likes, following, my buildings. */
class SourceInfo(private val hub: AuthorHubFragment, manager: FragmentManager) :
    FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Must match the positions that getItem and getPageTitle handle; any position past 1 falls to
     * my buildings.
     */
    override fun getCount(): Int = 3

    /**
     * The pager calls this only when it holds no fragment for the position yet.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> LikedBuildingsFragment()
        1 -> FollowingAuthorsFragment()
        else -> MyBuildingsFragment()
    }

    override fun getPageTitle(position: Int): CharSequence = hub.getString(
        when (position) {
            0 -> R.string.author_likes
            1 -> R.string.following
            else -> R.string.my_buildings
        }
    )
}
