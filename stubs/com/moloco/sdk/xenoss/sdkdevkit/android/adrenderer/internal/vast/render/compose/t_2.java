package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Stand-in for a FirebaseUI helper under its shrunk name (a sign-in service, not rebuilt): the lookup of the
 * providers an email already signs in with (the sign-in stand-in keeps no provider list, so the lookup fails), and
 * the credential of a provider's sign-in response (EmailLinkViewModel links it to the email link's account).
 */
public final class t_2 {
    private t_2() {
    }

    public static Task<Object> r(FirebaseAuth auth, Object flowParams, String email) {
        return Tasks.forException(new UnsupportedOperationException("no provider lookup for " + email));
    }

    public static auth.AuthCredential t(providers.ProviderAction response) {
        return new ProviderCredential(response.getProviderType());
    }

    /** A provider's credential as the response names it. */
    static final class ProviderCredential extends auth.AuthCredential {
        private final String providerId;

        ProviderCredential(String providerId) {
            this.providerId = providerId;
        }

        @Override
        public auth.AuthCredential copyCredential() {
            return new ProviderCredential(providerId);
        }

        @Override
        public String getProvider() {
            return providerId;
        }
    }
}
