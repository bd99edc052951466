/*
 * Prepares a native ad response for display. It optionally downloads extra JSON content and merges
 * it into the response, loads the VAST video if one is given, and finally hands an
 * ExchangeNativeAd built from the response to the loader held in listener. Construction does the
 * download synchronously and starts the video load. The result is reported once: right away when
 * there is no video tag, or later from the video error or completion callback.
 */
package com.velvovik.adapters.exchange.bridge;

import android.util.Log;

import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;
import app.dispatch3.StringUtils;

import com.velvovik.adapters.exchange.api.exceptions.ExchangeException;
import com.velvovik.adapters.exchange.api.rendering.RenderingSession;
import com.velvovik.adapters.exchange.configuration.AdConfig;
import com.velvovik.adapters.exchange.nativead.NativeAdResponse;
import com.velvovik.adapters.exchange.rendering.loading.VideoLoader;
import com.velvovik.adapters.exchange.rendering.sdk.AppLifecycleTracker;
import com.velvovik.adapters.exchange.rendering.views.RenderingView;
import com.velvovik.adapters.exchange.rendering.views.video.BaseVideoView;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.core.ContentEvent;
import com.velvovik.mediation.core.LifecycleRegistry;

import io.Closeables;
import events.VideoEvent;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

public final class NativeVideoAdLoader extends BaseVideoView implements ContentEvent {

    public LifecycleRegistry listener;
    public final NativeAdResponse nativeAd;

    public NativeVideoAdLoader(LifecycleRegistry listener, NativeAdResponse response)
            throws ExchangeException {
        nativeAd = response;
        this.listener = listener;

        // Expansion runs only when the response has an assets URL. The request runs on the
        // constructing thread and can block for up to the 5 s connect timeout plus 5 s per read.
        String mediaointsUrl = (String) response.assetsUrl;
        if (mediaointsUrl != null) {
            Throwable throwable = null;
            HttpURLConnection con = null;
            try {
                URLConnection urlConnection;
                urlConnection = new URL(mediaointsUrl).openConnection();
                con = (HttpURLConnection) urlConnection;

                con.setDoOutput(false);
                con.setDoInput(true);
                con.setUseCaches(false);
                con.setRequestMethod("GET");
                con.setConnectTimeout(5000);
                con.setReadTimeout(5000);
                con.connect();

                InputStream inputStream;
                inputStream = con.getInputStream();

                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Charsets.UTF_8);

                BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
                String responseJson;
                try {
                    // If reading fails, the reader is closed with that failure kept as primary,
                    // and the error is rethrown to the outer catch; on success the reader is
                    // closed below.
                    responseJson = TextStreamsKt.readText(bufferedReader);
                } catch (Throwable th) {
                    Closeables.closeSuppressed(bufferedReader, th);
                    throw th;
                }
                bufferedReader.close();
                JSONObject data = new JSONObject(responseJson);

                // Fields from the downloaded JSON are merged into the same response object that
                // the video load and the final ad use.
                response.mergeFrom(new NativeAdResponse(data));
            } catch (Throwable e) {
                throwable = e;
            } finally {
                // disconnect runs in finally, so the connection is closed on success and failure
                // alike.
                if (con != null) {
                    con.disconnect();
                }
            }

            if (throwable != null) {
                LifecycleRegistry logger = this.listener;
                if (logger != null) {
                    // The failure is logged at level 5, and only while a loader is attached.
                    Logger2.log(5, logger, "Failed to expand native ad content " + Log.getStackTraceString(throwable));
                }
            }
        }

        // Video loading starts only after any merge, so the VAST tag read there may come from the
        // downloaded content.
        loadVideoAd();
    }

    public final void notifyLoaded() {
        LifecycleRegistry tmp = this.listener;
        if (tmp != null) {
            ((BaseAdLoader) tmp).onContentLoaded(new ExchangeNativeAd(nativeAd), null);
        }
        // Nulling the listener makes this a one-time report, so later calls here and any later
        // loadVideoAd do nothing.
        this.listener = null;
    }

    public final void loadVideoAd() throws ExchangeException {
        LifecycleRegistry listener = this.listener;
        // Without a listener there is nobody to notify, so nothing is loaded.
        if (listener == null) return;

        String vastUrl = (String) nativeAd.vastTag;
        // A missing or blank tag reports the ad at once, without video.
        if (vastUrl == null || StringUtils.isBlank(vastUrl)) {
            notifyLoaded();
            return;
        }

        // Caching is off, skipping is allowed, enabled is copied from the loader, and placement is
        // set to the value 4.
        AdConfig newConfig = new AdConfig();
        newConfig.useCache = false;
        newConfig.allowSkip = true;
        newConfig.enabled = ((BaseAdLoader) listener).isEnabled();
        newConfig.placement = 4;

        RenderingSession rendering = new RenderingSession(Logger2.contextService.getApplication(), newConfig);
        rendering.setVideoViewListener(this);
        // Autoplay stays off while loading, and ExchangeNativeAd turns it on when it creates the
        // media view.
        rendering.setAutoPlay(false);
        rendering.detach();
        rendering.mode = 1;

        // The same config object is put on the rendering view and on the tracker.
        RenderingView renderingView = rendering.renderingView;
        renderingView.adConfig = newConfig;
        renderingView.applyConfig();
        AppLifecycleTracker tracker = (AppLifecycleTracker) ((VideoLoader) renderingView.loader).tracker;
        tracker.adConfig = newConfig;
        newConfig.placement = 4;
        ((VideoLoader) tracker.videoLoader).load(vastUrl);
        // The session stored as extraAsset is what ExchangeNativeAd reads as its video content.
        nativeAd.extraAsset = rendering;
    }

    @Override
    public final void onVideoError(RenderingSession video, ExchangeException e) {
        // The listener is removed first so the session sends no more events here, and extraAsset
        // is cleared so the ad is reported without video.
        video.setVideoViewListener(null);
        nativeAd.extraAsset = null;
        LifecycleRegistry logger = this.listener;
        if (logger != null) {
            Logger2.log(5, logger, "Failed to load video content for Native Ad " + Log.getStackTraceString(e));
        }
        notifyLoaded();
    }

    @Override
    public final void onVideoCompleted(RenderingSession video, VideoEvent event) {
        // On completion the session stays in extraAsset, so the reported ad carries the video.
        video.setVideoViewListener(null);
        notifyLoaded();
    }
}
