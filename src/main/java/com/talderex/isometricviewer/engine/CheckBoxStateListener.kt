/*
 * Click listener that copies the check box's checked state into the shared boolean holder. The
 * same assignment runs whatever expectedValue is.
 */
package com.talderex.isometricviewer.engine

import android.view.View
import android.widget.CheckBox
import kotlin.jvm.internal.Ref

class CheckBoxStateListener(
    val isScreenVertical: Ref.BooleanRef,
    val checkBox: CheckBox,
    val expectedValue: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (expectedValue) {
            0 -> isScreenVertical.element = checkBox.isChecked
            1 -> isScreenVertical.element = checkBox.isChecked
            2 -> isScreenVertical.element = checkBox.isChecked
            else -> isScreenVertical.element = checkBox.isChecked
        }
    }
}
