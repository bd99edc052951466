package controller;

import android.graphics.drawable.Animatable;

/** Stand-in for the image controller listener base that DrawTimingListener extends (a drawee library internal under this name): the start and end of an image's display. */
public abstract class BaseLayer {
    public void onAnimationStart(String id) {}

    public void onAnimationEnd(String id, Object info, Animatable animatable) {}
}
