/*
 * Infinite-scroll trigger for a RecyclerView driven by a LinearLayoutManager. After each scroll it
 * asks the subclass for more data once the attached children reach the end of the adapter. It
 * skips this while the subclass reports loading or reports no further pages.
 */
package app.buildings;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager linearLayoutManager) {
        linearLayoutManager.getClass();
        this.layoutManager = linearLayoutManager;
    }

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    public abstract void loadMore();

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        recyclerView.getClass();
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        int childCount = linearLayoutManager.getChildCount();
        int itemCount = linearLayoutManager.getItemCount();
        int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        // Example: with 20 items, 8 attached children and first visible position 12, 8+12 is not
        // below 20, so loadMore runs. At position 11 it does not. A negative first position,
        // meaning nothing visible, also blocks. The condition holds on every scroll event at the
        // end, so isLoading should turn true once loading starts.
        if (isLastPage() || isLoading() || childCount + findFirstVisibleItemPosition < itemCount || findFirstVisibleItemPosition < 0) {
            return;
        }
        loadMore();
    }
}
