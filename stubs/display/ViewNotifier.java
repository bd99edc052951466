package display;

import android.widget.FrameLayout;

/** Stand-in for the in-tree exchange SDK's view notifier (its file is missing; not rebuilt): the interstitial's view settings and the frame it watches. */
public class ViewNotifier {
    public Object config = new com.velvovik.adapters.exchange.rendering.models.ViewConfig();
    public FrameLayout attached;

    public void attach(FrameLayout frame) {
        attached = frame;
    }
}
