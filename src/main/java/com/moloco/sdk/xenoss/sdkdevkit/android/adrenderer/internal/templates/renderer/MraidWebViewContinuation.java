/*
 * Suspension record for the static g_2.a. It stores the resumed result, a state word, a saved g_2
 * and a CreativeRenderingCheckParams, and each resume re-enters g_2.a with the owner and itself.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

public final class MraidWebViewContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public g_2 savedWebView;
    public CreativeRenderingCheckParams savedParams;
    public final g_2 this$0;

    public MraidWebViewContinuation(g_2 mraidWebView, kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
        this.this$0 = mraidWebView;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        // Because g_2.a is static, the owner travels as the first argument and null fills the
        // second.
        return g_2.a(this.this$0, null, this);
    }
}
