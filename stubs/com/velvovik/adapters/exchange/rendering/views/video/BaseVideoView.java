package com.velvovik.adapters.exchange.rendering.views.video;

import com.velvovik.adapters.exchange.api.exceptions.ExchangeException;
import com.velvovik.adapters.exchange.api.rendering.RenderingSession;

import events.VideoEvent;

/** Stand-in for the in-tree exchange SDK's video view listener base (its file is missing; not rebuilt): a session's video failed or ended. */
public abstract class BaseVideoView {
    public abstract void onVideoError(RenderingSession video, ExchangeException e);

    public abstract void onVideoCompleted(RenderingSession video, VideoEvent event);
}
