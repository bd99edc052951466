package com.google.android.gms.internal.ads;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import java.util.concurrent.Executor;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has; not rebuilt): a native ad's view renderer: c configuration, d assets, h executor, i options, j images; b places attribution params at a corner, k the default scale type, c(container, first) puts the media view in a container. */
public class te0 {
    public static final ImageView.ScaleType k = ImageView.ScaleType.CENTER_INSIDE;
    public me0 c = new me0();
    public ke0 d = new ke0();
    public Executor h = Runnable::run;
    public io_2 i;
    public ie0 j = new ie0();
    public android.view.View mediaView;

    /** Corner 0 top left, 1 top right, 2 bottom right, 3 bottom left. */
    public static void b(RelativeLayout.LayoutParams params, int corner) {
        params.addRule(corner == 2 || corner == 3 ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(corner == 0 || corner == 3 ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    public boolean c(ViewGroup container, boolean first) {
        if (mediaView == null) return false;
        container.removeAllViews();
        container.addView(mediaView);
        return true;
    }
}
