package com.velvovik.adapters.exchange.api.rendering;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.velvovik.adapters.exchange.configuration.AdConfig;
import com.velvovik.adapters.exchange.rendering.loading.VideoLoader;
import com.velvovik.adapters.exchange.rendering.models.ViewabilityTracker;
import com.velvovik.adapters.exchange.rendering.sdk.AppLifecycleTracker;
import com.velvovik.adapters.exchange.rendering.views.RenderingView;
import com.velvovik.adapters.exchange.rendering.views.video.BaseVideoView;

/**
 * Stand-in for the in-tree exchange SDK's video session view (its file is missing; no video is played): a frame
 * holding its rendering view, whose loader's tracker holds the loader; attached, detached and released.
 */
public class RenderingSession extends FrameLayout {
    public final AdConfig adConfig;
    public final RenderingView renderingView;
    public BaseVideoView listener;
    public boolean autoPlay;
    public boolean attached;
    public int mode;

    public RenderingSession(Context context, AdConfig adConfig) {
        super(context);
        this.adConfig = adConfig;
        renderingView = new RenderingView(context);
        VideoLoader loader = new VideoLoader(this);
        AppLifecycleTracker tracker = new AppLifecycleTracker();
        tracker.videoLoader = loader;
        loader.tracker = tracker;
        renderingView.loader = loader;
        renderingView.viewabilityTracker = new ViewabilityTracker();
        addView(renderingView);
    }

    public void setVideoViewListener(BaseVideoView listener) {
        this.listener = listener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setOnClickVideoListener(View.OnClickListener listener) {
        renderingView.setOnClickListener(listener);
    }

    public void attach() {
        attached = true;
    }

    public void detach() {
        attached = false;
    }

    public void release() {
        detach();
        listener = null;
        removeAllViews();
    }
}
