package app.buildings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.concurrent.atomic.AtomicLong;

/**
 * RecyclerView scroll listener that requests the next page of trending buildings
 * once the last loaded item is on screen and no load is already running.
 */
public final class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    public final TrendingFragment f;

    public InfiniteScrollListener(TrendingFragment f) {
        this.f = f;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int deltaY) {
        super.onScrolled(rv, dx, deltaY);
        FlexboxLayoutManager lm = (FlexboxLayoutManager) rv.getLayoutManager();
        int visible = lm.getChildCount();
        int total = lm.getItemCount();
        View firstView = lm.findViewByPosition(lm.findFirstVisibleItemPosition());
        // With no first child, first is -1, which makes the check below return early.
        int first = firstView == null ? -1 : lm.getPosition(firstView);

        // Loads only once the last item is on screen. For example, first 40 + visible 10 >= total
        // 50 triggers a load. Nothing loads while a load or the pending flag is set.
        if (f.loading || f.pendingFlag || first + visible < total || first < 0) return;
        long v = ((AtomicLong) f.requestTracker.getCounter()).get();
        // This is set before posting and requesting, so scroll events that arrive meanwhile return
        // early.
        f.loading = true;
        rv.post(new ScheduledRunnable(f, v, 4));
        f.loadTrending(v, f.sortMode);
    }
}
