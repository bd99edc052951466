package app.buildings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talderex.buildingsformcpe.BuildingOnline
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The similar buildings list: its items, and whether none were asked for yet (kind 0), they load (1) or they came (2). */
class ItemsState(@JvmField val items: List<RecommendedBuilding>, @JvmField val kind: Int) {
    val isLoading: Boolean get() = kind == 1

    /** The buildings the list shows. */
    fun filtered(): List<BuildingOnline> = items.map { it.building }
}

/** Holds the similar buildings screen's list across recreation and loads it through [SimilarListLoader]. */
open class SimilarBuildingsViewModel : ViewModel() {
    @JvmField var loaded = false
    val state = MutableStateFlow(ItemsState(emptyList(), 0))
    val uiState: StateFlow<ItemsState> = state
    val loading: Boolean get() = state.value.isLoading

    /**
     * Loads the buildings similar to [seed], whose name is [seedName]; [trigger] says what asked
     * ("initial", "button") and [presentation] names the list for analytics. A load in progress is kept.
     */
    open fun followAuthor(context: Context, settings: RecommendationSettings, seed: String, presentation: String, trigger: String, seedName: String) {
        if (loading) return
        state.value = ItemsState(state.value.items, 1)
        viewModelScope.launch(block = SimilarListLoader(context.applicationContext, settings, seed, seedName, presentation, this, trigger))
    }
}
