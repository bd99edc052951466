package com.talmevex.adsdk.inner.monitor;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.talmevex.adsdk.base.common.ClickInfo;

/**
 * Stand-in for the in-tree ad SDK's HTML ad web view and its bridge (the rest of the SDK is not served): the web
 * view with its client, the creative loaded as a URL or as markup, and the listener told of the page's events.
 */
public final class WebViewBridge {
    private final WebView webView;
    public final AdType adType;
    public final BridgeClient client;
    public BridgeListener listener;

    public WebViewBridge(Context context, AdType adType) {
        this.adType = adType;
        this.webView = new WebView(context);
        this.client = new BridgeClient(this);
        webView.setWebViewClient(client);
    }

    /** Readies the view for a URL creative: scripts on. */
    public void prepare() {
        webView.getSettings().setJavaScriptEnabled(true);
    }

    public void loadData(String html) {
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public WebView getWebView() {
        return webView;
    }

    public void destroy() {
        listener = null;
        webView.stopLoading();
    }

    /** What the ad's page does: shown, clicked, started, rendered, failed, media started and ended, loaded. */
    public interface BridgeListener {
        void onImpression();

        void onClick(String url, ClickInfo clickInfo);

        void onPageStarted();

        void onRendered();

        void onLoadFailed();

        boolean onMediaStart(Activity context, int maxDuration);

        boolean onMediaEnd(Activity context, int duration);

        void onLoaded();
    }
}
