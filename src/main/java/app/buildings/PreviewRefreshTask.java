/*
 * Defers one call to PreviewCarouselView.applyLoadResult. run passes the captured view, delay and
 * SessionState, with null as the last argument.
 */
package app.buildings;

import com.talderex.buildingsformcpe.PreviewCarouselView;

public final class PreviewRefreshTask implements Runnable {
    public final long delay;
    public final SessionState state;
    public final PreviewCarouselView view;


    public PreviewRefreshTask(PreviewCarouselView previewCarouselView, long j, SessionState sessionState) {
        this.view = previewCarouselView;
        this.delay = j;
        this.state = sessionState;
    }


    @Override
    public final void run() {
        SessionState sessionState = this.state;
        PreviewCarouselView.applyLoadResult(this.view, this.delay, sessionState, null);
    }
}
