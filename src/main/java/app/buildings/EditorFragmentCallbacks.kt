/*
 * When a DialogFragment attaches, this posts showWorldEditorButtonTooltip to the world editor
 * button's queue, so the tooltip runs later on the UI thread rather than inside the attach
 * callback.
 */
package app.buildings

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import com.talderex.buildingsformcpe.BuildingsTabsActivity

class EditorFragmentCallbacks(
    private val activity: BuildingsTabsActivity
) : FragmentOnAttachListener {
    override fun onAttachFragment(fm: FragmentManager, fragment: Fragment) {
        if (fragment is DialogFragment) {
            activity.worldEditorButton.post { activity.showWorldEditorButtonTooltip() }
        }
    }
}
