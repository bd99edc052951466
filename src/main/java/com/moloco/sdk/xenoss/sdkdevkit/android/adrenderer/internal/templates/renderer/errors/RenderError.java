/*
 * Abstract base for render errors. Each error carries a message and two flags, retryable and
 * silent, all fixed by the constructor, and message() returns the stored text. The class also
 * holds a single shared lazy value.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class RenderError {
    public static final Lazy lazyHolder;
    public final String message;
    public final boolean retryable;
    public final boolean silent;

    public RenderError(String message, boolean retryable, boolean silent) {
        this.message = message;
        this.retryable = retryable;
        this.silent = silent;
    }

    public String message() {
        return this.message;
    }

    static {
        // LazyKt.lazy defers building the value until lazyHolder.getValue() is first called. The
        // j_2 instance constructed with 9 supplies that value.
        lazyHolder = LazyKt.lazy(new com.moloco.sdk.service_locator.j_2(9));
    }
}
