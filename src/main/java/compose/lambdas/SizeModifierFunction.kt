/*
 * Chooses a modifier inside one composer group, reading composition locals through the composer
 * passed as p2, while p1 and p3 are ignored.
 */
package compose.lambdas

import kotlin.jvm.internal.Lambda
import platform.PlatformLocals
import platform.ViewSettings
import runtime.UiComposer
import ui.UiModifiers

/**
 * Returns a minimum touch target modifier while enforcement is on, otherwise the empty modifier.
 */
class SizeModifierFunction(arity: Int) : Lambda<Any?>(arity), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        val composer = p2 as UiComposer
        composer.startGroup(1220403677)
        val modifier: Any?
        val isScreenSizeSufficient = composer.consume(TouchTargetLocals.enforcement) as Boolean
        if (isScreenSizeSufficient) {
            val screenSize = composer.consume(PlatformLocals.viewConfiguration) as ViewSettings
            val dimensions = screenSize.minimumTouchTargetSize()
            modifier = MinimumTouchTargetModifier(dimensions)
        } else {
            modifier = UiModifiers.none
        }
        // The group is ended on both branches, keeping start and end balanced whichever modifier
        // is chosen.
        composer.endGroup(false)
        return modifier
    }

    companion object {
        @JvmField
        val defaultInstance = SizeModifierFunction(3)
    }
}
