/*
 * RecyclerView owned by a PatternHolder, whose touch handling and accessibility reporting follow
 * that pager's state.
 */
package pager;

import android.content.Context;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>
 * RecyclerView stránkovače, který propouští dotykové události jen
 * při povoleném stránkování a pro přístupnost se hlásí jako ViewPager.
 * </p>
 */
public final class PagerRecyclerView extends RecyclerView {
    public final PatternHolder pager;

    @Override
    public final CharSequence getAccessibilityClassName() {
        this.pager.handler.getClass();
        return super.getAccessibilityClassName();
    }

    @Override
    public final void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // The from and to index are both the current page, so accessibility services see a single
        // visible item.
        event.setFromIndex(this.pager.currentPage);
        event.setToIndex(this.pager.currentPage);
        // The event source is the handler's delegate, cast to PatternHolder.
        event.setSource((PatternHolder) this.pager.handler.delegate);
        event.setClassName("androidx.viewpager.widget.ViewPager");
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // With paging disabled, the short-circuit skips super entirely, so touches are neither
        // intercepted nor consumed and swipes do not scroll.
        return this.pager.pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return this.pager.pagingEnabled && super.onTouchEvent(event);
    }

    public PagerRecyclerView(PatternHolder pager, Context context) {
        super(context);
        this.pager = pager;
    }
}
