/*
 * Recomposes one of five composable targets chosen by kind, passing three captured arguments plus
 * the composer from invoke. The four-argument constructor fixes kind 1 and stores its arguments in
 * a different slot order, putting the first callback in arg2, which the case 1 branch reads back
 * to match. The five-argument constructor takes kind explicitly as its last parameter. Each branch
 * sets bit 1 on the captured flags before forwarding them.
 */
package app.compose;

import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

import adweb.EventMapper;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.WebViewCallbacks;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdText;

import composition.ComposableBlock;

import edge.EdgeToEdgeHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import runtime.GroupComposer;

import text.TextStyleSpec;

import ui.UiModifier;

public final class ContentLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    /**
     * Change bits from the original call; each branch sets bit 1 on them before forwarding.
     */
    public final int flags;

    /**
     * Always builds the edge-to-edge variant; the slot order here matches the casts in case 1, so
     * reordering these assignments would pass the modifier where a callback is expected.
     */
    public ContentLambda(Function1 callback1, UiModifier modifier, Function1 callback12, int i) {
        kind = 1;
        arg2 = callback1;
        arg0 = modifier;
        arg1 = callback12;
        flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                LifecycleOwner lifecycleOwner = (LifecycleOwner) arg0;
                LifecycleOwnerHolder lifecycleOwnerHolder = (LifecycleOwnerHolder) arg1;
                Function1 callback1 = (Function1) arg2;
                GroupComposer composer = (GroupComposer) obj;
                ((Integer) obj2).intValue();
                // Bit 1 is set before updateChangedFlags runs; flags = 6 enters as 7.
                android.support.v4.media.session.ComposeEffects.LifecycleOwnerEffect(lifecycleOwner, lifecycleOwnerHolder, callback1, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            case 1:
                Function1 callback12 = (Function1) arg2;
                UiModifier modifier = (UiModifier) arg0;
                Function1 callback13 = (Function1) arg1;
                GroupComposer composer2 = (GroupComposer) obj;
                ((Integer) obj2).getClass();
                EdgeToEdgeHelper.apply(callback12, modifier, callback13, composer2, flags | 1);
                break;
            case 2:
                ((Integer) obj2).getClass();
                // Slots map in order: text in arg0, style in arg1, modifier in arg2.
                AdText.Content((String) arg0, (TextStyleSpec) arg1, (UiModifier) arg2, (GroupComposer) obj, flags | 1);
                break;
            case 3:
                ((Integer) obj2).getClass();
                // Slots map in order: web view in arg0, modifier in arg1, callbacks in arg2.
                EventMapper.WebContent((WebView) arg0, (UiModifier) arg1, (WebViewCallbacks) arg2, (GroupComposer) obj, flags | 1);
                break;
            default:
                ComposableBlock block = (ComposableBlock) arg0;
                GroupComposer composer3 = (GroupComposer) obj;
                ((Integer) obj2).getClass();
                // Flags are mapped first and bit 1 is set afterwards, the reverse of case 0.
                int v2 = RecomposeScopeImplKt.updateChangedFlags(flags) | 1;
                block.invoke(arg1, arg2, composer3, v2);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Takes the flags before kind, so callers pass the three arguments, then flags, then kind.
     */
    public ContentLambda(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.flags = i;
    }
}
