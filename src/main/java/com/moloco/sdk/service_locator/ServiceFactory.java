/*
 * Builds the objects behind the locator lazies in this package. Each instance holds one case id,
 * and invoke switches on it to construct one service or fetch one cached value. Many cases read
 * other locators' lazies, so the first read of one lazy can build its whole dependency chain, with
 * each piece then cached and shared. Bare factories, such as CrashLocator.crashFactory and those
 * made in cases 1 and 5, rerun their case on every invoke. A case must never read, even
 * indirectly, the lazy it is filling.
 */
package com.moloco.sdk.service_locator;

import app.core.CallbackAdapter;
import app.wrapper.TaggedHolder;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.talderex.isometricviewer.engine.ReceiverInvokeFunction;
import com.moloco.sdk.acm.recorder.MetricsRecorderProvider;
import com.moloco.sdk.internal.Sdk;
import com.moloco.sdk.internal.error.ErrorHandler;
import com.moloco.sdk.internal.error.crash.CrashReporter;
import com.moloco.sdk.internal.error.crash.CrashReportingMetrics;
import com.moloco.sdk.internal.error.crash.CrashReportingService;
import com.moloco.sdk.internal.error.crash.CrashReportingTunables;
import com.moloco.sdk.internal.error.crash.anr.AnrContext;
import com.moloco.sdk.internal.error.crash.anr.AnrExitReasonReader;
import com.moloco.sdk.internal.error.crash.anr.AnrReportCollector;
import com.moloco.sdk.internal.error.crash.anr.AnrStackParser;
import com.moloco.sdk.internal.error.crash.data.CrashReportStore;
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb;
import com.moloco.sdk.internal.error.crash.data.network.ReportPayload;
import com.moloco.sdk.internal.error.crash.delivery.CrashReportScheduler;
import com.moloco.sdk.internal.error.crash.delivery.CrashReportSender;
import com.moloco.sdk.internal.error.crash.delivery.NetworkAvailabilityReference;
import com.moloco.sdk.internal.error.crash.filters.DefaultCrashFilter;
import com.moloco.sdk.internal.http.HttpClientSettings;
import com.moloco.sdk.internal.services.AppInfo;
import com.moloco.sdk.internal.services.AppInfoProvider;
import com.moloco.sdk.internal.services.ConfigStoreImpl;
import com.moloco.sdk.internal.services.ConnectivityProvider;
import com.moloco.sdk.internal.services.DeviceInfo;
import com.moloco.sdk.internal.services.DeviceInfoProvider;
import com.moloco.sdk.internal.services.NetworkChecker;
import com.moloco.sdk.internal.services.NetworkInfoProvider;
import com.moloco.sdk.internal.services.PermissionsProvider;
import com.moloco.sdk.internal.services.ProtoServices;
import com.moloco.sdk.internal.services.RemoteConfigProvider;
import com.moloco.sdk.internal.services.SessionProvider;
import com.moloco.sdk.internal.services.SystemInfoProvider;
import com.moloco.sdk.internal.services.VibrationProvider;
import com.moloco.sdk.internal.services.config.ConfigStore;
import com.moloco.sdk.internal.services.init.InitCacheManager;
import com.moloco.sdk.internal.services.init.InitCacheStorage;
import com.moloco.sdk.internal.services.init.InitConfigSource;
import com.moloco.sdk.internal.services.init.InitStateManager;
import com.moloco.sdk.internal.services.proto.ProtoSerializer;
import com.moloco.sdk.internal.services.usertracker.UserTracker;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaErrorMapper;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaRenderer;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportHolder;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportClient;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportService;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import java.util.List;

import messaging.r_2;

/**
 * Lazy initializer that builds the service selected by the case id it was created with.
 */
public final class ServiceFactory implements Function0 {
    /**
     * Ids 0 to 28 have their own branch. Any other value, including 29 used by
     * HttpLocator.httpRequestLazy, falls to the default.
     */
    public final int caseId;

    public ServiceFactory(int caseId) {
        super();
        this.caseId = caseId;
    }

    @Override
    public final Object invoke() {
        switch (caseId) {
            // Returns the cached CrashReportingService, building it through case 8 on first use.
            case 0: {
                return ((CrashReportingService) CrashLocator.crashJobLazy.getValue());
            }
            // Assembles a CrashReporter from a one-element filter list with a DefaultCrashFilter,
            // an is.c_2, and the metrics recorder. The is.c_2 is built from the proto services,
            // the persistent transport client and a case-0 factory.
            case 1: {
                Object instance = cj.e_2.g;
                List objectList = kotlin.collections.CollectionsKt.listOf(new DefaultCrashFilter());
                // Passing ServiceFactory(0) rather than the value of crashJobLazy means building
                // this reporter does not itself force case 8.
                return new CrashReporter(new TaggedHolder(11, objectList, new is.c_2(AppLocator.getProtoServices(), (TransportClient) PersistentTransportHolder.transportLazy.getValue(), new ServiceFactory(0)), MetricsRecorderProvider.getRecorder()));
            }
            // Computes crash tunables from the config store through a.a_2.L. The result is not
            // cached, because CrashLocator.crashFactory holds this case bare.
            case 2: {
                Object tunables;
                // Catching Throwable covers errors from getConfig as well as from L, and Errors as
                // well as Exceptions. A Result.Failure that L itself returns is also mapped to
                // DEFAULT.
                try {
                    tunables = a.a_2.L(ConfigLocator.getConfig());
                } catch (Throwable e) {
                    tunables = new kotlin.Result.Failure(e);
                }
                // Falls back to the defaults when reading the config failed
                return (CrashReportingTunables) (tunables instanceof kotlin.Result.Failure ? CrashReportingTunables.DEFAULT : tunables);
            }
            // Opens the crash report database over the app Context and wraps its DAO in o8.i_2.
            // The store also gets crashFactory, so each invoke of that factory reruns case 2.
            case 3: {
                return new CrashReportStore(new o8.i_2(CrashReportDb.instance.open(vd.a_2.d(null)).dao()), CrashLocator.crashFactory);
            }
            // Builds its own TransportService, separate from the one in
            // HttpLocator.httpRequestLazy, and pairs it with the cached store shared across the
            // crash graph.
            case 4: {
                return new CrashReportScheduler(new TransportService(vd.a_2.d(null)), ((CrashReportStore) CrashLocator.crashDbLazy.getValue()));
            }
            // Builds the sender from the shared store, an r_2 request made of the HTTP client and
            // the report JSON, and callbacks for app version, network state, tunables and outcome
            // recording.
            case 5: {
                CrashReportStore crashReportStore = ((CrashReportStore) CrashLocator.crashDbLazy.getValue());
                bs.e_2 httpClient = HttpLocator.getHttpClient();
                ReportPayload reportPayload = ((ReportPayload) CrashLocator.crashStoreLazy.getValue());
                // crashStoreLazy may hold null; then r_2 receives a null report JSON instead of
                // failing here.
                String reportJson = reportPayload != null ? reportPayload.reportJson : null;
                r_2 request = new r_2(httpClient, reportJson);
                // A bare case-9 factory, so the app version is read again on each invoke rather
                // than fixed when the sender is built.
                ServiceFactory versionFactory = new ServiceFactory(9);
                NetworkChecker networkChecker = (NetworkChecker) ServicesLocator.permissionsLazy.getValue();
                // Bound function references: arity 0 for isNetworkAvailable, which returns a
                // boolean, and arity 2 below for recordReportOutcome on the shared metrics,
                // matching the JVM signatures given.
                NetworkAvailabilityReference networkAvailable = new NetworkAvailabilityReference(0, networkChecker, NetworkChecker.class, "isNetworkAvailable", "isNetworkAvailable()Z", 0, 3);
                ServiceFactory tunablesFactory = CrashLocator.crashFactory;
                CrashReportingMetrics crashReportingMetrics = (CrashReportingMetrics) CrashLocator.crashOutcomeLazy.getValue();
                kotlin.jvm.functions.Function2 recordOutcome = new ReceiverInvokeFunction(2, crashReportingMetrics, CrashReportingMetrics.class, "recordReportOutcome", "recordReportOutcome(Lcom/moloco/sdk/internal/error/crash/delivery/DeliveryOutcome;Ljava/lang/String;)V", 0, 6);
                return new CrashReportSender(crashReportStore, request, versionFactory, networkAvailable, tunablesFactory, recordOutcome);
            }
            // Cached by crashOutcomeLazy and shared by the sender, the ANR collector and the
            // service.
            case 6: {
                return new CrashReportingMetrics(MetricsRecorderProvider.getRecorder());
            }
            // Combines an exit-reason reader and an AnrContext, each over an app Context, with a
            // stack parser, the shared store and metrics, and the tunables factory.
            case 7: {
                Context context = vd.a_2.d(null);
                AnrExitReasonReader reasonReader = new AnrExitReasonReader(context);
                Context context2 = vd.a_2.d(null);
                AnrContext anrContext = new AnrContext(context2);
                AnrStackParser stackParser = new AnrStackParser();
                return new AnrReportCollector(reasonReader, anrContext, stackParser, (CrashReportStore) CrashLocator.crashDbLazy.getValue(), (CrashReportingMetrics) CrashLocator.crashOutcomeLazy.getValue(), CrashLocator.crashFactory);
            }
            // Top of the crash graph. Reading these lazies builds, on first use, the store,
            // scheduler, sender, metrics and collector, plus config, app, device, system, session
            // and user-tracker services, all shared with other holders.
            case 8: {
                Context context = vd.a_2.d(null);
                CallbackAdapter callbackAdapter = new CallbackAdapter(CrashLocator.crashFactory);
                CrashReportStore crashReportStore = (CrashReportStore) CrashLocator.crashDbLazy.getValue();
                CrashReportScheduler crashReportScheduler = (CrashReportScheduler) CrashLocator.crashDeliveryLazy.getValue();
                CrashReportSender crashReportSender = (CrashReportSender) CrashLocator.crashReporterLazy.getValue();
                ConfigStore configStore = ConfigLocator.getConfig();
                AppInfoProvider appServices = ServicesLocator.getAppServices();
                DeviceInfoProvider deviceInfo = ServicesLocator.getDeviceInfo();
                SystemInfoProvider systemInfoProvider = (SystemInfoProvider) ServicesLocator.storageLazy.getValue();
                SessionProvider sessionProvider = (SessionProvider) AppLocator.userTrackerLazy.getValue();
                UserTracker userTracker = (UserTracker) EventsLocator.userEventsLazy.getValue();
                CrashReportingMetrics crashReportingMetrics = (CrashReportingMetrics) CrashLocator.crashOutcomeLazy.getValue();
                AnrReportCollector anrReportCollector = (AnrReportCollector) CrashLocator.anrLazy.getValue();
                return new CrashReportingService(context, callbackAdapter, crashReportStore, crashReportScheduler, crashReportSender, configStore, appServices, deviceInfo, systemInfoProvider, sessionProvider, userTracker, crashReportingMetrics, anrReportCollector);
            }
            // Returns the version field of the cached app info. Case 5 uses it through a bare
            // factory, so it is evaluated on every invoke.
            case 9: {
                return ServicesLocator.getAppServices().getInfo().version;
            }
            // Cases 10 to 16 each construct one provider over a Context from vd.a_2.d;
            // ServicesLocator's lazies cache them.
            case 10: {
                Context context = vd.a_2.d(null);
                return new AppInfoProvider(context);
            }
            case 11: {
                return new DeviceInfoProvider(vd.a_2.d(null));
            }
            case 12: {
                Context context = vd.a_2.d(null);
                return new NetworkInfoProvider(context);
            }
            case 13: {
                return new SystemInfoProvider(vd.a_2.d(null));
            }
            case 14: {
                return new PermissionsProvider(vd.a_2.d(null));
            }
            case 15: {
                return new VibrationProvider(vd.a_2.d(null));
            }
            case 16: {
                return new ConnectivityProvider(vd.a_2.d(null));
            }
            // Builds the init config source over the transport client cached in
            // PersistentTransportHolder.transportLazy.
            case 17: {
                TransportClient transportClient = (TransportClient) PersistentTransportHolder.transportLazy.getValue();
                return new InitConfigSource(transportClient);
            }
            // Reading these lazies builds any that are not yet made; for example, the HTTP client
            // comes from case 27. The session provider comes from AppLocator.userTrackerLazy.
            case 18: {
                DeviceInfoProvider deviceInfoProvider = ServicesLocator.getDeviceInfo();
                AppInfoProvider appServices = ServicesLocator.getAppServices();
                UserTracker userTracker = (UserTracker) EventsLocator.userEventsLazy.getValue();
                bs.e_2 httpClient = HttpLocator.getHttpClient();
                return new InitStateManager(deviceInfoProvider, appServices, userTracker, httpClient, (SessionProvider) AppLocator.userTrackerLazy.getValue());
            }
            // Reads initStateLazy, so case 18 runs first if needed. The cache is kept in private
            // (mode 0) SharedPreferences named moloco_sdk_init_cache.
            case 19: {
                InitStateManager initStateManager = (InitStateManager) InitLocator.initStateLazy.getValue();
                SharedPreferences sharedPreferences = vd.a_2.d(null).getSharedPreferences("moloco_sdk_init_cache", 0);
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                CoroutineContext dispatcherContext = Dispatchers.getIO();
                InitCacheStorage initCacheStorage = new InitCacheStorage(sharedPreferences, dispatcherContext);
                // The cache storage and this scope run on the same dispatcher context, Dispatchers.IO.
                CoroutineScope scope = CoroutineScopeKt.CoroutineScope(dispatcherContext.plus(SupervisorKt.SupervisorJob(null)));
                // The scope holds a SupervisorJob, so one failing child coroutine does not cancel
                // its siblings.
                return new InitCacheManager(initStateManager, initCacheStorage, scope);
            }
            // Asks the config store for a MediaConfig, passing the class and
            // MediaErrorMapper.defaultConfig; mediaLoaderLazy caches the result.
            case 20: {
                return (MediaConfig) ConfigLocator.getConfig().getValue(MediaConfig.class, MediaErrorMapper.defaultConfig);
            }
            // Builds an r_2 download request and a b_2 tracker, each given the network checker,
            // error handler and HTTP client. Because these come from lazies, both helpers share
            // the same instances, and rendererConfig is the same object as mediaConfig.
            case 21: {
                MediaConfig mediaConfig = MediaLocator.getMediaLoader();
                kotlin.Lazy permissionsLazy = ServicesLocator.permissionsLazy;
                NetworkChecker networkChecker = (NetworkChecker) permissionsLazy.getValue();
                ErrorHandler errorHandler = CoreServiceLocator.getErrorHandler();
                bs.e_2 httpClient = HttpLocator.getHttpClient();
                r_2 downloadRequest = new r_2(mediaConfig, networkChecker, errorHandler, httpClient);
                MediaConfig rendererConfig = MediaLocator.getMediaLoader();
                NetworkChecker trackerNetworkChecker = (NetworkChecker) permissionsLazy.getValue();
                ErrorHandler trackerErrorHandler = CoreServiceLocator.getErrorHandler();
                bs.e_2 trackerHttpClient = HttpLocator.getHttpClient();
                com.velvovik.adapters.exchange.rendering.sdk.b_2 appLifecycleTracker = new com.velvovik.adapters.exchange.rendering.sdk.b_2(trackerNetworkChecker, trackerErrorHandler, trackerHttpClient);
                Context context = vd.a_2.d(null);
                AnrContext anrContext = new AnrContext(context);
                return new MediaRenderer(rendererConfig, appLifecycleTracker, downloadRequest, anrContext);
            }
            case 22: {
                return new ProtoServices();
            }
            case 23: {
                return new ProtoSerializer();
            }
            // Its RemoteConfigProvider is cached in AppLocator.userTrackerLazy, which cases 8 and
            // 18 and EventsLocator read as a SessionProvider.
            case 24: {
                Context context = vd.a_2.d(null);
                return new RemoteConfigProvider(context);
            }
            case 25: {
                return new Sdk();
            }
            // "activity" is the ACTIVITY_SERVICE key, so the returned system service is cast to
            // ActivityManager.
            case 26: {
                Object systemService = vd.a_2.d(null).getSystemService("activity");
                return (ActivityManager) systemService;
            }
            // Builds HttpClientSettings from the cached app and device info and hands them to
            // bs.i_2.a. The result is the shared client that HttpLocator.getHttpClient returns.
            case 27: {
                AppInfo appInfo = ServicesLocator.getAppServices().getInfo();
                DeviceInfo deviceInfo = ServicesLocator.getDeviceInfo().getInfo();
                return bs.i_2.a(new HttpClientSettings(appInfo, deviceInfo, 0));
            }
            // Cached as HttpLocator.httpConfigLazy and read by EventsLocator.createEventsRecorder.
            case 28: {
                Context context = vd.a_2.d(null);
                return new ConfigStoreImpl(context, ServicesLocator.getDeviceInfo());
            }
            // Reached by 29 and by any id above 28 or below 0; each gets a new TransportService
            // rather than an error.
            default: {
                Context context = vd.a_2.d(null);
                return new TransportService(context);
            }
        }
    }
}
