/*
 * A stateless no-argument function whose invoke always returns null; the one shared instance
 * serves every caller.
 */
package com.moloco.sdk.internal.error.api;

import kotlin.jvm.functions.Function0;

public final class NullResultProvider implements Function0<Object> {
    public static final NullResultProvider INSTANCE = new NullResultProvider();

    @Override
    public final Object invoke() {
        return null;
    }
}
