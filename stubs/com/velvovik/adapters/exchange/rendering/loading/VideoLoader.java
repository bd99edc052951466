package com.velvovik.adapters.exchange.rendering.loading;

import android.os.Handler;
import android.os.Looper;

import com.velvovik.adapters.exchange.api.exceptions.ExchangeException;
import com.velvovik.adapters.exchange.api.rendering.RenderingSession;

/**
 * Stand-in for the in-tree exchange SDK's VAST video loader (its file is missing; the ad server and player are not
 * rebuilt): no video can be fetched, so a load reports a video error to its session's listener on the main thread.
 */
public class VideoLoader {
    public final RenderingSession session;
    public Object tracker;
    public String url;

    public VideoLoader(RenderingSession session) {
        this.session = session;
    }

    public void load(String url) {
        this.url = url;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (session.listener != null) session.listener.onVideoError(session, new ExchangeException("Video is not supported"));
        });
    }
}
