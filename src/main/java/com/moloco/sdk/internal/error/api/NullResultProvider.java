package com.moloco.sdk.internal.error.api;

import st.a_2;

/**
 * Stateless shared instance whose invoke always yields null.
 */
public final class NullResultProvider implements a_2 {
    public static final NullResultProvider INSTANCE = new NullResultProvider();

    @Override
    public final Object invoke() {
        return null;
    }
}
