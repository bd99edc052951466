package dialogs

import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * The progress dialog of a long step of the engine (preparing a world, saving a building): its title (argument
 * "arg_title", then update), its message, a cancel button (argument "arg_show_cancel") that runs onCancel, and an
 * indeterminate bar unless "arg_is_indeterminate" is false.
 */
@Suppress("DEPRECATION")
class BuildingProgressDialog : DialogFragment() {
    @JvmField var progressDialog: ProgressDialog? = null
    @JvmField var message: String? = null
    @JvmField var onCancel: (() -> Any?)? = null
    private var title: String? = null
    private var progress: Int? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments
        val dialog = ProgressDialog(requireContext())
        dialog.setTitle(title ?: args?.getString("arg_title"))
        dialog.setMessage(message)
        dialog.isIndeterminate = progress == null && (args?.getBoolean("arg_is_indeterminate", true) ?: true)
        dialog.setProgressStyle(if (dialog.isIndeterminate) ProgressDialog.STYLE_SPINNER else ProgressDialog.STYLE_HORIZONTAL)
        progress?.let { dialog.progress = it }
        if (args?.getBoolean("arg_show_cancel") == true) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel)) { _, _ -> onCancel?.invoke() }
        }
        progressDialog = dialog
        return dialog
    }

    /** Sets the title and the progress in percent (null for none), on the dialog too once it is shown. */
    fun update(title: String, progress: Int?) {
        this.title = title
        this.progress = progress
        progressDialog?.let { dialog ->
            dialog.setTitle(title)
            if (progress != null) dialog.progress = progress
        }
    }

    override fun onDestroyView() {
        progressDialog = null
        super.onDestroyView()
    }
}
