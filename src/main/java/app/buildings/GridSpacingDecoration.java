/*
 * Item decoration that centres fixed-width grid cells by giving each item equal left and right
 * offsets taken from the spare width in its span.
 */
package app.buildings;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
  @Override
public final void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        outRect.getClass();
        state.getClass();
        // Holds 560 dp converted to pixels, truncated to an int.
        int density = (int) (560 * recyclerView.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
        // A layout manager that is not a GridLayoutManager is treated as a single span.
        int spanCount = gridLayoutManager != null ? gridLayoutManager.getSpanCount() : 1;
        // Example: 2400 px wide, no padding, 2 spans, density 1.0 gives 1200 - 560 = 640, so 320
        // px on each side. A negative spare width is clamped to 0 below.
        int i = (((recyclerView.getWidth() - recyclerView.getPaddingLeft()) - recyclerView.getPaddingRight()) / spanCount) - density;
        int offset = Math.max(i / 2, 0);
        outRect.set(offset, 0, offset, 0);
  }
}
