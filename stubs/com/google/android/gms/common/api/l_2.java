package com.google.android.gms.common.api;

import pending.PendingActionInfo;

/** Stand-in for a shrunk Play services callback under a name no jar has (not served under this name): told of a pending action. */
public interface l_2 {
    void h(PendingActionInfo pendingActionInfo);
}
