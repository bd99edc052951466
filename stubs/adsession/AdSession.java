package adsession;

import adconfig.AdUnit;

import com.moloco.sdk.internal.error.crash.data.local.e_2;

/** Stand-in for the open measurement SDK's ad session under an invented name (not served): made for a session context, then started and finished. */
public abstract class AdSession {
    public static ActionLambda create(AdUnit adUnit, e_2 context) {
        return new ActionLambda(adUnit, context);
    }

    public abstract void start();

    public abstract void finish();
}
