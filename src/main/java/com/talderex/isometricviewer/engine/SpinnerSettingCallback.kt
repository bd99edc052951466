/*
 * Writes one spinner's selection into the picker's JSON model and calls syncFromPicker only when
 * the stored value changed; index 0 sets "upper", and any other index sets "direction".
 */
package com.talderex.isometricviewer.engine

import android.widget.Spinner

internal class SpinnerSettingCallback(
    private val spinner: Spinner,
    private val blockSettings: BlockPickerScreen,
    private val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        val state = this.blockSettings.model
        if (this.index == 0) {
            // Position 1 stores true; every other position stores false.
            val isUpper = spinner.selectedItemPosition == 1
            if (isUpper != state.optBoolean("upper")) {
                state.put("upper", isUpper)
                blockSettings.syncFromPicker()
            }
        } else {
            val selectedPosition = spinner.selectedItemPosition
            if (selectedPosition != state.optInt("direction")) {
                state.put("direction", spinner.selectedItemPosition)
                blockSettings.syncFromPicker()
            }
        }
        return Unit
    }
}
