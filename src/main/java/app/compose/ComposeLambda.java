/*
 * Recomposes one of several composable calls, chosen by kind, from up to four captured arguments
 * plus the composer and change flags that the Compose runtime passes to invoke. Each branch casts
 * the captured objects to the types its target expects, so arg0 to arg3 must have been captured
 * for the same kind. The second invoke argument must be an Integer, but its value is never used.
 */
package app.compose;

import androidx.lifecycle.LifecycleOwner;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2;

import composition.ComposableBlock;

import kotlin.jvm.functions.Function1;
import callback.Callback2;
import functions.IconContent;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import runtime.GroupComposer;

import ui.UiModifier;

import app.util2.AdUtils;

public final class ComposeLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in invoke: 0 runs the lifecycle-state effect, 1 the decoration container,
     * and any other value the captured ComposableBlock.
     */
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Change bits captured at the original call; each branch sets bit 1 on them before passing
     * them on.
     */
    public final int changed;

    public ComposeLambda(int changed, int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.kind = i;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg3 = obj4;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Boolean bool = (Boolean) arg0;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) arg2;
                Function1 callback1 = (Function1) arg3;
                GroupComposer composer = (GroupComposer) obj;
                ((Integer) obj2).getClass();
                // Bit 1 is set before updateChangedFlags runs, so changed = 4 enters as 4 | 1 = 5.
                int v = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                android.support.v4.media.session.ComposeEffects.LifecycleStateEffect(bool, arg1, lifecycleOwner, callback1, composer, v);
                break;
            case 1:
                b_2 vastDecorationRenderer = (b_2) arg0;
                Callback2 callback2 = (Callback2) arg1;
                IconContent progressCallback2 = (IconContent) arg2;
                UiModifier modifier = (UiModifier) arg3;
                GroupComposer composer2 = (GroupComposer) obj;
                ((Integer) obj2).getClass();
                // This branch sets bit 1 but does not pass the flags through updateChangedFlags.
                AdUtils.DecContainer(vastDecorationRenderer, callback2, progressCallback2, modifier, composer2, changed | 1);
                break;
            default:
                ComposableBlock block = (ComposableBlock) arg0;
                GroupComposer composer3 = (GroupComposer) obj;
                ((Integer) obj2).getClass();
                // Here the order is reversed: the flags are mapped first and bit 1 is set
                // afterwards, so the result always has its low bit set.
                int v2 = RecomposeScopeImplKt.updateChangedFlags(changed) | 1;
                block.invoke(arg1, arg2, arg3, composer3, v2);
                break;
        }
        // Composable callbacks produce nothing, so every branch yields Unit.
        return Unit.INSTANCE;
    }
}
