/*
 * Listens to a radio group and stores the checked button's String tag into target, but only while
 * changeGuard is true. When the guard is false, it animates the locked control and calls a
 * BuildingExporter revert with the group and both refs. The mode sets how the tag is stored: modes
 * 1 and 2 keep the raw tag, and any other mode maps it to a Dimension.
 */
package com.talderex.isometricviewer.engine

import android.widget.RadioButton
import android.widget.RadioGroup
import kotlin.jvm.internal.Ref

class RadioChangeListener(
    val changeGuard: Ref.BooleanRef,
    val target: Ref.ObjectRef<Any?>,
    val secondaryTarget: Ref.ObjectRef<Any?>,
    val group: RadioGroup,
    val mode: Int,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val view = group.findViewById<RadioButton>(checkedId)
        // A button with no String tag is ignored, and so is an id the group cannot find, such as
        // -1 when the check is cleared.
        val tag = view?.tag as? String ?: return
        when (mode) {
            // Any mode other than 1 or 2 treats the group as a dimension picker and uses
            // revertDimension rather than revertOption.
            !in 1..2 -> {
                if (!changeGuard.element) {
                    PlacementSettingsUi.animateLockedControl(secondaryTarget)
                    BuildingExporter.revertDimension(this.group, target, changeGuard, secondaryTarget)
                } else {
                    target.element = dimensionFor(tag)
                }
            }

            1 -> {
                if (!changeGuard.element) {
                    PlacementSettingsUi.animateLockedControl(secondaryTarget)
                    BuildingExporter.revertOption(this.group, target, changeGuard, secondaryTarget)
                } else {
                    target.element = tag
                }
            }

            else -> {
                if (!changeGuard.element) {
                    PlacementSettingsUi.animateLockedControl(secondaryTarget)
                    BuildingExporter.revertOption(this.group, target, changeGuard, secondaryTarget)
                } else {
                    target.element = tag
                }
            }
        }
    }
    private fun dimensionFor(tag: String): Dimension {
        // Any tag other than "nether" or "end", including a misspelled one, falls back to
        // OVERWORLD instead of failing.
        return when (tag) {
            "nether" -> Dimension.NETHER
            "end" -> Dimension.END
            else -> Dimension.OVERWORLD
        }
    }
}
