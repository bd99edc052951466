/*
 * Times an animation from start to end and stores the elapsed milliseconds on the
 * ProgressDrawable, then invalidates it so it redraws. For example, a start at 1000 ms and an end
 * at 1250 ms store 250.
 */
package app.drawable.timing;

import android.graphics.drawable.Animatable;

import controller.BaseLayer;

import overlay.ProgressDrawable;

public final class DrawTimingListener extends BaseLayer {
    public final ProgressDrawable drawable;

    /**
     * -1 until the first start; an end with no prior start stores the current time plus one.
     */
    public long startTime;

    public DrawTimingListener(ProgressDrawable drawable) {
        this.drawable = drawable;
        this.startTime = -1;
    }

    @Override
    public final void onAnimationStart(String id) {
        // A null id throws NullPointerException here.
        id.getClass();
        startTime = System.currentTimeMillis();
    }

    @Override
    public final void onAnimationEnd(String id, Object info, Animatable animatable) {
        id.getClass();
        long elapsedTime = System.currentTimeMillis() - startTime;
        drawable.elapsedTime = elapsedTime;
        drawable.invalidateSelf();
    }
}
