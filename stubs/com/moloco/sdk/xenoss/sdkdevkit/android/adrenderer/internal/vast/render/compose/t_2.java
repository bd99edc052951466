package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Stand-in for a FirebaseUI helper under its shrunk name (a sign-in service, not rebuilt): the lookup of the
 * providers an email already signs in with (the sign-in stand-in keeps no provider list, so the lookup fails), and
 * the credential of a provider's sign-in response (EmailLinkViewModel links it to the email link's account); the
 * settings of one provider of the flow by its id (w: null when the flow has none, x: that must be there).
 */
public final class t_2 {
    private t_2() {
    }

    public static Task<Object> r(FirebaseAuth auth, Object flowParams, String email) {
        return Tasks.forException(new UnsupportedOperationException("no provider lookup for " + email));
    }

    public static providers.ProviderConfig w(String providerId, java.util.List<providers.ProviderConfig> configs) {
        for (providers.ProviderConfig provider : configs) {
            if (provider.providerId.equals(providerId)) return provider;
        }
        return null;
    }

    public static providers.ProviderConfig x(String providerId, java.util.List<providers.ProviderConfig> configs) {
        providers.ProviderConfig provider = w(providerId, configs);
        if (provider == null) throw new IllegalStateException("No provider config found for " + providerId);
        return provider;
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

    /** The Start.io adapters' shrunk helpers: the request settings of a loader (no targeting is handed on here). */
    public static com.startapp.sdk.adsbase.model.AdPreferences L(Object request) {
        return new com.startapp.sdk.adsbase.model.AdPreferences();
    }

    /** A failed Start.io load as the in-tree SDK's error: no fill when the price was below the floor, else its message. */
    public static errors.AdError2 M(String message, Boolean belowMinCpm) {
        if (Boolean.TRUE.equals(belowMinCpm)) return errors.AdError2.NO_FILL;
        return new errors.AdError2(errors.AdError2.GENERAL.code, message);
    }

    /** The shrinker's outlined check before a Start.io error is made: nothing to check here. */
    public static void N() {
    }
}
