/*
 * Captures the arguments of one composable call and replays it: invoke passes them, with p1 as the
 * composer, to the fully qualified c_2.b call.
 */
package compose.lambdas

import composables.ContentLambda
import foundation.BorderSpec
import graphics.OutlineShape
import interaction.InteractionTracker
import kotlin.jvm.internal.Lambda
import runtime.UiComposer
import ui.UiModifier

/**
 * Recomposition callback that calls the captured composable again with its arguments.
 */
class LinearFreezeContent(
    val onClick: () -> Unit,
    val modifier: UiModifier,
    val enabled: Boolean,
    val shape: OutlineShape,
    val color: Long,
    val contentColor: Long,
    val border: BorderSpec,
    val elevation: Float,
    val interactionSource: InteractionTracker,
    val content: ContentLambda,
    val changed: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * p2 is unused. changed is forwarded with its lowest bit set by or 1, so 0 arrives as 1 and 6
     * as 7; the two color values stay raw longs.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2.b(
            onClick,
            modifier,
            enabled,
            shape,
            color,
            contentColor,
            border,
            elevation,
            interactionSource,
            content,
            p1 as UiComposer,
            changed or 1
        )
        return Unit
    }
}
