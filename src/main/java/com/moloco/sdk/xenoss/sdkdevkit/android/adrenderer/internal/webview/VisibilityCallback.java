package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import ct.c0_2;

import gu.n1_2;
import gu.v0_2;

/**
 * Invokes callback only if the hub holds true at call time. Every kind value behaves the same way.
 */
public final class VisibilityCallback implements st.a_2 {
    public final v0_2 hub;

    public final st.a_2 callback;
    public final int kind;

    public VisibilityCallback(v0_2 hub, st.a_2 callback, int kind) {
        super();
        this.kind = kind;
        this.hub = hub;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        v0_2 value;
        c0_2 unit = c0_2.a;
        st.a_2 callback;
        switch(this.kind) {
            case 0:
                callback = this.callback;
                value = this.hub;
                // hub must be an n1_2 holding a non-null Boolean. Otherwise the cast or the
                // unboxing throws.
                if((Boolean)((n1_2)value).getValue()) {
                    callback.invoke();
                }

                // Returns the unit value whether or not the callback ran.
                return unit;
            case 1:
                callback = this.callback;
                value = this.hub;
                if((Boolean)((n1_2)value).getValue()) {
                    callback.invoke();
                }

                return unit;
            case 2:
                callback = this.callback;
                value = this.hub;
                if((Boolean)((n1_2)value).getValue()) {
                    callback.invoke();
                }

                return unit;
            default:
                float cornerRadius = k.a_5;
                st.a_2 callback1 = this.callback;
                Object value1 = ((n1_2)hub).getValue();
                if((Boolean)value1) {
                    callback1.invoke();
                }

                return unit;
        }
    }
}
