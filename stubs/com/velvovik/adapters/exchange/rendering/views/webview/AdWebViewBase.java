package com.velvovik.adapters.exchange.rendering.views.webview;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

/** Stand-in for the in-tree SDK's ad web view members (not served): the expanded ad's dialog while one shows, the container the view was preloaded in, its MRAID bridge, whether MRAID is on, the view it sits in and whether it is expanded (shown in its dialog). */
public class AdWebViewBase extends WebView {
    /** The expanded ad's dialog. */
    public static final class ExpandedDialog {
        private final Dialog dialog;

        public ExpandedDialog(Dialog dialog) {
            this.dialog = dialog;
        }

        public void c() {
            dialog.dismiss();
        }
    }

    private ExpandedDialog dialog;
    private Object preloadedListener;
    public boolean mraidEnabled;
    private final com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2 mraidInterface =
            new com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2();

    public AdWebViewBase(Context context) {
        super(context);
    }

    public ExpandedDialog getDialog() {
        return dialog;
    }

    public void setDialog(ExpandedDialog dialog) {
        this.dialog = dialog;
    }

    public Object getPreloadedListener() {
        return preloadedListener;
    }

    public void setPreloadedListener(Object container) {
        preloadedListener = container;
    }

    public com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2 getMRAIDInterface() {
        return mraidInterface;
    }

    public android.view.ViewGroup getParentContainer() {
        return getParent() instanceof android.view.ViewGroup ? (android.view.ViewGroup) getParent() : null;
    }

    public boolean isExpanded() {
        return dialog != null;
    }
}
