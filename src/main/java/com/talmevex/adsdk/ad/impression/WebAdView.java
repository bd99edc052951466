/*
 * Drives one web creative: loadAd runs doLoad once to create a WebViewBridge, start loading the
 * creative and size the WebView inside its parent. Bridge callbacks report load stages to
 * EventTracker, pass clicks and readiness to the BaseLayer listener, and open an OMID session when
 * loading finishes. The impression is sent by whichever of onResume and onLoaded comes second,
 * coordinated through the resumed and mediaLoaded flags. Lifecycle timestamps go to
 * ImpressionTimer keyed on this instance, and release tears down the bridge and WebView one second
 * later.
 */
package com.talmevex.adsdk.ad.impression;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.talmevex.adsdk.ad.BaseAd2;
import com.talmevex.adsdk.api.adview.AdChoiceView;
import com.talmevex.adsdk.api.base.Ad;
import com.talmevex.adsdk.api.base.AdError;
import com.talmevex.adsdk.base.common.ClickInfo;
import com.talmevex.adsdk.base.common.lifecycle.ActivityTracker;
import com.talmevex.adsdk.base.common.task.TaskExecutor;
import com.talmevex.adsdk.base.common.utils.AppInfoUtil;
import com.talmevex.adsdk.base.common.utils.DensityUtils;
import com.talmevex.adsdk.base.common.utils.ViewUtils;
import com.talmevex.adsdk.base.omsdk.AdEventsWrapper;
import com.talmevex.adsdk.base.omsdk.OmidManager;
import com.talmevex.adsdk.inner.config.AdConfig;
import com.talmevex.adsdk.inner.event.EventTracker;
import com.talmevex.adsdk.inner.landing.LandingFactory;
import com.talmevex.adsdk.inner.landing.LandingInfo;
import com.talmevex.adsdk.inner.monitor.AdType;
import com.talmevex.adsdk.inner.monitor.BridgeClient;
import com.talmevex.adsdk.inner.monitor.MatchResultImpl;
import com.talmevex.adsdk.inner.monitor.WebViewBridge;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements TimingKey so the instance itself keys its ImpressionTimer entry, which is dropped by
 * release or once the instance becomes unreachable.
 */
public final class WebAdView<T extends Ad> implements ImpressionTimer.TimingKey {

    final T ad;
    /**
     * When set and still alive, it takes precedence over every other lookup in getActivityContext.
     */
    public WeakReference<Activity> activityRef;

    final AdConfig config;
    BaseLayer listener;
    /**
     * Wall-clock start of the load; every later reportHtml duration is measured from it.
     */
    long loadStartTime;
    public WebView webView;
    WebViewBridge webBridge;
    /**
     * resumed and mediaLoaded together ensure the impression is sent after both onResume and
     * onLoaded, at most once from each side.
     */
    boolean resumed = false;
    boolean mediaLoaded = false;
    AdEventsWrapper impressionListener;
    View overlayView;
    View containerView;
    AdChoiceView adChoiceView;
    boolean loading = false;
    boolean loaded;
    Runnable onLoadedCallback;

    private final Context context;
    private final AdType adType;
    private final AtomicBoolean loadGuard;

    /**
     * The attached timestamp is the base of getShowDuration; the listener removes itself on
     * detach, so a later attach is only timed after getAdView adds it again.
     */
    final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {

        @Override
        public final void onViewAttachedToWindow(View v) {
            ImpressionTimer.markAttached(WebAdView.this);
        }

        @Override
        public final void onViewDetachedFromWindow(View v) {
            ImpressionTimer.markDetached(WebAdView.this);
            v.removeOnAttachStateChangeListener(this);
        }
    };

    public WebAdView(Context context, T ad, AdConfig config, AdType adType, BaseLayer listener) {
        this.context = context;
        this.ad = ad;
        this.config = config;
        this.adType = adType;
        this.listener = listener;
        this.loadGuard = new AtomicBoolean(false);
    }

    /**
     * Creates the web layer on first use and lays out its WebView.
     *
     * @return <code>true</code> if the WebView is available;
     * <code>false</code> if there is no creative or the layer can't be created.
     */
    private boolean doLoad(BaseAd2.AdMarker marker) {

        if (config == null) {
            return false;
        }
        AdConfig.AdSize2 creativeCfg = config.getCreative();
        if (creativeCfg == null || TextUtils.isEmpty(creativeCfg.url)) {
            return false;
        }

        // The bridge and load are created only on the first successful pass; later calls skip to
        // layout and do not restart loading.
        if (webBridge == null) {
            try {
                webBridge = new WebViewBridge(this.context, adType);
            } catch (NoClassDefFoundError error) {
            }
            if (webBridge == null) {
                return false;
            }

            if (adChoiceView == null) {
                adChoiceView = new AdChoiceView(this.context);
            }
            // The listener is installed before any load starts, so the bridge's callbacks reach
            // it.
            webBridge.listener = createBridgeListener(marker);
            webBridge.client.paused = false;

            String url = creativeCfg.url;
            new Object() {};
            loadStartTime = System.currentTimeMillis();
            EventTracker.reportHtml(1, config, 0L, ad instanceof BaseAd2 ? (BaseAd2) ad : null);
            // http and https URLs load directly after prepare; any other value is treated as
            // markup, passed through OmidManager.injectScript and loaded as data.
            if (URLUtil.isNetworkUrl(url)) {
                WebViewBridge bridge = webBridge;
                bridge.prepare(); // called before loadUrl
                bridge.client.loadUrl(url);
            } else {
                OmidManager.getInstance();
                String js = OmidManager.injectScript(url);
                webBridge.loadData(js);
            }
            // Cleared again by onLoaded or onLoadFailed.
            loading = true;
        }

        WebView webView = webBridge.getWebView();
        this.webView = webView;
        if (webView == null) {
            return false;
        }

        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);

        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);

        ViewParent WebViewParent = webView.getParent();
        // The start timestamp and all sizing happen only when the WebView already has a ViewGroup
        // parent, and layout params are changed only for a FrameLayout parent.
        if (WebViewParent instanceof ViewGroup) {
            containerView = (View) WebViewParent;

            ImpressionTimer.markStart(this);

            AdConfig.AdSize2 adSize = config.getCreative();
            int adWidth = 0;
            int adHeight = 0;
            if (adSize != null) {
                adWidth = adSize.width;
                adHeight = adSize.height;
            }
            if (WebViewParent instanceof FrameLayout) {
                Context context = this.context;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
                // An explicit creative size wins. Example: 300x250 dp becomes pixels via
                // DensityUtils, centred, and the container's minimum height becomes 250 dp in
                // pixels.
                if (adWidth > 0 && adHeight > 0) {
                    layoutParams.width = DensityUtils.dpToPx(context, adWidth);
                    layoutParams.height = DensityUtils.dpToPx(context, adHeight);
                    layoutParams.gravity = Gravity.CENTER;
                    containerView.setMinimumHeight(DensityUtils.dpToPx(context, adHeight));
                } else {
                    // Without a size, interstitials fill the parent, and other types use the
                    // screen-width default from getAdWidth and getAdHeight.
                    if (adType == AdType.INTERSTITIAL) {
                        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                    } else {
                        layoutParams.width = DensityUtils.dpToPx(context, getAdWidth());
                        layoutParams.height = DensityUtils.dpToPx(context, getAdHeight());
                        layoutParams.gravity = Gravity.CENTER;
                    }
                }
            }
        }

        // Returns true even when no parent was found and layout was skipped.
        return true;
    }

    /**
     * Runs release directly on the main thread, otherwise schedules it through TaskExecutor queue
     * 2.
     */
    public final void destroy() {
        if (TaskExecutor.isMainThread()) {
            release();
        } else {
            TaskExecutor.execute(2, new Runnable() {

                @Override
                public final void run() {
                    release();
                }
            });
        }
    }

    /**
     * Timer data and the OMID session are released at once; bridge and view teardown waits 1000
     * ms, and any Throwable from scheduling is swallowed.
     */
    public final void release() {
        try {
            ImpressionTimer.clear(this);
            AdEventsWrapper impressionListener = this.impressionListener;
            if (impressionListener != null) {
                impressionListener.release();
            }

            TaskExecutor.executeDelayed(2, new Runnable() {

                @Override
                public final void run() {
                    if (onLoadedCallback != null) {
                        onLoadedCallback = null;
                    }

                    // Each field is nulled after teardown, so a second release skips work already
                    // done.
                    WebViewBridge webBridge = WebAdView.this.webBridge;
                    if (webBridge != null) {
                        webBridge.destroy();
                        WebAdView.this.webBridge = null;
                    }

                    View containerView = WebAdView.this.containerView;
                    if (containerView != null) {
                        containerView.removeOnAttachStateChangeListener(attachListener);
                        WebAdView.this.containerView = null;
                    }

                    WebView webView = WebAdView.this.webView;
                    if (webView != null) {
                        ViewUtils.destroyWebView(webView);
                        WebAdView.this.webView = null;
                    }
                }
            }, 1000L);
        } catch (Throwable e) {
        }
    }

    public final String getConfigId() {
        if (config != null) {
            return config.getId();
        }
        return "";
    }


    /**
     * Lookup order is activityRef, then for interstitials the tracked current activity, otherwise
     * the activity of containerView and then the tracked one. It falls back to the constructor
     * context when none is found.
     */
    public final Context getActivityContext() {
        Activity activity = null;

        if (activityRef != null) {
            activity = activityRef.get();
        }

        if (activity == null) {
            if (adType == AdType.INTERSTITIAL) {
                activity = ActivityTracker.getCurrentActivity();
            } else {
                try {
                    Activity adViewActivity = AppInfoUtil.getActivity(containerView);
                    if (adViewActivity != null) {
                        activity = adViewActivity;
                    }
                } catch (Exception e) {
                }
                if (activity == null) {
                    activity = ActivityTracker.getCurrentActivity();
                }
            }
        }

        return activity == null ? context : activity;
    }

    /**
     * Every resume records a shown timestamp and pushes shown minus attached to a WebViewAd; only
     * the first resume can send the impression.
     */
    public final void onResume() {
        ImpressionTimer.markShown(this);

        if (ad instanceof WebViewAd) {
            WebViewAd webViewAd = (WebViewAd) ad;
            webViewAd.setShowDuration(ImpressionTimer.getShowDuration(this));
        }


        if (!resumed) {
            resumed = true;
            // If media is not loaded yet, onLoaded sends the impression instead, because resumed
            // is now true.
            if (mediaLoaded) { // if loaded before, send impression immediately.
                notifyImpression();
                AdEventsWrapper adEvents = impressionListener;
                if (adEvents != null) {
                    adEvents.sendFinish();
                }
            }
        }
    }

    public final boolean isMediaReady() {
        WebViewBridge webBridge = this.webBridge;
        if (webBridge == null) {
            return false;
        }
        BridgeClient client = webBridge.client;
        if (client == null) {
            return false;
        }
        MatchResultImpl matchResult = client.matchResult;
        // Ready only when the bridge, its client and a match result all exist and the match result
        // reports ready.
        return matchResult != null && matchResult.ready;
    }

    public final void notifyImpression() {
        WebView webView = this.webView;
        if (webView == null) {
            return;
        }
        // Calls onViewImpression in the loaded page; this is a no-op before doLoad has set the
        // WebView.
        webView.loadUrl("javascript:onViewImpression()");
    }

    /**
     * Screens up to 720 dp wide get 320, wider ones 728. Example: a 411 dp phone gives 320x50 and
     * an 800 dp tablet 728x90 together with getAdHeight.
     */
    public final int getAdWidth() {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int dpWidth = DensityUtils.pxToDp(this.context, metrics.widthPixels);
        if (dpWidth <= 720) {
            return 320;
        }
        return 728;
    }

    public final int getAdHeight() {
        Context context = this.context;
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int dpWidth = DensityUtils.pxToDp(context, metrics.widthPixels);
        if (dpWidth <= 720) {
            return 50;
        }
        return 90;
    }

    public final void preload(BaseAd2.AdMarker marker) {
        // Runs loadAd asynchronously through TaskExecutor queue 2.
        TaskExecutor.execute(2, new Runnable() {
            @Override
            public final void run() {
                boolean isLoaded = loadAd(marker);
                if (!isLoaded) {
                    new AdError(733, "Adx media failed to load during preload");
                }
            }
        });
    }

    public final boolean loadAd(BaseAd2.AdMarker marker) {
        if (loaded) {
            return true;
        }

        // Only success is cached, so a failed call is retried next time, reusing any bridge
        // already created.
        loaded = doLoad(marker);
        return loaded;
    }

    /**
     * Supplies the container doLoad found, or a new FrameLayout if none exists; it records view
     * creation and arms attach timing on each call.
     */
    public final View getAdView() {
        if (containerView == null) {
            containerView = new FrameLayout(context);
        }
        ImpressionTimer.markViewCreated(this);
        containerView.addOnAttachStateChangeListener(attachListener);
        return containerView;
    }

    private WebViewBridge.BridgeListener createBridgeListener(BaseAd2.AdMarker marker) {
        return new WebViewBridge.BridgeListener() {
            @Override
            public final void onImpression() {
                // Each reportHtml call passes its stage code plus the milliseconds since
                // loadStartTime.
                EventTracker.reportHtml(
                        2,
                        config,
                        System.currentTimeMillis() - loadStartTime,
                        ad instanceof BaseAd2 ? (BaseAd2) ad : null
                );
            }

            @Override
            public final void onClick(String url, ClickInfo clickInfo) {
                new LandingInfo();
                String landingUrl;
                String deeplink;
                if (url.startsWith("http")) {
                    landingUrl = url;
                    deeplink = "";
                } else {
                    deeplink = url;
                    landingUrl = "";
                }
                AdConfig.ClickConfig click = config.getClickConfig();
                // Uses getActivityContext so the landing is built from an activity when one can be
                // found.
                LandingInfo landingInfo = LandingFactory.create(
                        getActivityContext(), deeplink, landingUrl,
                        5, click.trackingUrl, ad instanceof BaseAd2 ? (BaseAd2) ad : null);
                BaseLayer listener = WebAdView.this.listener;
                if (listener != null) {
                    listener.onLanding(clickInfo, landingInfo);
                }

            }

            @Override
            public final void onPageStarted() {
            }

            @Override
            public final void onRendered() {
                EventTracker.reportHtml(
                        4,
                        config,
                        System.currentTimeMillis() - loadStartTime,
                        ad instanceof BaseAd2 ? (BaseAd2) ad : null
                );
                BaseLayer listener = WebAdView.this.listener;
                if (listener != null) {
                    listener.onReady();
                }
            }

            @Override
            public final void onLoadFailed() {
                EventTracker.reportHtml(
                        0,
                        config,
                        System.currentTimeMillis() - loadStartTime,
                        ad instanceof BaseAd2 ? (BaseAd2) ad : null
                );
                // Clears loading without setting mediaLoaded, so onResume will not send an
                // impression after a failure.
                loading = false;
                if (marker != null) {
                    new AdError(733, "Adx media loading error");
                }
                ImpressionTimer.markLoadFailed(WebAdView.this);
            }

            @Override
            public final boolean onMediaStart(Activity context, int maxDuration) {
                return false;
            }

            @Override
            public final boolean onMediaEnd(Activity context, int duration) {
                return false;
            }

            @Override
            public final void onLoaded() {
                //计算耗时
                EventTracker.reportHtml(
                        3,
                        config,
                        System.currentTimeMillis() - loadStartTime,
                        ad instanceof BaseAd2 ? (BaseAd2) ad : null
                );

                // mediaLoaded is set before the callback and session so a resume triggered from
                // them sees it.
                mediaLoaded = true;
                loading = false;

                if (onLoadedCallback != null) {
                    onLoadedCallback.run();
                }

                // The OMID session is created on the current WebView and stored for sendFinish and
                // release.
                WebAdView.this.impressionListener = OmidManager.getInstance().createWebViewSession(WebAdView.this.webView);
                // Mirrors onResume: if the ad was already resumed, the impression is sent now.
                if (resumed) {
                    notifyImpression();
                    AdEventsWrapper adEvents = WebAdView.this.impressionListener;
                    if (adEvents != null) {
                        adEvents.sendFinish();
                    }
                }

                ImpressionTimer.markLoaded(WebAdView.this);
            }
        };
    }
}
