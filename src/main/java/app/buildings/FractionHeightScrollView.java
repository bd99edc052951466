/*
 * ScrollView whose height is capped relative to the whole display rather than by its parent.
 */
package app.buildings;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

public final class FractionHeightScrollView extends ScrollView {
    public FractionHeightScrollView(Context context) {
        super(context);
    }

    // Limits the height to at most 82% of the screen height.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so shorter content keeps its own height. The
        // incoming height spec is discarded. For example, a 2000 px tall display caps the view at
        // 1640 px.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec((int) (screenHeight * 0.82f), Integer.MIN_VALUE));
    }
}
