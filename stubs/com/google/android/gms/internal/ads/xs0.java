package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for the ads SDK's request starter (a shrunk name no jar has): a context and a request spec give the future result. */
public interface xs0 {
    ListenableFuture q(ys0 context, ws0 spec);
}
