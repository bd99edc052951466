/*
 * Function1 from a Context to a View that hands ten arguments to the containerFactory Function10.
 * The two constructors differ only in where the t_2 and onDismiss parameters sit, and that
 * position alone sets kind to 1 or 0. Kind 0 gates onRender behind the hub and sends fullscreen
 * false. Kind 1 gates onDismiss behind the hub, wraps onRender in a DelegatingInvoker, and sends
 * fullscreen true.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.talderex.isometricviewer.engine.DelegatingInvoker;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2;

import kotlinx.coroutines.flow.StateFlow;

public final class WebViewFactory implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function10 containerFactory;

    public final WebView webView;

    public final int slot;
    public final StateFlow authorHub;

    public final kotlin.jvm.functions.Function1 callback;

    public final kotlin.jvm.functions.Function0 onDismiss;

    public final t_2 progress;

    public final kotlin.jvm.functions.Function0 onRender;
    public final int kind;

    /**
     * Swapping progress and onDismiss at a call site selects the other constructor and so the
     * other behavior; this constructor gives kind 1.
     */
    public WebViewFactory(kotlin.jvm.functions.Function10 containerFactory, WebView webView, int slot, StateFlow authorHub, kotlin.jvm.functions.Function1 callback, t_2 progress, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 onRender) {
        super();
        this.kind = 1;
        this.containerFactory = containerFactory;
        this.webView = webView;
        this.slot = slot;
        this.authorHub = authorHub;
        this.callback = callback;
        this.onDismiss = onDismiss;
        this.progress = progress;
        this.onRender = onRender;
    }

    /**
     * The parameter order onDismiss then progress gives kind 0.
     */
    public WebViewFactory(kotlin.jvm.functions.Function10 containerFactory, WebView webView, int slot, StateFlow authorHub, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function0 onDismiss, t_2 progress, kotlin.jvm.functions.Function0 onRender) {
        super();
        this.kind = 0;
        this.containerFactory = containerFactory;
        this.webView = webView;
        this.slot = slot;
        this.authorHub = authorHub;
        this.callback = callback;
        this.onDismiss = onDismiss;
        this.progress = progress;
        this.onRender = onRender;
    }

    @Override
    public final Object invoke(Object input) {
        switch(this.kind) {
            case 0: {
                Context context = (Context)input;
                context.getClass();
                // Autoboxing slot to Integer matches the Object parameters of Function10.
                Integer integer = this.slot;
                StateFlow hub = this.authorHub;

                // The gated onRender goes sixth and onDismiss seventh. With kind 2, the callback
                // runs only if the hub's value is true at call time.
                VisibilityCallback visibility = new VisibilityCallback(hub, onRender, 2);
                // Both branches wrap the same k.a_5 value in a new s2.f_2.
                float cornerRadius = k.a_5;
                s2.f_2 radius = new s2.f_2(cornerRadius);

                Boolean flag = Boolean.FALSE;
                View view = (View)this.containerFactory.invoke(context, this.webView, integer, hub, this.callback, visibility, this.onDismiss, progress, radius, flag);
                return view;
            }
            default: {
                Context context = (Context)input;
                context.getClass();
                Integer integer = this.slot;
                StateFlow hub = this.authorHub;
                // Kind 3 has no case of its own in VisibilityCallback, so its default branch
                // applies the same hub test to onDismiss.
                VisibilityCallback visibility = new VisibilityCallback(hub, onDismiss, 3);
                // The DelegatingInvoker built from 4 and onRender goes seventh, the position where
                // kind 0 passes onDismiss.
                DelegatingInvoker invoker = new DelegatingInvoker(4, this.onRender);
                float cornerRadius = k.a_5;
                s2.f_2 radius = new s2.f_2(cornerRadius);

                Boolean flag = Boolean.TRUE;

                View view = (View)this.containerFactory.invoke(context, this.webView, integer, hub, this.callback, visibility, invoker, progress, radius, flag);
                return view;
            }
        }
    }
}
