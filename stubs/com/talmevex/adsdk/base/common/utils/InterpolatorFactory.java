package com.talmevex.adsdk.base.common.utils;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/** Stand-in for the in-tree ad SDK's interpolators (the rest of the SDK is not served): 1 accelerates, 2 decelerates, 3 both, others are linear; and an animation listener told only of the end. */
public final class InterpolatorFactory {
    private InterpolatorFactory() {
    }

    public static Interpolator create(int kind) {
        switch (kind) {
            case 1:
                return new AccelerateInterpolator();
            case 2:
                return new DecelerateInterpolator();
            case 3:
                return new AccelerateDecelerateInterpolator();
            default:
                return new LinearInterpolator();
        }
    }

    public abstract static class AnimationEndListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
