/*
 * Turns an animated fraction into an offset on a PreviewCarouselView. Kind 0 writes slideOffset;
 * any other kind writes dragOffset.
 */
package app.buildings;

import com.talderex.buildingsformcpe.PreviewCarouselView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PreviewAlphaSetter implements Function1<Object, Object> {
    public final int kind;
    public final float maxOffset;
    public final PreviewCarouselView view;


    public PreviewAlphaSetter(PreviewCarouselView previewCarouselView, float f, int i) {
        this.kind = i;
        this.view = previewCarouselView;
        this.maxOffset = f;
    }


    @Override
    public final Object invoke(Object obj) {
        float floatValue = ((Float) obj).floatValue();
        switch (this.kind) {
            case 0:
                // The offset shrinks as the fraction grows: with maxOffset 120, a fraction of 0.25
                // gives 90 and 1.0 gives 0.
                this.view.slideOffset = (1.0f - floatValue) * this.maxOffset;
                break;
            default:
                this.view.dragOffset = (1.0f - floatValue) * this.maxOffset;
                break;
        }
        return Unit.INSTANCE;
    }
}
