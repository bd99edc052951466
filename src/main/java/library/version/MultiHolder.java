/*
 * Keeps one untyped value and implements many unrelated callback interfaces over it: each method
 * casts value to the type it needs and forwards to it, so an instance supports only the methods
 * that match what its constructor stored, and other calls fail with ClassCastException. The int
 * constructor picks a fresh container by code, other constructors wrap a given object, a request
 * or a tag string, and the no-arg one leaves value null. The static helpers reposition,
 * formatMessage and rethrowUnchecked work without an instance.
 */
package library.version;

import app.core.ChunkKey;

import androidx.compose.animation.core.AnimationVector;

import app.network.FlagSet;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.p1_2;

import auth.SignInMethodsResult;

import com.facebook.imagepipeline.cache.MemoryCacheParams;

import java.util.LinkedHashMap;

import cb.BatchCallback;


import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.velvovik.internal.services.n_2;
import com.talderex.buildingsformcpe.R;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.common.api.internal.i1_2;
import com.google.android.gms.common.api.internal.k;
import com.google.android.gms.common.api.internal.k0_2;
import com.google.android.gms.internal.measurement.o5_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import app.connection.ServerConnection;

import coroutines.Dispatchers;

import app.core2.TypedDelegate;

import app.util2.AdUtils;

import identity.ProviderConfig;
import xd.UiException;

import json.DeviceTypeMap;
import json.JsonFactory;

import mediation.NativeAdAdapter;

import androidx.appcompat.app.ActionBar;
import notifications.Host;
import androidx.appcompat.app.ActionBarDrawerToggle;

import output.OutputDeviceTypes;

import providers.ContextProvider;

import queues.BatchQueue;

import remote.ParcelUtils;
import remote.RemoteApi;
import remote.RemoteClient;
import remote.RemoteService;
import remote.ResultBinder;

import auth.model.RequestBundle;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.gms.common.ConnectionResult;

import app.authui.Config;

import app.dispatch3.StringUtils;

import app.repo.RepoHolder;
import sync.BuildResult;

import checks.Checks;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;

import dispatching.Dispatcher2;
import dispatching.DispatcherHolder;

import app.media.ScratchBuffer;

import org.json.JSONException;
import org.json.JSONObject;

import q8.StringFormat;

import supply.Handler2;

/**
 * Roles here include an action-bar drawer delegate, connection callbacks guarded by the target's
 * lock, a token listener, a batch callback, a sign-in continuation, ad interaction listeners, an
 * animation spec and a context provider.
 */
public final class MultiHolder implements ChunkKey, com.velvovik.adapters.exchange.rendering.utils.url.a_2, k0_2, BatchCallback, k, PAGNativeAdInteractionListener, ContextProvider, Handler2, Continuation, BuildResult, ActionBarDrawerToggle.Delegate {
    public static volatile MultiHolder instance;
    /**
     * Its runtime type decides which methods may be called: LibraryVersionList reads it as a
     * HashSet, logIfLoggable as a String tag, getSystemProperty as a Method.
     */
    public Object value;

    /**
     * Calls initActionBar first so a lazily created bar exists; if it is still null, the indicator
     * and description are dropped without error.
     */
    @Override
    public void setActionBarUpIndicator(Drawable drawable, int i) {
        Host host = (Host) this.value;
        host.initActionBar();
        ActionBar bar = host.actionBar;
        if (bar != null) {
            bar.setHomeAsUpIndicator(drawable);
            bar.setHomeActionContentDescription(i);
        }
    }

    /**
     * Same lazy initialization as the up indicator; without a bar nothing changes.
     */
    @Override
    public void setActionBarDescription(int i) {
        Host host = (Host) this.value;
        host.initActionBar();
        ActionBar bar = host.actionBar;
        if (bar != null) {
            bar.setHomeActionContentDescription(i);
        }
    }

    @Override
    public boolean isNavigationVisible() {
        Host host = (Host) this.value;
        host.initActionBar();
        ActionBar bar = host.actionBar;
        // Bit 4 is ActionBar.DISPLAY_HOME_AS_UP; a missing bar counts as not visible.
        return bar != null && (bar.getDisplayOptions() & 4) != 0;
    }

    @Override
    public Drawable getThemeUpIndicator() {
        Context A;
        Drawable drawable;
        int resourceId;
        Host host = (Host) this.value;
        A = host.themedContext();
        TypedArray obtainStyledAttributes = A.obtainStyledAttributes(null, new int[]{R.attr.homeAsUpIndicator});
        // A nonzero resource id goes through AppCompatResources so compat and vector drawables
        // resolve; with no id, the attribute's own drawable, possibly null, is returned.
        if (!obtainStyledAttributes.hasValue(0) || (resourceId = obtainStyledAttributes.getResourceId(0, 0)) == 0) {
            drawable = obtainStyledAttributes.getDrawable(0);
        } else {
            drawable = AppCompatResources.getDrawable(A, resourceId);
        }
        // The TypedArray must be recycled after the drawable is read and before returning.
        obtainStyledAttributes.recycle();
        return drawable;
    }

    @Override
    public Context getActionBarThemedContext() {
        return ((Host) this.value).themedContext();
    }

    /**
     * Under lock o, the first non-null bundle is kept and later ones are merged into it with
     * putAll; a null bundle leaves the stored one as is. l becomes success before i() runs, still
     * under the lock.
     */
    @Override
    public void o(Bundle bundle) {
        i1_2 i1_2Var = (i1_2) this.value;
        i1_2Var.o.lock();
        try {
            Bundle bundle2 = i1_2Var.k;
            if (bundle2 == null) {
                i1_2Var.k = bundle;
            } else if (bundle != null) {
                bundle2.putAll(bundle);
            }
            i1_2Var.l = ConnectionResult.RESULT_SUCCESS;
            i1_2Var.i();
        } finally {
            i1_2Var.o.unlock();
        }
    }

    /**
     * If n is false and m is a success, this first suspension sets n and is reported only to g;
     * otherwise n is cleared, d.A is called and both m and l are reset to null.
     */
    @Override
    public void A(int i) {
        i1_2 i1_2Var = (i1_2) this.value;
        // lock and unlock name the same Lock, so the finally releases exactly what was acquired,
        // also on the early return.
        Lock lock = i1_2Var.o;
        Lock unlock = i1_2Var.o;
        lock.lock();
        try {
            if (!i1_2Var.n) {
                ConnectionResult connectResult = i1_2Var.m;
                if (connectResult != null && connectResult.isSuccess()) {
                    i1_2Var.n = true;
                    i1_2Var.g.onConnectionSuspended(i);
                    return;
                }
            }
            i1_2Var.n = false;
            i1_2Var.d.A(i);
            i1_2Var.m = null;
            i1_2Var.l = null;
        } finally {
            unlock.unlock();
        }
    }

    /**
     * Stores the result in l under lock o, then calls i() before the lock is released.
     */
    @Override
    public void l(ConnectionResult connectResult) {
        i1_2 i1_2Var = (i1_2) this.value;
        i1_2Var.o.lock();
        try {
            i1_2Var.l = connectResult;
            i1_2Var.i();
        } finally {
            i1_2Var.o.unlock();
        }
    }

    /**
     * The token is always stored; nothing is sent while disconnected. When connected, a non-null
     * token is sent and a null one sends an unappcheck action with an empty map.
     */
    @Override
    public void onTokenChanged(String str) {
        RepoHolder repo = (RepoHolder) this.value;
        repo.logger.debug(null, "App check token changed, triggering app check token refresh");
        ServerConnection connection = repo.connection;
        connection.logger.debug(null, "App check token refreshed.");
        connection.appCheckToken = str;
        if (connection.isConnected()) {
            if (str != null) {
                connection.sendAppCheckToken(false);
                return;
            }
            // Both checks hold here, since the connection was just found connected and the token
            // was just set to null.
            Checks.checkState("Must be connected to send unauth.", connection.isConnected());
            Checks.checkState("App check token must not be set.", connection.appCheckToken == null);
            connection.sendAction("unappcheck", false, Collections.EMPTY_MAP, null);
        }
    }

    /**
     * When z is false the batch is left in the queue.
     */
    @Override
    public void onBatchReady(ArrayList arrayList, boolean z) {
        arrayList.size();
        if (!z) {
            return;
        }
        // Locks the queue's items list so the removal does not interleave with other code
        // synchronizing on it.
        synchronized (((BatchQueue) this.value).items) {
            ((BatchQueue) this.value).items.removeAll(arrayList);
        }
    }

    /**
     * Builds the ordered list of sign-in methods to offer: enabled provider ids are collected
     * first, then the account's methods are filtered against them.
     */
    @Override
    public Object then(Task task) {
        Config config = (Config) this.value;
        List list = ((SignInMethodsResult) task.getResult()).methods;
        if (list == null) {
            list = new ArrayList();
        }
        ArrayList arrayList = new ArrayList(config.providerConfigs.size());
        Iterator it = config.providerConfigs.iterator();
        while (it.hasNext()) {
            arrayList.add(((ProviderConfig) it.next()).providerId);
        }
        // Keeps the account's sign-in methods that are also enabled providers
        ArrayList arrayList2 = new ArrayList(list.size());
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            String str = (String) it2.next();
            String str2 = !str.equals("facebook.com") ? !str.equals("github.com") ? !str.equals("google.com") ? !str.equals("twitter.com") ? !str.equals("password") ? !str.equals("emailLink") ? !str.equals("phone") ? str : "phone" : "emailLink" : "password" : "twitter.com" : "google.com" : "github.com" : "facebook.com";
            if (arrayList.contains(str2)) {
                // Inserting at index 0 reverses the account's order: methods [password,
                // google.com] become [google.com, password].
                arrayList2.add(0, str2);
            }
        }
        // An account with a password but no email link is also offered emailLink when that
        // provider is enabled.
        if (arrayList.contains("emailLink") && list.contains("password") && !list.contains("emailLink")) {
            arrayList2.add(0, "emailLink");
        }
        // Fails with UiException(3) when the account has methods but none are enabled. An
        // account with no methods succeeds with an empty list.
        if (task.isSuccessful() && arrayList2.isEmpty() && !list.isEmpty()) {
            return Tasks.forException(new UiException(3, null, null));
        }
        // Final order puts google.com first, then password, and emailLink last. Example: with all
        // providers enabled and methods [password, google.com], the list is [emailLink,
        // google.com, password] before these calls and [google.com, password, emailLink] after.
        MultiHolder.reposition(arrayList2, "password", true);
        MultiHolder.reposition(arrayList2, "google.com", true);
        MultiHolder.reposition(arrayList2, "emailLink", false);
        return Tasks.forResult(arrayList2);
    }

    /**
     * Removes only the first occurrence and reinserts it at the front or the back; an item not in
     * the list leaves the list untouched.
     */
    public static void reposition(ArrayList list, String item, boolean toFront) {
        if (list.remove(item)) {
            if (toFront) {
                list.add(0, item);
                return;
            }
            list.add(item);
        }
    }

    /**
     * Formats with Locale.US only when args are given, so a message with a literal % and no args
     * passes unchanged. If pattern and args do not match, the raw message, " [", the args joined
     * by ", " and "]" are passed on instead of failing.
     */
    public static String formatMessage(String tag, String message, Object... args) {
        if (args.length > 0) {
            try {
                message = String.format(Locale.US, message, args);
            } catch (IllegalFormatException e) {
                "Unable to format ".concat(message);
                message = p1_2.l(message, " [", TextUtils.join(", ", args), "]");
            }
        }
        return p1_2.k(tag, " : ", message);
    }

    /**
     * Writes only noOutputDevice; a JSONException from put is swallowed and the object is returned
     * without that key.
     */
    public JSONObject buildDeviceInfo(View view) {
        int currentModeType;
        boolean z = false;
        JSONObject a = JsonFactory.create(0, 0, 0, 0);
        UiModeManager uiModeManager = AdUtils.uiModeManager;
        int i;
        // Only UI mode type 4, television, selects OutputDeviceTypes.televisionType; a missing
        // UiModeManager or any other mode uses 2. That value minus one indexes
        // DeviceTypeMap.ordinals, and an entry of 1 sets the flag.
        if (uiModeManager != null && (currentModeType = uiModeManager.getCurrentModeType()) != 1 && currentModeType == 4) {
            i = OutputDeviceTypes.televisionType;
        } else {
            i = 2;
        }
        switch (DeviceTypeMap.ordinals[i - 1]) {
            case 1:
                z = true;
                break;
            default:
                break;
        }
        try {
            a.put("noOutputDevice", z);
        } catch (JSONException unused) {
        }
        return a;
    }

    @Override
    public void onAdDismissed() {
    }

    /**
     * value serves as the tag; formatting runs only when Log.isLoggable allows the PlayCore tag at
     * level 4, INFO.
     */
    public void logIfLoggable(String str, Object... objArr) {
        if (Log.isLoggable("PlayCore", 4)) {
            formatMessage((String) this.value, str, objArr);
        }
    }

    /**
     * The animation-spec methods hand their arguments unchanged to the stored object and return
     * its answer.
     */
    @Override
    public AnimationVector valueAt(long j, AnimationVector vector, AnimationVector vector2, AnimationVector vector3) {
        return ((com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.a_2) this.value).g(j, vector, vector2, vector3);
    }

    @Override
    public boolean isEndless() {
        ((com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.a_2) this.value).getClass();
        // Always reports a finite animation; getClass above only forces a null check on value.
        return false;
    }

    /**
     * Memory class in MiB times 1024*1024 gives bytes; below 32 MiB the cache gets 4 MiB, below 64
     * MiB 6 MiB, otherwise a quarter. Example: class 48 is 50331648 bytes, giving 6291456; class
     * 256 gives 67108864. At most 256 entries, with the other three limits unbounded.
     */
    @Override
    public Object get() {
        int v = Math.min(((ActivityManager) this.value).getMemoryClass() * 1024 * 1024, Integer.MAX_VALUE);
        int i = v < 33554432 ? 4194304 : v < 67108864 ? 6291456 : v / 4;
        return new MemoryCacheParams(i, 256, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public AnimationVector endVelocity(AnimationVector vector, AnimationVector vector2, AnimationVector vector3) {
        return ((com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.a_2) this.value).m(vector, vector2, vector3);
    }

    @Override
    public AnimationVector velocityAt(long j, AnimationVector vector, AnimationVector vector2, AnimationVector vector3) {
        return ((com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.a_2) this.value).j(j, vector, vector2, vector3);
    }

    /**
     * Sets b to false, then finishes the Activity held in a when it is non-null.
     */
    @Override
    public void f() {
        Activity activity;
        com.velvovik.adapters.exchange.rendering.views.browser.c_2 c_2Var = (com.velvovik.adapters.exchange.rendering.views.browser.c_2) this.value;
        c_2Var.b = false;
        activity = c_2Var.a;
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Reports the URL that could not be handled, then sets b to false, as f also does.
     */
    @Override
    public void d(String str) {
        int i = com.velvovik.adapters.exchange.rendering.views.browser.c_2.c;
        com.velvovik.adapters.exchange.a_2.b(2, "zz", "Failed to handleUrl: " + str);
        ((com.velvovik.adapters.exchange.rendering.views.browser.c_2) this.value).b = false;
    }

    /**
     * The TaskCompletionSource is wrapped in a ResultBinder, then the binder and the stored
     * request are written in that order, which the receiving side must read back the same way, and
     * the parcel is dispatched with code 1.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        try {
            RemoteClient client = (RemoteClient) obj;
            TaskCompletionSource source = (TaskCompletionSource) obj2;
            ResultBinder callback = new ResultBinder(1, source);
            o5_2 service = (RemoteService) client.getService();
            RequestBundle request = (RequestBundle) this.value;
            Parcel parcel = service.s1();
            Object marker = ParcelUtils.marker;
            parcel.writeStrongBinder(callback);
            ParcelUtils.writeParcelable(parcel, request);
            service.t1(parcel, 1);
        } catch (Throwable thrown) {
            // Any checked exception, such as a RemoteException, propagates as is without being
            // wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * A true flag adds i to the set; false leaves the set unchanged, getClass only making a null
     * value fail.
     */
    public void applyFlag(int i, boolean z) {
        FlagSet flags = (FlagSet) this.value;
        if (z) {
            flags.add(i);
            return;
        }
        flags.getClass();
    }

    /**
     * Impressions and clicks are reported only once the adapter has a callback; before that they
     * are dropped.
     */
    @Override
    public final void onAdShowed() {
        MediationAdCallback mediationAdCallback = ((NativeAdAdapter) this.value).adCallback;
        if (mediationAdCallback != null) {
            mediationAdCallback.reportAdImpression();
        }
    }

    @Override
    public long duration(AnimationVector vector, AnimationVector vector2, AnimationVector vector3) {
        return ((com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.a_2) this.value).i(vector, vector2, vector3);
    }

    @Override
    public void onAdClicked() {
        MediationAdCallback mediationAdCallback = ((NativeAdAdapter) this.value).adCallback;
        if (mediationAdCallback != null) {
            mediationAdCallback.reportAdClicked();
        }
    }

    /**
     * The delegate must be a Context, or the cast throws.
     */
    @Override
    public final Object provide() {
        return (Context) ((TypedDelegate) this.value).delegate;
    }

    /**
     * Returns null for a null handle, a null result, an exception from reflection, or a trimmed
     * value that is empty or ".", so a returned value is never blank or ".".
     */
    public String getSystemProperty(String str) {
        try {
            Method method = (Method) this.value;
            if (method != null) {
                Object invoke = method.invoke(null, str);
                if (invoke != null) {
                    String obj = invoke.toString();
                    if (obj != null) {
                        String obj2 = StringUtils.trim(obj).toString();
                        if (obj2 != null) {
                            if (obj2.length() == 0 || obj2.equals(".")) {
                                obj2 = null;
                            }
                            if (obj2 != null) {
                                n_2.q(5, n_2.c, "Apply system property: " + str + " " + obj2);
                                return obj2;
                            }
                        }
                    }
                }
            }
            return null;
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * Each code picks a fresh value; any unlisted code, such as 0, gets an empty HashSet, the
     * shape LibraryVersionList.describe expects.
     */
    public MultiHolder(int i) {
        switch (i) {
            case 2:
                this.value = new CopyOnWriteArrayList();
                return;
            case 6:
                this.value = new Handler(Looper.getMainLooper());
                return;
            case 8:
                this.value = new Hashtable();
                return;
            case 10:
                // Reflective handle to the hidden SystemProperties.get(String)
                Method method = null;
                try {
                    method = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class);
                } catch (Throwable unused) {
                }
                // A failed lookup stores null, which makes getSystemProperty return null.
                this.value = method;
                return;
            case 11:
                this.value = Collections.newSetFromMap(new WeakHashMap());
                return;
            case 13:
                DispatcherHolder dispatcherHolder = Dispatchers.defaultDispatcher;
                Dispatcher2 dispatcher = Dispatcher2.shared;
                // getClass forces a null check on the shared dispatcher before it is stored.
                dispatcher.getClass();
                this.value = dispatcher;
                return;
            case 16:
                this.value = new ScratchBuffer(10);
                return;
            case 27:
                this.value = new FlagSet(2);
                return;
            case 28:
                // Access order false keeps insertion order; initial capacity 5 with load factor
                // 1.0.
                this.value = new LinkedHashMap(5, 1.0f, false);
                return;
            default:
                this.value = new HashSet();
                return;
        }
    }

    /**
     * Wraps any object; callers must then use only methods that cast to its type.
     */
    public MultiHolder(Object obj) {
        this.value = obj;
    }

    /**
     * The value becomes a String tag: StringFormat.format builds a prefix from the process uid and
     * pid with the given labels, and str is appended.
     */
    public MultiHolder(String str) {
        this.value = StringFormat.format(android.os.Process.myUid(), android.os.Process.myPid(), "UID: [", "]  PID: [", "] ").concat(str);
    }

    /**
     * Only the request is kept; accept later writes it into the outgoing parcel.
     */
    public MultiHolder(RemoteApi api, RequestBundle requestBundle) {
        this.value = requestBundle;
    }

    /**
     * value stays null until assigned; getSystemProperty returns null in that state.
     */
    public MultiHolder() {
    }

    /**
     * Erasure makes the cast to T unchecked, so any Throwable escapes as is while the compiler
     * treats it as unchecked; the RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
