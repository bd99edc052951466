/*
 * Keeps a checkbox and a shared boolean in step according to a shared lock flag. When the flag is
 * set, a click is accepted and copied into valueRef. Otherwise the checkbox is put back to
 * valueRef and PlacementSettingsUi animates the target. Because the flag and the value are Ref
 * boxes, other code holding the same refs sees each change and can toggle the lock.
 */
package com.talderex.isometricviewer.engine

import android.view.View
import android.widget.CheckBox
import kotlin.jvm.internal.Ref

// While the lock flag is off, the click is undone and the locked control is highlighted.
class CheckBoxClickListener(
    val lockFlag: Ref.BooleanRef,
    val checkBox: CheckBox,
    val valueRef: Ref.BooleanRef,
    val target: Ref.ObjectRef<*>,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Every mode branch runs the same steps, so mode does not change the behaviour. For
        // example, with valueRef false and the lock off, a user who ticks the box sees it
        // unchecked again, and valueRef stays false.
        when (this.mode) {
            0 -> {
                if (!this.lockFlag.element) {
                    PlacementSettingsUi.animateLockedControl(this.target)
                    this.checkBox.isChecked = this.valueRef.element
                } else {
                    this.valueRef.element = this.checkBox.isChecked
                }
            }
            1 -> {
                if (!this.lockFlag.element) {
                    PlacementSettingsUi.animateLockedControl(this.target)
                    this.checkBox.isChecked = this.valueRef.element
                } else {
                    this.valueRef.element = this.checkBox.isChecked
                }
            }
            2 -> {
                if (!this.lockFlag.element) {
                    PlacementSettingsUi.animateLockedControl(this.target)
                    this.checkBox.isChecked = this.valueRef.element
                } else {
                    this.valueRef.element = this.checkBox.isChecked
                }
            }
            3 -> {
                if (!this.lockFlag.element) {
                    PlacementSettingsUi.animateLockedControl(this.target)
                    this.checkBox.isChecked = this.valueRef.element
                } else {
                    this.valueRef.element = this.checkBox.isChecked
                }
            }
            else -> {
                if (!this.lockFlag.element) {
                    PlacementSettingsUi.animateLockedControl(this.target)
                    this.checkBox.isChecked = this.valueRef.element
                } else {
                    this.valueRef.element = this.checkBox.isChecked
                }
            }
        }
    }
}
