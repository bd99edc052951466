package com.google.android.gms.internal.ads;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.RelativeLayout;

/** Stand-in (the ads SDK's internals under a shrunk name no jar has): the attribution layout, d its corner radii, c its image animation. */
public class co_2 extends RelativeLayout {
    public static final float[] d = {5f, 5f, 5f, 5f, 5f, 5f, 5f, 5f};
    public AnimationDrawable c;

    public co_2(Context context) {
        super(context);
    }
}
