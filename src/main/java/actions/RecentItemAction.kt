package actions

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * A tap on a recent building (kind 25): the fragment's owner gets the building's record under the result key
 * "recent_building".
 */
class RecentItemAction(private val fragment: Fragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        if (kind == 25) fragment.parentFragmentManager.setFragmentResult("recent_building", bundleOf("building" to item.toString()))
    }
}
