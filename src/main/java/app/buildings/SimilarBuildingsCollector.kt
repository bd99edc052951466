/*
 * Feeds the view model's UI state into a UiStateCollector bound to the progress bar, status view
 * and activity.
 */
package app.buildings

import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.talderex.buildingsformcpe.SimilarBuildingsActivity
import ui.UiStateCollector

/**
 * Renders the similar buildings UI state while the activity is at least started.
 */
class SimilarBuildingsCollector(
    private val activity: SimilarBuildingsActivity,
    private val viewModel: SimilarBuildingsViewModel,
    private val progressBar: ProgressBar,
    private val statusView: TextView

) {

    suspend fun collect() {
        // repeatOnLifecycle cancels collection when the activity drops below STARTED and restarts
        // it on return. collect() stays suspended until the lifecycle is destroyed.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.uiState.collect(
                UiStateCollector(
                    progressBar,
                    statusView,
                    activity,
                    viewModel,
                    3
                )
            )
        }
    }

}
