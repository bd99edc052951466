/*
 * Holds the title, subtitle, thumbnail and menu button views of one world item.
 */
package app.worlds;

import android.widget.ImageButton;
import android.widget.TextView;

import com.talderex.isometricviewer.DeferredDraweeView;

public final class WorldItemViews {
    public TextView subtitleView;
    public TextView titleView;
    public DeferredDraweeView thumbnailView;
    public ImageButton menuButton;
}
