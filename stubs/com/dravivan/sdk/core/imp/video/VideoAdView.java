package com.dravivan.sdk.core.imp.video;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dravivan.sdk.R;
import com.dravivan.sdk.ad.utils.error.Error;
import com.dravivan.sdk.core.AbstractAdsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Stand-in for the dravivan ad SDK's video ad view base (not in the tree; no ad server): the ad's root and video
 * container, its page in a web view, the page's bridge, the load and show state, and the callbacks it reports
 * (recorded). The page is loaded from the ad's HTML; once loaded the load is called back.
 */
public abstract class VideoAdView extends FrameLayout {
    protected final AbstractAdsManager mAdsManager;
    protected final WebView mAdWebView;
    protected final JsBridge mJsBridge = new JsBridge();
    protected final SafeState safeState = new SafeState();
    protected final AtomicBoolean webViewFailed = new AtomicBoolean(false);
    /** The SDK's remote settings: none arrive here. */
    protected Configurations configurations;
    protected final long startLoadTime;
    protected long mCacheTimeOut = 5000L;
    protected long adCloseableTimeout = 5000L;
    protected boolean isError;
    protected boolean isShowing;
    protected boolean isLoaded;
    protected boolean isAdLoadTimeOut;
    public final List<String> callbacks = new ArrayList<>();

    public VideoAdView(Context context, AbstractAdsManager adsManager, long loadTime) throws Exception {
        super(context);
        this.mAdsManager = adsManager;
        this.startLoadTime = loadTime;
        FrameLayout root = new FrameLayout(context);
        root.setId(R.id.layout_ad_root);
        mAdWebView = new WebView(context);
        root.addView(mAdWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout videoContainer = new FrameLayout(context);
        videoContainer.setId(R.id.layout_video_container);
        root.addView(videoContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(root);
    }

    public void initViewAndLoad(String adHtml) {
        mAdWebView.loadDataWithBaseURL(null, adHtml, "text/html", "utf-8", null);
        loadPage();
    }

    public void loadPage() {
        safeState.setWebViewLoaded(true);
        callbackAdLoad();
    }

    public void callbackAdLoad() {
        isLoaded = true;
    }

    public boolean isReady() {
        return isLoaded;
    }

    public void onReceiveMessage(String event, JSONObject data) {
        callbacks.add("message:" + event);
    }

    public void click(String event, String data) {
        click(event, data, true);
    }

    public void click(String event, String data, boolean ignoreIconTrack) {
        callbacks.add("click:" + event);
    }

    public void onDestroy() {
        mAdWebView.destroy();
        removeAllViews();
    }

    protected void callbackAdLoadFailed(Error error) {
        isError = true;
        callbacks.add("loadFailed:" + error.code);
    }

    protected void callbackAdShowFailed(Error error) {
        callbacks.add("showFailed:" + error.code);
    }

    protected void callbackAdShow() {
        callbacks.add("show");
    }

    protected void callbackAdVideoStart() {
        callbacks.add("videoStart");
    }

    protected void callbackAdVideoCompleted() {
        callbacks.add("videoCompleted");
    }

    protected void clearTimeOut() {
        callbacks.add("clearTimeOut");
    }

    protected void stopAdLoadCountdown() {
        callbacks.add("stopAdLoadCountdown");
    }

    protected void startCloseableCountdown(long timeoutMs) {
        callbacks.add("closeableCountdown:" + timeoutMs);
    }

    protected void dismissNativeClose() {
        callbacks.add("dismissNativeClose");
    }

    /** The page's JS bridge: the events sent to the page. */
    public static final class JsBridge {
        public final List<String> events = new ArrayList<>();

        public void reportEvent2(String event) {
            reportEvent2(event, "{}");
        }

        public void reportEvent2(String event, String data) {
            events.add(event + " " + data);
        }
    }

    /** Whether the page and the video have loaded. */
    public static final class SafeState {
        private volatile boolean webViewLoaded;
        private volatile boolean videoAdLoad;

        public boolean isWebViewLoaded() {
            return webViewLoaded;
        }

        public void setWebViewLoaded(boolean loaded) {
            webViewLoaded = loaded;
        }

        public boolean isVideoAdLoad() {
            return videoAdLoad;
        }

        public void setVideoAdLoad(boolean loaded) {
            videoAdLoad = loaded;
        }
    }

    /** The SDK's cache settings for video ads, in percent. */
    public static final class Configurations {
        public int bannerCacheRatio;
        public int videoCacheRadio;
        public int exoCacheRatio;

        public int getBannerCacheRatio() {
            return bannerCacheRatio;
        }

        public int getVideoCacheRadio() {
            return videoCacheRadio;
        }

        public int getExoCacheRatio() {
            return exoCacheRatio;
        }
    }
}
