package app.webview;

/** Stand-in for the ads SDK's open measurement session of an ad's own web view under an invented name (not served, not rebuilt). */
public class WebViewHost extends WebViewBridge {
    public WebViewHost(String id) {
        super(id);
    }
}
