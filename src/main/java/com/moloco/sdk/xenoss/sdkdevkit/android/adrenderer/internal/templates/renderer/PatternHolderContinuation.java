/*
 * Suspension record for n_2.a. It keeps the resumed result, a state word and a Bitmap across a
 * suspension, and each resume calls n_2.a on the holder given at construction.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import android.graphics.Bitmap;

public final class PatternHolderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public Bitmap bitmap;
    public final n_2 holder;

    public PatternHolderContinuation(n_2 patternHolder, kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
        this.holder = patternHolder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // null and 0.0f are passed on every re-entry, whatever the Bitmap field holds.
        return this.holder.a(null, 0.0f, this);
    }
}
