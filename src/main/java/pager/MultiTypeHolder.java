/*
 * Holds one untyped target object and serves many unrelated callback roles. Each method casts that
 * target to the type it needs, so an instance only works with the methods that match what its
 * constructor stored. The roles are: tracking pooled bitmaps in a set; resuming a coroutine
 * continuation with a result or a failure; sending a parcelled request over a binder; wrapping
 * WebView provider factory results as boundary-interface proxies; moving a pager back one page;
 * hiding the keyboard and moving focus; merging pending child changes per key; and logging session
 * starts. onActivityResumed and onAppForegrounded both end in startSession on the same target, and
 * startSession clears the session flag they set.
 */
package pager;

import request.ParcelableRequest;
import callback.TaskCallbackStub;
import client.ServiceClient;
import network.NetworkStatus;
import model.BuildingDownloader;
import model.BaseFragment;
import app.model.Logger2;
import app.model.LogTag;
import app.model.AppService;
import model.DeferredAction;
import model.AddonBuildException;
import app.support.util.BaseHelper;
import ui.FocusRunnable;
import collect.Sets;
import messaging.DownloadRequest;
import firebase.FirebaseCrashHandler;
import firebase.CrashRunnable;
import firebase.PackIdentity;
import service.ServiceResponse;
import service.ServiceStub;
import service.InterfaceCodes;
import loader.TaskManager;
import init.ProgressListener;
import animation.DrawableUtil;
import backend.Config;
import backend.ConfigProvider;
import events.ChildChange;
import tree.PathEncoder;
import tree.EntryKey;
import chars.CharTable;
import widget.VisibilityController;
import mutate.Mutator;
import mutate.IdentityMutator;
import mutate.NegatedMutator;
import mutate.Limits;
import mutate.PoolFactory;
import kotlinx.coroutines.CancellableContinuation;
import error.ErrorEvent;
import result.ResultInfo;
import result.ResultListener;
import javax.inject.Provider;
import data.DataSource;
import data.DataModule;
import handler.CallbackHandler;
import memory.StateListener;
import resolve.Resolver;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.reflect.InvocationHandler;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import observable.ListenableResult;
import observable.SettableResult;
import observable.Futures;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import accessibility.Listener2;

public class MultiTypeHolder implements Listener2, CallbackHandler, StateListener,
        Provider, ResultListener, ConfigProvider, Resolver,
        com.google.android.gms.common.api.internal.k {

    /**
     * Shared by every method and reinterpreted by each cast. It stays null after the no-argument
     * constructor, and only hideKeyboard and focusCurrentView check for a null target.
     */
    public Object target;

    /**
     * Picks the target by code. 8 gives an identity-based set, 10 the set from Sets.create, 23 a
     * PoolFactory built with 3, and every other code a HashMap, which is the map mergeStateChange
     * expects.
     */
    public MultiTypeHolder(int type) {
        switch (type) {
            case 8: {
                // Membership compares references, so get and release track each Bitmap object
                // itself, whatever its equals method does.
                Set set = Collections.newSetFromMap(new IdentityHashMap<>());
                set.getClass();
                this.target = set;
                return;
            }
            case 10:
                this.target = Sets.create();
                return;
            case 23:
                this.target = new PoolFactory(3);
                return;
            default:
                this.target = new HashMap<>();
                return;
        }
    }

    /**
     * Resumes the continuation with the error wrapped as a failure result. The isActive check
     * turns a callback that arrives after cancellation or an earlier resume into a no-op, so the
     * continuation is never resumed twice.
     */
    @Override
    public void onError(Object result) {
        ErrorEvent event = (ErrorEvent) result;
        event.getClass();
        CancellableContinuation continuation = (CancellableContinuation) this.target;
        if (continuation.isActive()) {
            continuation.resumeWith(kotlin.ResultKt.createFailure(event));
        }

    }

    /**
     * Sends the request held in target to the remote service as transaction code 1. It passes a
     * callback binder, a TaskCallbackStub built around the given TaskCompletionSource, so any
     * result comes back through that callback rather than through this method.
     */
    @Override
    public void accept(Object clientObject, Object sourceObject) {
        try {
            ServiceClient serviceClient = (ServiceResponse) clientObject;
            TaskCompletionSource source = (TaskCompletionSource) sourceObject;
            TaskCallbackStub callback = new TaskCallbackStub(3, source);
            ServiceStub stub = (ServiceStub) serviceClient.getService();
            ParcelableRequest request = (ParcelableRequest) this.target;
            stub.getClass();
            Parcel data = Parcel.obtain();
            // The parcel layout is interface token, callback binder, the int 1, then the request's
            // own fields. It must match what the remote stub reads, so reordering these writes
            // breaks the call.
            data.writeInterfaceToken(stub.descriptor);
            int code = InterfaceCodes.code;
            data.writeStrongBinder(callback);
            data.writeInt(1);
            request.writeToParcel(data, 0);
            Parcel reply = Parcel.obtain();
            try {
                stub.binder.transact(1, data, reply, 0);
                // readException rethrows any exception the remote side wrote into the reply, so a
                // remote failure surfaces here.
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }

    }

    /**
     * Counterpart of get(int). It drops the bitmap from the tracking set and then recycles it, so
     * the bitmap must not be used after release.
     */
    @Override
    public void release(Object frameImage) {
        Bitmap bitmap = (Bitmap) frameImage;
        bitmap.getClass();
        ((Set) this.target).remove(bitmap);
        bitmap.recycle();
    }

    /**
     * Builds a Config from the request, the rect, the factory's d flag and the factory's g helper.
     * The g helper is created on the first call and reused afterwards.
     */
    @Override
    public Config create(DownloadRequest request, Rect rect) {
        animation.AnimatedFactory factory = (animation.AnimatedFactory) target;
        if (factory.g == null) {
            factory.g = new DrawableUtil(8);
        }
        DrawableUtil util = factory.g;
        boolean downscale = factory.d;
        return new Config(util, request, rect, downscale);
    }

    /**
     * The factory returns a raw InvocationHandler, and castToSuppLibClass wraps it in a proxy that
     * implements the boundary interface. getProfileStore, getStatics and
     * getWebkitToCompatConverter follow the same pattern.
     */
    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        InvocationHandler invocationHandler = ((WebViewProviderFactoryBoundaryInterface) target)
                .createWebView(webView);
        return (WebViewProviderBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                WebViewProviderBoundaryInterface.class,
                invocationHandler
        );
    }

    /**
     * Passes the factory's supported feature names through unchanged.
     */
    @Override
    public String[] getWebViewFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) target).getSupportedFeatures();
    }

    /**
     * An IdentityMutator passes through unchanged. Any other mutator is wrapped with the negated
     * Limits value: a value of 5 gives NegatedMutator(-5, mutator).
     */
    public Mutator wrapIfNeeded(Mutator mutator) {
        return mutator instanceof IdentityMutator ? mutator : new NegatedMutator(
                -((Limits) target).value(),
                mutator);
    }

    /**
     * Returns an immediate NetworkStatus result when the TaskManager reports state 1. Otherwise it
     * creates a settable result from Boolean.FALSE, registers a ProgressListener holding that
     * result and this holder, and returns the result.
     */
    public ListenableResult getOrCreateFuture() {

        final TaskManager posT = TaskManager.getInstance();

        if (posT.getState() == 1) {
            return new NetworkStatus(true, 8);
        }

        final SettableResult posledniOperace = Futures.create(
                Boolean.FALSE);

        posT.register(new ProgressListener(posledniOperace, this));
        return posledniOperace;
    }

    /**
     * Both frame accessors read from the image of a Config target, so they work only on instances
     * holding a Config.
     */
    public int getFrameCount() {
        return ((Config) target).image.frameCount();
    }


    /**
     * Allocates a bitmap 1 pixel wide and ceil(size / 2) pixels tall in RGB_565, which uses 2
     * bytes per pixel, so its storage covers at least size bytes. For example, size 5 gives a
     * height of 3 and 6 bytes. The bitmap stays in the tracking set until release removes it.
     */
    @Override
    public Object get(int size) {

        final Bitmap sampledBitmap = Bitmap.createBitmap(1, (int) Math.ceil(size / 2d),
                Bitmap.Config.RGB_565);
        sampledBitmap.getClass();

        ((Set) target).add(sampledBitmap);

        return sampledBitmap;
    }

    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {

        InvocationHandler invocationHandler = ((WebViewProviderFactoryBoundaryInterface) target)
                .getProfileStore();

        return (ProfileStoreBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                ProfileStoreBoundaryInterface.class,
                invocationHandler);
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        InvocationHandler invocationHandler = ((WebViewProviderFactoryBoundaryInterface) target)
                .getStatics();
        return (StaticsBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(StaticsBoundaryInterface.class,
                invocationHandler);
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        InvocationHandler invocationHandler =
                ((WebViewProviderFactoryBoundaryInterface) target).getWebkitToCompatConverter();
        return (WebkitToCompatConverterBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                WebkitToCompatConverterBoundaryInterface.class,
                invocationHandler);
    }


    /**
     * Steps back one page with smooth scrolling, but only while paging is enabled. The index comes
     * from the view passed in, while the move is applied to the PatternHolder read from the
     * target's f field; current item 4 asks for item 3. Returns true whether or not a move
     * happened.
     */
    @Override
    public boolean perform(View view) {

        PatternHolder pager = (PatternHolder) view;
        com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.a_2 manager =
                (com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.a_2) target;
        int previousItem = pager.getCurrentItem() - 1;
        PatternHolder owner = (PatternHolder) manager.f;
        if (owner.pagingEnabled) {
            owner.moveToItem(previousItem, true);
        }

        return true;
    }

    public int getCurrentFrame() {
        return ((Config) target).image.currentFrame();
    }

    /**
     * Asks the input method manager to hide the soft keyboard for the target view's window. A null
     * target does nothing.
     */
    public void hideKeyboard() {

        View view = (View) target;

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The partner is set to GONE only when it is attached to a parent, but the controller state is
     * reset to 0 either way.
     */
    public void hideView(View partner) {
        if (partner.getParent() != null) {
            partner.setVisibility(8);
        }
        ((VisibilityController) target).setState(0);
    }


    /**
     * Holds the crash handler's lock while it does four things in order. It resets the shared
     * session, stamps the current wall-clock time, submits a CrashRunnable carrying that time, the
     * throwable, the thread and the given d_2 value to the primary worker, and blocks until the
     * task finishes.
     */
    public void recordUncaughtException(com.google.android.gms.internal.consent_sdk.d_2 timestamp,
                                        Thread now, Throwable ex) {
        FirebaseCrashHandler handler = (FirebaseCrashHandler) target;
        synchronized (handler) {
            Objects.toString(ex);
            now.getName();
            BaseHelper.resetSharedSession();
            long posToDate = System.currentTimeMillis();

            Task task = handler.workers.primary.submit(
                    new CrashRunnable(handler, posToDate, ex, now, timestamp));
            // Any exception from the wait is ignored, so this method returns normally even if
            // recording fails. Holding the lock across the wait makes calls on the same handler
            // run one at a time.
            try {
                PackIdentity.await(task);
            } catch (Exception ignored) {
            }

        }
    }


    /**
     * Finds a view to focus in up to three steps and posts a FocusRunnable to it only when that
     * view's window has focus. A null target does nothing.
     */
    public void focusCurrentView() {

        View view = (View) target;

        if (view != null) {
            View focusedView = null;
            // An editable target, or one shown in edit mode, requests focus itself and becomes the
            // candidate.
            if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                view.requestFocus();
                focusedView = view;
            }

            // Otherwise the view that already holds focus in the hierarchy is used.
            if (focusedView == null) {
                focusedView = view.getRootView().findFocus();
            }

            // As a last resort, the window's content view (android.R.id.content) is used.
            if (focusedView == null) {
                focusedView = view.getRootView().findViewById(android.R.id.content);
            }

            if (focusedView != null) {
                // The runnable is posted rather than run directly, so it executes on a later pass
                // of the view's message queue.
                if (focusedView.hasWindowFocus()) {
                    focusedView.post(new FocusRunnable(focusedView, 3));
                }

            }
        }
    }

    // Merges a new change with the one already pending for the same key.
    public void mergeStateChange(ChildChange change) {

        // Keyed by EntryKey, with at most one pending ChildChange per key. The local variable
        // named target below is the change's path, not this field.
        HashMap inProgress = (HashMap) target;

        int type = change.kind;
        PathEncoder target = change.path;
        EntryKey targetKey = change.key;

        char[] chars = CharTable.TABLE;
        targetKey.equals(EntryKey.ROOT);

        // The first change for a key is stored as is.
        if (!inProgress.containsKey(targetKey)) {
            inProgress.put(targetKey, change);
            return;
        }

        ChildChange stateChange1 = (ChildChange) inProgress.get(targetKey);
        int type1 = stateChange1.kind;
        PathEncoder path1 = stateChange1.previousPath;

        // Kind 2 after a pending kind 1 becomes kind 4, carrying the new path and the pending
        // path. Pending (1, A) followed by (2, B) stores (4, B, key, A).
        if (type == 2 && type1 == 1) {
            PathEncoder mergeTarget = stateChange1.path;
            ChildChange newChange = new ChildChange(4, target, targetKey,
                    mergeTarget);
            inProgress.put(targetKey, newChange);
            return;
        }

        // Kind 1 after a pending kind 2 cancels it out and leaves no entry for the key.
        if (type == 1 && type1 == 2) {
            inProgress.remove(targetKey);
            return;
        }

        // Kind 1 after a pending kind 4 becomes kind 1, using the pending change's previousPath.
        if (type == 1 && type1 == 4) {
            ChildChange newChange = new ChildChange(1, path1, targetKey,
                    null);
            inProgress.put(targetKey, newChange);
            return;
        }

        // Kind 4 after a pending kind 2 stays kind 2, now with the new path.
        if (type == 4 && type1 == 2) {
            ChildChange newChange = new ChildChange(2, target, targetKey,
                    null);
            inProgress.put(targetKey, newChange);
            return;
        }

        // Two kind-4 changes collapse into one with the new path and the first change's
        // previousPath, so the earliest previous path survives.
        if (type == 4 && type1 == 4) {
            ChildChange newChange = new ChildChange(4, target, targetKey,
                    path1);
            inProgress.put(targetKey, newChange);
            return;
        }
        // Every other pair reaches this call with a message naming both changes. This includes a
        // repeated kind 1 or 2 and any change arriving after a pending kind 4 other than kinds 1
        // and 4.
        com.applovin.shadow.okio.a_2.j("Illegal combination of changes: ", change, " occurred after ", stateChange1);

    }

    /**
     * Acts only when the current session has expired. It sets the session flag and, if the process
     * importance is 100 (IMPORTANCE_FOREGROUND), logs that and starts a new session at the current
     * wall-clock time.
     */
    public void onAppForegrounded() {

        BuildingDownloader downloader = (BuildingDownloader) target;
        downloader.ensureReady();
        Logger2 logger = (Logger2) downloader.logger;
        DeferredAction session = logger.session;
        Logger2.checkInitialized(session);

        logger.clock.getClass();

        if (session.isExpired(System.currentTimeMillis())) {
            DeferredAction currentSession = logger.session;
            Logger2.checkInitialized(currentSession);
            currentSession.sessionFlag.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // When the process is not in the foreground the flag stays set, so the next
            // onActivityResumed starts the session instead.
            if (runningAppProcessInfo.importance
                    == 100) {
                LogTag logTag = logger.logTag;
                Logger2.requireLogTag(logTag);
                logTag.verbose.log(
                        "Detected application was in foreground");
                logger.clock.getClass();
                long val = System.currentTimeMillis();
                long elapsed;
                // Elapsed realtime is passed only when ELAPSED_TIME_FLAG is set in the config;
                // otherwise 0 is sent as the elapsed value.
                if (logger.config.isFlagSet(null, AddonBuildException.ELAPSED_TIME_FLAG)) {
                    logger.clock.getClass();
                    elapsed = SystemClock.elapsedRealtime();
                } else {
                    elapsed = 0L;
                }

                startSession(val, elapsed);

            }
        }
    }


    /**
     * Passes the ResultInfo itself to resumeWith, and only while the continuation is still active.
     */
    @Override
    public void onResult(Object result) {
        ResultInfo info = (ResultInfo) result;
        info.getClass();
        CancellableContinuation continuation = (CancellableContinuation) this.target;
        if (continuation.isActive()) {
            continuation.resumeWith(info);
        }

    }

    /**
     * An expired session sets the session flag and resets the tracker. The session start is then
     * set to time in every case. A new session starts whenever the flag is set, whether it was
     * just set here or left set by onAppForegrounded.
     */
    public void onActivityResumed(long time, long elapsed) {
        BuildingDownloader downloader = (BuildingDownloader) target;
        downloader.ensureReady();
        downloader.ensureStarted();
        Logger2 logger = (Logger2) downloader.logger;
        DeferredAction session = logger.session;
        Logger2.checkInitialized(session);

        if (session.isExpired(time)) {
            Logger2.checkInitialized(session);

            session.sessionFlag.set(true);
            logger.getTracker().reset();
        }

        Logger2.checkInitialized(session);
        session.sessionStart.set(time);
        if (session.sessionFlag.get()) {
            startSession(time, elapsed);
        }
    }

    /**
     * Picks a log channel from type and the two flags, then logs name with up to three parameters.
     */
    public void logEvent(int type, String name, List params,
                         boolean isAd, boolean isTracked) {

        Logger2 logger = (Logger2) ((BaseFragment) target).logger;
        LogTag.Channel channel;
        // Type 1 goes to debug, 2 to an error channel, 4 to verbose and 5 to a warning channel.
        // Type 3 and any other value go to info.
        switch (type - 1) {
            case 0: {
                LogTag tag = logger.logTag;
                Logger2.requireLogTag(tag);
                channel = tag.debug;
                break;
            }
            // For errors, isAd is checked before isTracked. Ad errors go to adError; otherwise
            // tracked errors go to errors and untracked ones to untrackedError. Warnings below
            // follow the same order.
            case 1: {
                if (isAd) {
                    LogTag tag = logger.logTag;
                    Logger2.requireLogTag(tag);
                    channel = tag.adError;
                    break;
                }
                LogTag tag = logger.logTag;
                if (!isTracked) {
                    Logger2.requireLogTag(tag);
                    channel = tag.untrackedError;
                    break;
                }

                Logger2.requireLogTag(tag);
                channel = tag.errors;
                break;
            }
            case 3: {
                LogTag tag = logger.logTag;
                Logger2.requireLogTag(tag);
                channel = tag.verbose;
                break;
            }
            case 4: {
                if (isAd) {
                    LogTag tag = logger.logTag;
                    Logger2.requireLogTag(tag);
                    channel = tag.adWarning;
                    break;
                }
                LogTag tag = logger.logTag;
                if (isTracked) {
                    Logger2.requireLogTag(tag);
                    channel = tag.warnings;
                } else {
                    Logger2.requireLogTag(tag);
                    channel = tag.untrackedWarning;
                }

                break;
            }
            default: {
                LogTag tag = logger.logTag;
                Logger2.requireLogTag(tag);
                channel = tag.info;
            }
        }

        // One to three parameters pick the matching overload. With a single parameter, that
        // parameter comes before name in the call.
        switch (params.size()) {
            case 1: {
                channel.logDetail(params.get(0), name);
                break;
            }
            case 2: {
                channel.logPair(name, params.get(0), params.get(1));
                break;
            }
            case 3: {
                channel.logTriple(name, params.get(0), params.get(1), params.get(2));
                break;
            }
            // An empty list or more than three parameters logs only the name and drops the
            // parameters.
            default: {
                channel.log(name);
            }
        }

    }

    /**
     * Runs only when the logger is enabled. It records the start time and derives the session id
     * as whole seconds of posNewSession (12,345 ms gives 12). It then sets that id as the auto
     * _sid property, logs the _s event and, if a referrer is stored, logs an _ssr event carrying
     * it under _ffr.
     */
    public void startSession(long posNewSession,
                             long posSystemElapsed) {
        BuildingDownloader downloader = (BuildingDownloader) target;
        downloader.ensureReady();
        Logger2 posLogger = (Logger2) downloader.logger;
        if (posLogger.isEnabled()) {

            DeferredAction posCurrentContext = posLogger.session;
            Logger2.checkInitialized(posCurrentContext);
            posCurrentContext.sessionStart.set(posNewSession);
            posLogger.clock.getClass();
            long posElapsed = SystemClock.elapsedRealtime();

            LogTag tag = posLogger.logTag;
            Logger2.requireLogTag(tag);
            // The logged value is the elapsed realtime read here, not the posSystemElapsed
            // argument, which goes only to the logged events.
            tag.verbose.logValue(posElapsed, "Session started, time");
            Long posCasSession = posNewSession / 1000;
            AppService posS = posLogger.appService;
            Logger2.checkInitialized(posS);

            posS.setProperty(posNewSession, posCasSession, "auto", "_sid");


            Logger2.checkInitialized(posCurrentContext);
            posCurrentContext.sessionId.set(posCasSession);
            // Clearing the flag stops onActivityResumed from starting another session until an
            // expiry sets the flag again.
            posCurrentContext.sessionFlag.set(false);
            Bundle payload = new Bundle();
            payload.putLong("_sid", posCasSession);

            Logger2.checkInitialized(posS);
            posS.logEvent(posNewSession, posSystemElapsed, payload, "auto", "_s");
            String posTech = posCurrentContext.referrerTracker.get();

            // A null or empty referrer skips the _ssr event.
            if (!TextUtils.isEmpty(posTech)) {
                Bundle refPayload = new Bundle();
                refPayload.putString("_ffr", posTech);
                Logger2.checkInitialized(posS);
                posS.logEvent(posNewSession, posSystemElapsed, refPayload, "auto", "_ssr");
            }

        }
    }

    /**
     * Wraps whatever DataSource the wrapped provider returns in a new DataModule on every call;
     * nothing is cached here.
     */
    @Override
    public Object get() {
        DataSource source = (DataSource) ((Provider) target).get();
        return new DataModule(source);
    }

    /**
     * Stores any object as target; which methods then work depends on its runtime type.
     */
    public MultiTypeHolder(Object target) {
        this.target = target;
    }


    /**
     * Leaves target null.
     */
    public MultiTypeHolder() {
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked, so the compiler accepts throwing a checked
        // Throwable. The RuntimeException return type only lets callers write throw rethrow(x); no
        // value is ever returned.
        throw (T) thrown;
    }

}
