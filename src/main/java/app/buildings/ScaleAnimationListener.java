/*
 * Animates a preview carousel back to rest. Each progress value from 0 to 1 moves the scale from
 * its start value to 1 and both offsets from their start values to 0.
 */
package app.buildings;

import com.talderex.buildingsformcpe.PreviewCarouselView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScaleAnimationListener implements Function1 {
    public final PreviewCarouselView view;
    public final float startScale;
    public final float startOffsetX;
    public final float startOffsetY;

    public ScaleAnimationListener(PreviewCarouselView view, float scale, float offsetX, float offsetY) {
        this.view = view;
        this.startScale = scale;
        this.startOffsetX = offsetX;
        this.startOffsetY = offsetY;
    }

    @Override
    public final Object invoke(Object obj) {
        float progress = ((Float) obj).floatValue();
        float f1 = 1;
        PreviewCarouselView previewCarouselView = this.view;
        // Example: a start scale of 3 at progress 0.25 gives (3-1)*0.75+1 = 2.5, and a start
        // offset of 40 becomes 30.
        previewCarouselView.scale = (this.startScale - f1) * (f1 - progress) + f1;
        previewCarouselView.offsetX = this.startOffsetX * (f1 - progress);
        previewCarouselView.offsetY = this.startOffsetY * (f1 - progress);
        return Unit.INSTANCE;
    }
}
