/*
 * Single callback that adjusts a page view for a given position.
 */
package pager;

import android.view.View;

public interface PageTransformer {
    void transformPage(View page, float position);
}
