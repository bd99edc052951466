/*
 * Wraps a started ad measurement session and sends its lifecycle events. The constructor registers
 * the session's single AdEvents and publishes the loaded event once, through a JavaScript call on
 * the publisher's web view. trackQuartile and trackPlayback send media progress events only while
 * mediaEvents is set. release finishes the session on the main thread and clears mediaEvents, so
 * later tracking calls do nothing. The constructor, sendImpression and sendFinish catch failures
 * and ignore them.
 */
package com.talmevex.adsdk.base.omsdk;

import android.webkit.WebView;

import adsession.ActionLambda;
import adsession.AdEvents;
import adsession.AdSession;

import app.util3.AppUtils;

import com.talmevex.adsdk.base.common.thread.TaskExecutor;

import errors.Errors;

import media.MediaEvents;
import media.Position;

import org.json.JSONException;
import org.json.JSONObject;

import publisher.StatePublisher;

import app.webview.WebViewBridge;

public final class AdEventsWrapper {
    private final AdSession session;
    public MediaEvents mediaEvents;
    public boolean finished = false;
    private AdEvents adEvents;

    public AdEventsWrapper(AdSession session, MediaEvents mediaEvents) {
        this.session = session;
        this.mediaEvents = mediaEvents;

        // ActionLambda exposes the publisher and the loadedEventSent flag used below.
        ActionLambda adSession = (ActionLambda) session;
        AppUtils.checkNotNull(session, "AdSession is null");
        StatePublisher statePublisher = adSession.publisher;
        // A session holds at most one AdEvents, so a second wrapper for the same session fails
        // here instead of replacing the first.
        if (statePublisher.adEvents != null) {
            Errors.illegalState("AdEvents already exists for AdSession");
            throw null;
        }
        AppUtils.checkNotFinished(adSession);
        AdEvents events = new AdEvents(adSession);
        // Storing the AdEvents on the publisher makes the check above reject later wrappers; the
        // field copy is what sendFinish uses.
        adSession.publisher.adEvents = events;
        adEvents = events;

        // Failures while publishing the loaded event, including a session that is not started or
        // has already sent the event, are ignored, so construction still succeeds with adEvents
        // registered.
        try {
            // With media events, the loaded event carries non-skippable, autoplay and standalone
            // properties; without them it passes null. Both branches set loadedEventSent only
            // after the JavaScript call, so a failed call leaves the flag unset.
            if (this.mediaEvents != null) {
                Position position = Position.STANDALONE;
                AppUtils.checkStarted(adSession);
                JSONObject properties = new JSONObject();
                try {
                    properties.put("skippable", false);
                    properties.put("autoPlay", true);
                    properties.put("position", position);
                } catch (JSONException ignore) {
                }
                if (adSession.loadedEventSent) {
                    throw new IllegalStateException("Loaded event can only be sent once");
                }
                StatePublisher publisher = adSession.publisher;
                WebView webView = publisher.getWebView();
                WebViewBridge.callJsMethod(webView, "publishLoadedEvent", new Object[]{properties, publisher.sessionId});
                adSession.loadedEventSent = true;
            } else {
                AppUtils.checkStarted(adSession);
                if (adSession.loadedEventSent) {
                    throw new IllegalStateException("Loaded event can only be sent once");
                }
                StatePublisher publisher = adSession.publisher;
                WebView webView = publisher.getWebView();
                WebViewBridge.callJsMethod(webView, "publishLoadedEvent", new Object[]{null, publisher.sessionId});
                adSession.loadedEventSent = true;
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Maps a QuartileEvent code to its event name and publishes it through the media session.
     * checkStarted runs before each publish, and unknown codes do nothing.
     */
    public final void trackQuartile(int event) {
        if (mediaEvents == null)
            return;

        ActionLambda adSession = mediaEvents.session;
        switch(event) {
            case QuartileEvent.FIRST_QUARTILE:
                AppUtils.checkStarted(adSession);
                adSession.publisher.publishMediaEvent("firstQuartile", null);
                break;
            case QuartileEvent.MIDPOINT:
                AppUtils.checkStarted(adSession);
                adSession.publisher.publishMediaEvent("midpoint", null);
                break;
            case QuartileEvent.THIRD_QUARTILE:
                AppUtils.checkStarted(adSession);
                adSession.publisher.publishMediaEvent("thirdQuartile", null);
                break;
            case QuartileEvent.COMPLETE:
                AppUtils.checkStarted(adSession);
                adSession.publisher.publishMediaEvent("complete", null);
                break;
        }
    }

    /**
     * QuartileEvent and PlaybackEvent both use 1 to 4, so the method called, not the value,
     * decides the event: 2 is midpoint in trackQuartile but resume here.
     */
    public final void trackPlayback(int event) {
        if (mediaEvents == null)
            return;

        ActionLambda adSession = mediaEvents.session;
        switch(event) {
            case PlaybackEvent.PAUSE:
                AppUtils.checkStarted(adSession);
                adSession.publisher.publishMediaEvent("pause", null);
                break;
            case PlaybackEvent.RESUME:
                AppUtils.checkStarted(adSession);
                adSession.publisher.publishMediaEvent("resume", null);
                break;
            case PlaybackEvent.BUFFER_START:
                AppUtils.checkStarted(adSession);
                adSession.publisher.publishMediaEvent("bufferStart", null);
                break;
            case PlaybackEvent.BUFFER_FINISH:
                AppUtils.checkStarted(adSession);
                adSession.publisher.publishMediaEvent("bufferFinish", null);
                break;
            case PlaybackEvent.SKIPPED:
                AppUtils.checkStarted(adSession);
                adSession.publisher.publishMediaEvent("skipped", null);
                break;
        }
    }

    /**
     * Ends the session through session.finish() and ignores any Throwable.
     */
    public final void sendImpression() {
        try {
            session.finish();
        } catch(Throwable ignore) {}
    }

    /**
     * Sends finish through the AdEvents created in the constructor and ignores errors.
     */
    public final void sendFinish() {
        try {
            if (adEvents != null) {
                adEvents.sendFinish();
            }
        } catch (Exception ignore) {}
    }

    /**
     * Finishes the session directly on the main thread, or posts the finish through TaskExecutor
     * from any other thread. mediaEvents is cleared at once, even before a posted finish runs, so
     * tracking stops immediately.
     */
    public final void release() {
        if (TaskExecutor.isMainThread()) {
            sendImpression();
        } else {
            TaskExecutor.execute(2, new Runnable() {
                @Override
                public final void run() {
                    AdEventsWrapper.this.sendImpression();
                }
            });
        }
        mediaEvents = null;
    }

    /**
     * Codes accepted by trackQuartile; values() returns a copy, so callers cannot change the
     * table.
     */
    public static final class QuartileEvent {
        public static final int FIRST_QUARTILE  = 1;
        public static final int MIDPOINT        = 2;
        public static final int THIRD_QUARTILE  = 3;
        public static final int COMPLETE        = 4;

        private static final int[] VALUES = {FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE, COMPLETE};

        public static int[] values() {
            return VALUES.clone();
        }
    }

    /**
     * Codes accepted by trackPlayback, with values() returning a copy as in QuartileEvent.
     */
    public static final class PlaybackEvent {
        public static final int PAUSE           = 1;
        public static final int RESUME          = 2;
        public static final int BUFFER_START    = 3;
        public static final int BUFFER_FINISH   = 4;
        public static final int SKIPPED         = 5;

        private static final int[] VALUES = {PAUSE, RESUME, BUFFER_START, BUFFER_FINISH, SKIPPED};

        public static int[] values() {
            return VALUES.clone();
        }
    }
}
