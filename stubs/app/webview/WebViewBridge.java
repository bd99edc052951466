package app.webview;

import android.webkit.WebView;

import com.google.android.gms.internal.ads.qz0;

/** Stand-in for the ads SDK's open measurement web view session under an invented name (not served, not rebuilt): its id and the web view it watches, held weakly; a call of a measurement script method in a web view. */
public class WebViewBridge {
    public final String id;
    public qz0 viewRef = new qz0(null);

    public WebViewBridge(String id) {
        this.id = id;
    }

    public WebView getWebView() {
        return viewRef.get();
    }

    /** Calls the script method with the arguments (JSON values) in the web view, on its thread. */
    public static void callJsMethod(final WebView webView, String method, Object[] args) {
        if (webView == null) return;
        StringBuilder call = new StringBuilder("javascript: if (window.omidBridge !== undefined) { omidBridge.").append(method).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) call.append(',');
            call.append(args[i] == null ? "null" : args[i] instanceof String ? org.json.JSONObject.quote((String) args[i]) : args[i].toString());
        }
        final String script = call.append(") }").toString();
        webView.post(() -> webView.loadUrl(script));
    }
}
