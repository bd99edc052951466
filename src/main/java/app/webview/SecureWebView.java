/*
 * Attaches a WebView to the bridge, turning JavaScript on if it is off, and keeps it in viewRef; a
 * null view is stored as an empty reference.
 */
package app.webview;

import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.internal.ads.qz0;
import com.google.android.gms.internal.ads.rz0;

import java.util.ArrayList;

import config.SdkEnvironment;
import sessions.SessionRegistry;

public final class SecureWebView extends WebViewBridge {
    public SecureWebView(String str, WebView view) {
        super(str);
        // getWebViewClient needs API 26; the wrapper is installed only while the session registry
        // has entries, and it receives the current client.
        if (view != null && Build.VERSION.SDK_INT >= 26 && ((ArrayList) SessionRegistry.get(SdkEnvironment.shared.state).entries()).size() > 0) {
            WebViewClient webViewClient = view.getWebViewClient();
            view.setWebViewClient(new rz0(webViewClient, 1));
        }
        if (view != null && !view.getSettings().getJavaScriptEnabled()) {
            view.getSettings().setJavaScriptEnabled(true);
        }
        this.viewRef = new qz0(view);
    }
}
