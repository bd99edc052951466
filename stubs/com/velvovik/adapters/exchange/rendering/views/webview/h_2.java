/* Stand-in for an in-tree SDK class under its short name (no published jar has it): kind 21 cancels a signal;
   made with a web view and a text, it loads that text into the web view. */
package com.velvovik.adapters.exchange.rendering.views.webview;

import android.os.CancellationSignal;

public final class h_2 implements Runnable {
    public final Object target;
    public final int kind;
    public final String content;

    public h_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        this.content = null;
    }

    public h_2(j_2 webView, String content) {
        this.target = webView;
        this.kind = -1;
        this.content = content;
    }

    @Override
    public void run() {
        if (content != null) {
            ((j_2) target).loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
            return;
        }
        ((CancellationSignal) target).cancel();
    }
}
