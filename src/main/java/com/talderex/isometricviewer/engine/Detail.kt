/*
 * Builds the editor's save or exit dialog from three fragment arguments: "building", "saved" and
 * "exiting". onCreateDialog picks a title and two or three labels from these flags. It turns each
 * label into a full-width button whose view id is fixed by its position, tints the first button
 * green, and sends each click to SaveChoiceClickListener together with its index and the flags.
 * onCancel handles dismissal without a choice: for a building it logs a cancel event, and
 * otherwise, when already saved, it passes option 2 to the editor session.
 */
package com.talderex.isometricviewer.engine

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import com.talderex.buildingsformcpe.R
import app.worlds.BaseDialogFragment
import widget.ActionButton

class Detail : BaseDialogFragment() {

    /**
     * Rounds to the nearest pixel; 20 dp at density 2.625 gives 52.5 + 0.5, which truncates to 53.
     */
    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

    override fun onCancel(dialog: DialogInterface) {
        val isBuilding = requireArguments().getBoolean("building")
        if (isBuilding) (activity as? MainActivity)?.editorSession?.let {
            it.analytics.let { tracker -> tracker.logEvent("save_dialog", "cancelled") }
        }
        if (!requireArguments().getBoolean("building")) {
            // When saved, option 2 is the same index as the third button, "continue", so
            // cancelling behaves like choosing it.
            if (requireArguments().getBoolean("saved")) (activity as? MainActivity)?.editorSession?.onOptionChosen(2, true)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val saved = requireArguments().getBoolean("saved")
        val building = requireArguments().getBoolean("building")
        val exiting = requireArguments().getBoolean("exiting")

        // Either two or three labels are chosen, which always fits the three ids in actionIds;
        // only a building that is not exiting gets two.
        val labels = when {
            building -> if (exiting) {
                intArrayOf(R.string.building_editor_save_copy, R.string.building_editor_discard, R.string.building_editor_continue)
            } else {
                intArrayOf(R.string.building_editor_save_copy, R.string.building_editor_install)
            }
            saved -> intArrayOf(R.string.editor_close_export, R.string.editor_close, R.string.editor_continue)
            else -> intArrayOf(R.string.editor_save_export, R.string.editor_save, R.string.editor_discard)
        }

        val dialogBuilder = AlertDialog.Builder(requireContext(), theme)
        val context = dialogBuilder.context

        val actionIds = intArrayOf(
            R.id.editorSavePrimaryAction,
            R.id.editorSaveSecondaryAction,
            R.id.editorSaveThirdAction
        )

        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dpToPx(20), dpToPx(4), dpToPx(20), dpToPx(12))
        }

        for ((index, labelResId) in labels.withIndex()) {
            val button = ActionButton(requireContext()).apply {
                id = actionIds[index]
                setText(labelResId)
                isAllCaps = false
                textSize = 16f
                minHeight = dpToPx(48)
                maxLines = 2
                setPadding(dpToPx(12), dpToPx(8), dpToPx(12), dpToPx(8))

                // Highlight the first (primary) action in green
                if (index == 0) {
                    // A state list takes the first matching entry, so the empty default set must
                    // come last; the disabled and pressed states take precedence.
                    val colorStates = arrayOf(
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf()
                    )
                    val colors = intArrayOf(
                        Color.rgb(100, 118, 101),  // disabled
                        Color.rgb(27, 94, 32),     // pressed (dark green)
                        Color.rgb(46, 125, 50)     // normal (green)
                    )
                    backgroundTintList = ColorStateList(colorStates, colors)
                    setTextColor(Color.WHITE)
                }

                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = dpToPx(4)
                    bottomMargin = dpToPx(4)
                }
                setOnClickListener(SaveChoiceClickListener(this@Detail, building, exiting, index, saved))
            }
            layout.addView(button)
        }

        dialogBuilder.setTitle(when {
            building -> if (exiting) R.string.building_editor_unsaved else R.string.editor_save
            saved -> R.string.editor_saved
            else -> R.string.editor_unsaved
        })

        // The stored-world message appears only for a saved, non-building dialog when the
        // launching intent enables world sync.
        if (!building && saved && requireActivity().intent.getBooleanExtra("shizukuWorldSyncEnabled", false)) {
            dialogBuilder.setMessage(R.string.saved_world_stored)
        }

        val scrollView = ScrollView(context).apply { addView(layout) }
        val dialog = dialogBuilder.setView(scrollView)

        // The cancel button appears only while unsaved; it dismisses the dialog without calling a
        // listener.
        if (!saved) {
            dialog.setNegativeButton(R.string.cancel, null)
        }

        return dialog.create()
    }
}
