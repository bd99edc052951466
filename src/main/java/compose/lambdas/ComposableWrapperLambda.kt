/*
 * Holds every argument of one button call so it can be replayed: invoke forwards them all to
 * ButtonComposables.button, using p1 as the composer.
 */
package compose.lambdas

import buttons.ButtonComposables
import composables.ContentLambda
import foundation.BorderSpec
import graphics.OutlineShape
import interaction.InteractionTracker
import kotlin.jvm.internal.Lambda
import layout.Insets
import runtime.UiComposer
import ui.UiModifier

/**
 * Recomposition callback that calls the button composable again with the captured arguments.
 */
class ComposableWrapperLambda(
    val onClick: () -> Unit,
    val modifier: UiModifier,
    val enabled: Boolean,
    val interactionSource: InteractionTracker,
    val elevation: ButtonElevationSpec,
    val shape: OutlineShape,
    val border: BorderSpec,
    val colors: ButtonColorSpec,
    val contentPadding: Insets,
    val content: ContentLambda,
    val changed: Int,
    val defaults: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * p2 is ignored. The changed mask goes out with its lowest bit set by or 1, so 0 arrives as 1
     * and 6 as 7, while defaults is passed unchanged.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        ButtonComposables.button(
            onClick,
            modifier,
            enabled,
            interactionSource,
            elevation,
            shape,
            border,
            colors,
            contentPadding,
            content,
            p1 as UiComposer,
            changed or 1,
            defaults
        )
        return Unit
    }
}
