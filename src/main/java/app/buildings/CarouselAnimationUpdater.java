/*
 * Per-frame listener for a carousel animation that passes the animator's current value to listener
 * and then redraws the carousel.
 */
package app.buildings;

import android.animation.ValueAnimator;

import com.talderex.buildingsformcpe.PreviewCarouselView;

public final class CarouselAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final PreviewCarouselView carousel;
    public final ValueAnimator animator;
    public final kotlin.jvm.functions.Function1 listener;

    public CarouselAnimationUpdater(PreviewCarouselView carousel, ValueAnimator animator, kotlin.jvm.functions.Function1 listener) {
        this.carousel = carousel;
        this.animator = animator;
        this.listener = listener;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        int defaultState = PreviewCarouselView.STATE_IDLE;
        it.getClass();
        PreviewCarouselView view = this.carousel;
        // Only the animator that is still current updates the view.
        if (view.currentAnimator == this.animator) {
            Object animatedValue = it.getAnimatedValue();
            animatedValue.getClass();
            // The animator must produce Float values; any other type fails this cast.
            Float value = (Float) animatedValue;
            this.listener.invoke(value);
            // Requests a redraw after each forwarded value.
            view.invalidate();
        }
    }

}
