package com.talmevex.adsdk.base.common.utils;

import android.graphics.Rect;
import android.view.View;

/** Stand-in for the in-tree ad SDK's view helpers (the rest of the SDK is not served): a view is obscured when it is not shown or none of it is on screen; a web view taken out of its parent and destroyed. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static boolean isObscured(View view) {
        return !view.isShown() || !view.getGlobalVisibleRect(new Rect());
    }

    public static void destroyWebView(android.webkit.WebView webView) {
        if (webView.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
