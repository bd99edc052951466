/*
 * Routes many unrelated callback and helper roles through one class. Each instance keeps an
 * integer type and one untyped delegate, and every instance method casts that delegate to the
 * class it expects, then forwards to it or acts on it. The constructors set up this pair: some
 * build the delegate themselves (an id validator, a Metadata, a FloatRange, an MraidWebHost), and
 * others store an object the caller passes in. The largest method lays a view out against window
 * insets and keeps a status-bar guard view sized to match. Load callbacks feed a Downloader, ad
 * callbacks forward to a nested listener or mediation callback, and a JSON constructor fills a
 * Metadata that copy() later reproduces.
 */
package app.core2;

import app.authregistry.AuthRegistry;
import app.authui.Config;
import app.core.FloatRange;
import app.core.Holder;
import app.core.HolderProvider;
import app.core.MraidWebHost;
import notifications.Host;
import app.analytics.Result;
import app.dispatch3.IdValidator;
import app.download.Downloader;
import app.event.EmptyPayload;
import app.core.OnApplyWindowInsetsListener;
import app.insets.ViewCompat;
import app.insets.ViewCompatCache;
import app.insets.WindowInsetsCompat;
import app.measurement.ListenerAdapter;
import app.media.DisplayListener;
import app.mediation.MediationHolder;
import app.model.LoadEventDispatcher;
import app.tagged.Metadata;
import app.util.SyncUtils;
import app.parcel3.Preconditions;
import app.parcel3.ServiceHolder;
import com.google.firebase.FirebaseApp;
import app.remote.BinderCallback;
import app.remote.ParcelUtils;
import app.remote.RemoteClient;
import app.remote.RemoteService;
import app.shared.ConfigValueLoader;
import app.shared.Item;
import app.shared.Measurable;
import app.tagged.TaggedValue;
import app.viewutil.ViewCompatApi;
import app.viewutil.ViewCompatState;

import app.loader.LoadScheduler;
import task.RetryResult;
import app.loader.Listener;
import task.Request2;
import task.RequestImpl;

import auth.model.ResultEnvelope;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.talderex.buildingsformcpe.R;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.common.api.internal.k;
import com.google.android.gms.internal.measurement.o5_2;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.h_2;
import com.moloco.sdk.publisher.AdShowListener;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdError;
import com.unity3d.ads.IUnityAdsTokenListener;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;


import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class TypedDelegate implements HolderProvider, IUnityAdsTokenListener, app.parcel3.Listener, AdShowListener, k, OnApplyWindowInsetsListener, PAGAppOpenAdInteractionListener, Measurable, Listener, app.viewutil.Listener {
    /**
     * Created lazily by getInstance with type 0 and a null delegate. On that instance, the methods
     * that null-check the delegate do nothing, and getAuth fills the delegate on its first call.
     */
    public static TypedDelegate instance;
    // Selects which of the implemented roles this instance serves.
    public final int type;
    /**
     * Target of every instance method. Its runtime class must match the cast in whichever method
     * is called, otherwise a ClassCastException is thrown. For example, the load callbacks need a
     * Downloader and the app-open ad callbacks need a MediationHolder. getAuth replaces a null
     * value lazily.
     */
    public Object delegate;

    /**
     * Type 12 gets a validator for dotted lowercase ids. Each segment starts with a letter
     * followed by letters or digits, and at least two segments are needed, so "com.app" matches
     * while "com" and "Com.app" do not. Every other type gets a fresh Metadata(12).
     */
    public TypedDelegate(int type) {
        this.type = type;
        switch (type) {
            case 12:
                this.delegate = new IdValidator("^[a-z][a-z0-9]*(\\.[a-z][a-z0-9]*)+$");
                return;
            default:
                this.delegate = new Metadata(12);
                return;
        }
    }

    /**
     * Leaves delegate null; the boolean only selects this overload and is not read.
     */
    public TypedDelegate(int type, boolean unused) {
        this.type = type;
    }

    /**
     * Stores the caller's object as delegate without checking it, so a null target stays null.
     */
    public TypedDelegate(Object target, int type) {
        this.type = type;
        this.delegate = target;
    }

    /**
     * The middle argument is not read; only type and target are kept.
     */
    public TypedDelegate(int type, Object unused, Object target) {
        this.type = type;
        this.delegate = target;
    }

    /**
     * True only when upgrading is enabled in the config and d() returns a non-null object that
     * reports isAnonymous(). Any other combination returns false.
     */
    public static boolean isUpgradeEligible(FirebaseAuth firebaseAuth, Config config) {
        if (config.upgradeEnabled && firebaseAuth.d() != null) {
            return firebaseAuth.d().isAnonymous();
        }
        return false;
    }

    /**
     * Returns null both for an absent key and for a key mapped to JSON null. The metadata
     * constructor therefore leaves such fields unset instead of storing a value for them.
     */
    public static String optStringOrNull(String key, JSONObject json) throws JSONException {
        if (json.has(key) && !json.isNull(key)) {
            return json.getString(key);
        }
        return null;
    }

    /**
     * Synchronized so that concurrent first calls share one instance instead of each creating its
     * own.
     */
    public static synchronized TypedDelegate getInstance() {
        if (instance == null) {
            instance = new TypedDelegate(0, false);
        }
        return instance;
    }

    /**
     * Keeps host.insetView's top, left and right margins equal to the system-window insets after
     * they are converted by the content root, and keeps a guard view over the status-bar area at
     * the same height. When a guard exists and overlayMode is off, the top inset is consumed
     * (reported as 0) before the insets are applied to view. Otherwise the insets pass on
     * unchanged. The delegate must be a Host.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // type is never consulted, so every instance takes the default branch.
        switch (this.type) {
            default:
                // Kept so the end of the method can tell whether newTop was zeroed; the insets are
                // rebuilt only in that case.
                int originalTop = insets.getTop();
                Host host = (Host) this.delegate;
                Context context = host.context;
                int newTop = insets.getTop();
                View insetView = host.insetView;
                boolean showGuard;
                int guardVisibility;
                // Without margin layout params there is nothing to adjust, so the guard is hidden
                // and the insets pass through.
                if (insetView != null && insetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) host.insetView.getLayoutParams();
                    boolean marginsChanged;
                    // Offsets are computed only while the view is shown. A hidden view with a
                    // leftover top margin has it reset to 0 instead.
                    if (host.insetView.isShown()) {
                        // Both Rects are allocated once and reused on every later pass, so
                        // repeated insets dispatches do not allocate.
                        if (host.insetsRect == null) {
                            host.insetsRect = new Rect();
                            host.localInsetsRect = new Rect();
                        }
                        Rect rect = host.insetsRect;
                        Rect localRect = host.localInsetsRect;
                        rect.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
                        ViewGroup viewGroup = host.contentRoot;
                        // From API 29 the computation goes through ViewCompatApi. Below that,
                        // View.computeFitSystemWindows is looked up reflectively once, made
                        // accessible and cached in ViewCompatState.
                        if (Build.VERSION.SDK_INT >= 29) {
                            boolean ready = ViewCompatState.reflectionReady;
                            ViewCompatApi.computeInsets(viewGroup, rect, localRect);
                        } else {
                            if (!ViewCompatState.reflectionReady) {
                                // The flag is set before the lookup, so a missing method is
                                // searched for only once. computeMethod then stays null and rect
                                // keeps the raw inset values.
                                ViewCompatState.reflectionReady = true;
                                try {
                                    ViewCompatState.computeMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                                    if (!ViewCompatState.computeMethod.isAccessible()) {
                                        ViewCompatState.computeMethod.setAccessible(true);
                                    }
                                } catch (NoSuchMethodException unused) {
                                }
                            }
                            Method method = ViewCompatState.computeMethod;
                            if (method != null) {
                                try {
                                    // Any exception from the reflective call is swallowed, which
                                    // leaves rect holding the raw insets.
                                    method.invoke(viewGroup, rect, localRect);
                                } catch (Exception unused) {
                                }
                            }
                        }
                        // After the computation, rect holds the insets left for this view. Only
                        // top, left and right become margins; bottom is not used.
                        int top = rect.top;
                        int left = rect.left;
                        int right = rect.right;
                        ViewGroup contentRoot = host.contentRoot;
                        WeakHashMap tags = ViewCompatCache.tags;
                        // Root insets feed only the guard's side margins, and both default to 0
                        // when the root has no insets.
                        WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(contentRoot);
                        int rootLeft = rootWindowInsets == null ? 0 : rootWindowInsets.getLeft();
                        int rootRight;
                        if (rootWindowInsets == null) {
                            rootRight = 0;
                        } else {
                            rootRight = rootWindowInsets.getRight();
                        }
                        // marginsChanged records whether setLayoutParams is needed, so an
                        // unchanged layout requests no new pass. For example, a top of 63 against
                        // an old topMargin of 0 sets the margin to 63 and marks a change. A second
                        // pass with 63 again leaves the flag false.
                        if (layoutParams.topMargin != top || layoutParams.leftMargin != left || layoutParams.rightMargin != right) {
                            layoutParams.topMargin = top;
                            layoutParams.leftMargin = left;
                            layoutParams.rightMargin = right;
                            marginsChanged = true;
                        } else {
                            marginsChanged = false;
                        }
                        // The guard is created only after a positive top inset is seen. It starts
                        // GONE (8), spans MATCH_PARENT (-1) width with height equal to the new top
                        // margin, uses gravity top|left (51) and is appended as the last child.
                        if (top > 0 && host.statusGuard == null) {
                            host.statusGuard = new View(context);
                            host.statusGuard.setVisibility(8);
                            FrameLayout.LayoutParams guardParams = new FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51);
                            guardParams.leftMargin = rootLeft;
                            guardParams.rightMargin = rootRight;
                            host.contentRoot.addView(host.statusGuard, -1, guardParams);
                        } else {
                            // An existing guard follows the top margin and the root side insets.
                            // Its params are rewritten only when one of the three values differs.
                            View guard = host.statusGuard;
                            if (guard != null) {
                                ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) guard.getLayoutParams();
                                if (guardParams.height != layoutParams.topMargin || guardParams.leftMargin != rootLeft || guardParams.rightMargin != rootRight) {
                                    guardParams.height = layoutParams.topMargin;
                                    guardParams.leftMargin = rootLeft;
                                    guardParams.rightMargin = rootRight;
                                    host.statusGuard.setLayoutParams(guardParams);
                                }
                            }
                        }
                        View guard = host.statusGuard;
                        boolean hasGuard = guard != null;
                        // The color is chosen only while the guard is not yet visible. The
                        // light-status-bar flag (8192) in the window's system UI visibility
                        // selects the light guard color; otherwise the dark one is used.
                        if (hasGuard && guard.getVisibility() != 0) {
                            View guardView = host.statusGuard;
                            guardView.setBackgroundColor((guardView.getWindowSystemUiVisibility() & 8192) != 0 ? context.getColor(R.color.abc_decor_view_status_guard_light) : context.getColor(R.color.abc_decor_view_status_guard));
                        }
                        // In non-overlay mode the guard covers the status-bar area, so the top
                        // inset is consumed; in overlay mode it is passed on.
                        if (!host.overlayMode && hasGuard) {
                            newTop = 0;
                        }
                        // guardVisibility is 0 (VISIBLE) on every path, so the guard ends up
                        // visible exactly when showGuard is true.
                        showGuard = hasGuard;
                        guardVisibility = 0;
                    } else if (layoutParams.topMargin != 0) {
                        guardVisibility = 0;
                        layoutParams.topMargin = 0;
                        marginsChanged = true;
                        showGuard = false;
                    } else {
                        guardVisibility = 0;
                        marginsChanged = false;
                        showGuard = false;
                    }
                    if (marginsChanged) {
                        host.insetView.setLayoutParams(layoutParams);
                    }
                } else {
                    guardVisibility = 0;
                    showGuard = false;
                }
                // The guard becomes GONE (8) unless the shown-view branch found one.
                View guardView = host.statusGuard;
                if (guardView != null) {
                    guardView.setVisibility(!showGuard ? 8 : guardVisibility);
                }
                // A copy with the new top is made only when the top changed, keeping the original
                // left, right and bottom. For example, a top of 63 that was consumed becomes 0.
                // The result then goes to ViewCompatCache.applyInsets for view.
                return ViewCompatCache.applyInsets(view, originalTop != newTop ? insets.replaceSystemWindowInsets(insets.getLeft(), newTop, insets.getRight(), insets.getBottom()) : insets);
        }
    }

    /**
     * Unwraps the item through reference.get() and passes whatever that returns to the delegate,
     * which must be a Measurable.
     */
    @Override
    public int sizeOf(Object obj) {
        Item item = (Item) obj;
        return ((Measurable) this.delegate).sizeOf(item.reference.get());
    }

    /**
     * Sends the ResultEnvelope delegate to the remote service. The Parcel from s1() first receives
     * a BinderCallback wrapping the completion source, then the envelope, and is then handed to t1
     * with 2. The write order must match the order in which the receiving side reads the parcel.
     */
    @Override
    public void accept(Object client, Object completion) throws RemoteException {
        ServiceHolder serviceHolder = (RemoteClient) client;
        TaskCompletionSource source = (TaskCompletionSource) completion;
        BinderCallback callback = new BinderCallback(0, source);
        o5_2 service = (RemoteService) serviceHolder.getService();
        ResultEnvelope envelope = (ResultEnvelope) this.delegate;
        Parcel parcel = service.s1();
        int flag = ParcelUtils.FLAG;
        parcel.writeStrongBinder(callback);
        ParcelUtils.writeParcelable(parcel, envelope);
        service.t1(parcel, 2);
    }

    /**
     * Reports the delegate WindowManager's current default display to the listener at once, rather
     * than waiting for a change.
     */
    @Override
    public void applyDisplay(DisplayListener displayListener) {
        displayListener.onDisplayChanged(((WindowManager) this.delegate).getDefaultDisplay());
    }

    /**
     * The AdShowListener methods reject a null argument through getClass(), which throws
     * NullPointerException. They then forward to the delegate listener and do nothing when none is
     * set.
     */
    @Override // com.moloco.sdk.publisher.AdShowListener
    public void onAdClicked(MolocoAd molocoAd) {
        molocoAd.getClass();
        AdShowListener adShowListener = (AdShowListener) this.delegate;
        if (adShowListener != null) {
            adShowListener.onAdClicked(molocoAd);
        }
    }

    /**
     * App-open ad events map onto the MediationHolder's callback, read at call time. Dismissal
     * becomes onAdClosed, and nothing happens while no callback is attached.
     */
    @Override // com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
    public void onAdDismissed() {
        MediationAdCallback adCallback = ((MediationHolder) this.delegate).callback;
        if (adCallback != null) {
            adCallback.onAdClosed();
        }
    }

    @Override // com.moloco.sdk.publisher.AdShowListener
    public void onAdHidden(MolocoAd molocoAd) {
        molocoAd.getClass();
        AdShowListener adShowListener = (AdShowListener) this.delegate;
        if (adShowListener != null) {
            adShowListener.onAdHidden(molocoAd);
        }
    }

    @Override // com.moloco.sdk.publisher.AdShowListener
    public void onAdShowFailed(MolocoAdError molocoAdError) {
        molocoAdError.getClass();
        AdShowListener adShowListener = (AdShowListener) this.delegate;
        if (adShowListener != null) {
            adShowListener.onAdShowFailed(molocoAdError);
        }
    }

    @Override // com.moloco.sdk.publisher.AdShowListener
    public void onAdShowSuccess(MolocoAd molocoAd) {
        molocoAd.getClass();
        AdShowListener adShowListener = (AdShowListener) this.delegate;
        if (adShowListener != null) {
            adShowListener.onAdShowSuccess(molocoAd);
        }
    }

    /**
     * Showing produces two reports in order, opened and then an impression, but only when a
     * callback is attached.
     */
    @Override // com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
    public void onAdShowed() {
        MediationHolder mediationHolder = (MediationHolder) this.delegate;
        MediationAdCallback adCallback = mediationHolder.callback;
        if (adCallback != null) {
            adCallback.onAdOpened();
            mediationHolder.callback.reportAdImpression();
        }
    }

    /**
     * A null token becomes an empty string, so onSignalsCollected always receives a non-null
     * value.
     */
    @Override // com.unity3d.ads.IUnityAdsTokenListener
    public void onUnityAdsTokenReady(String str) {
        com.velvovik.mediation.core.ServiceRequest loader = (com.velvovik.mediation.core.ServiceRequest) this.delegate;
        String token = str == null ? "" : str;
        loader.onSignalsCollected(token);
    }

    /**
     * Reports completion with the request's data type, then sets timeOffset to the result minus
     * elapsed and reprocesses the manifest. For example, a result of 1,000,500 and an elapsed of
     * 1,000,000 give 500. The result must be a non-null Long, or the cast or unboxing throws.
     */
    @Override
    public void onLoadCompleted(Request2 request, long elapsed, long duration) {
        RequestImpl requestImpl = (RequestImpl) request;
        Downloader downloader = (Downloader) this.delegate;
        Object payloadInstance = EmptyPayload.INSTANCE;
        long taskId = requestImpl.taskId;
        Uri uri = requestImpl.request.uri;
        EmptyPayload payload = new EmptyPayload();
        // getClass() throws NullPointerException when the downloader has no source, before any
        // event is sent.
        downloader.source.getClass();
        downloader.eventDispatcher.loadCompleted(payload, requestImpl.dataType);
        downloader.timeOffset = (Long) requestImpl.result - elapsed;
        downloader.processManifest(true);
    }

    /**
     * Clicks are reported through reportAdClicked only while a callback is attached.
     */
    @Override // com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
    public void onAdClicked() {
        MediationAdCallback adCallback = ((MediationHolder) this.delegate).callback;
        if (adCallback != null) {
            adCallback.reportAdClicked();
        }
    }

    /**
     * Treats a failed load as final. It reports the IOException to the dispatcher, logs it, still
     * reprocesses the manifest, and returns DONT_RETRY whatever errorCount is.
     */
    @Override
    public RetryResult onLoadError(Request2 request, IOException iOException, int errorCount) {
        RequestImpl requestImpl = (RequestImpl) request;
        Downloader downloader = (Downloader) this.delegate;
        LoadEventDispatcher dispatcher = downloader.eventDispatcher;
        Object payloadInstance = EmptyPayload.INSTANCE;
        long taskId = requestImpl.taskId;
        Uri uri = requestImpl.request.uri;
        dispatcher.loadError(new EmptyPayload(), requestImpl.dataType, iOException, true);
        downloader.source.getClass();
        SyncUtils.logError("Failed to resolve time offset.", iOException);
        downloader.processManifest(true);
        return LoadScheduler.DONT_RETRY;
    }

    /**
     * Only reports the cancellation; unlike the completion and error paths, it does not call
     * processManifest. Both time arguments are Long.MIN_VALUE + 1.
     */
    @Override
    public void onLoadCanceled(Request2 request, long elapsed, long duration, boolean released) {
        RequestImpl requestImpl = (RequestImpl) request;
        Downloader downloader = (Downloader) this.delegate;
        Object payloadInstance = EmptyPayload.INSTANCE;
        long taskId = requestImpl.taskId;
        Uri uri = requestImpl.request.uri;
        EmptyPayload payload = new EmptyPayload();
        downloader.source.getClass();
        downloader.eventDispatcher.loadCanceled(payload, requestImpl.dataType, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
    }

    /**
     * delegate is assigned before the ListenerAdapter wrapping this instance is registered. Events
     * that reach the adapter therefore find the Result already in place.
     */
    public TypedDelegate(AppMeasurementSdk appMeasurementSdk, Result result) {
        this.type = 4;
        this.delegate = result;
        appMeasurementSdk.registerOnMeasurementEventListener(new ListenerAdapter(this, 1));
    }

    /**
     * Type 27; the delegate is a new MraidWebHost built around config.
     */
    public TypedDelegate(ConfigValueLoader config) {
        this.type = 27;
        this.delegate = new MraidWebHost(config, 24);
    }

    /**
     * Type 10. Fills a fresh Metadata from a storage-object JSON: entries of the optional
     * "metadata" object go into customMetadata, and five content fields are set only when present
     * and non-null.
     */
    public TypedDelegate(JSONObject json, h_2 owner) throws JSONException {
        this.type = 10;
        Metadata metadata = new Metadata(12);
        this.delegate = metadata;
        json.optString("generation");
        json.optString("name");
        json.optString("bucket");
        json.optString("metageneration");
        json.optString("timeCreated");
        json.optString("updated");
        json.optLong("size");
        json.optString("md5Hash");
        // A JSON-null or absent "metadata" key leaves customMetadata as Metadata(12) set it.
        if (json.has("metadata") && !json.isNull("metadata")) {
            JSONObject customJson = json.getJSONObject("metadata");
            Iterator<String> keys = customJson.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                String string = customJson.getString(next);
                // Whenever the wrapper's flag is false, customMetadata is replaced with a wrapped
                // new HashMap before the put. Each value is read with getString.
                if (!((TaggedValue) metadata.customMetadata).flag) {
                    metadata.customMetadata = TaggedValue.wrapSerializable(new HashMap<>());
                }
                ((Map) ((TaggedValue) metadata.customMetadata).value).put(next, string);
            }
        }
        // Each content field goes through optStringOrNull, so a missing or JSON-null key leaves
        // that field as Metadata(12) set it.
        String contentType = optStringOrNull("contentType", json);
        if (contentType != null) {
            ((Metadata) this.delegate).contentType = TaggedValue.wrapSerializable(contentType);
        }
        String cacheControl = optStringOrNull("cacheControl", json);
        if (cacheControl != null) {
            metadata.cacheControl = TaggedValue.wrapSerializable(cacheControl);
        }
        String contentDisposition = optStringOrNull("contentDisposition", json);
        if (contentDisposition != null) {
            metadata.contentDisposition = TaggedValue.wrapSerializable(contentDisposition);
        }
        String contentEncoding = optStringOrNull("contentEncoding", json);
        if (contentEncoding != null) {
            metadata.contentEncoding = TaggedValue.wrapSerializable(contentEncoding);
        }
        String contentLanguage = optStringOrNull("contentLanguage", json);
        if (contentLanguage != null) {
            metadata.contentLanguage = TaggedValue.wrapSerializable(contentLanguage);
        }
        ((Metadata) this.delegate).getClass();
    }

    /**
     * index is not read; every index returns the same delegate cast to FloatRange.
     */
    @Override
    public Holder get(int index) {
        return (FloatRange) this.delegate;
    }

    /**
     * Resolves a FirebaseAuth lazily and caches it in delegate. It looks up the configured app
     * through AuthRegistry, then prefers an existing app named "FUIScratchApp". When getInstance
     * throws IllegalStateException, it creates that app from the looked-up app's context and
     * options. The cached auth belongs to the scratch app, and later calls return it directly.
     */
    public FirebaseAuth getAuth(Config config) {
        if (((FirebaseAuth) this.delegate) == null) {
            String appName = config.appName;
            Set instances = AuthRegistry.instances;
            FirebaseApp app = AuthRegistry.forApp(FirebaseApp.getInstance(appName)).app;
            try {
                app = FirebaseApp.getInstance("FUIScratchApp");
            } catch (IllegalStateException unused) {
                Context context = app.getApplicationContext();
                app = FirebaseApp.initializeApp(context, app.getOptions(), "FUIScratchApp");
            }
            this.delegate = FirebaseAuth.getInstance(app);
        }
        return (FirebaseAuth) this.delegate;
    }

    /**
     * Cancels the delegate AsyncTask with interruption allowed; a null delegate is ignored.
     */
    public void cancelTask() {
        AsyncTask asyncTask = (AsyncTask) this.delegate;
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
    }

    /**
     * Builds a new Metadata whose six fields start as wrapped empty defaults and are then
     * overwritten with the delegate's values. checkNotNull runs before any field is read. The
     * wrapper objects are shared by reference with the original, not duplicated.
     */
    public Metadata copy() {
        {
            Metadata source = new Metadata();
            source.contentType = TaggedValue.wrap("");
            source.cacheControl = TaggedValue.wrap("");
            source.contentDisposition = TaggedValue.wrap("");
            source.contentEncoding = TaggedValue.wrap("");
            source.contentLanguage = TaggedValue.wrap("");
            source.customMetadata = TaggedValue.wrap(Collections.EMPTY_MAP);
            Metadata original = (Metadata) this.delegate;
            Preconditions.checkNotNull(original);
            source.contentType = (TaggedValue) original.contentType;
            source.cacheControl = (TaggedValue) original.cacheControl;
            source.contentDisposition = (TaggedValue) original.contentDisposition;
            source.contentEncoding = (TaggedValue) original.contentEncoding;
            source.contentLanguage = (TaggedValue) original.contentLanguage;
            source.customMetadata = (TaggedValue) original.customMetadata;
            return source;
        }
    }

    /**
     * Type 1: the delegate is a FloatRange of value with 0.01f, which get() returns for every
     * index.
     */
    public TypedDelegate(float value) {
        this.type = 1;
        this.delegate = new FloatRange(value, 0.01f);
    }

    // social: the sign-in view models' check (EmailLinkViewModel, auth/ui FailureDispatcher)
    /** Whether a sign-in upgrades the signed-in anonymous user (its credential is linked to it) instead of signing in anew. */
    public static boolean isSignedIn(FirebaseAuth auth, Config config) {
        // All three conditions must hold; a null current user short-circuits to false before
        // isAnonymous is called.
        com.google.firebase.auth.FirebaseUser current = auth.getCurrentUser();
        return config.upgradeEnabled && current != null && current.isAnonymous();
    }
}
