package com.velvovik.adapters.exchange.rendering.views.webview;

/** Stand-in for a merged task of the in-tree SDK (its file is missing; the SDK is not rebuilt): what it was handed is recorded. */
public final class WebViewHolder implements Runnable {
    public final Object target;
    public final int kind;
    public int runs;

    public WebViewHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        runs++;
    }
}
