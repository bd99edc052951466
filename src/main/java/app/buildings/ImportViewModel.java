/*
 * View model that uses uiState to keep loads from overlapping. followAuthor returns early while
 * the current state reports loading. Otherwise it republishes the current items in a new state and
 * launches a SimilarListLoader coroutine in the view model scope with all the given arguments.
 */
package app.buildings;

import android.content.Context;

import java.util.List;

public final class ImportViewModel extends SimilarBuildingsViewModel {
    public final kotlinx.coroutines.flow.MutableStateFlow uiState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new ItemsState((List) null, 3));
    public boolean loading;

    public final void followAuthor(Context context, RecommendationSettings searchStateBuilder, String source, String key, String category, String extra) {
        searchStateBuilder.getClass();
        // searchStateBuilder and key must be non-null; getClass() throws NullPointerException
        // otherwise.
        key.getClass();
        kotlinx.coroutines.flow.MutableStateFlow stateFlow = this.uiState;
        if (((ItemsState) stateFlow.getValue()).isLoading()) {
            return;
        }
        List list = ((ItemsState) stateFlow.getValue()).items;
        list.getClass();
        // The existing items are carried into the new state so the list stays in place while the
        // load runs.
        ItemsState loadingState = new ItemsState(list, 1);
        stateFlow.setValue(loadingState);
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SimilarListLoader(context, searchStateBuilder, source, extra, key, this, category));
    }
}
