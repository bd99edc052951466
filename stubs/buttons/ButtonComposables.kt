package buttons

import composables.ContentLambda
import compose.lambdas.ButtonColorSpec
import compose.lambdas.ButtonElevationSpec
import foundation.BorderSpec
import graphics.OutlineShape
import interaction.InteractionTracker
import layout.Insets
import layout.RowScopeImpl
import runtime.GroupComposer
import ui.UiModifier

/** Stand-in for the design library's button composable under this name (no jar has it): its group around its content in a row. */
object ButtonComposables {
    @JvmStatic
    fun button(
        onClick: () -> Unit, modifier: UiModifier, enabled: Boolean, interactionSource: InteractionTracker,
        elevation: ButtonElevationSpec, shape: OutlineShape, border: BorderSpec, colors: ButtonColorSpec,
        contentPadding: Insets, content: ContentLambda, composer: GroupComposer, changed: Int, defaults: Int
    ) {
        composer.startGroup(-2116133464)
        content.invoke(RowScopeImpl.instance, composer, changed shr 24 and 0x70)
        composer.endGroup(false)
    }
}
