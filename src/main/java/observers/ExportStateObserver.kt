package observers

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.scene.actions.CallbackDispatcher
import com.talderex.buildingsformcpe.R
import com.talderex.isometricviewer.WorldsManagerActivity
import com.talderex.isometricviewer.addon.AddonUtils
import com.talderex.isometricviewer.addon.JobState
import com.talderex.isometricviewer.addon.OperationFailure
import com.talderex.isometricviewer.addon.Running
import com.talderex.isometricviewer.addon.StructureLimitErrorParser
import com.talderex.isometricviewer.addon.Success
import com.talderex.isometricviewer.engine.MainActivity

/**
 * Hands each state of the add-on export to the screen that started it: kind 1 the worlds screen;
 * kind 0 the building viewer, which shows the progress over its view, a failure as a toast, and on
 * success returns the add-on to the screen that opened it.
 */
class ExportStateObserver(private val owner: Any, private val kind: Int) : Observer<JobState?> {
    override fun onChanged(value: JobState?) {
        if (kind == 1) {
            (owner as WorldsManagerActivity).onExportStateChanged(value)
            return
        }
        val activity = owner as MainActivity
        activity.setScreenLoading(value is Running)
        if (value is Running) {
            activity.mainProgressBar.progress = value.progress
            activity.infoText.setText(R.string.addon_export_progress)
            activity.infoText.visibility = View.VISIBLE
        } else if (value is OperationFailure) {
            val message = when {
                AddonUtils.isLegacyBlockError(value.error) -> R.string.addon_export_legacy_unsupported
                StructureLimitErrorParser.isLimitFailure(value.error) -> R.string.addon_export_too_large
                else -> R.string.addon_export_failed
            }
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            activity.addonExportViewModel?.resetJob(value.token)
        } else if (value is Success && !activity.isFinishing) {
            val data = Intent()
            CallbackDispatcher(7, value.result, activity).invoke(data)
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }
    }
}
