/*
 * Function0 that runs the wrapped callback only when the hub's current value is true, and always
 * returns Unit. Every branch of the kind switch applies the same test, so kind does not change the
 * outcome. Kinds 0, 1 and 2 have their own cases, and any other value, such as 3, falls to
 * default.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class VisibilityCallback implements Function0 {
    public final StateFlow hub;

    public final Function0 callback;
    public final int kind;

    public VisibilityCallback(StateFlow hub, Function0 callback, int kind) {
        super();
        this.kind = kind;
        this.hub = hub;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        StateFlow value;
        Unit unit = Unit.INSTANCE;
        Function0 callback;
        switch(this.kind) {
            case 0:
                callback = this.callback;
                value = this.hub;
                // hub must be a MutableStateFlow holding a non-null Boolean: another flow type
                // throws ClassCastException, and a null value throws NullPointerException on
                // unboxing. The value is read once at call time, not observed.
                if((Boolean)((MutableStateFlow)value).getValue()) {
                    callback.invoke();
                }

                return unit;
            case 1:
                callback = this.callback;
                value = this.hub;
                if((Boolean)((MutableStateFlow)value).getValue()) {
                    callback.invoke();
                }

                return unit;
            case 2:
                callback = this.callback;
                value = this.hub;
                if((Boolean)((MutableStateFlow)value).getValue()) {
                    callback.invoke();
                }

                return unit;
            default:
                float cornerRadius = k.a_5;
                Function0 callback1 = this.callback;
                Object value1 = ((MutableStateFlow)hub).getValue();
                if((Boolean)value1) {
                    callback1.invoke();
                }

                return unit;
        }
    }
}
