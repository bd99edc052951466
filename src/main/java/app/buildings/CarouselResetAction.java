/*
 * Resets part of a PreviewCarouselView's state when invoked as a Kotlin Function0. The action code
 * given at construction picks which part is reset, and every call returns Unit.
 */
package app.buildings;

import com.talderex.buildingsformcpe.PreviewCarouselView;

public final class CarouselResetAction implements kotlin.jvm.functions.Function0 {

    public final int action;

    public final PreviewCarouselView view;

    public CarouselResetAction(final PreviewCarouselView view, final int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        final int action = this.action;
        switch(action) {
            // Action 0 restores unit zoom and zero pan offsets.
            case 0: {
                final PreviewCarouselView carousel = this.view;
                carousel.scale = 1.0f;
                carousel.offsetX = 0.0f;
                carousel.offsetY = 0.0f;
                break;
            }
            // Every other code drops the cached snapshot bitmap and background color and leaves
            // zoom and pan as they are.
            default: {
                final PreviewCarouselView carousel = this.view;
                carousel.snapshotBitmap = null;
                carousel.backgroundColor = null;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
