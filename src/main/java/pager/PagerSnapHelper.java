/*
 * Snap helper tied to a PatternHolder; findSnapView returns exactly what the library
 * PagerSnapHelper computes for the given layout manager.
 */
package pager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class PagerSnapHelper extends androidx.recyclerview.widget.PagerSnapHelper {
    public final PatternHolder pager;

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        Object adapter = this.pager.holder.adapter;
        return super.findSnapView(layoutManager);
    }

    public PagerSnapHelper(pager.PatternHolder pager) {
        super();
        this.pager = pager;
    }
}
