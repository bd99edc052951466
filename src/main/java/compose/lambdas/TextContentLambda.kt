/*
 * Keeps all arguments of one text call and replays it: invoke hands them to TextComposables.text
 * with p1 as the composer.
 */
package compose.lambdas

import decoration.DecorationSpec
import fonts.FontFamilySpec
import fonts.FontWeightSpec
import kotlin.jvm.internal.Lambda
import runtime.UiComposer
import text.TextStyleSpec
import ui.UiModifier

/**
 * Recomposition callback that calls the text composable again with the captured arguments.
 */
class TextContentLambda(
    val text: String,
    val modifier: UiModifier,
    val color: Long,
    val fontSize: Long,
    val fontWeight: FontWeightSpec,
    val fontFamily: FontFamilySpec,
    val letterSpacing: Long,
    val textDecoration: DecorationSpec,
    val lineHeight: Long,
    val overflow: Int,
    val softWrap: Boolean,
    val maxLines: Int,
    val onTextLayout: (Any?) -> Any?,
    val style: TextStyleSpec,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * p2 is ignored. Only the first changed mask gets or 1, while changed1 and defaults pass
     * through unchanged, so a changed of 4 arrives as 5.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        TextComposables.text(
            text,
            modifier,
            color,
            fontSize,
            fontWeight,
            fontFamily,
            letterSpacing,
            textDecoration,
            lineHeight,
            overflow,
            softWrap,
            maxLines,
            onTextLayout,
            style,
            p1 as UiComposer,
            changed or 1,
            changed1,
            defaults
        )
        return Unit
    }
}
