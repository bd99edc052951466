/*
 * Callback for a preview metadata load. It hands the result, together with the stamp and loader
 * captured when the callback was made, to PreviewCarouselView.applyLoadResult.
 */
package app.buildings;

import com.talderex.buildingsformcpe.PreviewCarouselView;

public final class PreviewLoadCallback implements kotlin.jvm.functions.Function1 {
    public final PreviewCarouselView carousel;
    public final SessionState loader;
    public final long stamp;

    public PreviewLoadCallback(PreviewCarouselView carousel, long stamp, SessionState loader) {
        this.carousel = carousel;
        this.stamp = stamp;
        this.loader = loader;
    }

    @Override
    public final Object invoke(Object metadata) {
        // The argument must be a PreviewMetadata, or this cast fails.
        PreviewCarouselView.applyLoadResult(this.carousel, this.stamp, this.loader, (PreviewMetadata) metadata);
        return kotlin.Unit.INSTANCE;
    }
}
