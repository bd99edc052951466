package com.velvovik.adapters.exchange.rendering.views.webview;

import com.velvovik.internal.content.nativead.BaseAdLoader;

import java.util.List;

/**
 * A merged task of the in-tree SDK (its file is missing; written from its callers, held with the knot; the SDK is not
 * rebuilt): kind 14 starts a loader's load, kind 15 has each queued loader send its signals; the other kinds, whose
 * work no caller shows, only count their runs.
 */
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
        switch (kind) {
            case 14:
                ((BaseAdLoader) target).startLoad();
                break;
            case 15:
                for (Object loader : (List<?>) target) {
                    ((BaseAdLoader) loader).sendSignals();
                }
                break;
            default:
                break;
        }
    }
}
