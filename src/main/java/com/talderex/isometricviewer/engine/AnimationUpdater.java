package com.talderex.isometricviewer.engine;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;

import errors.TypeErrors;
import hashing.HashUtil;
import shapes.BackgroundShape;
import notifications.MathUtils;
import app.view.ViewUtils;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Update listener shared by two animations, chosen by kind. Target, start, end and extra are cast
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
                // Ticks that arrive after the presenter is destroyed are ignored.
                if (!presenter.destroyed) {
                    Object animatedValue = animation.getAnimatedValue();
                    // The fraction is clamped to 0..1 before interpolating, so an overshooting
                    // interpolator cannot move the range past its two frames.
                    float coerceIn = kotlin.ranges.RangesKt.coerceIn(((Float) animatedValue).floatValue(), 0.0f, 1.0f);
                    float bottom = HashUtil.blend(endHeightRange.bottom, startRange.bottom, coerceIn, startRange.bottom);
                    float top = HashUtil.blend(endHeightRange.top, startRange.top, coerceIn, startRange.top);
                    // Each tick stores a new frame, then moves the slider and refreshes the panel
                    // so all three show the same range.
                    presenter.heightRange = new WorldEditorHeightFrame(bottom, top);
                    ArrowRangeSlider heightSlider = presenter.heightSlider;
                    if (heightSlider != null) {
                        heightSlider.setValues(bottom, top, false);
                    }
                    presenter.updateHeightPanel(activityView);
                    return;
                }
                return;
            default:
                AppBarLayout appBarLayout = (AppBarLayout) this.target;
                ColorStateList colorStateList = (ColorStateList) this.startValue;
                BackgroundShape shape = (BackgroundShape) this.endValue;
                Integer num = (Integer) this.extra;
                AbstractCollection abstractCollection = appBarLayout.u;
                ArrayList arrayList = appBarLayout.t;
                // Blends appBarLayout.y with the default colour of the given state list by the
                // animated fraction and applies the result to the shape.
                int g = MathUtils.blendColors(((Float) animation.getAnimatedValue()).floatValue(), appBarLayout.y, colorStateList.getDefaultColor());
                shape.applyColors(ColorStateList.valueOf(g));
                // The tint is set only when z and A are non-null and A equals the extra value.
                if (!(appBarLayout.z == null || appBarLayout.A == null || !appBarLayout.A.equals(num))) {
                    appBarLayout.z.setTint(g);
                }
                if (!arrayList.isEmpty()) {
                    for (Object listener : arrayList) {
                        if (listener == null) {
                            if (shape.state.tintList != null) {
                                throw null;
                            }
                            continue;
                        }
                        TypeErrors.throwClassCast();
                        return;
                    }
                }
                if (!abstractCollection.isEmpty()) {
                    Iterator it = abstractCollection.iterator();
                    if (it.hasNext()) {
                        throw ViewUtils.unexpectedElement(it);
                    }
                }
                return;
        }
    }
}
