package app.buildings

import ads.util.AdUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.g1_2
import androidx.fragment.app.y_2
import com.talderex.buildingsformcpe.BuildingsTabsActivity

class EditorFragmentCallbacks(
    private val activity: BuildingsTabsActivity
) : AdUtils() {
    override fun onAttachFragment(fm: g1_2, fragment: Fragment) {
        if (fragment is y_2) {
            // Posted through the button's queue, so the tooltip is shown after the current attach
            // finishes rather than during it.
            activity.worldEditorButton.post { activity.showWorldEditorButtonTooltip() }
        }
    }
}
