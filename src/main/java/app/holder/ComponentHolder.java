/*
 * A single class whose int kind decides what primary and secondary hold and which methods apply.
 * Each constructor sets kind and fills the two slots, and each method then casts the slots to the
 * types it expects, so calling a method on a holder built for another kind fails with
 * ClassCastException. The roles include app-id preferences with an in-memory timestamp map, JSON
 * event dispatch to a script bridge, six-plane box culling, a WebView message listener, wake-lock
 * control, a timestamp scan over read-ahead bytes, and callback routing. State lives only in the
 * two slots and the static shared instance, and several methods fill a slot lazily on first use.
 */
package app.holder;

import app.dispatch.DispatchRunnable;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;
import android.webkit.WebView;


import com.talderex.isometricviewer.engine.BoundingBox;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.internal.ads.a10;
import com.google.android.gms.internal.ads.bz0;
import com.google.android.gms.internal.ads.c2_2;
import com.google.android.gms.internal.ads.ci1;
import com.google.android.gms.internal.ads.d2_2;
import com.google.android.gms.internal.ads.d50;
import com.google.android.gms.internal.ads.dv0;
import com.google.android.gms.internal.ads.eq0;
import com.google.android.gms.internal.ads.es1;
import com.google.android.gms.internal.ads.fe1;
import com.google.android.gms.internal.ads.fu0;
import com.google.android.gms.internal.ads.g30;
import com.google.android.gms.internal.ads.gv0;
import com.google.android.gms.internal.ads.ho0;
import com.google.android.gms.internal.ads.il0;
import com.google.android.gms.internal.ads.iv0;
import com.google.android.gms.internal.ads.ix1;
import com.google.android.gms.internal.ads.js_2;
import com.google.android.gms.internal.ads.k80;
import com.google.android.gms.internal.ads.l90;
import com.google.android.gms.internal.ads.lv0;
import com.google.android.gms.internal.ads.n2_2;
import com.google.android.gms.internal.ads.n60;
import com.google.android.gms.internal.ads.n8_2;
import com.google.android.gms.internal.ads.nc0;
import com.google.android.gms.internal.ads.ng0;
import com.google.android.gms.internal.ads.o70;
import com.google.android.gms.internal.ads.ob_2;
import com.google.android.gms.internal.ads.ow1;
import com.google.android.gms.internal.ads.oz;
import com.google.android.gms.internal.ads.pq;
import com.google.android.gms.internal.ads.q80;
import com.google.android.gms.internal.ads.qq0;
import com.google.android.gms.internal.ads.qw1;
import com.google.android.gms.internal.ads.rs0;
import com.google.android.gms.internal.ads.sf_2;
import com.google.android.gms.internal.ads.u00;
import com.google.android.gms.internal.ads.ue0;
import com.google.android.gms.internal.ads.ut0;
import com.google.android.gms.internal.ads.v00;
import com.google.android.gms.internal.ads.v90;
import com.google.android.gms.internal.ads.w90;
import com.google.android.gms.internal.ads.w9_2;
import com.google.android.gms.internal.ads.x3_2;
import com.google.android.gms.internal.ads.x40;
import com.google.android.gms.internal.ads.yd1;
import com.google.android.gms.internal.ads.yr1;
import com.google.android.gms.internal.ads.ys0;
import com.google.android.gms.internal.ads.z00;
import com.google.android.gms.internal.ads.zs0;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;

import preview.BuildingPreview;

import app.util2.AdUtils;

import app.wrapper.TaggedHolder;


import app.core5.AppHelper;

import app.callbacks.MultiCallbackHandler;

import library.version.MultiHolder;

import app.view.ViewUtils;



import androidx.collection.ArrayMap;

import value.ValueHolder;

import bridge.WebViewBridge;


import core.TokenApi;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.FloatBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

// Multi-role holder: kind selects how primary and secondary are used.
public class ComponentHolder implements AppSetIdClient, d2_2,
        ob_2, dv0 {
    /**
     * Shared holder created lazily by getInstance with kind 0 and both slots null.
     */
    public static ComponentHolder instance;
    /**
     * Selects the layout of primary and secondary; zza(Throwable) and zzb(Object) switch on it
     * with cases 17, 20 and 23, and every other kind takes their default branch.
     */
    public int kind;
    public Object primary;
    public Object secondary;

    /**
     * Kind 8 pairs an app set ID client with the shared TaggedHolder. Kind 14 keeps the context
     * for zza(). Every other kind sets up preference storage.
     */
    public ComponentHolder(Context context, int type) {
        this.kind = type;
        switch (type) {
            case 8: {
                this.primary = AppSet.getClient(context);
                TaggedHolder taggedHolder;
                // Locking on the class means concurrent constructors create at most one
                // TaggedHolder, and it is built from the application context rather than the
                // caller's context.
                synchronized (TaggedHolder.class) {
                    if (TaggedHolder.instance == null) {
                        TaggedHolder.instance = new TaggedHolder(context.getApplicationContext(), 0);
                    }
                    taggedHolder = TaggedHolder.instance;
                }
                this.secondary = taggedHolder;
                return;
            }
            // primary is left null so zza() builds the cache directory File on its first call.
            case 14:
                this.secondary = context;
                this.primary = null;
                return;
            // Kinds other than 8 and 14 hold the app-id preferences in primary and a
            // ArrayMap in secondary, which is the layout clearAll and recordTimestamp cast
            // to.
            default:
                this.secondary = new ArrayMap(0);
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                this.primary = sharedPreferences;
                // The marker file in the no-backup directory means the preference check below runs
                // only when this method itself creates the marker.
                File noBackupFilesDir = context.getNoBackupFilesDir();
                File file = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
                if (file.exists()) return;
                try {
                    // A false result means the file already exists by the time of creation, so
                    // nothing is cleared.
                    if (!file.createNewFile()) return;
                    boolean empty;
                    // Locks on this, the same monitor that the synchronized clearAll and
                    // recordTimestamp use.
                    synchronized (this) {
                        empty = sharedPreferences.getAll().isEmpty();
                    }
                    // If the marker is new but the preferences already hold entries, clearAll
                    // empties both the map and the stored preferences.
                    if (empty) return;
                    clearAll();
                    return;
                } catch (IOException e) {
                    // The IOException only affects logging; the holder keeps its preferences and
                    // map either way.
                    if (!Log.isLoggable("FirebaseInstanceId", 3)) return;
                    String valueOf = String.valueOf(e.getMessage());
                    if (valueOf.length() != 0) {
                        ("Error creating file in no backup dir: ").concat(valueOf);
                    }
                    return;
                }
        }
    }

    /**
     * The second argument is ignored.
     */
    public ComponentHolder(int type, Object unused, Object primary, Object secondary) {
        this.kind = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    public ComponentHolder(int type, Object primary, Object secondary) {
        this.kind = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * secondary stays null.
     */
    public ComponentHolder(Object primary, int type) {
        this.kind = type;
        this.primary = primary;
    }

    /**
     * Kinds 4, 10, 11 and 12 build fixed helper objects; any other kind gets a wrapped FALSE in
     * primary and a null secondary.
     */
    public ComponentHolder(int type) {
        this.kind = type;
        switch (type) {
            // The MultiHolder wraps the same handler object that primary holds, so both slots
            // share one handler.
            case 4:
                MultiCallbackHandler multiCallbackHandler = new MultiCallbackHandler();
                this.primary = multiCallbackHandler;
                this.secondary = new MultiHolder(multiCallbackHandler);
                return;
            case 10:
                // runOnHandler posts through this main-looper Handler.
                this.primary = new Handler(Looper.getMainLooper());
                this.secondary = new LinkedList();
                return;
            // 24 doubles hold six planes of four coefficients each, and 6 doubles hold one
            // tolerance per plane; computeFrustumPlanes fills them and isInFrustum reads them.
            case 11:
                this.primary = new double[24];
                this.secondary = new double[6];
                return;
            // The DataOutputStream writes into the byte stream held in primary, which starts with
            // 512 bytes of capacity and grows as needed.
            case 12:
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(512);
                this.primary = byteArrayOutputStream;
                this.secondary = new DataOutputStream(byteArrayOutputStream);
                return;
            default:
                this.primary = ValueHolder.wrap(Boolean.FALSE);
                return;
        }
    }

    /**
     * Both slots stay null; getInstance builds its kind-0 holder this way.
     */
    public ComponentHolder(int type, boolean flag) {
        this.kind = type;
    }

    /**
     * this(1) takes the default branch of the int constructor, so primary becomes a wrapped FALSE
     * before secondary is set to the wrapped argument.
     */
    public ComponentHolder(Object primary) {
        this(1);
        this.kind = 1;
        this.secondary = ValueHolder.wrap(primary);
        ValueHolder.wrap(primary);
    }

    /**
     * The arguments are stored crosswise: the first goes into secondary and the second into
     * primary.
     */
    public ComponentHolder(Object primary, Object secondary, boolean flag, int type) {
        this.kind = type;
        this.secondary = primary;
        this.primary = secondary;
    }

    /**
     * Kind 29 serves setupWebMessageListener. A null WebView is reported and construction does not
     * complete.
     */
    public ComponentHolder(WebView webView, bz0 config) {
        this.kind = 29;
        if (webView != null) {
            this.primary = webView;
            this.secondary = config;
            return;
        }
        BuildingPreview.warn("WebView is null");
        throw null;
    }

    /**
     * Kind 18 builds a provider graph from the ad components. The same n60-based provider and the
     * two single-check providers feed both the primary oz provider and the secondary ue0 provider,
     * and the string is wrapped as an instance factory for ue0 only.
     */
    public ComponentHolder(d50 adComponents, Context context, String str) {
        this.kind = 18;
        qw1 contextFactory = qw1.a(context);
        ow1 doubleProvider = adComponents.L0;
        ow1 doubleProvider2 = adComponents.M0;
        zs0 providerModule = new zs0(contextFactory, doubleProvider, doubleProvider2, 1);
        ow1 singleCheck = ow1.a(new qq0(doubleProvider, 11));
        ow1 singleCheck2 = ow1.a(es1.h);
        ow1 doubleProvider3 = adComponents.c;
        qw1 instanceFactory = adComponents.J;
        ow1 doubleProvider4 = ow1.a(new n60(contextFactory, doubleProvider3, instanceFactory, providerModule, singleCheck, singleCheck2));
        this.primary = ow1.a(new oz(doubleProvider4, singleCheck, singleCheck2, 27));
        qw1 instanceFactory2 = qw1.b(str);
        x40 settings = adComponents.h;
        ow1 sixthProvider = adComponents.K;
        ow1 seventhProvider = adComponents.m;
        this.secondary = ow1.a(new ue0(instanceFactory2, doubleProvider4, contextFactory, singleCheck, singleCheck2, settings, sixthProvider, seventhProvider));
    }

    /**
     * Kind 23: the connector is only null-checked and not stored; zzb(Object) later passes the
     * stored string and callback to the g30 it receives.
     */
    public ComponentHolder(ng0 connector, String str, pq callback) {
        this.kind = 23;
        this.primary = str;
        this.secondary = callback;
        Objects.requireNonNull(connector);
    }

    /**
     * A null taskRunner throws NullPointerException before secondary is assigned.
     */
    public ComponentHolder(q80 taskRunner, n8_2 cacheEntry) {
        this.kind = 20;
        this.primary = cacheEntry;
        Objects.requireNonNull(taskRunner);
        this.secondary = taskRunner;
    }

    /**
     * Kind 13: the converter and a fresh eq0 buffer serve the scan in a(...) and the buffer load
     * in zzb().
     */
    public ComponentHolder(fu0 timestampConverter) {
        this.kind = 13;
        this.primary = timestampConverter;
        this.secondary = new eq0();
    }

    /**
     * Kind 9: ensureInit runs before token is read. With a null argument the message is reported
     * and construction does not complete.
     */
    public ComponentHolder(TokenApi tokenApi) {
        this.kind = 9;
        new HashSet<>();
        this.secondary = tokenApi;
        if (tokenApi != null) {
            tokenApi.ensureInit();
            this.primary = tokenApi.token;
        } else {
            com.applovin.impl.sdk.w_2.c("You need to call FirebaseApp.initializeApp() before using Firebase Database.");
            throw null;
        }
    }

    private final void ignoreError(Throwable th) {
    }

    /**
     * Preference key used by recordTimestamp: the input followed by the six-character suffix, with
     * the builder sized exactly for both.
     */
    public static String buildStorageKey(String str) {
        int length = str.length();
        return ViewUtils.appendTwo(new StringBuilder(length + 6), str, "|S|cre");
    }

    /**
     * Joins the three parts as str|T|str2|str3, so "a", "b", "c" gives "a|T|b|c". The 4 in the
     * capacity counts the four separator characters. str2 goes through String.valueOf, so a null
     * str2 counts and appends as "null", while str and str3 must be non-null.
     */
    public static String buildTaggedKey(String str, String str2, String str3) {
        int length = str.length();
        int length2 = String.valueOf(str2).length();
        int length3 = str3.length();
        StringBuilder sb = new StringBuilder(length + 4 + length2 + length3);
        sb.append(str).append("|T|").append(str2).append("|");
        sb.append(str3);
        return sb.toString();
    }

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized ComponentHolder getInstance() {
        if (instance == null) {
            ComponentHolder holder = new ComponentHolder(0, false);
            holder.primary = null;
            holder.secondary = null;
            instance = holder;
        }
        return instance;
    }

    /**
     * Submits a wrapper around the il0 source to the runner in secondary, and attaches a listener
     * that runs ho0 with the completer once the future finishes. The listener runs on that same
     * runner.
     */
    public void bindFuture(dv0 completer) {
        il0 source = (il0) this.primary;
        sf_2 sourceWrapper = new sf_2(source, 5);
        u00 runner = (u00) (fe1) this.secondary;
        ListenableFuture submit = runner.d(sourceWrapper);
        ho0 bindRunnable = new ho0(this, completer);
        submit.addListener(new yd1(0, submit, bindRunnable), runner);
    }

    /**
     * Sends onError with the message and the action string held in secondary. A null bridge drops
     * the event silently, and a JSONException is logged, not thrown.
     */
    public void dispatchError(String errorMessage) {
        try {
            JSONObject put = new JSONObject().put("message", errorMessage).put("action", (String) this.secondary);
            js_2 jsBridge = (g30) this.primary;
            if (jsBridge != null) {
                jsBridge.f("onError", put);
            }
        } catch (JSONException e) {
            int i = zze.zza;
            zzo.zzg("Error occurred while dispatching error event.", e);
        }
    }

    /**
     * Unlike dispatchError, this has no null check, so primary must hold a g30 bridge.
     */
    public void dispatchScreenInfo(int width, int height, int maxWidth, int maxHeight, int rotation, float density) {
        try {
            JSONObject screenInfo = new JSONObject().put("width", width).put("height", height).put("maxSizeWidth", maxWidth).put("maxSizeHeight", maxHeight).put("density", density).put("rotation", rotation);
            ((g30) this.primary).f("onScreenInfoChanged", screenInfo);
        } catch (JSONException e) {
            int i = zze.zza;
            zzo.zzg("Error occurred while obtaining screen information.", e);
        }
    }

    /**
     * Sends onSizeChanged with the given position and size, and logs any JSONException instead of
     * throwing it.
     */
    public void dispatchSizeChanged(int x, int y, int width, int height) {
        try {
            JSONObject size = new JSONObject().put("x", x).put("y", y).put("width", width).put("height", height);
            ((g30) this.primary).f("onSizeChanged", size);
        } catch (JSONException e) {
            int i = zze.zza;
            zzo.zzg("Error occurred while dispatching size change.", e);
        }
    }

    /**
     * Sends onStateChanged carrying the state string, with the same logging on JSONException.
     */
    public void dispatchStateChanged(String state) {
        try {
            JSONObject put = new JSONObject().put("state", state);
            ((g30) this.primary).f("onStateChanged", put);
        } catch (JSONException e) {
            int i = zze.zza;
            zzo.zzg("Error occurred while dispatching state change.", e);
        }
    }

    /**
     * Kind 14: builds the "volley" File under the cache directory once and returns it on later
     * calls. The File constructor does not create the directory on disk.
     */
    @Override
    public File zza() {
        if (((File) this.primary) == null) {
            this.primary = new File(((Context) this.secondary).getCacheDir(), "volley");
        }
        return (File) this.primary;
    }

    /**
     * Reads secondary under the lock on this, so it does not race with the synchronized methods
     * that lock the same object.
     */
    @Override
    public Object zzd() {
        v90 requestHandle;
        synchronized (this) {
            requestHandle = (v90) this.secondary;
        }
        return requestHandle;
    }

    /**
     * Reads up to 20000 bytes from the input's current position zzn, capped by zzo minus zzn, and
     * scans them for packs whose 4-byte code is 442. Each pack timestamp is converted by primary
     * and compared with the target j. -9223372036854775807L marks "no timestamp". Example with j =
     * 3,000,000: a pack converting to 2,800,000 is remembered and the scan goes on, while one
     * converting to 2,950,000 returns at once because 2,950,000 + 100,000 exceeds j.
     */
    @Override
    public c2_2 a(n2_2 downloadOutcome, long j) throws IOException {
        long zzn = downloadOutcome.zzn();
        int min = (int) Math.min(20000L, downloadOutcome.zzo() - zzn);
        eq0 parsableBuffer = (eq0) this.secondary;
        parsableBuffer.y(min);
        downloadOutcome.x(0, min, parsableBuffer.a);
        int lastPosition = -1;
        int i2 = -1;
        long j2 = -9223372036854775807L;
        // When the code does not match, the scan moves forward one byte at a time until a matching
        // code is found or fewer than 4 bytes remain.
        while (parsableBuffer.B() >= 4) {
            byte[] bArr = parsableBuffer.a;
            if (x3_2.K(parsableBuffer.b, bArr) != 442) {
                parsableBuffer.G(1);
            } else {
                parsableBuffer.G(4);
                long readScrTimestamp = w9_2.a(parsableBuffer);
                if (readScrTimestamp != -9223372036854775807L) {
                    long us = ((fu0) this.primary).c(readScrTimestamp);
                    // If the first timestamp found is already past the target, the result has kind
                    // -1 and the input position. Otherwise the result points at the position
                    // recorded for the previous pack.
                    if (us > j) {
                        return j2 == -9223372036854775807L ? new c2_2(-1, us, zzn) : new c2_2(0, -9223372036854775807L, i2 + zzn);
                    }
                    // Records the buffer position here so that a close match or a later overshoot
                    // can return it.
                    i2 = parsableBuffer.b;
                    if (100000L + us > j) {
                        return new c2_2(0, -9223372036854775807L, i2 + zzn);
                    }
                    j2 = us;
                }
                // The end of the data is saved so that a truncated pack can jump straight to it.
                int limit = parsableBuffer.c;
                if (parsableBuffer.B() >= 10) {
                    parsableBuffer.G(9);
                    // The low 3 bits give a count of 0 to 7 bytes to skip after the 9 fixed bytes.
                    int readUnsignedByte = parsableBuffer.K() & 7;
                    if (parsableBuffer.B() >= readUnsignedByte) {
                        parsableBuffer.G(readUnsignedByte);
                        if (parsableBuffer.B() >= 4) {
                            byte[] bArr2 = parsableBuffer.a;
                            // An optional 443 header is skipped using its 16-bit length. If that
                            // length runs past the data, the buffer moves to the end.
                            if (x3_2.K(parsableBuffer.b, bArr2) == 443) {
                                parsableBuffer.G(4);
                                int readUnsignedShort = parsableBuffer.L();
                                if (parsableBuffer.B() < readUnsignedShort) {
                                    parsableBuffer.E(limit);
                                } else {
                                    parsableBuffer.G(readUnsignedShort);
                                }
                            }
                            while (parsableBuffer.B() >= 4) {
                                byte[] bArr3 = parsableBuffer.a;
                                int readStartCode = x3_2.K(parsableBuffer.b, bArr3);
                                // Only codes with the 00 00 01 prefix other than 442 and 441 are
                                // skipped here. Those two codes, or any other bytes, end the loop
                                // so the outer scan handles them.
                                if (readStartCode != 442 && readStartCode != 441 && readStartCode >>> 8 == 1) {
                                    parsableBuffer.G(4);
                                    if (parsableBuffer.B() < 2) {
                                        parsableBuffer.E(limit);
                                        break;
                                    } else {
                                        int packetLength = parsableBuffer.L();
                                        // Clamping to the data end means a packet length larger
                                        // than the remaining bytes stops at the end and never
                                        // moves past it.
                                        parsableBuffer.E(Math.min(parsableBuffer.c, parsableBuffer.b + packetLength));
                                    }
                                } else {
                                    break;
                                }
                            }
                        } else {
                            parsableBuffer.E(limit);
                        }
                    } else {
                        parsableBuffer.E(limit);
                    }
                } else {
                    parsableBuffer.E(limit);
                }
                // Updated after each pack, so the final result points past the last pack that was
                // fully walked.
                lastPosition = parsableBuffer.b;
            }
        }
        // When at least one timestamp was below the target, the result has kind -2 and carries the
        // last such timestamp. Otherwise the fixed c2_2.d is returned.
        return j2 != -9223372036854775807L ? new c2_2(-2, j2, zzn + lastPosition) : c2_2.d;
    }

    /**
     * After this, methods that cast a slot and use it without a null check fail; runOnHandler
     * instead drops its work.
     */
    public void reset() {
        this.primary = null;
        this.secondary = null;
    }

    /**
     * Requires the default layout, an ArrayMap in secondary and SharedPreferences in primary.
     * commit writes the empty preferences synchronously.
     */
    public synchronized void clearAll() {
        ((ArrayMap) this.secondary).clear();
        ((SharedPreferences) this.primary).edit().clear().commit();
    }

    /**
     * Posts a DispatchRunnable tagged 11 to the main-looper handler of a kind-10 holder. A null
     * handler, for example after reset, drops the work.
     */
    public void runOnHandler(ix1 monitor) {
        synchronized (monitor) {
        }
        Handler handler = (Handler) this.primary;
        if (handler != null) {
            handler.post(new DispatchRunnable(11, this, monitor));
        }
    }

    /**
     * Chains the client's app set ID task through AppHelper tag 5, so the result callers see is
     * whatever that continuation produces.
     */
    @Override
    public Task getAppSetIdInfo() {
        return ((Task) ((AppSetIdClient) this.primary).getAppSetIdInfo()).continueWithTask(new AppHelper(this, 5));
    }

    /**
     * The permission result is cached in secondary on the first call, and later calls ignore the
     * context. This needs secondary to start null or Boolean, since any other object causes a
     * ClassCastException.
     */
    public boolean hasNetworkStatePermission(Context context) {
        if (((Boolean) this.secondary) == null) {
            this.secondary = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0);
        }
        ((Boolean) this.secondary).booleanValue();
        return ((Boolean) this.secondary).booleanValue();
    }

    /**
     * Same caching as above, for WAKE_LOCK, held in primary.
     */
    public boolean hasWakeLockPermission(Context context) {
        if (((Boolean) this.primary) == null) {
            this.primary = Boolean.valueOf(context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0);
        }
        ((Boolean) this.primary).booleanValue();
        return ((Boolean) this.primary).booleanValue();
    }

    /**
     * Recomputes the padded bounds only when the box is dirty. A box with any infinite or NaN
     * bound gets hasValue false and is always reported as visible. Padding example: minX -10 and
     * maxX 4 give 10 * 2e-06 = 2e-05, so the padded x range is -10.00002 to 4.00002.
     */
    public boolean isInFrustum(BoundingBox boundingBox) {
        double d2;
        double d3;
        if (boundingBox.dirty) {
            boundingBox.dirty = false;
            boundingBox.hasValue = Math.abs(boundingBox.minX) <= Float.MAX_VALUE && Math.abs(boundingBox.minY) <= Float.MAX_VALUE && Math.abs(boundingBox.minZ) <= Float.MAX_VALUE && Math.abs(boundingBox.maxX) <= Float.MAX_VALUE && Math.abs(boundingBox.maxY) <= Float.MAX_VALUE && Math.abs(boundingBox.maxZ) <= Float.MAX_VALUE;
            if (boundingBox.hasValue) {
                // Pad the box slightly in proportion to its extent
                double d4 = Math.max(-(double) boundingBox.minX, boundingBox.maxX) * 2e-06;
                double max = Math.max(-(double) boundingBox.minY, boundingBox.maxY) * 2e-06;
                double max2 = Math.max(-(double) boundingBox.minZ, boundingBox.maxZ) * 2e-06;
                boundingBox.originX = boundingBox.minX - d4;
                boundingBox.scaleX = boundingBox.maxX + d4;
                boundingBox.originY = boundingBox.minY - max;
                boundingBox.scaleY = boundingBox.maxY + max;
                boundingBox.originZ = boundingBox.minZ - max2;
                boundingBox.scaleZ = boundingBox.maxZ + max2;
            }
        }
        if (!boundingBox.hasValue) {
            return true;
        }
        // For each plane, the corner farthest along the plane normal is chosen per axis: the upper
        // bound where the coefficient is non-negative, the lower bound otherwise.
        for (int i = 0; i < 6; i++) {
            int i2 = i * 4;
            double d8 = ((double[]) this.primary)[i2];
            double d9 = ((double[]) this.primary)[i2 + 1];
            double d10 = ((double[]) this.primary)[i2 + 2];
            double d11 = ((double[]) this.primary)[i2 + 3];
            double d12 = d8 >= 0.0d ? boundingBox.scaleX : boundingBox.originX;
            double d13 = d9 >= 0.0d ? boundingBox.scaleY : boundingBox.originY;
            if (d10 >= 0.0d) {
                d2 = boundingBox.scaleZ;
                d3 = d11;
            } else {
                d2 = boundingBox.originZ;
                d3 = d11;
            }
            // If even that farthest corner lies beyond the plane's tolerance on the negative side,
            // the whole box is outside and culled.
            if (d10 * d2 + ((d9 * d13) + (d12 * d8)) + d3 < -((double[]) this.secondary)[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * On the first call for a key, the current time is stored and cached. Later calls reuse the
     * stored value, so the first-seen time sticks. A stored "12345" yields 12345, while a null or
     * unparseable value such as "abc" yields 0. The map is updated in every case.
     */
    public synchronized void recordTimestamp(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        String buildStorageKey = buildStorageKey(str);
        SharedPreferences sharedPreferences = (SharedPreferences) this.primary;
        if (!sharedPreferences.contains(buildStorageKey)) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(buildStorageKey(str), String.valueOf(currentTimeMillis));
            edit.commit();
        } else {
            String string = sharedPreferences.getString(buildStorageKey(str), null);
            if (string == null) {
                currentTimeMillis = 0;
            } else {
                try {
                    currentTimeMillis = Long.parseLong(string);
                } catch (NumberFormatException unused) {
                    currentTimeMillis = 0;
                }
            }
        }
        ((ArrayMap) this.secondary).put(str, currentTimeMillis);
    }

    /**
     * Reads the buffer as 16 floats through absolute gets, so the buffer position is left
     * unchanged. Plane i uses axis i/2, with sign +1 for even i and -1 for odd i. Coefficient k is
     * m[4k+axis] * sign + m[4k+3], so plane 3 gets m[4k+3] - m[4k+1]. The getClass call makes a
     * null buffer fail before any write.
     */
    public void computeFrustumPlanes(FloatBuffer floatBuffer) {
        floatBuffer.getClass();
        for (int i = 0; i < 6; i++) {
            int i2 = i / 2;
            double d = i % 2 != 0 ? -1.0d : 1.0d;
            int i3 = 0;
            double[] planes;
            while (true) {
                planes = (double[]) this.primary;
                if (i3 >= 4) {
                    break;
                }
                int i4 = i3 * 4;
                planes[(i * 4) + i3] = (((double) floatBuffer.get(i4 + i2)) * d) + ((double) floatBuffer.get(i4 + 3));
                i3++;
            }
            ((double[]) this.secondary)[i] = (Math.abs(planes[(i * 4) + 3]) + 1.0d) * 2e-06;
        }
    }

    /**
     * Uses the kind-29 slots. If the feature is missing, its class is unavailable, or setup
     * throws, the config's zze fallback runs instead. Otherwise the settings are applied and an
     * rs0 handler is registered with the origin rule "*".
     */
    public void setupWebMessageListener() {
        WebView webView = (WebView) this.primary;
        bz0 webMessageConfig = (bz0) this.secondary;
        try {
            if (!AdUtils.hasFeature("WEB_MESSAGE_LISTENER")) {
                webMessageConfig.zze();
                return;
            }
        } catch (NoClassDefFoundError unused) {
            webMessageConfig.zze();
            return;
        }
        try {
            WebViewBridge.setSettings(webView, webMessageConfig.zzg());
            rs0 messageHandler = new rs0(this, 3);
            WebViewBridge.addWebMessageListener(webView, webMessageConfig.zzg(), new HashSet(Arrays.asList("*")), messageHandler);
        } catch (Exception unused) {
            webMessageConfig.zze();
        }
    }

    /**
     * The lock is created only when wake is true, using level 1 (the platform's partial wake
     * lock). It is created without reference counting, so one release undoes any number of
     * acquires. wake and stay both true acquire the lock; any other pair releases an existing
     * lock. If the permission or the PowerManager is missing, the method returns without creating
     * a lock.
     */
    public void setWakeLockHeld(boolean wake, boolean stay) {
        synchronized (this) {
            if (wake && ((PowerManager.WakeLock) this.secondary) == null) {
                Context context = (Context) this.primary;
                if (context.checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                    ci1.G("WAKE_LOCK permission not granted, can't acquire wake lock for playback");
                    return;
                }
                PowerManager powerManager = (PowerManager) context.getSystemService("power");
                if (powerManager == null) {
                    ci1.G("PowerManager is null, therefore not creating the WakeLock.");
                    return;
                }
                PowerManager.WakeLock newWakeLock = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager");
                this.secondary = newWakeLock;
                newWakeLock.setReferenceCounted(false);
            }
            PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) this.secondary;
            if (wakeLock == null) {
                return;
            }
            if (wake && stay) {
                wakeLock.acquire();
            } else {
                wakeLock.release();
            }
        }
    }

    /**
     * Returns an immutable one-element set that pairs the factory with the v00.h runner.
     */
    public Set wrapSingleton(l90 factory) {
        u00 futureRunner = v00.h;
        return Collections.singleton(new nc0(factory, futureRunner));
    }

    /**
     * Builds the same kind of set as wrapSingleton.
     */
    public Set wrapSingletonAlt(l90 factory) {
        u00 futureRunner = v00.h;
        return Collections.singleton(new nc0(factory, futureRunner));
    }

    /**
     * Error routing by kind. Kind 17 notifies its z00 and ignores the error. Kind 20 first queues
     * an o70 on v00.f, then forwards the error to the cache entry. Kind 23 ignores it. Other kinds
     * schedule a ys0 carrying the error on the scheduler reached through the w90 in secondary.
     */
    @Override
    public void zza(Throwable th) {
        switch (this.kind) {
            case 17:
                ((z00) this.secondary).zza_3();
                return;
            case 20:
                q80 taskRunner = (q80) this.secondary;
                taskRunner.getClass();
                v00.f.execute(new o70(taskRunner, 1));
                ((n8_2) this.primary).zza(th);
                return;
            case 23:
                return;
            default:
                yr1 scheduler = ((lv0) ((w90) this.secondary).h).c;
                iv0 target = (iv0) this.primary;
                scheduler.c1(new ys0(target, th, false, 1));
                return;
        }
    }

    /**
     * Success routing by kind, mirroring zza. For kind 20, obj must be a k80 and for kind 23 a
     * g30, otherwise the cast throws. Kind 23 passes the stored string and callback to that g30's
     * e0.
     */
    @Override
    public void zzb(Object obj) {
        switch (this.kind) {
            case 17:
                ((a10) this.primary).zza_4(obj);
                return;
            case 20:
                q80 taskRunner = (q80) this.secondary;
                k80 adPayload = (k80) obj;
                taskRunner.getClass();
                v00.f.execute(new o70(taskRunner, 1));
                ((n8_2) this.primary).zzb(adPayload);
                return;
            case 23:
                ((g30) obj).e0((String) this.primary, (pq) this.secondary);
                return;
            default:
                yr1 scheduler = ((lv0) ((w90) this.secondary).h).c;
                iv0 target = (iv0) this.primary;
                scheduler.c1(new ut0(target, 1));
                return;
        }
    }

    /**
     * Hands the bytes of gv0.b to the kind-13 eq0 buffer through z, with 0 as the first argument.
     */
    @Override
    public void zzb() {
        byte[] bArr = gv0.b;
        int length = bArr.length;
        ((eq0) this.secondary).z(0, bArr);
    }
}
