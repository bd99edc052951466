package com.velvovik.adapters.exchange.rendering.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.callbacks.ViewNotifier;

import com.velvovik.adapters.exchange.rendering.views.webview.j_2;

/**
 * Stand-in for the in-tree SDK's interstitial dialog base (not in the tree, not rebuilt): a dialog over a frame that shows
 * the ad's web view. notifier is told when it closes, adState is its ad's state, owner the ad that opened it, and
 * initialOrientation the activity's orientation when it was made.
 */
public abstract class InterstitialView extends Dialog {
    public final ViewNotifier notifier;
    public final FrameLayout container;
    public AdViewState adState = new AdViewState();
    public Object owner;
    public j_2 webView;
    public int initialOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    /** The exchange's interstitial: its content view, its control buttons and the context it was made in. */
    public com.velvovik.adapters.exchange.api.rendering.InterstitialContentView adView;
    public android.widget.ImageView closeButton;
    public int closeButtonVisibility = android.view.View.VISIBLE;
    public android.widget.ImageView soundButton;
    public android.widget.ImageView skipButton;
    public java.lang.ref.WeakReference<Context> contextRef;

    protected InterstitialView(Context context, ViewNotifier notifier, FrameLayout container) {
        super(context);
        contextRef = new java.lang.ref.WeakReference<>(context);
        this.notifier = notifier;
        this.container = container;
        setContentView(container);
        Activity activity = findActivity();
        if (activity != null) {
            initialOrientation = activity.getRequestedOrientation();
        }
    }

    public void attachWebView(j_2 view) {
        webView = view;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }

    public Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The content view put into the frame, below the controls that come after it. */
    public void setupContent() {
        if (adView != null && adView.getParent() == null) container.addView(adView);
    }

    public abstract void handleClose();
}
