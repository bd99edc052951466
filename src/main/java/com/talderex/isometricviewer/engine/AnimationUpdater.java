/*
 * Per-frame listener that, for kind 0, moves an editor's height range from a start frame toward an
 * end frame while a ValueAnimator runs. It pushes each new range to the presenter's stored layers,
 * its slider and its height panel.
 */
package com.talderex.isometricviewer.engine;

import android.animation.ValueAnimator;

import hashing.HashUtil;

/**
 * Update listener of the world editor's height animation (kind 0). Target, start, end and extra are cast
 * per kind, so callers must pass them in the expected order and with the expected types.
 */
public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Object endValue;
    public final Object extra;
    public final int kind;
    public final Object startValue;
    public final Object target;

    public AnimationUpdater(Object target, Object startValue, Object endValue, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.startValue = startValue;
        this.endValue = endValue;
        this.extra = extra;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.kind) {
            case 0:
                IsometricEditorPresenter presenter = (IsometricEditorPresenter) this.target;
                WorldEditorHeightFrame startRange = (WorldEditorHeightFrame) this.startValue;
                WorldEditorHeightFrame endHeightRange = (WorldEditorHeightFrame) this.endValue;
                MainActivity activityView = (MainActivity) this.extra;
                // A destroyed presenter is left untouched, because the animator can keep firing
                // until it is stopped; kinds other than 0 do nothing at all.
                if (!presenter.destroyed) {
                    Object animatedValue = animation.getAnimatedValue();
                    // Clamping keeps the fraction in [0, 1] even when the interpolator overshoots:
                    // 1.08 is used as 1.0 and -0.05 is used as 0.
                    float coerceIn = kotlin.ranges.RangesKt.coerceIn(((Float) animatedValue).floatValue(), 0.0f, 1.0f);
                    // Bottom and top each come from HashUtil.blend with the same clamped fraction,
                    // so the two bounds advance together.
                    float bottom = HashUtil.blend(endHeightRange.bottom, startRange.bottom, coerceIn, startRange.bottom);
                    float top = HashUtil.blend(endHeightRange.top, startRange.top, coerceIn, startRange.top);
                    // A new LayerRange replaces the stored one on every frame instead of being
                    // changed in place.
                    presenter.animatedLayers = new LayerRange(bottom, top);
                    ArrowRangeSlider heightSlider = presenter.heightSlider;
                    // The slider may be absent; the stored range and the panel are updated either
                    // way.
                    if (heightSlider != null) {
                        heightSlider.setValues(bottom, top, false);
                    }
                    // The panel is refreshed after the range is stored and the slider is set, so
                    // it runs with the new range already in place.
                    presenter.updateHeightPanel(activityView);
                    return;
                }
                return;
        }
    }
}
