package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Stand-in for a FirebaseUI helper under its shrunk name (a sign-in service, not rebuilt): the lookup of the
 * providers an email already signs in with. The sign-in stand-in keeps no provider list, so the lookup fails.
 */
public final class t_2 {
    private t_2() {
    }

    public static Task<Object> r(FirebaseAuth auth, Object flowParams, String email) {
        return Tasks.forException(new UnsupportedOperationException("no provider lookup for " + email));
    }
}
