package ui;

import android.animation.ValueAnimator;

import app.worlds.DragHintView;

/** The app's animator update listeners under one name; kind 9: the drag hint's pulse follows the animator's value. */
public final class PulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public PulseUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        DragHintView view = (DragHintView) target;
        view.progress = (Float) animator.getAnimatedValue();
        view.invalidate();
    }
}
