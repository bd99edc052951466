/*
 * Wraps a drawable so its reported intrinsic size is fixed in density-independent units and
 * converted for the view's screen. Variant 0 reports 56 by 56. Any other variant reports 28 wide
 * by 32 high and needs the view to be a SeekBar.
 */
package app.buildings;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.view.View;
import android.widget.SeekBar;

public final class DensityDrawable extends DrawableWrapper {
    public final int variant;
    public final View view;

    public DensityDrawable(View view, Drawable drawable, int i) {
        super(drawable);
        this.variant = i;
        this.view = view;
    }

    @Override // android.graphics.drawable.DrawableWrapper, android.graphics.drawable.Drawable
    public final int getIntrinsicHeight() {
        switch (this.variant) {
            case 0:
                // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 28
                // units at density 2.625 is 73.5, which becomes 74.
                return (int) ((this.view.getResources().getDisplayMetrics().density * 56) + 0.5f);
            default:
                // The cast throws ClassCastException if a non-zero variant was built with a view
                // that is not a SeekBar.
                return (int) ((((SeekBar) this.view).getResources().getDisplayMetrics().density * 32) + 0.5f);
        }
    }

    @Override // android.graphics.drawable.DrawableWrapper, android.graphics.drawable.Drawable
    public final int getIntrinsicWidth() {
        switch (this.variant) {
            case 0:
                return (int) ((this.view.getResources().getDisplayMetrics().density * 56) + 0.5f);
            default:
                return (int) ((((SeekBar) this.view).getResources().getDisplayMetrics().density * 28) + 0.5f);
        }
    }
}
