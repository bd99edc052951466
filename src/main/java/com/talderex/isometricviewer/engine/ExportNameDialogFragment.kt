package com.talderex.isometricviewer.engine

import analytics.Analytics
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.worlds.BaseDialogFragment
import com.talderex.buildingsformcpe.R
import kotlinx.coroutines.coroutineScope

/**
 * The editor's export dialog: the building's name, then Export (EditorActionListener 0) writes the volume of
 * "directory" as a building of the offline catalog (ExportCoroutine) or Cancel (1) closes it. Arguments: "directory"
 * (the volume), "worldTop", "name" (the name offered), "savedNode" and "closeAfter" (the session node to open after).
 */
class ExportNameDialogFragment : BaseDialogFragment() {
    lateinit var input: EditText
    lateinit var saveButton: Button
    lateinit var cancelButton: Button

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext(), theme)
        val context = builder.context
        val density = resources.displayMetrics.density
        input = EditText(context).apply {
            setSingleLine(true)
            imeOptions = EditorInfo.IME_ACTION_DONE
            setText(requireArguments().getString("name") ?: getString(R.string.editor_building_name))
            setOnEditorActionListener(EditorActionHandler(this@ExportNameDialogFragment, 0))
        }
        saveButton = Button(context).apply {
            setText(R.string.editor_export_short)
            setOnClickListener(EditorActionListener(this@ExportNameDialogFragment, 0))
        }
        cancelButton = Button(context).apply {
            setText(R.string.cancel)
            setOnClickListener(EditorActionListener(this@ExportNameDialogFragment, 1))
        }
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (20 * density).toInt()
            setPadding(padding, padding / 4, padding, padding / 2)
            addView(input)
            addView(saveButton)
            addView(cancelButton)
        }
        return builder.setTitle(R.string.editor_export_short).setView(layout).create()
    }

    /** Whether a tap outside or Back may close the dialog (not while an export runs). */
    fun setDismissible(dismissible: Boolean) {
        isCancelable = dismissible
    }

    fun setBusy(dismissible: Boolean) = setDismissible(dismissible)

    fun close() = dismissAllowingStateLoss()

    fun finish(allowStateLoss: Boolean, fromOnDismiss: Boolean, immediate: Boolean) = if (allowStateLoss) dismissAllowingStateLoss() else dismiss()

    fun reportCancelled() {
        (activity as? MainActivity)?.editorController?.analytics?.let {
            Analytics.logEvent(it, "export", "cancelled", null, null, 28)
        }
    }

    /** Runs the export of [volume] under [name] in the dialog's view model ([viewModel] keeps its job). */
    suspend fun exportBuilding(volume: EditorVolume, viewModel: WorldViewModel, activity: MainActivity, name: String,
                               worldTop: Int, context: Context) = coroutineScope {
        ExportCoroutine(this@ExportNameDialogFragment, volume, viewModel, activity, name, worldTop, context).invoke(this)
    }
}
