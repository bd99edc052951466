/*
 * Runs the end-of-animation step for one of two owners, chosen by kind. Kind 0 treats target as an
 * IsometricEditorPresenter, extra as the final WorldEditorHeightFrame and callback as a
 * MainActivity. Any other kind treats target as a PreviewCarouselView, extra as the animator it
 * started and callback as a Function0. The fields are untyped, so a mismatch between kind and
 * arguments shows up only as a ClassCastException when the animation ends.
 */
package com.talderex.isometricviewer.engine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.talderex.buildingsformcpe.PreviewCarouselView;

public final class AnimationEndHandler extends AnimatorListenerAdapter {
    public final Object callback;
    public final Object extra;
    public final Object target;
    public final int kind;

    public AnimationEndHandler(int kind, Object target, Object extra, Object callback) {
        super();
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0:
                IsometricEditorPresenter presenter = (IsometricEditorPresenter) target;
                // The animator references are dropped before the destroyed check, so even a
                // torn-down presenter releases them.
                presenter.heightAnimator = null;
                presenter.animatedLayers = null;
                if (presenter.destroyed) {
                    return;
                }
                RangeSlider slider = presenter.heightSlider;
                if (slider != null) {
                    WorldEditorHeightFrame heightFrame = (WorldEditorHeightFrame) extra;
                    slider.setValues(heightFrame.bottom, heightFrame.top, false);
                }
                presenter.updateHeightPanel((MainActivity) callback);
                return;
            default:
                PreviewCarouselView carousel = (PreviewCarouselView) target;
                // If the carousel has since started a newer animator, this end event is stale:
                // returning here keeps the newer animator and skips the callback and redraw.
                if (carousel.currentAnimator != (ValueAnimator) extra) {
                    return;
                }
                carousel.currentAnimator = null;
                ((kotlin.jvm.functions.Function0) callback).invoke();
                carousel.invalidate();
        }
    }
}
