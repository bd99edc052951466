package restart

import app.util2.AdUtils
import callback.Callback2
import functions.IconContent
import runtime.GroupComposer
import ui.UiModifier

/** The restart block of AdUtils.DecContainer: composes it again with the same arguments (its changed flags with [flags] set). */
class DecContainerRestarter(
    private val changed: Int,
    private val flags: Int,
    private val container: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2,
    private val onClick: Callback2?,
    private val icon: IconContent?,
    private val modifier: UiModifier,
) : (GroupComposer, Int) -> Unit {
    override fun invoke(composer: GroupComposer, unused: Int) =
        AdUtils.DecContainer(container, onClick, icon, modifier, composer, changed or flags)
}
