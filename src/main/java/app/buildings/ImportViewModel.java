package app.buildings;

import android.content.Context;

import java.util.List;

public final class ImportViewModel extends androidx.lifecycle.c1_2 {
    public final gu.n1_2 uiState = gu.n_2.c(new ItemsState((List) null, 3));
    public boolean loading;

    public final void followAuthor(Context context, SearchStateBuilder searchStateBuilder, String source, String key, String category, String extra) {
        searchStateBuilder.getClass();
        key.getClass();
        gu.n1_2 stateFlow = this.uiState;
        // The call is ignored while a load is running, so repeated calls never start overlapping
        // loads.
        if (((ItemsState) stateFlow.getValue()).loading) {
            return;
        }
        List list = ((ItemsState) stateFlow.getValue()).items;
        list.getClass();
        ItemsState loadingState = new ItemsState(list, true);
        // Loading is marked with the current items kept, before the loader is launched.
        stateFlow.k(null, loadingState);
        du.f0_2.F(androidx.lifecycle.w0_2.g(this), null, null, new SimilarListLoader(context, searchStateBuilder, source, extra, key, this, category, null), 3);
    }
}
