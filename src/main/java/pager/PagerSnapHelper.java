package pager;

import android.view.View;

import androidx.recyclerview.widget.b1_2;
import androidx.recyclerview.widget.s1_2;

public final class PagerSnapHelper extends b1_2 {
    public final PatternHolder pager;

    /**
     * Which view to snap to is decided entirely by the superclass for the given layout manager.
     */
    @Override
    public final View findSnapView(s1_2 layoutManager) {
        Object adapter = this.pager.holder.adapter;
        return super.findSnapView(layoutManager);
    }

    public PagerSnapHelper(pager.PatternHolder pager) {
        super();
        this.pager = pager;
    }
}
