package app.webview;

import android.webkit.WebView;

import com.google.android.gms.internal.ads.qz0;

/** Stand-in for the ads SDK's open measurement web view session under an invented name (not served, not rebuilt): its id and the web view it watches, held weakly. */
public class WebViewBridge {
    public final String id;
    public qz0 viewRef = new qz0(null);

    public WebViewBridge(String id) {
        this.id = id;
    }

    public WebView getWebView() {
        return viewRef.get();
    }
}
