package observers

import androidx.lifecycle.Observer
import com.talderex.isometricviewer.WorldsManagerActivity
import com.talderex.isometricviewer.addon.JobState

/** Hands each state of the add-on export to the screen that started it (kind 1: the worlds screen). */
class ExportStateObserver(private val owner: Any, private val kind: Int) : Observer<JobState?> {
    override fun onChanged(value: JobState?) {
        (owner as WorldsManagerActivity).onExportStateChanged(value)
    }
}
