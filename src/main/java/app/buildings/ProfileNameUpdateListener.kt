/*
 * Completes a profile name change once its Firebase task finishes. If the fragment is attached and
 * the session is still current, it hides the main progress bar. On success it shows a welcome
 * message with the new name, dismisses the dialog and tells the fragment the name changed for that
 * user's uid. On failure it logs the exception if one exists, re-enables the save button so the
 * user can retry, and shows a generic error.
 */
package app.buildings

import android.content.Context
import android.view.View
import android.widget.Button
import com.talderex.buildingsformcpe.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import androidx.appcompat.app.AlertDialog
import support.Feedback

class ProfileNameUpdateListener(
    private val fragment: OnlineBuildingsFragment,
    private val profileState: account.AuthSession,
    private val newName: String,
    private val context: Context,
    private val dialog: AlertDialog,
    private val saveButton: Button
) : OnCompleteListener<Void> {

    override fun onComplete(task: Task<Void>) {
        // These early returns leave the progress bar, dialog and save button untouched.
        if (!fragment.isAdded) {
            return
        }
        if (!OnlineBuildingsFragment.isSessionCurrent(profileState)) {
            return
        }
        fragment.mainProgressBar.visibility =
            View.GONE
        if (task.isSuccessful) {
            Feedback.showSuccess(
                context,
                fragment.getString(
                    R.string.welcome,
                    newName
                )
            )
            dialog.dismiss()
            val uid = profileState.user.uid
            fragment.onProfileNameChanged(
                newName,
                uid
            )
        } else {
            val exception = task.exception
            if (exception != null) {
                ErrorLogger.logFailureOnce(
                    "update_profile_name",
                    "my_profile",
                    exception,
                    null
                )
            }
            saveButton.isEnabled = true
            Feedback.showError(context, fragment.getString(R.string.error))
        }
    }
}
