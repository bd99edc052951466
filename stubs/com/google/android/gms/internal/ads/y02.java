package com.google.android.gms.internal.ads;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public class y02 {
    public Object i;

    // ads: the MRAID ad's media player (AdUtils.renderInlineAd): its context, scope and whether it starts muted
    public android.content.Context context;
    public kotlinx.coroutines.CoroutineScope scope;
    public boolean muted;

    public y02() {
    }

    public y02(android.content.Context context, kotlinx.coroutines.CoroutineScope scope, boolean muted) {
        this.context = context;
        this.scope = scope;
        this.muted = muted;
    }
}
