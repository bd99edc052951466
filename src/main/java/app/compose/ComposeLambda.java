package app.compose;

import androidx.lifecycle.LifecycleOwner;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.VastDecorationRenderer;

import composition.ComposableBlock;

import functions.Callback1;
import functions.Callback2;
import functions.ProgressCallback2;
import functions.SuspendFunction;

import lang.Unit;

import runtime.ChangedFlags;
import runtime.ComposerContext;

import ui.ViewModifier;

import app.util2.AdUtils;

/**
 * Restartable composable body. kind picks which composable is re-invoked with the four captured
 * arguments, and changed holds the caller's change flags.
 */
public final class ComposeLambda implements SuspendFunction {
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int changed;

    public ComposeLambda(int changed, int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.kind = i;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg3 = obj4;
        this.changed = changed;
    }

    @Override // functions.SuspendFunction
    public final Object invoke(Object obj, Object obj2) {
        // obj is the composer and obj2 the boxed changed flags. obj2 is only cast and never read,
        // so the captured changed value is passed instead.
        switch (kind) {
            case 0:
                Boolean bool = (Boolean) arg0;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) arg2;
                Callback1 callback1 = (Callback1) arg3;
                ComposerContext composer = (ComposerContext) obj;
                ((Integer) obj2).getClass();
                // Bit 0 is set before the update. In Compose's restart convention, bit 0 forces
                // the call to recompose rather than skip.
                int v = ChangedFlags.update(changed | 1);
                android.support.v4.media.session.ComposeEffects.LifecycleStateEffect(bool, arg1, lifecycleOwner, callback1, composer, v);
                break;
            case 1:
                VastDecorationRenderer vastDecorationRenderer = (VastDecorationRenderer) arg0;
                Callback2 callback2 = (Callback2) arg1;
                ProgressCallback2 progressCallback2 = (ProgressCallback2) arg2;
                ViewModifier modifier = (ViewModifier) arg3;
                ComposerContext composer2 = (ComposerContext) obj;
                ((Integer) obj2).getClass();
                // Unlike kinds 0 and default, the flags go through unconverted, with only bit 0
                // set.
                AdUtils.DecContainer(vastDecorationRenderer, callback2, progressCallback2, modifier, composer2, changed | 1);
                break;
            default:
                ComposableBlock block = (ComposableBlock) arg0;
                ComposerContext composer3 = (ComposerContext) obj;
                ((Integer) obj2).getClass();
                // The 1 is OR-ed after the update, so bit 0 is set whatever update returns.
                int v2 = ChangedFlags.update(changed) | 1;
                block.invoke(arg1, arg2, arg3, composer3, v2);
                break;
        }
        return Unit.INSTANCE;
    }
}
