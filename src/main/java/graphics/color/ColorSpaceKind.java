/*
 * Holds one class that implements several unrelated callback interfaces, with the int chosen at
 * construction deciding which branch each method takes. It covers color transfer functions,
 * transition listener dispatch, token response parsing, platform service lookups and a one-time
 * image pipeline setup. Methods that read the kind fall through to a default branch for any value
 * they do not list, so an unexpected kind silently picks that default rather than failing.
 */
package graphics.color;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.UserManager;
import android.telephony.SubscriptionManager;
import android.view.Display;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import transition.AddonBuildException;
import transition.Transition;
import transition.TransitionListener;

import app.buildings.MemoryTrimHandler;

import app.util3.AppUtils;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.Al;
import io.appmetrica.analytics.impl.An;
import io.appmetrica.analytics.impl.Dn;
import io.appmetrica.analytics.impl.J0;
import io.appmetrica.analytics.impl.K2;
import io.appmetrica.analytics.impl.No;
import io.appmetrica.analytics.impl.Ol;
import io.appmetrica.analytics.impl.Oo;
import io.appmetrica.analytics.impl.Pk;
import io.appmetrica.analytics.impl.Qo;
import io.appmetrica.analytics.impl.Wd;
import io.appmetrica.analytics.impl.a8_2;
import io.appmetrica.analytics.impl.ge_2;
import io.appmetrica.analytics.impl.ro_2;
import io.appmetrica.analytics.impl.tj_2;

import java.io.File;
import java.util.Map;

import app.worlds.ContextReceiver;

import app.parcel3.Preconditions;

import org.json.JSONObject;

/** Shared implementation of several small callbacks, selected by {@link #kind}. */
public final class ColorSpaceKind implements ActionLambda, AddonBuildException, ContextReceiver, SuccessContinuation, FunctionWithThrowable, Qo, Dn, ge_2 {

    /**
     * Kind values used by the shown branches are 0 to 4 for applyAsDouble, 8 to 11 for dispatch,
     * 19, 20, 22, 27 and 28 for apply, 21 for the JSON merge and 25 for the J0 mapping.
     */
    public final int kind;

    public ColorSpaceKind(int kind) {
        this.kind = kind;
    }

    public static Bitmap.Config configOf(BitmapFactory.Options options) {
        return options.outConfig;
    }

    /**
     * The two numbers are joined with no separator, so 12 and 34 give "Length too large: 1234".
     */
    public static void throwLengthTooLarge(int first, int second) {
        String message = "Length too large: " + first + second;
        throw new IllegalArgumentException(message);
    }

    /**
     * Turns a token response into an already completed task holding a cached token; the ttl string
     * has every "s" removed and is read as seconds, so "3600s" becomes 3600000 ms and "1.5s"
     * becomes 1500 ms after truncation.
     */
    @Override
    public final Task then(Object obj) {
        token.TokenResponse response = (token.TokenResponse) obj;
        Preconditions.checkNotNull(response);
        String str = response.token;
        long ttlMillis;
        try {
            ttlMillis = (long) (Double.parseDouble(response.ttl.replace("s", "")) * 1000.0);
        } catch (NumberFormatException e) {
            // Fall back to the lifetime given by the token's own claims
            Map claims = AppUtils.decodeClaims(str);
            // On the fallback path the lifetime is exp minus iat in seconds, times 1000; iat 100
            // and exp 3700 give 3600000 ms.
            long issuedAt = token.CachedToken.claim("iat", claims);
            ttlMillis = 1000L * (token.CachedToken.claim("exp", claims) - issuedAt);
        }
        // The current wall-clock time is stored with the lifetime as the token's reference
        // instant.
        return Tasks.forResult(new token.CachedToken(str, ttlMillis, System.currentTimeMillis()));
    }

    /**
     * Each listed kind casts the argument to one platform service or Activity type; any other kind
     * casts it to Display, so passing a different type throws ClassCastException.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 19:
                return An.b((Activity) obj);
            case 20:
                return K2.c((ActivityManager) obj);
            case 22:
                return Ol.b((SubscriptionManager) obj);
            case 27:
                return a8_2.a((UiModeManager) obj);
            case 28:
                return ro_2.a((UserManager) obj);
            default:
                return tj_2.a((Display) obj);
        }
    }

    /**
     * Maps a value through one of several transfer curves chosen by kind; kinds outside 0 to 4
     * return the input unchanged.
     */
    @Override
    public final double applyAsDouble(double d) {
        switch (this.kind) {
            case 0:
                {
                    double abs;
                    if (d < 0.0) {
                        abs = -d;
                    } else {
                        abs = d;
                    }
                    // The curve runs on the magnitude and copySign restores the sign, so negatives
                    // mirror positives: 0.02 is below 0.04045 and becomes 0.02*0.0774 ≈ 0.00155,
                    // while -0.5 becomes about -0.214 via the 2.4 power branch.
                    return Math.copySign(abs >= 0.04045 ? Math.pow(0.9478672985781991 * abs + 0.05213270142180095, 2.4)
                            : abs * 0.07739938080495357, d);
                }
            case 1:
                {
                    float[] primaries = ActionRequest.PRIMARIES;
                    // Kinds 1 and 2 are the to-linear and from-linear directions of one
                    // ActionRequest curve; kinds 3 and 4 do the same for the alternate curve.
                    return ActionRequest.curveToLinear(ActionRequest.CURVE, d);
                }
            case 2:
                {
                    float[] primaries = ActionRequest.PRIMARIES;
                    return ActionRequest.curveFromLinear(ActionRequest.CURVE, d);
                }
            case 3:
                {
                    float[] primaries = ActionRequest.PRIMARIES;
                    return ActionRequest.altCurveToLinear(ActionRequest.ALT_CURVE, d);
                }
            case 4:
                {
                    float[] primaries = ActionRequest.PRIMARIES;
                    return ActionRequest.altCurveFromLinear(ActionRequest.ALT_CURVE, d);
                }
            default:
                return d;
        }
    }

    @Override
    public final Al a(J0 j0) {
        switch (this.kind) {
            case 25:
                return Wd.b(j0);
            default:
                return Wd.a(j0);
        }
    }

    @Override
    public final JSONObject a(JSONObject jsonObject, JSONObject jsonObject2) {
        switch (this.kind) {
            case 21:
                return No.a(jsonObject, jsonObject2);
            default:
                return Oo.a(jsonObject, jsonObject2);
        }
    }

    @Override
    public final boolean a(SQLiteDatabase database) {
        return Pk.a(database);
    }

    @Override
    public final void dispatch(TransitionListener listener, Transition transition, boolean reverse) {
        switch (this.kind) {
            case 8:
                listener.onTransitionStart(transition);
                return;
            case 9:
                listener.onTransitionEnd(transition);
                return;
            case 10:
                listener.onTransitionCancel(transition);
                return;
            case 11:
                listener.onTransitionPause(transition);
                return;
            default:
                listener.onTransitionResume(transition);
                return;
        }
    }

    @Override
    public final void onContextReady(Context context) {
        Integer one = 1;
        Context applicationContext = context.getApplicationContext();
        synchronized (MemoryTrimHandler.LOCK) {
            com.velvovik.adapters.exchange.rendering.sdk.b_2 supplier = imaging.ThemeUtils.draweeSupplier;
            if (supplier == null) {
                Object systemService = applicationContext.getSystemService("activity");
                ActivityManager activityManager = (ActivityManager) systemService;
                long maxMemory = Runtime.getRuntime().maxMemory();
                long memoryClass = activityManager.getMemoryClass();
                long kilo = 1024;
                // Bitmap cache gets a sixteenth of the available memory within fixed bounds
                int bitmapCacheSize = (int) notifications.MathUtils.clampLong(Math.min(maxMemory, memoryClass * kilo * kilo) / 16, 4194304L, 25165824L);
                // With a 256 MiB heap and memory class 192, min(268435456, 201326592)/16 gives
                // 12582912 bytes, inside the 4 to 24 MiB bounds, and a quarter of that, 3145728,
                // is inside the 1 to 4 MiB bounds for the encoded cache.
                int encodedCacheSize = notifications.MathUtils.clampInt(bitmapCacheSize / 4, 1048576, 4194304);
                diskcache.DiskCacheBuilder cacheBuilder = new diskcache.DiskCacheBuilder(applicationContext);
                File cacheDir = applicationContext.getCacheDir();
                cacheBuilder.baseDirectory = new notifications.MultiTypeHolder(cacheDir, 26);
                cacheBuilder.directoryName = "fresco_cache";
                // The disk cache sits in fresco_cache under the app cache directory, capped at 30
                // MiB, dropping to 15 MiB on low disk space and 5 MiB on very low space.
                cacheBuilder.maxSize = 31457280L;
                cacheBuilder.lowSpaceSize = 15728640L;
                cacheBuilder.veryLowSpaceSize = 5242880L;
                cacheconfig.DiskCacheSettings diskCache = new cacheconfig.DiskCacheSettings(cacheBuilder);
                pipeline.PipelineConfigBuilder configBuilder = new pipeline.PipelineConfigBuilder(applicationContext);
                configBuilder.memoryChunkType = one;
                configBuilder.transcoderType = one;
                configBuilder.diskCache = diskCache;
                configBuilder.resizeMode = pipeline.ResizeMode.ALWAYS;
                configBuilder.bitmapCacheSupplier = new suppliers.CacheParamsSupplier(bitmapCacheSize, 2);
                configBuilder.encodedCacheSupplier = new suppliers.CacheParamsSupplier(encodedCacheSize, 3);
                configBuilder.experiments.enabled = true;
                imaging.ThemeUtils.initialize(applicationContext, new pipeline.PipelineConfig(configBuilder), false);
                supplier = imaging.ThemeUtils.draweeSupplier;
            }
            // The supplier is read again after initialize; if it is still null, setup is treated
            // as failed.
            if (supplier == null) {
                throw new IllegalStateException("Fresco Drawee supplier was not initialized");
            }
            int mode = drawee.DraweeConfig.MODE;
        }
    }
}
