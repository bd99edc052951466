package com.talmevex.adsdk.inner.monitor;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for the in-tree ad SDK's web view client of an HTML ad (the rest of the SDK is not served): loads the
 * creative's URL, tells the bridge's listener when the page starts and finishes (then the page is ready), and while
 * not paused hands a link the user follows to the listener as a click.
 */
public final class BridgeClient extends WebViewClient {
    private final WebViewBridge bridge;
    public volatile boolean paused = true;
    public final MatchResultImpl matchResult = new MatchResultImpl();

    BridgeClient(WebViewBridge bridge) {
        this.bridge = bridge;
    }

    public void loadUrl(String url) {
        bridge.getWebView().loadUrl(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (bridge.listener != null) bridge.listener.onPageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (matchResult.ready) return;
        matchResult.ready = true;
        if (bridge.listener != null) {
            bridge.listener.onLoaded();
            bridge.listener.onRendered();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (paused || !matchResult.ready) return false;
        if (bridge.listener != null) bridge.listener.onClick(url, null);
        return true;
    }
}
