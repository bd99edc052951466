/*
 * Keeps a lost renderer from taking down the app and, for kind 0, filters which URLs the WebView
 * may load. Both kinds handle renderer loss the same way: the owner drops its reference when the
 * dead WebView is its current one, then the view is destroyed.
 */
package app.webview;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.internal.ads.qz0;

import java.util.Objects;

public final class ObservingWebViewClient extends WebViewClient {
    public final int kind;
    public final WebViewHost owner;

    public ObservingWebViewClient(WebViewHost webViewHost, int i) {
        this.kind = i;
        this.owner = webViewHost;
    }

    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        switch (this.kind) {
            case 0:
                renderProcessGoneDetail.toString();
                Objects.toString(webView);
                WebViewBridge webViewBridge = this.owner;
                // Clearing viewRef only on a match keeps a newer WebView held by the owner from
                // being dropped.
                if (webViewBridge.getWebView() == webView) {
                    webViewBridge.viewRef = new qz0(null);
                }
                if (webView != null) {
                    webView.destroy();
                }
                // Returning true tells WebView the loss was handled, so the app process is not
                // ended.
                return true;
            default:
                renderProcessGoneDetail.toString();
                Objects.toString(webView);
                WebViewBridge webViewBridge2 = this.owner;
                if (webViewBridge2.getWebView() == webView) {
                    webViewBridge2.viewRef = new qz0(null);
                }
                if (webView != null) {
                    webView.destroy();
                }
                return true;
        }

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {

        switch (this.kind) {
            case 0:
                // A true result from b_2.h stops the WebView from loading the URL; other kinds
                // fall back to the default WebViewClient behavior.
                return android.support.v4.media.session.b_2.h(webResourceRequest.getUrl().toString());
            default:
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {

        switch (this.kind) {
            case 0:
                // Same rule for the older string-based callback used on API levels before 24.
                return android.support.v4.media.session.b_2.h(str);
            default:
                return super.shouldOverrideUrlLoading(webView, str);
        }

    }
}
