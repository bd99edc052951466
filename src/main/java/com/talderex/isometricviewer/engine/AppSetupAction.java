/*
 * Acts as a one-argument callback whose behavior is picked by kind, set at construction, using the
 * stored Context. Kind 0 turns a block key into a display label. Kinds 1 to 3 pass the argument
 * and context on to other helpers. Any other kind logs a saved-search subscription failure and
 * shows a toast.
 */
package com.talderex.isometricviewer.engine;

import android.content.Context;
import android.widget.Toast;

import com.talderex.buildingsformcpe.R;
import com.inmobi.sdk.InMobiSdk;

import java.util.concurrent.ConcurrentHashMap;

import app.buildings.SocialAnalytics;
import yads.l74;
import yads.rr3;

public final class AppSetupAction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Context context;

    public AppSetupAction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object object) {
        int kind = this.kind;
        Context context = this.context;
        switch (kind) {
            case 0:
                String key = (String) object;
                // Fails fast with NullPointerException on a null key, before any lookup.
                key.getClass();
                // getIdentifier returns 0 when no string named blocks_name_ plus the key exists;
                // key oak_log looks up blocks_name_oak_log.
                int resId = context.getResources().getIdentifier("blocks_name_".concat(key), "string", context.getPackageName());
                if (resId != 0) {
                    return context.getString(resId);
                }
                // With no resource, underscores become spaces, so oak_log shows as "oak log".
                return key.replace('_', ' ');
            case 1:
                l74 selection = (l74) object;
                return rr3.a(context, selection);
            case 2:
                String request = (String) object;
                return InMobiSdk.b(context, request);
            case 3:
                String request2 = (String) object;
                return InMobiSdk.a(context, request2);
            default:
                Throwable subErr = (Throwable) object;
                subErr.getClass();
                ConcurrentHashMap.KeySetView kv = SocialAnalytics.successKeys;
                SocialAnalytics.logFailureOnce("search_subscription", "saved_search", subErr, null);
                Context ctx = context;
                // Only a yn.e_2 carries a code; any other throwable leaves code null, which
                // selects the generic error message.
                yn.e_2 fnErr = subErr instanceof yn.e_2 ? (yn.e_2) subErr : null;
                yn.d_2 code = fnErr == null ? null : fnErr.c;
                Toast.makeText(ctx,
                        code == yn.d_2.RESOURCE_EXHAUSTED
                                ? R.string.search_subscription_limit
                                : R.string.search_subscription_error,
                        Toast.LENGTH_LONG).show();
                return kotlin.Unit.INSTANCE;
        }
    }
}
