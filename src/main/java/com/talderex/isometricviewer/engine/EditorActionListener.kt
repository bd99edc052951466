package com.talderex.isometricviewer.engine

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.talderex.buildingsformcpe.R
import kotlinx.coroutines.launch
import java.io.File

/**
 * Click listener for the export name dialog's Export and Cancel buttons.
 *
 * @param fragment the hosting [ExportNameDialogFragment] whose view, arguments and lifecycle are
 *   used when handling the click
 * @param action 0 for the export button, any other value for the cancel button
 */
internal class EditorActionListener(
    val fragment: ExportNameDialogFragment,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val rawName = fragment.input.text.toString().trim()
                // A blank or whitespace-only name falls back to the default building name.
                val name = rawName.ifEmpty { fragment.getString(R.string.editor_building_name) }
                val activity = fragment.requireActivity() as MainActivity
                val applicationContext = activity.applicationContext
                // This view model is scoped to the dialog fragment, not to the activity.
                val viewModel = androidx.lifecycle.ViewModelProvider(fragment)[WorldViewModel::class]
                // The volume is loaded synchronously on the click thread before launching. A
                // missing "directory" argument throws here, before any control is disabled.
                val volume = VolumeStore.loadVolume(File(fragment.requireArguments().getString("directory")!!))
                // getInt yields 0 when "worldTop" is absent.
                val worldTop = fragment.requireArguments().getInt("worldTop")
                // Disable the dialog's controls while the export runs.
                fragment.setBusy(false)
                view.isEnabled = false
                fragment.input.isEnabled = false
                fragment.cancelButton.isEnabled = false
                // The export runs in the dialog's lifecycle scope, so it is canceled if the
                // fragment is destroyed before it finishes.
                fragment.lifecycleScope.launch {
                    fragment.exportBuilding(
                        volume,
                        viewModel,
                        activity,
                        name,
                        worldTop,
                        applicationContext
                    )
                }
            }
            else -> {
                fragment.reportCancelled()
                fragment.finish(false, false, false)
            }
        }
    }
}
