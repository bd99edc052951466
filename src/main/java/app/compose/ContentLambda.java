package app.compose;

import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import adweb.EventMapper;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.WebViewCallbacks;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdText;

import composition.ComposableBlock;

import edge.EdgeToEdgeHelper;

import functions.Callback1;
import functions.SuspendFunction;

import lang.Unit;

import runtime.ChangedFlags;
import runtime.ComposerContext;

import text.TextAppearance;

import ui.ViewModifier;

/**
 * Restartable composable body like ComposeLambda, with three captured arguments. kind picks the
 * composable and flags holds the caller's change flags.
 */
public final class ContentLambda implements SuspendFunction {
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final int flags;

    /**
     * Always kind 1. Arguments are stored out of order (callback1 to arg2, modifier to arg0,
     * callback12 to arg1), which matches how case 1 reads them back.
     */
    public ContentLambda(Callback1 callback1, ViewModifier modifier, Callback1 callback12, int i) {
        kind = 1;
        arg2 = callback1;
        arg0 = modifier;
        arg1 = callback12;
        flags = i;
    }

    @Override // functions.SuspendFunction
    public final Object invoke(Object obj, Object obj2) {
        // Every branch casts obj2 to Integer. A non-Integer throws ClassCastException and null
        // throws NullPointerException before any composable runs.
        switch (kind) {
            case 0:
                LifecycleOwner lifecycleOwner = (LifecycleOwner) arg0;
                LifecycleOwnerHolder lifecycleOwnerHolder = (LifecycleOwnerHolder) arg1;
                Callback1 callback1 = (Callback1) arg2;
                ComposerContext composer = (ComposerContext) obj;
                ((Integer) obj2).intValue();
                android.support.v4.media.session.ComposeEffects.LifecycleOwnerEffect(lifecycleOwner, lifecycleOwnerHolder, callback1, composer, ChangedFlags.update(flags | 1));
                break;
            case 1:
                Callback1 callback12 = (Callback1) arg2;
                ViewModifier modifier = (ViewModifier) arg0;
                Callback1 callback13 = (Callback1) arg1;
                ComposerContext composer2 = (ComposerContext) obj;
                ((Integer) obj2).getClass();
                EdgeToEdgeHelper.apply(callback12, modifier, callback13, composer2, flags | 1);
                break;
            case 2:
                ((Integer) obj2).getClass();
                AdText.Content((String) arg0, (TextAppearance) arg1, (ViewModifier) arg2, (ComposerContext) obj, flags | 1);
                break;
            case 3:
                ((Integer) obj2).getClass();
                EventMapper.WebContent((WebView) arg0, (ViewModifier) arg1, (WebViewCallbacks) arg2, (ComposerContext) obj, flags | 1);
                break;
            default:
                ComposableBlock block = (ComposableBlock) arg0;
                ComposerContext composer3 = (ComposerContext) obj;
                ((Integer) obj2).getClass();
                // Bit 0 is OR-ed after the update, so it is set whatever update returns.
                int v2 = ChangedFlags.update(flags) | 1;
                block.invoke(arg1, arg2, composer3, v2);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * General constructor. i is the flags and i2 the kind, so the parameter order differs from the
     * field order.
     */
    public ContentLambda(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.flags = i;
    }
}
