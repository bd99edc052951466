/*
 * Shows a confirmation before an add-on is opened in Minecraft, and names the add-on when the
 * arguments carry a non-blank "displayName". The host SortingActivity gets
 * onAddonImportDialogClosed from the positive button or from a cancel. The cancelled flag stops a
 * cancel from reporting twice.
 */
package app.buildings

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.worlds.BaseDialogFragment
import com.talderex.buildingsformcpe.R
import com.talderex.buildingsformcpe.SortingActivity

class AddonImportDialogFragment : BaseDialogFragment() {
    @JvmField var cancelled = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing or blank name falls back to the warning text that takes no name.
        val displayName = arguments?.getString("displayName").orEmpty()
        val message = if (displayName.isBlank()) {
            getString(R.string.addon_import_safety_warning)
        } else {
            getString(R.string.addon_import_safety_warning_named, displayName)
        }
        return AlertDialog.Builder(requireContext(), theme)
            .setTitle(R.string.addon_import_ready_title)
            .setMessage(message)
            .setNegativeButton(R.string.cancel) { _, _ -> dismiss() }
            .setPositiveButton(R.string.open_minecraft) { _, _ ->
                (activity as? SortingActivity)?.onAddonImportDialogClosed()
                dismiss()
            }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        if (!cancelled) {
            cancelled = true
            (activity as? SortingActivity)?.onAddonImportDialogClosed()
        }
    }
}
