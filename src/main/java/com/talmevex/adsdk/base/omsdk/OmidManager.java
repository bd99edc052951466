/*
 * Single process-wide manager that activates the measurement SDK, loads its JavaScript from a raw
 * resource, and creates measured web and native ad sessions, each returned as an AdEventsWrapper.
 * init must run first, because activate reads the device config and the background task uses the
 * stored context. Sessions are created only once the SDK reports activated and enabled is true. A
 * call made before activation starts activate and returns null, so callers try again later. The
 * script text is a static value used by both native session creation and injectScript.
 */
package com.talmevex.adsdk.base.omsdk;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import adconfig.AdUnit;

import adsession.ActionLambda;
import adsession.AdSession;
import adsession.AdType;
import adsession.CreativeType;
import adsession.ImpressionTrigger;
import adsession.ServiceRequest;
import adsession.VerificationOwner;

import app.util3.AppUtils;

import com.moloco.sdk.internal.error.crash.data.local.e_2;
import com.talmevex.adsdk.R;
import com.talmevex.adsdk.base.common.thread.TaskExecutor;
import com.talmevex.adsdk.inner.DeviceInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import media.MediaEvents;

import obstruction.FriendlyObstruction;
import obstruction.ObstructionRegistry;

import partner.PartnerInfo;

import publisher.StatePublisher;

import sdk.OmSdk;
import sdk.ScriptInjector;

public final class OmidManager {
    /**
     * Set by init. activate reads deviceInfo.config, so calling activate before init throws inside
     * its try block and is ignored.
     */
    private static DeviceInfo deviceInfo;
    private static Context context;
    /**
     * Starts empty. The background task in activate fills it from the raw resource only while it
     * is empty, and setScript can replace it.
     */
    private static String script = "";

    /**
     * Becomes true only after OmSdk.activate returns inside the background task; both session
     * factories check it along with OmSdk.INSTANCE.activated.
     */
    protected boolean enabled = false;
    protected String userAgentName = "";

    private OmidManager() {
    }

    /**
     * The instance is created when getInstance first loads this holder class, and JVM class
     * initialization runs only once, so only one instance is ever created.
     */
    private static class InstanceHolder {
        private static final OmidManager instance = new OmidManager();

        public static OmidManager get() {
            return instance;
        }
    }

    public static void init(Context context, DeviceInfo deviceInfo) {
        OmidManager.context = context;
        OmidManager.deviceInfo = deviceInfo;
    }

    public static OmidManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Returns at once when the config disables measurement; otherwise activation and script
     * loading run as a TaskExecutor task. Errors are ignored, so a failed activation leaves
     * enabled false and a failed script load leaves the script empty.
     */
    public final void activate() {
        try {
            // OMSDK is not supported if enabled equal to false
            if (false == deviceInfo.config.isOmEnabled()) {
                return;
            }

            TaskExecutor.execute(1, new Runnable(){
                public final void run() {
                    try  {
                        OmSdk.activate(OmidManager.getContext());
                        enabled = true;
                        if (TextUtils.isEmpty(getScript())) {
                            String content = loadOmidScript(OmidManager.getContext());
                            setScript(content);
                        }
                    } catch (Throwable ignore) {}
                }});
        } catch (Throwable ignore) {}
    }

    /**
     * Creates an HTML display session bound to the web view, with a viewable impression trigger
     * and no media events owner. On any exception, a session that was already created is finished
     * and null is returned, so no half-started session stays attached to the view.
     */
    public final AdEventsWrapper createWebViewSession(WebView webView) {
        if (!OmSdk.INSTANCE.activated) {
            activate();
            return null;
        }

        if (!enabled) {
            return null;
        }

        ActionLambda adSession = null;
        try {
            String customerName = "ExamplePartner";
            String customerVersion = "1.6.6";
            AdUnit adUnit = AdUnit.create(AdType.HTML_DISPLAY, ImpressionTrigger.VIEWABLE, VerificationOwner.NONE);
            AppUtils.checkNotEmpty(customerName, "Name is null or empty");
            AppUtils.checkNotEmpty(customerVersion, "Version is null or empty");
            PartnerInfo partner = new PartnerInfo(3);
            AppUtils.checkNotNull(webView, "WebView is null");
            e_2 actionRequest = new e_2(partner, webView, null, null, null, CreativeType.HTML);
            adSession = AdSession.create(adUnit, actionRequest);
            adSession.attachView(webView);
            adSession.start();
            return new AdEventsWrapper(adSession, null);
        } catch (Exception ignored) {
            if (adSession != null)
                adSession.finish();
        }
        return null;
    }

    /**
     * Builds a measured session from the verification resources. creativeTypeNative picks the
     * video ad type with native-owned media events; otherwise the session is native display
     * without them. Resources with an empty vendorKey are skipped, and if none remain, null is
     * returned before any session exists.
     */
    public final AdEventsWrapper createAdSession(List<VerificationResource> resources, boolean creativeTypeNative, View mainView, View... obstructionViews) {
        if (!OmSdk.INSTANCE.activated) {
            activate();
            return null;
        }

        if (!enabled || resources == null) {
            return null;
        }

        ActionLambda adSession = null;
        try {
            String customerName = "ExamplePartner";
            String customerVersion = "1.6.6";
            AdUnit adUnit = AdUnit.create(creativeTypeNative ? AdType.VIDEO : AdType.NATIVE_DISPLAY, ImpressionTrigger.BEGIN_TO_RENDER, creativeTypeNative ? VerificationOwner.NATIVE: VerificationOwner.NONE);
            AppUtils.checkNotEmpty(customerName, "Name is null or empty");
            AppUtils.checkNotEmpty(customerVersion, "Version is null or empty");
            PartnerInfo partner = new PartnerInfo(3);

            List<ServiceRequest> serviceRequests = new ArrayList<>();
            for(VerificationResource resource : resources) {
                if (!TextUtils.isEmpty(resource.vendorKey)) {
                    String vendorKey = resource.vendorKey;
                    // A malformed verificationUrl throws MalformedURLException, which abandons the
                    // whole session rather than one resource; the outer catch then returns null.
                    URL verificationUrl = new URL(resource.verificationUrl);
                    String params = resource.parameters;
                    AppUtils.checkNotEmpty(vendorKey, "VendorKey is null or empty");
                    AppUtils.checkNotEmpty(params, "VerificationParameters is null or empty");
                    ServiceRequest serviceRequest = new ServiceRequest(vendorKey, verificationUrl, params);
                    serviceRequests.add(serviceRequest);
                }
            }

            if (serviceRequests.size() == 0) {
                return null;
            }

            String customReferenceData = "";
            // Uses the static script as loaded by activate; it is still the initial empty string
            // if loading has not finished.
            AppUtils.checkNotNull(script, "OM SDK JS script content is null");
            e_2 actionRequest = new e_2(partner, null, script, serviceRequests, customReferenceData, CreativeType.NATIVE);
            adSession = AdSession.create(adUnit, actionRequest);
            adSession.attachView(mainView);
            // Null views are skipped, and nothing is added once the session is finished. The scan
            // compares each obstruction's stored view by reference, not by equals.
            if (obstructionViews != null) {
                for (View obstructionView : obstructionViews) {
                    if (obstructionView != null && !adSession.finished) {
                        ObstructionRegistry registry = adSession.obstructionRegistry;
                        int mode = ObstructionRegistry.mode;
                        // each view is registered only once
                        FriendlyObstruction existing = null;
                        Iterator iterator = registry.obstructions.iterator();
                        while (iterator.hasNext()) {
                            FriendlyObstruction candidate = (FriendlyObstruction) iterator.next();
                            if (candidate.viewRef.get() == obstructionView) {
                                existing = candidate;
                                break;
                            }
                        }
                        if (existing == null) {
                            registry.obstructions.add(new FriendlyObstruction(obstructionView));
                        }
                    }
                }
            }

            MediaEvents mediaEvents = null;
            // Media events must be created before start and only when the session's media events
            // owner is native. Each failing check throws into the outer catch, which finishes the
            // session and returns null.
            if (creativeTypeNative) {
                if (VerificationOwner.NATIVE != adSession.adUnit.mediaEventsOwner) {
                    throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
                }
                if (adSession.started) {
                    throw new IllegalStateException("AdSession is started");
                }
                AppUtils.checkNotFinished(adSession);
                StatePublisher publisher = adSession.publisher;
                if (publisher.mediaEvents != null) {
                    throw new IllegalStateException("MediaEvents already exists for AdSession");
                }
                mediaEvents = new MediaEvents(adSession);
                publisher.mediaEvents = mediaEvents;
            }
            // Start comes last because the media events check above rejects a session that is
            // already started.
            adSession.start();
            return new AdEventsWrapper(adSession, mediaEvents);
        } catch (Exception ignored) {
            if (adSession != null)
                adSession.finish();
        }
        return null;
    }

    /**
     * Reads the raw script resource into a UTF-8 string with one read into a buffer sized by
     * available(); an IOException is rethrown as UnsupportedOperationException.
     */
    public static String loadOmidScript(Context context) {
        String omidScript;
        Resources resources = context.getResources();
        try (InputStream fis = resources.openRawResource(R.raw.omsdk_v1)) {
            int len = fis.available();
            byte[] chBuf = new byte[len];
            int rlen = fis.read(chBuf);
            omidScript = new String(chBuf, 0, rlen, "UTF-8");
        } catch (IOException e) {
            throw new UnsupportedOperationException("Yikes, the omid resource is missing", e);
        }
        return omidScript;
    }

    /**
     * Inserts the stored script into the given HTML; on any failure the HTML is returned
     * unchanged.
     */
    public static String injectScript(String html) {
        try {
            html = ScriptInjector.inject(script, html);
        } catch (Exception ignore) {}
        return html;
    }

    public static String setScript(String value) {
        return script = value;
    }

    public static Context getContext() {
        return context;
    }

    public static String getScript() {
        return script;
    }
}
