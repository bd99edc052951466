/*
 * In both branches p1 is the composer and p2 an integer mask that can make the call skip to the
 * group end. Id 0 emits one layout node with a row measure policy, sized by ButtonDimensions and
 * padded by contentPadding, and runs content inside it. The other branch wraps that same id 0 body
 * in the button text style.
 */
package compose.lambdas

import app.worlds.ModifierMaterializer
import composables.ContentLambda
import composables.ContentLambdas
import groups.GroupEnds
import kotlin.jvm.internal.Lambda
import layout.Arrangements
import layout.Insets
import layout.RowPolicies
import layout.RowScopeImpl
import node.UiNodeSetters
import platform.PlatformLocals
import platform.ViewSettings
import runtime.NodeUpdater
import runtime.UiComposer
import unit.Direction
import unit.ScreenDensity
import updaters.UpdaterHelper

/**
 * Two merged content lambdas: id 0 lays out [content] in a padded row,
 * any other id provides the typography's button style around the id 0 lambda.
 */
class SwitchingContentLambda(
    val contentPadding: Insets,
    val content: ContentLambda,
    val changed: Int,
    val id: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        when (id) {
            0 -> {
                val composer = p1 as UiComposer
                // The body is skipped only when the mask's bits under 0xb equal 2 and the composer
                // reports skipping. For example, p2 = 2 can skip, while p2 = 3 or 6 always
                // composes.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.foundation.layout.b_2.e(
                        androidx.compose.foundation.layout.b_2.a(ButtonDimensions.minWidth, ButtonDimensions.minHeight),
                        contentPadding
                    )
                    val arrangement = Arrangements.center
                    // Bits 28 to 30 of changed move down to bits 10 to 12, and 0x1b0 is always
                    // set. With changed = 0x10000000 this gives 0x5b0, and with changed = 0 it
                    // gives 0x1b0.
                    val dirty = changed shr 18 and 0x1c00 or 0x1b0
                    composer.startGroup(693286680)
                    val measurePolicy = RowPolicies.measurePolicy(arrangement, composer, 54)
                    composer.startGroup(-1323940314)
                    val localDensity = composer.consume(PlatformLocals.density) as ScreenDensity
                    val localLayoutDirection = composer.consume(PlatformLocals.layoutDirection) as Direction
                    val localViewConfiguration = composer.consume(PlatformLocals.viewConfiguration) as ViewSettings
                    val factory = UiNodeSetters.factory
                    val materialized = ModifierMaterializer.of(modifier)
                    composer.startReusableNode()
                    // createNode runs only while inserting, otherwise useNode is called. Either
                    // way the measure policy, density, layout direction and materialized modifier
                    // are then applied.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    composer.reusing = false
                    NodeUpdater.set(measurePolicy, composer, UiNodeSetters.setMeasurePolicy)
                    NodeUpdater.set(localDensity, composer, UiNodeSetters.setDensity)
                    NodeUpdater.set(localLayoutDirection, composer, UiNodeSetters.setLayoutDirection)
                    materialized.invoke(
                        UpdaterHelper.setAndWrap(composer, localViewConfiguration, UiNodeSetters.setViewConfiguration, composer),
                        composer,
                        0
                    )
                    composer.startGroup(2058660585)
                    composer.startGroup(-678309503)
                    // The content's mask is bits 4 to 6 of dirty plus 6: a dirty of 0x1b0 yields
                    // 6, and 0x5b0 yields 0x16.
                    content.invoke(RowScopeImpl.instance, composer, dirty shr 6 and 0x70 or 6)
                    composer.endGroup(false)
                    // Only the innermost group is ended explicitly. The other groups and the node
                    // started above are left for GroupEnds.endNodeGroups, so any start added or
                    // removed here needs a matching change in that call.
                    GroupEnds.endNodeGroups(
                        composer,
                        false,
                        true,
                        false,
                        false
                    )
                }
                return Unit
            }
            else -> {
                val composer = p1 as UiComposer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val textStyle = (composer.consume(TypographyLocals.typography) as TypographySet).button
                    // The inner lambda is a new instance with id 0 and the same captured values,
                    // passed through ContentLambdas.remember under its own key, so the padded row
                    // runs inside the provided button style.
                    TextComposables.provideTextStyle(
                        textStyle,
                        ContentLambdas.remember(composer, -630330208, SwitchingContentLambda(contentPadding, content, changed, 0)),
                        composer,
                        48
                    )
                }
                return Unit
            }
        }
    }
}
