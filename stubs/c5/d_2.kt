package c5

import app.common.EdgeToEdgeHelper
import n0.p_2
import ui.UiModifier

/** Stand-in for the restart block of app.common.EdgeToEdgeHelper.AdBadgeOverlay under a shrunk name no file holds: composes it again with the same arguments (its changed flags with bit 0 set). */
class d_2(
    private val onButtonEvent: Function1<*, *>,
    private val modifier: UiModifier,
    private val openUrl: Function1<String, Unit>,
    private val changed: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, unused: Any?) =
        EdgeToEdgeHelper.AdBadgeOverlay(onButtonEvent, modifier as z0.n_2, openUrl, composer as p_2, changed or 1)
}
