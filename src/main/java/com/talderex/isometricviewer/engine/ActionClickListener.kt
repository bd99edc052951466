/*
 * One click listener class serves four different screens, and the constructor used picks which
 * one: a placement settings checkbox, a coordinate entry dialog, a like toggle on a building card,
 * or a flat-world settings dialog. Each constructor stores its arguments in the same seven untyped
 * slots and sets kind. onClick switches on kind and casts each slot back to the type that
 * constructor stored. The slot order differs between constructors (kind 0 puts the checkbox in
 * third and its state in second), so any change to a constructor must be matched in its onClick
 * branch. Mutable state is shared with the caller through Ref holders that both sides read and
 * write.
 */
package com.talderex.isometricviewer.engine

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.talderex.buildingsformcpe.BuildingOnline
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import com.talderex.buildingsformcpe.R
import androidx.appcompat.app.AlertDialog
import app.building.BuildingCardFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import app.buildings.LikeRepository
import app.buildings.LikeState
import app.worlds.CreateWorldDialogFragment
import settings.SettingsResult
import app.worlds.FlatWorldTemplate
import app.archive.ToastHelper

class ActionClickListener : View.OnClickListener {
    /**
     * Selects the onClick branch: 0, 1 and 2 have their own branches, and any other value, 3
     * included, takes the world-settings branch.
     */
    val kind: Int
    val first: Any
    val second: Any
    val third: Any
    val fourth: Any
    /**
     * Holds a MainActivity, a nullable BuildingsTabsActivity or a RadioButton, depending on kind.
     * KeyEvent.Callback is a type that activities and views both implement, so all three fit here.
     */
    val keyCallback: KeyEvent.Callback?
    val fifth: Any
    val sixth: Any

    constructor(
        enabled: Ref.BooleanRef,
        checkBox: CheckBox,
        checkedState: Ref.BooleanRef,
        seekBar: SeekBar,
        lockAnimation: Ref.ObjectRef<*>,
        label: TextView,
        activity: MainActivity
    ) {
        kind = 0
        first = enabled
        third = checkBox
        second = checkedState
        fourth = seekBar
        fifth = lockAnimation
        sixth = label
        keyCallback = activity
    }

    constructor(
        xInput: EditText,
        yInput: EditText,
        zInput: EditText,
        target: PlacementPositionTarget,
        activity: MainActivity,
        button: Button,
        dialog: AlertDialog
    ) {
        kind = 1
        first = xInput
        second = yInput
        third = zInput
        fourth = target
        keyCallback = activity
        fifth = button
        sixth = dialog
    }

    constructor(
        likeRunning: Ref.BooleanRef,
        actionRunning: Ref.BooleanRef,
        likeState: Ref.ObjectRef<LikeState>,
        building: BuildingOnline,
        fragment: BuildingCardFragment,
        context: Context,
        activity: BuildingsTabsActivity?
    ) {
        kind = 2
        first = likeRunning
        second = actionRunning
        fifth = likeState
        third = building
        fourth = fragment
        sixth = context
        keyCallback = activity
    }

    constructor(
        dialog: CreateWorldDialogFragment,
        styleSpinner: Spinner,
        firstInput: EditText,
        secondInput: EditText,
        firstRadio: RadioButton,
        secondRadio: RadioButton,
        thirdRadio: RadioButton
    ) {
        kind = 3
        first = dialog
        second = styleSpinner
        third = firstInput
        fourth = secondInput
        fifth = firstRadio
        sixth = secondRadio
        keyCallback = thirdRadio
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val enabled = first as Ref.BooleanRef
                val checkBox = third as CheckBox
                val checkedState = second as Ref.BooleanRef
                val seekBar = fourth as SeekBar
                val lockAnimation = fifth as Ref.ObjectRef<*>
                val label = sixth as TextView
                val activity = keyCallback as MainActivity
                // While disabled, the click is undone: the lock animation plays and the checkbox
                // goes back to the stored state, so its visible check always matches checkedState.
                // While enabled, the new check is stored, the seek bar is disabled whenever the
                // box is checked, and the radius label is refreshed.
                if (!enabled.element) {
                    PlacementSettingsUi.animateLockedControl(lockAnimation)
                    checkBox.isChecked = checkedState.element
                } else {
                    checkedState.element = checkBox.isChecked
                    seekBar.isEnabled = !checkedState.element
                    PlacementSettingsUi.updateRenderRadiusLabel(seekBar, label, activity, enabled)
                }
            }
            1 -> {
                val xInput = first as EditText
                val yInput = second as EditText
                val zInput = third as EditText
                val target = fourth as PlacementPositionTarget
                val activity = keyCallback as MainActivity
                val button = fifth as Button
                val dialog = sixth as AlertDialog
                val x = PlacementSettingsUi.parseFloatInput(xInput)
                val y = PlacementSettingsUi.parseFloatInput(yInput)
                val z = PlacementSettingsUi.parseFloatInput(zInput)
                val chunkedObject = target.world
                // All three fields must parse. x and z must be within ±30,000,000, and y must lie
                // at least one block inside the world height. For example, with minY -64 and maxY
                // 320, y is accepted from -63 to 319, the same bounds the error toast reports.
                if (x != null && y != null && z != null && abs(x) <= 30_000_000f && abs(z) <= 30_000_000f && y >= chunkedObject.minY + 1f && y <= chunkedObject.maxY - 1f) {
                    val position = PointerPosition(x, y, z)
                    val callback = CallbackDispatcher2(dialog, button, activity, target, position, 0)
                    // Both guards show the same "already running" toast. compareAndSet claims
                    // placementRunning atomically, so a quick double tap starts only one job.
                    if (chunkedObject.closed || chunkedObject.resetting) {
                        ToastHelper.showToast(activity, activity.getString(R.string.placement_position_action_running))
                    } else if (!activity.placementRunning.compareAndSet(false, true)) {
                        ToastHelper.showToast(activity, activity.getString(R.string.placement_position_action_running))
                    } else {
                        activity.lifecycleScope.launch(
                            block = androidx.lifecycle.o0_2(activity, callback, chunkedObject, position, 5)
                                as suspend CoroutineScope.() -> Unit
                        )
                        // The button is disabled and relabelled only after the launch succeeds, so
                        // the rejected paths above leave it usable.
                        button.isEnabled = false
                        button.text = activity.getString(R.string.loading)
                    }
                } else {
                    ToastHelper.showToast(activity, activity.getString(R.string.placement_coordinates_invalid, chunkedObject.minY + 1, chunkedObject.maxY - 1))
                }
            }
            2 -> {
                val likeRunning = first as Ref.BooleanRef
                val actionRunning = second as Ref.BooleanRef
                @Suppress("UNCHECKED_CAST")
                val likeState = fifth as Ref.ObjectRef<LikeState>
                val building = third as BuildingOnline
                val fragment = fourth as BuildingCardFragment
                val context = sixth as Context
                val activity = keyCallback as BuildingsTabsActivity?
                if (!likeRunning.element && !actionRunning.element) {
                    val liked = likeState.element.liked
                    val newLiked = !liked
                    val viewedOrInstalled = LikeRepository.isViewedOrInstalled(building)
                    // Unliking is always allowed. Liking needs the building to have been viewed or
                    // installed first; otherwise a toast is shown, but only if the fragment still
                    // has an activity.
                    if (!liked && !viewedOrInstalled) {
                        fragment.activity?.let {
                            ToastHelper.showToast(it, fragment.getString(R.string.view_or_install_before_like))
                        }
                    } else {
                        val previous = likeState.element
                        // Setting this before the request makes the guard above reject further
                        // taps while the request runs.
                        likeRunning.element = true
                        // liked and previous both come from likeState.element, so delta is -1 when
                        // unliking and +1 when liking. The count is clamped at zero: liking at 4
                        // gives 5, and unliking at 0 stays 0.
                        val delta = if (newLiked == previous.liked) {
                            0
                        } else if (liked) -1 else 1
                        val count = previous.count + delta
                        // The revision is carried over unchanged; only the count and liked flag
                        // change.
                        val updated = LikeState(previous.revision, if (count >= 0) count else 0, newLiked)
                        // The UI shows the new state before LikeRepository.setLiked runs. The
                        // earlier state is passed into its callback.
                        likeState.element = updated
                        BuildingCardFragment.updateLikeState(building, fragment, actionRunning, likeRunning, updated)
                        LikeRepository.setLiked(
                            building,
                            newLiked,
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.b_2(
                                previous,
                                context,
                                activity,
                                fragment,
                                likeRunning,
                                building,
                                likeState,
                                actionRunning,
                                5
                            )
                        )
                    }
                }
            }
            else -> {
                val dialog = first as CreateWorldDialogFragment
                val styleSpinner = second as Spinner
                val firstInput = third as EditText
                val secondInput = fourth as EditText
                val firstRadio = fifth as RadioButton
                val secondRadio = sixth as RadioButton
                val thirdRadio = keyCallback as RadioButton
                // Without a listener no result is built, but the dialog still closes below.
                if (dialog.listener != null) {
                    val selectedItemPosition = styleSpinner.selectedItemPosition
                    val styles = FlatWorldTemplate.values()
                    // The spinner position is used as an index into FlatWorldTemplate. A position
                    // outside the array, such as -1 when nothing is selected, falls back to
                    // CLASSIC.
                    val style = if (selectedItemPosition >= 0 && selectedItemPosition < styles.size) {
                        styles[selectedItemPosition]
                    } else {
                        FlatWorldTemplate.CLASSIC
                    }
                    val firstText = firstInput.text.toString()
                    val secondText = secondInput.text.toString()
                    // onlyFirst is true only when the first radio is checked and the second is
                    // not. The second and third radios' states are passed as separate flags.
                    val onlyFirst = firstRadio.isChecked && !secondRadio.isChecked
                    val thirdChecked = thirdRadio.isChecked
                    val secondChecked = secondRadio.isChecked
                    val result = SettingsResult(firstText, secondText, style.key, onlyFirst, thirdChecked, secondChecked)
                    dialog.listener!!.onSettingsApplied(result)
                }
                // Runs on both paths, so the dialog always closes after a click.
                dialog.close()
            }
        }
    }
}
