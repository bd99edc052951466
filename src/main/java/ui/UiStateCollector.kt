package ui

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.buildings.ItemsState
import app.buildings.SimilarBuildingsViewModel
import com.talderex.buildingsformcpe.SimilarBuildingsActivity
import kotlinx.coroutines.flow.FlowCollector

/** Shows a list's UI state as it comes (kind 3, SimilarBuildingsCollector: the similar buildings' progress and empty message). */
class UiStateCollector(
    private val progressBar: ProgressBar,
    private val statusView: TextView,
    private val activity: SimilarBuildingsActivity,
    private val viewModel: SimilarBuildingsViewModel,
    private val kind: Int
) : FlowCollector<ItemsState> {
    override suspend fun emit(value: ItemsState) {
        progressBar.visibility = if (value.isLoading) View.VISIBLE else View.GONE
        statusView.visibility = if (!value.isLoading && value.filtered().isEmpty()) View.VISIBLE else View.GONE
    }
}
