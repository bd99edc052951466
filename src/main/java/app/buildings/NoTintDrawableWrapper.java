package app.buildings;

import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * A drawable wrapper that ignores tint and color filters and reports no intrinsic or minimum size.
 */
public final class NoTintDrawableWrapper extends DrawableWrapper {
    public NoTintDrawableWrapper(Drawable drawable) {
        super(drawable);
    }



    @Override
    public int getMinimumWidth() {
        return 0;
    }

    @Override
    public int getMinimumHeight() {
        return 0;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // color filters are ignored
    }

    /**
     * -1 means no intrinsic size, so the drawable takes whatever bounds its view gives it.
     */
    @Override
    public int getIntrinsicWidth() {
        return -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return -1;
    }

    /**
     * Tint and color filters are ignored, so the wrapped drawable keeps its own colors even when
     * the view applies a tint.
     */
    @Override
    public void setTint(int i) {
        // tint is ignored
    }

    @Override
    public void setTintList(ColorStateList colorStateList) {
        // tint is ignored
    }
}
