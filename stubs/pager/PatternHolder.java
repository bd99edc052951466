package pager;

import android.content.Context;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the view pager that the pager package's parts serve (its main class is not in the tree): the current page, whether paging by touch is on, the recycler view that shows the pages, the accessibility handler and the adapter holder. */
public class PatternHolder extends FrameLayout {
    /** The accessibility handler: the view events name as their source, and the page update. */
    public static final class Handler {
        public Object delegate;
        public int updates;

        public void updatePageAccessibility() {
            updates++;
        }
    }

    /** Holds the pages' adapter. */
    public static final class Holder {
        public Object adapter;
    }

    public int currentPage;
    public boolean pagingEnabled = true;
    public int scrollState;
    public final Handler handler = new Handler();
    public final Holder holder = new Holder();
    public final RecyclerView recyclerView;

    public PatternHolder(Context context) {
        super(context);
        handler.delegate = this;
        recyclerView = new PagerRecyclerView(this, context);
        addView(recyclerView);
    }

    public int getCurrentItem() {
        return currentPage;
    }

    /** Shows a page (smoothly by scrolling to it, else at once). */
    public void moveToItem(int item, boolean smooth) {
        if (item < 0) return;
        currentPage = item;
        if (smooth) recyclerView.smoothScrollToPosition(item);
        else recyclerView.scrollToPosition(item);
    }

    public void onScrollIdle() {
        scrollState = 0;
    }
}
