/*
 * Handles a settings seek bar whose changes count only while a shared unlock flag is set, and
 * refreshes its label according to kind. While the flag is off, a user's drag is reverted to the
 * stored value and the locked control is animated. While it is on, the progress is written back
 * into the shared value on each change and again when tracking stops.
 */
package com.talderex.isometricviewer.engine

import android.widget.SeekBar
import android.widget.TextView
import com.talderex.buildingsformcpe.R
import kotlin.jvm.internal.Ref

internal class ProgressSliderListener(
    private val flagRef: Ref.BooleanRef,
    private val valueRef: Ref.IntRef,
    private val targetRef: Ref.ObjectRef<Any?>,
    private val bar: SeekBar,
    private val label: TextView,
    private val activity: MainActivity,
    private val kind: Int
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (!flagRef.element && fromUser) {
            // Only user changes are reverted, so changes made from code still refresh the label.
            seekBar?.progress = valueRef.element
            PlacementSettingsUi.animateLockedControl(targetRef)
            return
        }
        if (flagRef.element) {
            valueRef.element = progress
        }
        // kind 0 is render radius, 1 camera speed, 2 drag sensitivity, and any other value button
        // size.
        when (kind) {
            0 -> PlacementSettingsUi.updateRenderRadiusLabel(bar, label, activity, flagRef.element)
            1 -> updateCameraSpeedLabel(bar, label, activity, flagRef)
            2 -> updateDragSensitivityLabel(bar, label, activity, flagRef)
            else -> updateButtonSizeLabel(bar, label, activity, flagRef)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (flagRef.element) {
            // A null bar keeps the stored value.
            valueRef.element = seekBar?.progress ?: valueRef.element
        }
    }
}

/** The camera speed bar's label: the speed it stores (the bar's progress + 2, as the settings dialog saves it). */
internal fun updateCameraSpeedLabel(bar: SeekBar, label: TextView, activity: MainActivity, unlocked: Ref.BooleanRef) {
    label.text = (bar.progress + 2).toString()
}

/** The drag sensitivity bar's label: the sensitivity it stores (progress + 2). */
internal fun updateDragSensitivityLabel(bar: SeekBar, label: TextView, activity: MainActivity, unlocked: Ref.BooleanRef) {
    label.text = (bar.progress + 2).toString()
}

/** The button size bar's label: the size in dp it stores (progress + 52). */
internal fun updateButtonSizeLabel(bar: SeekBar, label: TextView, activity: MainActivity, unlocked: Ref.BooleanRef) {
    // For example, progress 0 shows 52 dp.
    label.text = activity.getString(R.string.button_size_dp, bar.progress + 52)
}
