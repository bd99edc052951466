/*
 * Serves many unrelated callback interfaces from one class: each instance wraps a single `target`
 * object plus an integer `kind`, and every method casts `target` to the type it needs. An instance
 * therefore works only for the callbacks that match how it was constructed. The groups are:
 * crash-report assembly from a throwable and device metadata; MRAID HTML building and script
 * bridging; streaming-reader callbacks over a shared `ReaderState`; a composite loader over a
 * `SequencedLoader` array; MP4-boxed subtitle cue parsing; menu panel handling; listen
 * registration on a server connection; and task completion. The value of `kind` matters only in
 * the int-only constructor and in the two load-result callbacks, where 2 selects the time-sync
 * variant. The `pending` field is an independent singly linked list of runnables maintained by
 * `enqueueRunnable`.
 */
package app.core;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.Region;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;
import android.view.Window;

import androidx.fragment.app.p1_2;

import com.bytedance.sdk.openadsdk.api.init.PAGBidCallback;
import com.bytedance.sdk.openadsdk.api.init.PAGBidError;
import com.google.android.gms.internal.ads.a21;
import com.google.android.gms.internal.ads.od0;
import com.google.android.gms.internal.ads.x8_2;
import com.google.android.gms.internal.ads.ys0;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import com.facebook.common.logging.FLog;
import com.google.common.collect.ImmutableList;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.ads.BidError;
import app.util3.AppUtils;
import app.support.util.BaseHelper;
import app.collections.ReversedIterator;
import app.connection.ListenQuery;
import app.connection.OutstandingListen;
import app.connection.ServerConnection;
import app.connection.TokenCallback;
import app.crash.SessionFileProvider;
import app.cues.CueBuilder;
import app.cues.SubtitleCue;
import app.core2.TypedDelegate;
import app.download.Downloader;
import app.errors.TaskErrors;
import app.extractor.SeekIndex;
import app.extractor.TrackOutputSink;
import app.extractor.TrackSink;
import app.graphics.CanvasTransform;
import app.graphics.GraphicsChecks;
import app.core5.AppHelper;
import app.loader.ErrorThrower;
import app.loader.Listener;
import app.loader.LoadScheduler;
import task.Request2;
import task.RetryResult;
import kotlin.collections.builders.MapBuilder;
import checks.Checks;
import app.network.Util2;
import app.media.ResultConsumer;
import app.media.ScratchBuffer;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import app.meta.ValueMeta;
import app.model.ChunkFlushBlock;
import app.options.RendererOptions;
import app.config.Token;
import app.provider.CachedProvider;
import app.provider.InstanceProvider;
import app.query.QueryDescriptor;
import app.references.LeakReporter;
import app.references.TrackedReference;
import library.version.MultiHolder;
import app.repo.ListenCallback;
import app.repo.QueryListenSource;
import app.repo.QueryTag;
import app.repo.RepoHolder;
import app.shared.ConfigValueLoader;
import app.shared.EventSink;
import app.source.FormatChangeListener;
import app.source.SequencedLoader;
import app.stream.PlaybackController;
import app.stream.ReaderExtractor;
import app.stream.ReaderLoadInfo;
import app.stream.ReaderLoadable;
import app.core4.ReaderState;
import app.stream.ReaderTask;
import app.core4.ReaderTrack;
import app.stream.TrackTiming;
import app.stream.TransportUnsupportedException;
import app.stubs.ProviderStub;
import app.subtitle.CueBatch;
import app.subtitle.CueDataParser;
import app.subtitle.ParseOptions;
import app.wrapper.TaggedHolder;
import app.tasks.SimpleTask;
import app.text.ReversedListView;
import notifications.Host;
import app.ui.PanelState;
import app.update.UpdateListenerRegistry;
import app.util.SyncUtils;
import app.video.FrameListener;
import app.video.VideoEventTask;
import app.video.VideoOutputRenderer;

public final class CallbackAdapter implements OnApplyWindowInsetsListener, Listener, FrameListener, com.velvovik.adapters.exchange.rendering.mraid.handler.a_2, PAGBidCallback, SessionFileProvider, SequencedLoader, TokenCallback, InstanceProvider, EventSink, ErrorThrower, QueryListenSource, LeakReporter, MenuPresenter.Callback, CueDataParser, TrackOutputSink, FormatChangeListener, HolderProvider {
    /**
     * Fixed per instance by the constructor. `onLoadError` and `onLoadCompleted` branch on it (2
     * versus anything else), and the int-only constructor uses it to choose the starting `target`;
     * no other method reads it.
     */
    public final int kind;
    /**
     * The one object every callback works on. Its runtime type depends on the constructor or
     * caller, and a method invoked on an instance built for a different role fails with
     * `ClassCastException` at its cast.
     */
    public Object target;
    /** The callback queue's first waiting callback (an od0 chain through e), which AdUtils.drainCallbackQueue takes. */
    public Object pending;

    /**
     * Only `kind` is recorded here; `target` stays null until someone assigns the public field.
     */
    public CallbackAdapter(int kind, boolean flag) {
        this.kind = kind;
    }

    public CallbackAdapter(int kind) {
        this.kind = kind;
        // Kinds 14, 20, 25 and 27 start with a new task, a scratch buffer built with 10, an empty
        // `SparseArray` and a default scratch buffer respectively. Any other kind, 0 included,
        // falls through to an empty `Region`.
        switch (kind) {
            case 14:
                this.target = new SimpleTask();
                return;
            case 20:
                this.target = new ScratchBuffer(10);
                return;
            case 25:
                this.target = new SparseArray<>();
                return;
            case 27:
                this.target = new ScratchBuffer();
                return;
            default:
                this.target = new Region();
                return;
        }
    }

    /**
     * The asset loader becomes `target` so that `buildMraidHtml` can read `mraid.js` and
     * `mraid-bridge.js` through it. The options argument is not stored.
     */
    public CallbackAdapter(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.l_2 assetLoader, RendererOptions options) {
        this.kind = 11;
        this.target = assetLoader;
    }

    public CallbackAdapter(TypedDelegate delegate) {
        this.kind = 18;
        // Builds a small provider graph that is rooted at one holder of the delegate. A stub
        // provider (code 21) feeds the core provider, and both the core provider and the registry
        // provider feed the tagged holder; each node is passed through `CachedProvider.wrap`
        // before being handed on.
        MultiHolder holder = new MultiHolder(delegate);
        InstanceProvider stubProvider = CachedProvider.wrap(new ProviderStub(holder, 21));
        InstanceProvider coreProvider = CachedProvider.wrap(new ys0(holder, stubProvider, false, 25));
        // The registry node is another `CallbackAdapter`, of kind 17, over the same holder. Its
        // `provide()` below builds the update listener registry from the context inside that
        // holder.
        InstanceProvider registryProvider = CachedProvider.wrap(new CallbackAdapter(holder, 17));
        InstanceProvider holderProvider = CachedProvider.wrap(new TaggedHolder(15, coreProvider, registryProvider, holder));
        // `target` ends up as the outermost wrapped `AppHelper`, so callers reach the whole graph
        // through it.
        this.target = CachedProvider.wrap(new AppHelper(holderProvider, 17));
    }

    public CallbackAdapter(Function0 settingsProvider) {
        this.kind = 9;
        // The `getClass()` call makes a null `settingsProvider` fail here rather than later. The
        // function is invoked again in every `buildCrashReport` and `toStackFrames` call, so the
        // tunables it returns are re-read each time.
        settingsProvider.getClass();
        this.target = settingsProvider;
    }

    /**
     * Formats as left,top,width,height; for example `Rect(10, 20, 110, 70)` gives "10,20,100,50".
     */
    public static String rectToString(Rect rect) {
        return rect.left + "," + rect.top + "," + rect.width() + "," + rect.height();
    }

    /**
     * Formats as width,height only; the same `Rect(10, 20, 110, 70)` gives "100,50".
     */
    public static String sizeToString(Rect rect) {
        return rect.width() + "," + rect.height();
    }

    @Override
    public final void onSeekMap(SeekIndex seekIndex) {
    }

    /**
     * Only the root menu of a host with the action bar enabled is reported to the window callback,
     * and only while that callback exists and the host isn't destroyed. Submenus and every other
     * case fall through, and the method returns true in all cases.
     */
    @Override
    public final boolean onOpenSubMenu(MenuBuilder menu) {
        Host host = (Host) this.target;
        if (menu == menu.getRootMenu() && host.actionBarEnabled) {
            Window.Callback callback = host.window.getCallback();
            if (callback != null && !host.destroyed) {
                callback.onMenuOpened(108, menu);
            }
        }
        return true;
    }

    @Override
    public final void onTokenAdded(Object item) {
        Token token = (Token) item;
        ((ConfigValueLoader) this.target).getClass();
    }

    /**
     * The crash-file getters in this class all read one field each of the same crashlytics holder
     * in `target`; they differ only in which field they return.
     */
    @Override
    public final File getSessionFile() {
        return ((com.google.firebase.crashlytics.ndk.f_2) this.target).c;
    }

    /**
     * Posting to the reader's handler moves the format-change work onto that handler's thread
     * instead of running it on the caller's thread; `endTracks` uses the same handler with task
     * code 0.
     */
    @Override
    public final void onFormatChanged() {
        ReaderState readerState = (ReaderState) this.target;
        readerState.handler.post(new ReaderTask(readerState, 1));
    }

    /**
     * Turns one uncaught throwable into a crash event. It collects the cause chain, converts each
     * cause and the throwing thread's stack into frames, fills app, device, OS, runtime and trace
     * contexts from `metadata`, and adds fixed tags plus optional extras. The elapsed processing
     * time is measured from just before the chain walk to just after the per-cause conversion.
     */
    public final com.moloco.sdk.internal.error.crash.model.SentryEvent buildCrashReport(Throwable throwable, Thread thread, com.moloco.sdk.internal.error.crash.model.CrashMetadata metadata, long timestampMillis) {
        String appVersion = metadata.getAppVersion();
        String bundleId = metadata.getAppIdentifier();
        long nanoTime = System.nanoTime();
        ArrayList chain = new ArrayList();
        Set seen = Collections.newSetFromMap(new IdentityHashMap());
        int maxChainLength = ((com.moloco.sdk.internal.error.crash.CrashReportingTunables) ((Function0) this.target).invoke()).maxCauseChainDepth;
        // The walk stops at the first null cause, at the tunable depth limit, or when the identity
        // set has already seen a throwable. That last condition ends self-referencing or cyclic
        // cause chains instead of looping forever. With a depth limit of 2, A caused by B caused
        // by C keeps only A and B.
        for (Throwable current = throwable; current != null && chain.size() < maxChainLength && seen.add(current); current = current.getCause()) {
            chain.add(current);
        }
        ReversedListView reversedChain = new ReversedListView(chain);
        ArrayList values = new ArrayList(CollectionsKt.collectionSizeOrDefault(reversedChain, 10));
        Iterator it = reversedChain.iterator();
        int index = 0;
        // The loop steps backwards through the underlying list iterator, so for the chain [A, B,
        // C] the exceptions are emitted as C, B, A: deepest cause first, top-level throwable last.
        while (true) {
            ListIterator delegate = (ListIterator) ((ReversedIterator) it).delegate;
            if (!delegate.hasPrevious()) {
                break;
            }
            Object previous = delegate.previous();
            int nextIndex = index + 1;
            // `index` can only go negative if the counter wrapped past `Integer.MAX_VALUE`; in
            // that case the overflow helper throws before any entry is added.
            if (index < 0) {
                BaseHelper.throwIndexOverflow();
                throw null;
            }
            Throwable cause = (Throwable) previous;
            String type = cause.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the fully qualified name is used for
            // them instead.
            if (type.length() == 0) {
                type = cause.getClass().getName();
            }
            // The module is the package part of the class name, for example "java.io" for
            // `java.io.IOException`. A class in the default package has no dot, which gives "" and
            // therefore a null module.
            String modulePart = StringsKt.substringBeforeLast(cause.getClass().getName(), '.', "");
            String module = modulePart.length() == 0 ? null : modulePart;
            String message = cause.getMessage();
            Long threadId = thread.getId();
            // Only the last emitted entry, which is the original throwable, carries the
            // uncaught-handler mechanism; its causes get null.
            com.moloco.sdk.internal.error.crash.model.SentryMechanism mechanism = index == reversedChain.size() - 1 ? new com.moloco.sdk.internal.error.crash.model.SentryMechanism("UncaughtExceptionHandler") : null;
            Object stacktraceCompanion = com.moloco.sdk.internal.error.crash.model.Stacktrace.Companion;
            StackTraceElement[] stackTrace = cause.getStackTrace();
            stackTrace.getClass();
            ArrayList frames = toStackFrames(stackTrace);
            com.moloco.sdk.internal.error.crash.model.Stacktrace stacktrace = new com.moloco.sdk.internal.error.crash.model.Stacktrace(frames);
            values.add(new com.moloco.sdk.internal.error.crash.model.SentryException(type, module, message, threadId, mechanism, stacktrace));
            index = nextIndex;
        }
        // Nanoseconds are divided by 1e6 to give milliseconds; for example 1,250,000 ns becomes
        // 1.25 and is later formatted as "1.25 milliseconds".
        double processingMillis = (System.nanoTime() - nanoTime) / 1E06;
        String uuid = UUID.randomUUID().toString();
        uuid.getClass();
        // Stripping the hyphens from a random UUID leaves a 32-character hex event id.
        String eventId = StringsKt.replace(uuid, "-", "", false);
        // Integer division truncates, so 12,345,678 ms becomes 12,345 seconds.
        long timestampSeconds = timestampMillis / 1000;
        com.moloco.sdk.internal.error.crash.model.SentrySdkInfo sdkInfo = new com.moloco.sdk.internal.error.crash.model.SentrySdkInfo();
        com.moloco.sdk.internal.error.crash.model.SentryExceptionList exceptions = new com.moloco.sdk.internal.error.crash.model.SentryExceptionList(values);
        Object threadsCompanion = com.moloco.sdk.internal.error.crash.model.ThreadValues.Companion;
        long id = thread.getId();
        String name = thread.getName();
        Object stacktraceCompanion = com.moloco.sdk.internal.error.crash.model.Stacktrace.Companion;
        // The single thread entry is marked crashed and takes the top-level throwable's stack, not
        // the thread's current stack; its id and name still come from `thread`.
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        stackTrace.getClass();
        ArrayList frames = toStackFrames(stackTrace);
        com.moloco.sdk.internal.error.crash.model.Stacktrace threadStacktrace = new com.moloco.sdk.internal.error.crash.model.Stacktrace(frames);
        List threadList = BaseHelper.singletonListOf(new com.moloco.sdk.internal.error.crash.model.SentryThread(id, true, name, threadStacktrace));
        com.moloco.sdk.internal.error.crash.model.ThreadValues threads = new com.moloco.sdk.internal.error.crash.model.ThreadValues(threadList);
        String debugImage = metadata.getProguardUuid();
        com.moloco.sdk.internal.error.crash.model.DebugMeta debugMeta;
        // Debug metadata is attached only for a non-null, non-blank ProGuard UUID. Null, "" or
        // whitespace-only values all leave `debugMeta` null.
        if (debugImage != null) {
            if (StringsKt.isBlank(debugImage)) {
                debugImage = null;
            }
            if (debugImage != null) {
                Object debugMetaCompanion = com.moloco.sdk.internal.error.crash.model.DebugMeta.Companion;
                List images = BaseHelper.singletonListOf(new com.moloco.sdk.internal.error.crash.model.ProguardDebugImage(debugImage));
                debugMeta = new com.moloco.sdk.internal.error.crash.model.DebugMeta(images);
            } else {
                debugMeta = null;
            }
        } else {
            debugMeta = null;
        }
        String appName = metadata.getAppName();
        String appBuild = metadata.getAppVersionCode();
        String appStartTime = metadata.getBuildType();
        com.moloco.sdk.internal.error.crash.model.AppContext appContext = new com.moloco.sdk.internal.error.crash.model.AppContext(bundleId, appName, appVersion, appBuild, appStartTime);
        String deviceG = metadata.getDeviceModel();
        String deviceH = metadata.getDeviceManufacturer();
        String deviceI = metadata.getDeviceArch();
        String deviceJ = metadata.getDeviceLocale();
        Integer deviceL = metadata.getScreenHeightPixels();
        Integer deviceK = metadata.getScreenWidthPixels();
        Boolean deviceM = metadata.isSimulator();
        com.moloco.sdk.internal.error.crash.model.DeviceContext deviceContext = new com.moloco.sdk.internal.error.crash.model.DeviceContext(deviceG, deviceH, deviceI, deviceJ, deviceL, deviceK, deviceM);
        // The six tag slots are filled further down once every tag pair exists. `linkedMapOf` then
        // keeps them in slot order, starting with platform.
        Pair[] tags = new Pair[6];
        String release = Build.VERSION.RELEASE;
        String osName = metadata.getOsBuild();
        Integer osVersion = metadata.getApiLevel();
        com.moloco.sdk.internal.error.crash.model.SentryOperatingSystem osContext = new com.moloco.sdk.internal.error.crash.model.SentryOperatingSystem(osName, osVersion);
        String runtimeName = metadata.getRuntimeVersion();
        com.moloco.sdk.internal.error.crash.model.SentryRuntime runtimeContext = new com.moloco.sdk.internal.error.crash.model.SentryRuntime(runtimeName);
        String traceUuid = UUID.randomUUID().toString();
        traceUuid.getClass();
        String traceId = StringsKt.replace(traceUuid, "-", "", false);
        String spanUuid = UUID.randomUUID().toString();
        spanUuid.getClass();
        // The span id is the first 16 hex characters of a second, independent UUID; the trace id
        // uses a third UUID in full.
        String spanId = StringsKt.take(StringsKt.replace(spanUuid, "-", "", false), 16);
        com.moloco.sdk.internal.error.crash.model.TraceContext traceContext = new com.moloco.sdk.internal.error.crash.model.TraceContext(traceId, spanId);
        com.moloco.sdk.internal.error.crash.model.Contexts contexts = new com.moloco.sdk.internal.error.crash.model.Contexts(appContext, deviceContext, osContext, runtimeContext, traceContext);
        Pair platformTag = new Pair("platform", "android");
        String osLabel = p1_2.f("Android ", release);
        Pair osTag = new Pair("OS", osLabel);
        String appLabel = metadata.getAppName();
        Pair appTag = new Pair("App", appLabel);
        Pair appVersionTag = new Pair("AppVersion", appVersion);
        Pair bundleTag = new Pair("BundleID", bundleId);
        Pair mismatchTag = new Pair("appVersionMismatch", "false");
        tags[0] = platformTag;
        tags[1] = osTag;
        tags[2] = appTag;
        tags[3] = appVersionTag;
        tags[4] = bundleTag;
        tags[5] = mismatchTag;
        LinkedHashMap tagMap = MapsKt.linkedMapOf(tags);
        MapBuilder extras = new MapBuilder();
        String idfa = metadata.getIdfa();
        // The idfa and idfv entries are added only when present. The remaining four extras are
        // always put, whatever value `metadata` returns for them.
        if (idfa != null) {
            String previousIdfa = (String) extras.put("idfa", idfa);
        }
        String idfv = metadata.getIdfv();
        if (idfv != null) {
            String previousIdfv = (String) extras.put("idfv", idfv);
        }
        extras.put("regionFormat", metadata.getRegionFormat());
        extras.put("lowPowerModeEnabled", metadata.getLowPowerModeEnabled());
        extras.put("pid", metadata.getPid());
        // `Locale.US` fixes the decimal separator as a dot regardless of the device locale.
        extras.put("processingTime", String.format(Locale.US, "%.2f milliseconds", Arrays.copyOf(new Object[]{Double.valueOf(processingMillis)}, 1)));
        Map builtExtras = extras.build();
        return new com.moloco.sdk.internal.error.crash.model.SentryEvent(eventId, timestampSeconds, sdkInfo, exceptions, threads, debugMeta, contexts, tagMap, builtExtras);
    }

    /**
     * Wraps creative HTML so it runs inside an iframe with the MRAID script inlined. Both script
     * assets are read through the loader on every call, and `IOException` from that read
     * propagates to the caller. `str` must be non-null.
     */
    public final String buildMraidHtml(String str) throws IOException {
        str.getClass();
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.l_2 assetLoader = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.l_2) this.target;
        String mraidScript = assetLoader.a("mraid.js");
        String bridgeScript = assetLoader.a("mraid-bridge.js");
        // Steps in order: a viewport meta tag and a zero-margin style are prepended to the
        // creative; every `<script src="mraid.js">` tag is replaced with an inline script holding
        // the loaded `mraid.js`; indentation is trimmed; the result is encoded as UTF-8 bytes.
        // Creatives that don't use that exact tag text get no inlined script.
        byte[] bytes = StringsKt.trimIndent(StringsKt.replace("\n        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> \n        <style> body { margin:0; padding:0; overflow:hidden; } </style>\n        ".concat(str), "<script src=\"mraid.js\"></script>", p1_2.g("<script>", mraidScript, "</script>"), false)).getBytes(Charsets.UTF_8);
        bytes.getClass();
        // Base64 lets the whole creative travel inside a data: URL in the iframe's `src`, so no
        // quoting or escaping of the HTML is needed.
        String base64 = Base64.encodeToString(bytes, 1);
        base64.getClass();
        // The bridge script sits in the outer page, outside the iframe, and the creative is
        // isolated inside a full-viewport frame with no border.
        return StringsKt.trimIndent("\n            <script>" + bridgeScript + "</script>\n            <iframe id=\"adFrame\"\n                style=\"width:100vw; height:100vh; border:none;\"\n                src=\"data:text/html;base64," + base64 + "\"\n                sandbox=\"allow-scripts allow-same-origin\"\n            >\n            </iframe>\n        ");
    }

    public final ArrayList toStackFrames(StackTraceElement[] stackTraceElements) {
        // Keeps at most the tunable number of frames, taken from the start of the trace (the most
        // recent calls).
        int frameCount = Math.min(stackTraceElements.length, ((com.moloco.sdk.internal.error.crash.CrashReportingTunables) ((Function0) this.target).invoke()).maxFramesPerStack);
        ArrayList frames = new ArrayList(frameCount);
        // Iterating from `frameCount - 1` down to 0 reverses the order, so the oldest kept call
        // comes first. With 10 elements and a limit of 4, the frames come from elements 3, 2, 1,
        // 0.
        for (int i = frameCount - 1; -1 < i; i--) {
            StackTraceElement stackTraceElement = stackTraceElements[i];
            String methodName = stackTraceElement.getMethodName();
            methodName.getClass();
            String className = stackTraceElement.getClassName();
            String fileName = stackTraceElement.getFileName();
            int lineNumber = stackTraceElement.getLineNumber();
            // Java reports unknown lines as negative numbers (native methods use -2), so any
            // negative line becomes null rather than being sent.
            Integer line = lineNumber >= 0 ? lineNumber : null;
            // The native flag is either true or null, never false, so non-native frames carry no
            // flag at all.
            Boolean nativeFlag = stackTraceElement.isNativeMethod() ? Boolean.TRUE : null;
            List prefixes = com.moloco.sdk.internal.error.crash.l_2.a;
            String ownerClassName = stackTraceElement.getClassName();
            ownerClassName.getClass();
            frames.add(new com.moloco.sdk.internal.error.crash.model.SentryFrame(methodName, className, fileName, line, nativeFlag, com.moloco.sdk.internal.error.crash.l_2.a(ownerClassName)));
        }
        return frames;
    }

    /**
     * Sends four rectangles from the state object to the page as a single script: screen size and
     * max size as "w,h", current and default position as "x,y,w,h". A size-change event then uses
     * the current rectangle's size.
     */
    public final void pushMraidState(com.google.android.gms.internal.consent_sdk.d_2 state) {
        state.getClass();
        String screenSize = sizeToString((Rect) state.e);
        String maxSize = sizeToString((Rect) state.g);
        Rect rect = (Rect) state.i;
        // The whole block goes through `evaluateScript`, so it runs asynchronously on the main
        // dispatcher, and every setter in it executes before the size-change notification.
        evaluateScript(("\n                mraidbridge.setScreenSize(" + screenSize + ");\n                mraidbridge.setMaxSize(" + maxSize + ");\n                mraidbridge.setCurrentPosition(" + rectToString(rect) + ");\n                mraidbridge.setDefaultPosition(" + rectToString((Rect) state.k) + ");\n                mraidbridge.notifySizeChangeEvent(" + sizeToString(rect) + ");\n            "));
    }

    // Removes the runnable from the list if present, then puts it at the head.
    public final void enqueueRunnable(Runnable runnable) {
        // The walk keeps the previous node so that a match in the middle can be unlinked by
        // pointing its predecessor past it.
        od0 node = (od0) this.pending;
        od0 previousNode = null;
        while (node != null) {
            // Matching uses `equals`, not identity, and only the first match is removed because
            // the loop breaks right after unlinking.
            boolean matches = ((Runnable) node.d).equals(runnable);
            od0 nextNode = (od0) node.e;
            if (!matches) {
                previousNode = node;
                node = nextNode;
                continue;
            }
            // When the match is the head there is no predecessor, so the list head itself moves to
            // the next node.
            if (previousNode == null) {
                this.pending = nextNode;
            } else {
                previousNode.e = nextNode;
            }
            break;
        }
        // New node links to the current head, so the most recently enqueued runnable is always
        // first. An empty list (null pending) simply gets a single node.
        this.pending = new od0(11, runnable, (od0) this.pending);
    }

    /**
     * Returns immediately: the script is handed to a coroutine launched on the main dispatcher, so
     * callers on any thread can use it and the script runs later on the main thread.
     */
    public final void evaluateScript(String str) {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.b_2(this, str, null, 1));
    }

    /**
     * Shrinks the stored size by the given insets and shifts the canvas origin by the left and top
     * insets. For a stored 100×50 size with left 10, top 4, right 5 and bottom 6, the result is
     * 85×40 and a `translate(10, 4)`.
     */
    public final void moveBounds(float left, float top, float right, float bottom) {
        TaggedHolder taggedHolder = (TaggedHolder) this.target;
        CanvasTransform transform = taggedHolder.getConfigCallback();
        // The stored size is two floats packed into one long: width in the high 32 bits and height
        // in the low 32 bits. The masks and shifts unpack each one.
        float width = Float.intBitsToFloat((int) (taggedHolder.getDurationMillis() >> 32)) - (right + left);
        float height = Float.intBitsToFloat((int) (taggedHolder.getDurationMillis() & 4294967295L)) - (bottom + top);
        long widthBits = Float.floatToRawIntBits(width);
        // Width in the high 32 bits, height in the low 32 bits.
        long packedSize = (Float.floatToRawIntBits(height) & 4294967295L) | (widthBits << 32);
        // The `!(x >= 0)` form rejects NaN as well as negative values, because NaN compares false.
        // Insets larger than the stored size therefore fail here.
        if (!(Float.intBitsToFloat((int) (packedSize >> 32)) >= 0.0F) || !(Float.intBitsToFloat((int) (packedSize & 4294967295L)) >= 0.0F)) {
            GraphicsChecks.fail("Width and height must be greater than or equal to zero");
        }
        // The new size is stored before the translate; the stored value is the same one
        // `getDurationMillis()` returns.
        taggedHolder.setDurationMillis(packedSize);
        transform.translate(left, top);
    }

    /**
     * True only when the target's `f` field is set and its `g()` reports true; a null field gives
     * false.
     */
    public final boolean hasPendingTask() {
        com.google.android.gms.common.api.internal.l0 pending = ((com.google.android.gms.common.api.internal.x_2) this.target).f;
        return pending != null && pending.g();
    }

    public final void setPendingResult(io.ktor.utils.io.p0_2 error) {
        ReaderState readerState = (ReaderState) this.target;
        // A transport-unsupported error triggers one transport switch instead of being recorded.
        // Once `switchedTransport` is set, the same error type is recorded like any other error.
        if (!(error instanceof TransportUnsupportedException) || readerState.switchedTransport) {
            readerState.playbackException = error;
        } else {
            ReaderState.switchTransport(readerState);
        }
    }

    /**
     * Reconciles a playback-start response with the reader state in three passes. First, if any
     * selected track's path is missing from the response, playback is paused and, during a seek,
     * the seek is abandoned. Second, each listed track's extractor gets its first timestamp and
     * sequence number, plus seek anchors. Third, pending seek bookkeeping is settled.
     */
    public final void onPlaybackStarted(long startTimeMs, ImmutableList trackTimings) {
        // Only URI paths are compared, so tracks whose URIs differ just in host or query still
        // count as present.
        ArrayList paths = new ArrayList(trackTimings.size());
        for (int i = 0; i < trackTimings.size(); i++) {
            String path = ((TrackTiming) trackTimings.get(i)).uri.getPath();
            path.getClass();
            paths.add(path);
        }
        for (int i = 0; i < ((ReaderState) this.target).selectedLoadInfos.size(); i++) {
            if (!paths.contains(((ReaderLoadInfo) ((ReaderState) this.target).selectedLoadInfos.get(i)).loadable.trackInfo.uri.getPath())) {
                PlaybackController controller = (PlaybackController) ((ReaderState) this.target).session.current;
                controller.playing = false;
                controller.update();
                if (((ReaderState) this.target).isSeekPending()) {
                    ReaderState readerState = (ReaderState) this.target;
                    readerState.restartNeeded = true;
                    // The three seek fields are reset to -9223372036854775807, the value this
                    // class checks against to mean "unset". The restart flag is kept so a later
                    // step can act on the abandoned seek.
                    readerState.pendingSeekPositionUs = -9223372036854775807L;
                    readerState.requestedSeekPositionUs = -9223372036854775807L;
                    readerState.pendingSeekAfterSwitchUs = -9223372036854775807L;
                }
            }
        }
        for (int i = 0; i < trackTimings.size(); i++) {
            TrackTiming timing = (TrackTiming) trackTimings.get(i);
            ReaderState readerState = (ReaderState) this.target;
            Uri uri = timing.uri;
            ArrayList tracks = readerState.tracks;
            int trackIndex = 0;
            ReaderLoadable loadable;
            // A linear search over the reader tracks for the first non-cancelled track whose full
            // URI equals the timing's URI; if there is none, the timing is ignored.
            while (true) {
                if (trackIndex >= tracks.size()) {
                    loadable = null;
                    break;
                }
                if (!((ReaderTrack) tracks.get(trackIndex)).cancelled) {
                    ReaderLoadInfo loadInfo = ((ReaderTrack) tracks.get(trackIndex)).loadInfo;
                    if (loadInfo.loadable.trackInfo.uri.equals(uri)) {
                        loadable = loadInfo.loadable;
                        break;
                    }
                }
                trackIndex++;
            }
            if (loadable != null) {
                long rtpTimestamp = timing.rtpTimestamp;
                // The RTP timestamp is applied only when the timing has one, and only before the
                // extractor has started, so values from a later response can't move an extractor
                // that is already running.
                if (rtpTimestamp != -9223372036854775807L) {
                    ReaderExtractor extractor = loadable.extractor;
                    extractor.getClass();
                    if (!extractor.started) {
                        loadable.extractor.firstTimestamp = rtpTimestamp;
                    }
                }
                int sequenceNumber = timing.sequenceNumber;
                ReaderExtractor extractor = loadable.extractor;
                extractor.getClass();
                if (!extractor.started) {
                    loadable.extractor.firstSequenceNumber = sequenceNumber;
                }
                if (((ReaderState) this.target).isSeekPending()) {
                    ReaderState seekingState = (ReaderState) this.target;
                    // The start time and timestamp anchors are set only while the pending seek
                    // equals the requested one, meaning no newer seek has replaced it.
                    if (seekingState.pendingSeekPositionUs == seekingState.requestedSeekPositionUs) {
                        loadable.startTimeMs = startTimeMs;
                        loadable.startTimestamp = timing.rtpTimestamp;
                    }
                }
            }
        }
        // Outside a seek, the position saved before a transport switch is replayed once, after the
        // switch has happened, and then cleared to unset.
        if (!((ReaderState) this.target).isSeekPending()) {
            ReaderState readerState = (ReaderState) this.target;
            long pendingSeekUs = readerState.pendingSeekAfterSwitchUs;
            if (pendingSeekUs != -9223372036854775807L && readerState.switchedTransport) {
                readerState.seekToUs(pendingSeekUs);
                ((ReaderState) this.target).pendingSeekAfterSwitchUs = -9223372036854775807L;
                return;
            }
            return;
        }
        ReaderState readerState = (ReaderState) this.target;
        // If the pending and requested seeks match, both are cleared. Otherwise a newer seek
        // arrived while the response was in flight, and it is issued now.
        if (readerState.pendingSeekPositionUs == readerState.requestedSeekPositionUs) {
            readerState.pendingSeekPositionUs = -9223372036854775807L;
            readerState.requestedSeekPositionUs = -9223372036854775807L;
        } else {
            readerState.pendingSeekPositionUs = -9223372036854775807L;
            readerState.seekToUs(readerState.requestedSeekPositionUs);
        }
    }

    /**
     * Builds a fresh `IOException` carrying the message, chaining the cause only when one is
     * given.
     */
    public final void setError(String message, IOException cause) {
        ((ReaderState) this.target).preparationError = cause == null ? new IOException(message) : new IOException(message, cause);
    }

    /**
     * Scales about a pivot by translating the pivot to the origin, scaling, and translating back.
     * With pivot (50, 20) and scale 2, the point (60, 20) ends at (70, 20).
     */
    public final void transformPoint(float scaleX, float scaleY, long pivot) {
        CanvasTransform transform = ((TaggedHolder) this.target).getConfigCallback();
        // The pivot uses the same packing as the stored size: x in the high 32 bits and y in the
        // low 32 bits.
        transform.translate(Float.intBitsToFloat((int) (pivot >> 32)), Float.intBitsToFloat((int) (pivot & 4294967295L)));
        transform.scale(scaleX, scaleY);
        transform.translate(-Float.intBitsToFloat((int) (pivot >> 32)), -Float.intBitsToFloat((int) (pivot & 4294967295L)));
    }

    public final void setException2(Exception exception) {
        SimpleTask task = (SimpleTask) this.target;
        // Completion happens at most once under the task lock. `notifyAll` wakes threads blocked
        // waiting on the lock, and listeners are notified while the lock is still held.
        synchronized (task.lock) {
            if (!task.complete) {
                task.complete = true;
                task.error = exception;
                task.lock.notifyAll();
                task.notifyListeners();
                return;
            }
        }
        // Reached only when the task was already complete; the failure is raised after the lock is
        // released.
        TaskErrors.fail("Cannot set the error on a completed task.");
    }

    public final void translatePoint(float dx, float dy) {
        ((TaggedHolder) this.target).getConfigCallback().translate(dx, dy);
    }

    /**
     * `checkNotNull` requires an output surface before anything else runs. The event is
     * timestamped when this callback fires, not when the handler runs it, and is skipped without a
     * handler, while the rendered flag is set either way.
     */
    @Override
    public final void onFirstFrameRendered() {
        VideoOutputRenderer renderer = (VideoOutputRenderer) this.target;
        Checks.checkNotNull(renderer.outputSurface);
        ChunkFlushBlock eventDispatcher = renderer.eventDispatcher;
        Surface surface = renderer.outputSurface;
        Handler handler = (Handler) eventDispatcher.handler;
        if (handler != null) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            handler.post(new VideoEventTask(eventDispatcher, surface, elapsedRealtime, 0));
        }
        renderer.renderedFirstFrame = true;
    }

    /**
     * Advances all sub-loaders together. Each round, it lets every loader at the overall earliest
     * next-load position, or at or behind `positionUs`, continue, and repeats while any round made
     * progress. It returns whether any round did.
     */
    @Override
    public final boolean continueLoading(long positionUs) {
        boolean madeProgressThisRound;
        boolean madeProgress = false;
        do {
            long nextLoadPositionUs = getNextLoadPositionUs();
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return madeProgress;
            }
            SequencedLoader[] loaders = (SequencedLoader[]) this.target;
            madeProgressThisRound = false;
            for (SequencedLoader loader : loaders) {
                long loaderNextLoadPositionUs = loader.getNextLoadPositionUs();
                // With loaders at 100, 300 and unset, and `positionUs` 200, only the loader at 100
                // continues. With `positionUs` 300, both positioned loaders continue, and the
                // unset one never does.
                if (loaderNextLoadPositionUs == nextLoadPositionUs || (loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= positionUs)) {
                    madeProgressThisRound |= loader.continueLoading(positionUs);
                }
            }
            madeProgress |= madeProgressThisRound;
        } while (madeProgressThisRound);
        return madeProgress;
    }

    /**
     * Reads the resize request from JSON. Missing keys default to 0 offsets and sizes with
     * off-screen placement allowed, and malformed JSON is logged and falls back to all defaults.
     * The actual resize is then posted as a runnable on the web view.
     */
    @Override
    public final void d(String str) {
        com.velvovik.adapters.exchange.rendering.mraid.methods.j_2 resizeMethod = (com.velvovik.adapters.exchange.rendering.mraid.methods.j_2) this.target;
        boolean allowOffscreen;
        int width;
        int height;
        int offsetX;
        int offsetY;
        try {
            JSONObject jsonObject = new JSONObject(str);
            width = jsonObject.optInt("width", 0);
            height = jsonObject.optInt("height", 0);
            offsetX = jsonObject.optInt("offsetX", 0);
            offsetY = jsonObject.optInt("offsetY", 0);
            allowOffscreen = jsonObject.optBoolean("allowOffscreen", true);
        } catch (JSONException e) {
            com.velvovik.adapters.exchange.a_2.a("Resize", "Failed to get resize values from JSON for MRAID: " + Log.getStackTraceString(e));
            allowOffscreen = true;
            width = 0;
            height = 0;
            offsetX = 0;
            offsetY = 0;
        }
        com.velvovik.adapters.exchange.a_2.b(2, "Resize", q8.StringFormat.builder(offsetX, offsetY, "resize: x, y, width, height: ", " ", " ").append(width).append(" ").append(height).toString());
        // A field of the resize handler is refreshed from the view state before the runnable is
        // posted, so the posted work sees the current value.
        resizeMethod.i = ((com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2) resizeMethod.f).i;
        ((com.velvovik.adapters.exchange.rendering.views.webview.j_2) resizeMethod.e).post(new com.velvovik.adapters.exchange.rendering.mraid.methods.g_2(resizeMethod, width, height, offsetX, offsetY, allowOffscreen));
    }

    @Override
    public final void e(Exception exception) {
        com.applovin.impl.adview.w_2.x(exception, new StringBuilder("executeGetResizeProperties failed: "), "Resize");
    }

    /**
     * Posted to the reader's handler with task code 0, so end-of-tracks handling runs on that
     * handler's thread.
     */
    @Override
    public final void endTracks() {
        ReaderState readerState = (ReaderState) this.target;
        readerState.handler.post(new ReaderTask(readerState, 0));
    }

    /**
     * Closes the panel that owns the menu being closed. For a submenu, the search uses its root
     * menu, the panel is reported closed with that root, and the panel is closed with `true`
     * regardless of `allMenusAreClosing`.
     */
    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        Host host = (Host) this.target;
        MenuBuilder rootMenu = menu.getRootMenu();
        boolean isSubMenu = rootMenu != menu;
        if (isSubMenu) {
            menu = rootMenu;
        }
        PanelState[] panels = host.panels;
        // A null panel array is treated as empty, so no panel is found and nothing is closed.
        int length = panels != null ? panels.length : 0;
        int index = 0;
        PanelState panel;
        while (true) {
            if (index >= length) {
                panel = null;
                break;
            }
            panel = panels[index];
            if (panel != null && panel.menu == menu) {
                break;
            }
            index++;
        }
        // When no panel owns the menu, the call does nothing.
        if (panel != null) {
            if (isSubMenu) {
                host.notifyPanelClosed(panel.featureId, panel, rootMenu);
                host.closePanel(panel, true);
            } else {
                host.closePanel(panel, allMenusAreClosing);
            }
        }
    }

    /**
     * Logs a reference that was finalized without being closed. The line carries the identity
     * hashes of this adapter and of the reference in hex, the referent's class name, or a
     * placeholder if it was already cleared, and the creation stack trace if one was recorded.
     */
    @Override
    public final void reportLeak(TrackedReference reference, Throwable stackTrace) {
        ((ConfigValueLoader) this.target).getClass();
        reference.getClass();
        Object value = reference.get();
        String name = value != null ? value.getClass().getName() : "<value is null>";
        FLog.w("Fresco", "Finalized without closing: %x %x (type = %s).\nStack:\n%s", Integer.valueOf(System.identityHashCode(this)), Integer.valueOf(System.identityHashCode(reference)), name, stackTrace == null ? "" : Log.getStackTraceString(stackTrace));
    }

    /**
     * Valid only for instances built from a `ComponentVector`, where `target` is the list of
     * per-component ranges; the index must be within 0 to size − 1.
     */
    @Override
    public final Holder get(int index) {
        return (FloatRange) ((ArrayList) this.target).get(index);
    }

    /**
     * Returns the lowest buffered position among loaders that report one. With [unset, 300, 200]
     * the result is 200.
     */
    @Override
    public final long getBufferedPositionUs() {
        SequencedLoader[] loaders = (SequencedLoader[]) this.target;
        long bufferedPositionUs = Long.MAX_VALUE;
        for (SequencedLoader loader : loaders) {
            long loaderBufferedPositionUs = loader.getBufferedPositionUs();
            if (loaderBufferedPositionUs != Long.MIN_VALUE) {
                bufferedPositionUs = Math.min(bufferedPositionUs, loaderBufferedPositionUs);
            }
        }
        // If no loader reports a position, or the array is empty, the `MAX_VALUE` start never
        // changes and is mapped back to `Long.MIN_VALUE`, meaning "no position".
        return bufferedPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : bufferedPositionUs;
    }

    /**
     * Same minimum rule as the buffered position: unset loaders are skipped, and "none at all"
     * returns `Long.MIN_VALUE`, which ends `continueLoading`.
     */
    @Override
    public final long getNextLoadPositionUs() {
        SequencedLoader[] loaders = (SequencedLoader[]) this.target;
        long nextLoadPositionUs = Long.MAX_VALUE;
        for (SequencedLoader loader : loaders) {
            long loaderNextLoadPositionUs = loader.getNextLoadPositionUs();
            if (loaderNextLoadPositionUs != Long.MIN_VALUE) {
                nextLoadPositionUs = Math.min(nextLoadPositionUs, loaderNextLoadPositionUs);
            }
        }
        return nextLoadPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : nextLoadPositionUs;
    }

    @Override
    public final File getDeviceFile() {
        return ((com.google.firebase.crashlytics.ndk.f_2) this.target).e;
    }

    @Override
    public final ValueMeta getNativeMeta() {
        // Returns null when the native holder is absent instead of dereferencing it.
        ys0 nativeCore = ((com.google.firebase.crashlytics.ndk.f_2) this.target).a;
        return nativeCore != null ? (ValueMeta) nativeCore.e : null;
    }

    /**
     * True as soon as any sub-loader is loading; an empty array gives false.
     */
    @Override
    public final boolean isLoading() {
        for (SequencedLoader loader : (SequencedLoader[]) this.target) {
            if (loader.isLoading()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onTokenRemoved(Object item) {
        Token token = (Token) item;
        ((ConfigValueLoader) this.target).getClass();
    }

    @Override
    public final File getMinidumpFile() {
        return (File) ((com.google.firebase.crashlytics.ndk.f_2) this.target).a.d;
    }

    /**
     * Kind 2 treats a failed time-sync load as final: it logs the error, lets the downloader
     * process the manifest anyway, and never retries. Other kinds apply the reader rules below.
     */
    @Override
    public final RetryResult onLoadError(Request2 loadable, IOException error, int errorCount) {
        switch (this.kind) {
            case 2: {
                Downloader downloader = (Downloader) ((AppHelper) this.target).target;
                SyncUtils.logError("Failed to resolve time offset.", error);
                downloader.processManifest(true);
                return LoadScheduler.DONT_RETRY;
            }
            default: {
                ReaderLoadable readerLoadable = (ReaderLoadable) loadable;
                ReaderState state = (ReaderState) this.target;
                // Before loading has started, the error only marks preparation as failed, without
                // a retry.
                if (!state.loadingStarted) {
                    state.preparationError = error;
                } else if (error.getCause() instanceof BindException) {
                    // Bind failures are retried while the counter is 0, 1 or 2, giving three
                    // retries. The fourth bind failure falls through to `DONT_RETRY` without
                    // recording an error in this branch.
                    if (state.bindRetryCount++ < 3) {
                        return LoadScheduler.RETRY;
                    }
                } else {
                    // Any other error during loading becomes the playback exception, tagged with
                    // the failing track's URI.
                    state.playbackException = new io.ktor.utils.io.p0_2(readerLoadable.trackInfo.uri.toString(), error, 0);
                }
                return LoadScheduler.DONT_RETRY;
            }
        }
    }

    /**
     * The loader's own error is checked first, so it wins over a stored fatal error when both
     * exist.
     */
    @Override
    public final void maybeThrowError() throws IOException {
        Downloader downloader = (Downloader) this.target;
        downloader.loader.maybeThrowError();
        io.ktor.utils.io.p0_2 fatalError = downloader.fatalError;
        if (fatalError != null) {
            throw fatalError;
        }
    }

    @Override
    public final File getMetadataFile() {
        return ((com.google.firebase.crashlytics.ndk.f_2) this.target).b;
    }

    @Override
    public final void onBiddingTokenCollected(String biddingToken) {
        // The token must be non-null, which the `getClass()` call enforces before forwarding.
        biddingToken.getClass();
        ((com.velvovik.mediation.core.ServiceRequest) this.target).onSignalsCollected(biddingToken);
    }

    @Override
    public final void onBiddingTokenFailed(PAGBidError error) {
        error.getClass();
        com.velvovik.mediation.core.ServiceRequest request = (com.velvovik.mediation.core.ServiceRequest) this.target;
        // The SDK error's code and message are converted into the app's bid error before being
        // reported on the request.
        BidError bidError = com.moloco.sdk.internal.publisher.j0_2.K(error.getCode(), error.getMessage());
        request.reportError(bidError);
    }

    /**
     * Task completion follows the Play services rule: the task completes once, and a second
     * `setException` or `setResult` on the same source throws.
     */
    @Override
    public final void onError(String str) {
        ((TaskCompletionSource) this.target).setException(new Exception(str));
    }

    @Override
    public final void onSuccess(String str) {
        ((TaskCompletionSource) this.target).setResult(str);
    }

    @Override
    public final File getAppFile() {
        return ((com.google.firebase.crashlytics.ndk.f_2) this.target).d;
    }

    @Override
    public final File getOsFile() {
        return ((com.google.firebase.crashlytics.ndk.f_2) this.target).f;
    }

    /**
     * Parses a sample made of length-prefixed boxes in `data[offset, offset + length)`. Each
     * matching top-level box becomes one cue, built from its settings child and text child. Other
     * boxes are skipped, and all cues are delivered together in one batch.
     */
    @Override
    public final void parse(byte[] data, int offset, int length, ParseOptions options, ResultConsumer output) {
        ScratchBuffer scratchBuffer = (ScratchBuffer) this.target;
        scratchBuffer.reset(data, offset + length);
        scratchBuffer.setPosition(offset);
        ArrayList cues = new ArrayList();
        while (scratchBuffer.bytesLeft() > 0) {
            // Every top-level box needs at least its 8-byte header: a 4-byte size that includes
            // the header, followed by a 4-byte type.
            Checks.checkState("Incomplete Mp4Webvtt Top Level box header found.", scratchBuffer.bytesLeft() >= 8);
            int boxSize = scratchBuffer.readInt();
            // A box of this type is read child by child as a cue; any other type falls through to
            // the skip below.
            if (scratchBuffer.readInt() == 1987343459) {
                int remaining = boxSize - 8;
                CharSequence cueText = null;
                CueBuilder builder = null;
                while (remaining > 0) {
                    Checks.checkState("Incomplete vtt cue box header found.", remaining >= 8);
                    int childSize = scratchBuffer.readInt();
                    int childType = scratchBuffer.readInt();
                    remaining -= 8;
                    // Child sizes include their 8-byte header, so a 20-byte child has a 12-byte
                    // payload.
                    int payloadLength = childSize - 8;
                    byte[] bytes = scratchBuffer.data;
                    int position = scratchBuffer.position;
                    int version = Util2.SDK_INT;
                    // The payload is decoded from the current position before `skipBytes` moves
                    // past it, and `remaining` drops by header and payload so the loop stays
                    // inside the box.
                    String payload = new String(bytes, position, payloadLength, Charsets.UTF_8);
                    scratchBuffer.skipBytes(payloadLength);
                    remaining -= payloadLength;
                    // This child type is read as cue settings, and the builder made from them
                    // replaces any earlier one.
                    if (childType == 1937011815) {
                        x8_2 settings = new x8_2();
                        app.webvtt.CueParser.applySettings(payload, settings);
                        builder = settings.a();
                        continue;
                    }
                    // This child type supplies the cue text, trimmed and parsed without style
                    // rules. Children of any other type are consumed without effect.
                    if (childType == 1885436268) {
                        cueText = app.webvtt.CueParser.parseCueText(null, payload.trim(), Collections.EMPTY_LIST);
                    }
                }
                // A cue box with no text child still yields a cue, with empty text.
                if (cueText == null) {
                    cueText = "";
                }
                SubtitleCue cue;
                // Without a settings child, a default settings object is used, so every matching
                // box produces exactly one cue.
                if (builder != null) {
                    builder.text = cueText;
                    cue = builder.build();
                } else {
                    Pattern settingsPattern = app.webvtt.CueParser.settingsPattern;
                    x8_2 settings = new x8_2();
                    settings.c = cueText;
                    cue = settings.a().build();
                }
                cues.add(cue);
                continue;
            }
            // Skips the payload of a box that isn't a cue, its header having already been read.
            boxSize -= 8;
            scratchBuffer.skipBytes(boxSize);
        }
        // The batch carries unset start and end times; timing is left to the caller.
        output.accept(new CueBatch(cues, -9223372036854775807L, -9223372036854775807L));
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        // Each sub-loader is told the same position; there is no filtering, unlike
        // `continueLoading`.
        for (SequencedLoader loader : (SequencedLoader[]) this.target) {
            loader.reevaluateBuffer(positionUs);
        }
    }

    @Override
    public final void onCleared() {
        ((ConfigValueLoader) this.target).getClass();
    }

    @Override
    public final TrackSink track(int id, int type) {
        // The id is used directly as an index into the reader's track list, and `type` is ignored;
        // an unknown id throws from the list.
        ReaderTrack readerTrack = (ReaderTrack) ((ReaderState) this.target).tracks.get(id);
        readerTrack.getClass();
        return readerTrack.output;
    }

    /**
     * Kind 2 checks, under the time-sync lock, whether the clock offset was resolved. If it
     * wasn't, the path matches a failed load and the manifest is processed anyway; if it was, the
     * helper is notified. Other kinds handle reader loads.
     */
    @Override
    public final void onLoadCompleted(Request2 loadable, long elapsedRealtimeMs, long loadDurationMs) {
        switch (this.kind) {
            case 2: {
                AppHelper appHelper = (AppHelper) this.target;
                boolean initialized;
                synchronized (playback.TimeSync.LOCK) {
                    initialized = playback.TimeSync.initialized;
                }
                if (!initialized) {
                    IOException error = new IOException(new ConcurrentModificationException());
                    Downloader downloader = (Downloader) appHelper.target;
                    SyncUtils.logError("Failed to resolve time offset.", error);
                    downloader.processManifest(true);
                } else {
                    appHelper.onTimeSynced();
                }
                return;
            }
            default: {
                ReaderLoadable readerLoadable = (ReaderLoadable) loadable;
                ReaderState state = (ReaderState) this.target;
                long bufferedPositionUs = state.getBufferedPositionUs();
                ArrayList tracks = state.tracks;
                // A nonzero buffered position means data arrived: the track owning this loadable
                // has its load cancelled, and the client status is set to 1.
                if (bufferedPositionUs != 0L) {
                    for (int i = 0; i < tracks.size(); i++) {
                        ReaderTrack readerTrack = (ReaderTrack) tracks.get(i);
                        if (readerTrack.loadInfo.loadable == readerLoadable) {
                            readerTrack.cancelLoad();
                            break;
                        }
                    }
                    state.client.status = 1;
                    return;
                }
                // Completing with nothing buffered triggers a transport switch, but only once.
                if (!state.switchedTransport) {
                    ReaderState.switchTransport(state);
                }
                return;
            }
        }
    }

    /**
     * Registers a listen for a query on the server connection. Registration happens even while
     * disconnected and is sent right away only when connected. The completion callback is wrapped
     * together with this adapter.
     */
    @Override
    public final void startListening(QueryDescriptor query, QueryTag tag, ListenCallback hashProvider, ListenCallback onComplete) {
        ServerConnection connection = ((RepoHolder) this.target).connection;
        ArrayList path = query.path.segments();
        HashMap params = query.params.toWireMap();
        // Untagged queries send no tag number, which later decides whether `stopListening`
        // includes query parameters.
        Long tagNumber = tag != null ? Long.valueOf(tag.number) : null;
        a21 listener = new a21(this, onComplete, false, 24);
        HashMap listens = connection.listens;
        ListenQuery listenQuery = new ListenQuery(path, params);
        TaggedHolder logger = (TaggedHolder) connection.logger;
        if (logger.isLoggingEnabled()) {
            logger.log(null, "Listening on " + listenQuery);
        }
        // Each path and parameter pair may have only one outstanding listen; a second registration
        // fails this check before anything is stored.
        AppUtils.check(!listens.containsKey(listenQuery), "listen() called twice for same QuerySpec.");
        if (logger.isLoggingEnabled()) {
            logger.log(null, "Adding listen query: " + listenQuery);
        }
        OutstandingListen outstandingListen = new OutstandingListen(listener, listenQuery, tagNumber, hashProvider);
        listens.put(listenQuery, outstandingListen);
        // When disconnected, the listen waits in the map, and the connection is expected to send
        // it once connected.
        if (connection.isConnected()) {
            connection.sendListen(outstandingListen);
        }
        connection.checkIdle();
    }

    @Override
    public final void onFrameDropped() {
        ((VideoOutputRenderer) this.target).updateDroppedBuffers(0, 1);
    }

    @Override
    public final void onLoadCanceled(Request2 loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        switch (this.kind) {
            case 2:
                break;
            default: {
                ReaderLoadable readerLoadable = (ReaderLoadable) loadable;
                break;
            }
        }
    }

    /**
     * Removes the listen for the query. An unlisten message is sent only if one was registered and
     * the connection is up, and the idle check runs in every case.
     */
    @Override
    public final void stopListening(QueryDescriptor query) {
        ServerConnection connection = ((RepoHolder) this.target).connection;
        ArrayList path = query.path.segments();
        HashMap params = query.params.toWireMap();
        connection.getClass();
        ListenQuery listenQuery = new ListenQuery(path, params);
        TaggedHolder logger = (TaggedHolder) connection.logger;
        if (logger.isLoggingEnabled()) {
            logger.log(null, "unlistening on " + listenQuery);
        }
        OutstandingListen removed = connection.removeListen(listenQuery);
        if (removed != null) {
            ListenQuery removedQuery = removed.query;
            if (connection.isConnected()) {
                HashMap request = new HashMap();
                request.put("p", AppUtils.joinPath(removedQuery.path));
                Long tagNumber = removed.tag;
                // Parameters and tag go into the message only for tagged listens; untagged ones
                // send just the path.
                if (tagNumber != null) {
                    request.put("q", removedQuery.params);
                    request.put("t", tagNumber);
                }
                connection.sendAction("n", false, request, null);
            }
        }
        connection.checkIdle();
    }

    @Override
    public final void onTokenEvicted(Object item) {
        Token token = (Token) item;
        ((ConfigValueLoader) this.target).getClass();
    }

    /**
     * Builds a new registry on every call. The target must be a `MultiHolder` whose value is a
     * `TypedDelegate` wrapping a `Context`, which the kind-18 constructor arranges.
     */
    @Override
    public final Object provide() {
        Context context = (Context) ((TypedDelegate) ((MultiHolder) this.target).value).delegate;
        q8.StringFormat.format(android.os.Process.myUid(), android.os.Process.myPid(), "UID: [", "]  PID: [", "] ").concat("AppUpdateListenerRegistry");
        new IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS");
        UpdateListenerRegistry registry = new UpdateListenerRegistry();
        new HashSet<>();
        context.getApplicationContext();
        return registry;
    }

    /**
     * The general constructor: `target` and `kind` are set exactly as given, with no checks on the
     * target's type.
     */
    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Creates one range per component index from 0 to size − 1, each pairing the shared `value`
     * with that component; `get(index)` returns them later. A vector of size 0 gives an empty
     * list.
     */
    public CallbackAdapter(ComponentVector vector, float value) {
        this.kind = 0;
        IntRange range = RangesKt.until(0, vector.getSize());
        ArrayList specs = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
        kotlin.collections.IntIterator it = range.iterator();
        while (it.hasNext()) {
            int index = it.nextInt();
            specs.add(new FloatRange(value, vector.getComponent(index)));
        }
        this.target = specs;
    }

    private final void notifyEvent(Request2 loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
    }
}
