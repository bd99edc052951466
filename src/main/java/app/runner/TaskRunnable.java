/*
 * A single Runnable that carries up to four untyped values and an integer tag, and on run()
 * performs the one deferred call the tag selects, casting each slot to the type that call expects.
 * The general constructor takes the tag from the caller, while the two typed constructors fix it
 * at 12 and 1 and place their arguments in the slots those cases read. Most cases forward straight
 * to a static method. The longer ones build ad views and report them to mediation listeners, drive
 * expansion of an ad web view, or pass results from background work to an activity, and they drop
 * work that has gone stale.
 */
package app.runner;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import app.tagged.Metadata;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.adview.w_2;
import com.applovin.impl.g1_2;
import com.applovin.impl.h2_2;
import com.applovin.impl.i2_2;
import com.applovin.impl.j_2;
import com.applovin.impl.m0_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.r2_2;
import com.applovin.impl.s1_2;
import com.applovin.impl.sdk.d_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.x2_2;
import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinSdkUtils;
import com.velvovik.adapters.applovin.core.b_2;
import com.velvovik.adapters.exchange.rendering.mraid.methods.f_2;
import com.velvovik.adapters.exchange.rendering.views.webview.h_2;
import com.velvovik.mediation.core.m_2;
import com.velvovik.mediation.core.n_2;
import com.talderex.isometricviewer.engine.EditorController;
import com.talderex.isometricviewer.engine.EditorPhase;
import com.talderex.isometricviewer.engine.EngineRenderer;
import com.talderex.isometricviewer.engine.EngineScreen;
import com.talderex.isometricviewer.engine.FilePickerCallback;
import com.talderex.isometricviewer.engine.MainActivity;
import com.talderex.isometricviewer.engine.MissingLevelDatException;
import com.talderex.isometricviewer.engine.PermissionRequestViewModel;
import com.talderex.isometricviewer.engine.PlacementEntryPoint;
import com.talderex.isometricviewer.engine.BuildingViewerScreen;
import com.talderex.isometricviewer.engine.ScreenRequest;
import com.talderex.isometricviewer.engine.CachedValueSlot;
import com.talderex.isometricviewer.engine.FinalReviewScreen;
import com.talderex.isometricviewer.engine.UiRunnable;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.internal.ads.od0;
import com.google.android.ump.FormError;
import com.ironsource.Ae;
import com.ironsource.Fa;
import com.ironsource.Ge;
import com.ironsource.L2;
import com.ironsource.W0;
import com.ironsource.Xc;
import com.ironsource.Za;
import com.ironsource.f3_2;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.mbridge.msdk.config.component.load.LoadCpt;
import com.mbridge.msdk.config.component.wei.WeiCpt;
import com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView;
import com.moloco.sdk.internal.publisher.j0_2;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.internal.a0_2;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.vungle.ads.internal.downloader.l_2;
import com.vungle.ads.internal.load.c_2;
import com.vungle.ads.internal.load.i_2;

import app.dispatch5.AdHelper;
import app.media.CallbackDispatcher;
import app.core6.MultiHolder;
import app.worlds.ProgressDialogFragment2;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Runs one of several deferred calls, selected by {@code type}, on up to four captured values.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 28 have their own case, and any other value,
     * including a negative one, falls to the default branch.
     */
    public final int type;
    /**
     * The four slots have no fixed meaning; each case casts them to its own types, so a creator
     * must store values that match the target case or run() throws ClassCastException there.
     */
    public final Object second;
    public final Object first;
    public final Object third;
    public final Object fourth;

    /**
     * Checks neither the tag nor the slot contents, so a mismatch shows up only when run()
     * executes.
     */
    public TaskRunnable(Object first, Object second, Object third, Object fourth, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes the tag at 12 and stores the d_2 in second and the File in first, because case 12
     * reads them in that order: second, first, third, fourth.
     */
    public TaskRunnable(d_2 second, File first, d_2.c_2 third, d_2.a_2 fourth) {
        this.type = 12;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes the tag at 1; case 1 reads the slots as third, fourth, second, first, which is the
     * order this constructor fills them.
     */
    public TaskRunnable(l_2 third, i_2 fourth, c_2 second, com.vungle.ads.internal.downloader.c_2 first) {
        this.type = 1;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.first = first;
    }

    /**
     * Every case returns as soon as its work is done, so no case falls through into the next, and
     * exceptions thrown by the forwarded calls propagate unless a case catches them.
     */
    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Cases 0 and 1 both call c_2.a, but Java picks a different overload for each from
                // the argument types: case 0 passes a File first, and case 1 passes the
                // downloader's c_2 last.
                c_2.a((File) this.first, (c_2) this.second, (l_2) this.third, (i_2) this.fourth);
                return;
            case 1:
                c_2.a((l_2) this.third, (i_2) this.fourth, (c_2) this.second, (com.vungle.ads.internal.downloader.c_2) this.first);
                return;
            case 2:
                LevelPlayNativeAd.b((LevelPlayNativeAd) this.first, (AdapterNativeAdData) this.second, (AdapterNativeAdViewBinder) this.third, (AdInfo) this.fourth);
                return;
            case 3:
                g1_2.c((g1_2) this.first, (AppLovinNativeAdImpl) this.second, (Activity) this.third, (Uri) this.fourth);
                return;
            case 4:
                g1_2.d((g1_2) this.first, (com.applovin.impl.adview.a_2) this.second, (Activity) this.third, (Uri) this.fourth);
                return;
            case 5:
                i2_2.a((i2_2) this.first, (String) this.second, (h2_2) this.third, (JSONObject) this.fourth);
                return;
            case 6:
                j_2.a((j_2) this.first, (j_2.b_2) this.second, (String) this.third, (String) this.fourth);
                return;
            case 7:
                MaxFullscreenAdImpl.r((MaxFullscreenAdImpl) this.first, (Activity) this.second, (Context) this.third, (com.applovin.impl.i_2) this.fourth);
                return;
            case 8:
                MaxFullscreenAdImpl.m((MaxFullscreenAdImpl) this.first, (String) this.second, (String) this.third, (Activity) this.fourth);
                return;
            case 9:
                // The slots are passed out of order here: third and fourth come first, then first
                // and second.
                com.applovin.impl.privacy.cmp.a_2.f((m0_2) this.third, (com.applovin.impl.privacy.cmp.a_2.a_3) this.fourth, (com.applovin.impl.privacy.cmp.a_2) this.first, (FormError) this.second);
                return;
            case 10:
                // The ViewGroup from the second slot goes last in the argument list.
                r2_2.c((r2_2) this.first, (Activity) this.third, (AppLovinFullscreenAdViewObserver) this.fourth, (ViewGroup) this.second);
                return;
            case 11:
                s1_2.e((s1_2) this.first, (String) this.second, (String) this.third, (Throwable) this.fourth);
                return;
            case 12:
                d_2.b((d_2) this.second, (File) this.first, (d_2.c_2) this.third, (d_2.a_2) this.fourth);
                return;
            case 13:
                ImageViewUtils.b((String) this.first, (com.applovin.impl.sdk.l_2) this.second, (ImageView) this.third, (Uri) this.fourth);
                return;
            case 14:
                x2_2.q((AppLovinAdViewEventListener) this.first, (AppLovinAd) this.second, (AppLovinAdView) this.third, (AppLovinAdViewDisplayErrorCode) this.fourth);
                return;
            case 15:
                com.velvovik.mediation.core.a_2 coreAd = (com.velvovik.mediation.core.a_2) this.first;
                n_2 bannerContent = (n_2) this.second;
                b_2 appLovinFullscreenBridge = (b_2) this.third;
                MaxAdViewAdapterListener maxAdViewAdapterListener = (MaxAdViewAdapterListener) this.fourth;
                try {
                    // The view comes from the ad cast to m_2, so an ad of another type throws
                    // inside the try and ends on the failure path below.
                    View createView = ((m_2) coreAd).createView(bannerContent, appLovinFullscreenBridge);
                    ViewGroup.LayoutParams layoutParams = createView.getLayoutParams();
                    int width;
                    int height;
                    // Fall back to the requested banner size when the view has no fixed size
                    if (layoutParams == null || layoutParams.width <= 0 || layoutParams.height <= 0) {
                        // The fallback width and height are read from the s.a and s.b values of
                        // the banner content object.
                        width = ((com.velvovik.internal.content.banner.b_2) bannerContent).s.a;
                        height = ((com.velvovik.internal.content.banner.b_2) bannerContent).s.b;
                    } else {
                        // Layout params are in pixels and the listener bundle is in dp; at a
                        // density of 2.0, for example, a 640 by 100 pixel layout is reported as
                        // 320 by 50.
                        int pxToDp = AppLovinSdkUtils.pxToDp(createView.getContext(), layoutParams.width);
                        height = AppLovinSdkUtils.pxToDp(createView.getContext(), layoutParams.height);
                        width = pxToDp;
                    }
                    // Visibility 0 is View.VISIBLE, so a hidden or gone view is shown before it is
                    // handed to the listener.
                    if (createView.getVisibility() != 0) {
                        createView.setVisibility(0);
                    }
                    // A capacity of three covers width, height and the optional creative id, which
                    // is left out when the ad returns null for it.
                    Bundle bundle = new Bundle(3);
                    bundle.putInt("ad_width", width);
                    bundle.putInt("ad_height", height);
                    String creativeId = coreAd.getCreativeId();
                    if (creativeId != null) {
                        bundle.putString("creative_id", creativeId);
                    }
                    maxAdViewAdapterListener.onAdViewAdLoaded(createView, bundle);
                    return;
                } catch (Throwable error) {
                    // A failure is logged only when the j0_2.y check passes for the bridge, and
                    // the stack trace is added to the message.
                    if (j0_2.y(appLovinFullscreenBridge, 6)) {
                        com.velvovik.internal.services.n_2.q(6, appLovinFullscreenBridge, new StringBuilder().append(coreAd.getSourceName()).append(": Create ad view failed").append(' ').append(Log.getStackTraceString(error)).toString());
                    }
                    MaxAdapterError maxAdapterError = MaxAdapterError.INTERNAL_ERROR;
                    maxAdapterError.getClass();
                    // Failure is reported through the listener held in the bridge's h field, not
                    // the one passed in the slot; if that field is null no failure callback fires,
                    // but the ad is still destroyed.
                    MaxAdViewAdapterListener failureListener = (MaxAdViewAdapterListener) appLovinFullscreenBridge.h;
                    if (failureListener != null) {
                        failureListener.onAdViewAdLoadFailed(maxAdapterError);
                    }
                    coreAd.destroy();
                    return;
                }
            case 16:
                Metadata metadata = (Metadata) this.first;
                View view = (View) this.second;
                com.velvovik.adapters.exchange.rendering.models.internal.a_2 renderModel = (com.velvovik.adapters.exchange.rendering.models.internal.a_2) this.third;
                f_2 mraidMethod = (f_2) this.fourth;
                try {
                    // Logs the expand under the "zu" tag before any cast, so the message appears
                    // even when the view turns out to be the wrong type.
                    com.velvovik.adapters.exchange.a_2.b(2, "zu", "mraidExpand");
                    com.velvovik.adapters.exchange.rendering.views.webview.j_2 webView = (com.velvovik.adapters.exchange.rendering.views.webview.j_2) view;
                    // The web view receives the content string through a posted h_2 task, so that
                    // work runs later on the view's message queue.
                    webView.post(new h_2(webView, renderModel.b));
                    AdHelper adHelper = (AdHelper) ((Metadata) metadata).adHelper;
                    String contentValue = renderModel.b;
                    // The callback dispatcher with tag 11 carries the metadata and the MRAID
                    // method, and it is wrapped in an od0 together with the helper before being
                    // passed to the userAgent object's e method.
                    CallbackDispatcher callbackDispatcher = new CallbackDispatcher(11, metadata, mraidMethod);
                    ((com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2) adHelper.userAgent).e(contentValue, new od0(adHelper, callbackDispatcher, false, 10));
                    return;
                } catch (Exception ex) {
                    w_2.x(ex, new StringBuilder("mraidExpand failed at displayViewInInterstitial: "), "zu");
                    return;
                }
            case 17:
                AdHelper expandHelper = (AdHelper) this.first;
                String expandArgument = (String) this.second;
                Context context = (Context) this.third;
                CallbackDispatcher expandCallback = (CallbackDispatcher) this.fourth;
                com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2 mraidView = (com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2) expandHelper.userAgent;
                try {
                    MultiHolder multiHolder = (MultiHolder) mraidView.g;
                    String containerState = (String) multiHolder.third;
                    // TextUtils.isEmpty handles null before any equals call, so a missing state is
                    // skipped without a NullPointerException; only a non-empty state other than
                    // "loading", "hidden" or "expanded" goes on to expand.
                    if (TextUtils.isEmpty(containerState) || containerState.equals("loading") || containerState.equals("hidden") || containerState.equals("expanded")) {
                        com.velvovik.adapters.exchange.a_2.b(2, "zw", "handleExpand: Skipping. Wrong container state: " + containerState);
                    } else {
                        // The cached web view's current layout params are saved in the view's l
                        // field before the expand dialog opens.
                        mraidView.l = ((com.velvovik.adapters.exchange.rendering.views.webview.j_2) expandHelper.cache).getLayoutParams();
                        // A null argument keeps whatever value multiHolder.first already held.
                        if (expandArgument != null) {
                            multiHolder.first = expandArgument;
                        }
                        expandHelper.showExpandDialog(context, expandCallback);
                    }
                    return;
                } catch (Exception ex) {
                    // Exceptions are logged under the "zw" tag and then dropped.
                    w_2.x(ex, new StringBuilder("Expand failed: "), "zw");
                    return;
                }
            case 18:
                com.velvovik.adapters.google.core.c_2 googleAdBridge = (com.velvovik.adapters.google.core.c_2) this.first;
                com.velvovik.mediation.core.j_2 adRequest = (com.velvovik.mediation.core.j_2) this.second;
                com.velvovik.adapters.google.wrapper.d_2 googleMediationBridge = (com.velvovik.adapters.google.wrapper.d_2) this.third;
                com.velvovik.mediation.core.a_2 wrappedAd = googleMediationBridge.d;
                MediationAdLoadCallback mediationAdLoadCallback = (MediationAdLoadCallback) this.fourth;
                // This debug line needs both the n_2.h() check and the j0_2.y check at level 3 to
                // pass.
                if (com.velvovik.internal.services.n_2.h() && j0_2.y(googleAdBridge, 3)) {
                    com.velvovik.internal.services.n_2.q(3, googleAdBridge, new StringBuilder().append(wrappedAd.getSourceName()).append(": (D) Loaded ad content").toString());
                }
                try {
                    Object onSuccess;
                    // Three outcomes: when w_2.b accepts the bridge's d field, a view is built and
                    // stored in the bridge; when the native content's i field equals 7, the bridge
                    // is wrapped first; otherwise the bridge itself is handed to onSuccess.
                    if (w_2.b(googleAdBridge.d)) {
                        com.velvovik.internal.content.nativead.b_2 nativeContent = (com.velvovik.internal.content.nativead.b_2) adRequest;
                        View createdView = ((m_2) wrappedAd).createView((n_2) nativeContent, googleMediationBridge);
                        if (createdView.getVisibility() != 0) {
                            createdView.setVisibility(0);
                        }
                        googleMediationBridge.g = createdView;
                        onSuccess = mediationAdLoadCallback.onSuccess(googleMediationBridge);
                    } else if (((com.velvovik.internal.content.nativead.b_2) adRequest).i == 7) {
                        onSuccess = mediationAdLoadCallback.onSuccess(new com.velvovik.adapters.google.wrapper.b_2(com.velvovik.internal.services.n_2.f.r(), googleMediationBridge));
                    } else {
                        onSuccess = mediationAdLoadCallback.onSuccess(googleMediationBridge);
                    }
                    // getClass() throws a NullPointerException if onSuccess returned null; that is
                    // caught below, so a null callback is treated as a failed load and the wrapped
                    // ad is destroyed.
                    onSuccess.getClass();
                    // The callback returned by the loader is kept on the bridge for later ad
                    // events.
                    googleMediationBridge.f = (MediationAdCallback) onSuccess;
                    return;
                } catch (Throwable error) {
                    // The failure log needs only the j0_2.y check at level 6, unlike the success
                    // log above, which also needs n_2.h().
                    if (j0_2.y(googleAdBridge, 6)) {
                        com.velvovik.internal.services.n_2.q(6, googleAdBridge, new StringBuilder().append(wrappedAd.getSourceName()).append(": Create ad wrapper failed").append(' ').append(Log.getStackTraceString(error)).toString());
                    }
                    // The load fails with the fixed error a_2.c, and the wrapped ad is destroyed
                    // right after.
                    mediationAdLoadCallback.onFailure(com.velvovik.adapters.google.core.a_2.c);
                    wrappedAd.destroy();
                    return;
                }
            case 19:
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.first;
                ComponentActivity componentActivity = (ComponentActivity) this.second;
                PermissionRequestViewModel permissionRequestViewModel = (PermissionRequestViewModel) this.third;
                String requestArgument = (String) this.fourth;
                // When several runnables share one AtomicBoolean, only the first to run wins
                // compareAndSet and posts the UI task; later runs do nothing.
                if (atomicBoolean.compareAndSet(false, true)) {
                    // The UI task with tag 15 receives the view model and the string from the
                    // fourth slot.
                    componentActivity.runOnUiThread(new com.velvovik.internal.content.screen.c_2(15, permissionRequestViewModel, requestArgument));
                    return;
                }
                return;
            case 20:
                AppCompatActivity appCompatActivity = (AppCompatActivity) this.first;
                FilePickerCallback filePickerCallback = (FilePickerCallback) this.second;
                Uri uri = (Uri) this.third;
                MissingLevelDatException missingLevelDatException = (MissingLevelDatException) this.fourth;
                // A destroyed or finishing activity gets no callback, so the picker result is
                // dropped rather than delivered to a dead screen.
                if (appCompatActivity.isDestroyed() || appCompatActivity.isFinishing()) {
                    return;
                }
                // The callback receives the archive path carried on the exception, not a path
                // derived from the Uri.
                filePickerCallback.onFilePicked(uri, missingLevelDatException.archivePath);
                return;
            case 21:
                FinalReviewScreen selectionRenderScreen = (FinalReviewScreen) this.first;
                PlacementEntryPoint firstPoint = (PlacementEntryPoint) this.second;
                PlacementEntryPoint secondPoint = (PlacementEntryPoint) this.third;
                MainActivity mainActivity = (MainActivity) this.fourth;
                // The follow distance is three quarters of the world's width in blocks, at 16 per
                // chunk, with 64 as a floor: 4 chunks gives 48, which becomes 64, and 10 chunks
                // gives 120.
                selectionRenderScreen.camera.follow(selectionRenderScreen.building, firstPoint, secondPoint, Math.max(64.0f, selectionRenderScreen.world.getSizeInChunks() * 16 * 0.75f));
                // The camera is moved on the calling thread, and only the follow-up with tag 17 is
                // posted to the UI thread.
                mainActivity.runOnUiThread(new com.velvovik.internal.content.screen.c_2(17, mainActivity, selectionRenderScreen));
                return;
            case 22:
                EngineRenderer engineRenderer = (EngineRenderer) this.first;
                ScreenRequest screenRequest = (ScreenRequest) this.second;
                EngineScreen engineScreen = (EngineScreen) this.third;
                MainActivity rendererActivity = (MainActivity) this.fourth;
                CachedValueSlot cachedValueSlot = engineRenderer.screenHolder;
                // The version and identity checks and the write of cachedKey all happen under the
                // slot's lock, so they see one consistent slot state.
                synchronized (cachedValueSlot) {
                    // Drop requests that no longer match the current slot
                    if (screenRequest.version != cachedValueSlot.version) {
                        return;
                    }
                    // Even with a matching version, a request whose screen is no longer the slot's
                    // value is dropped, and the comparison is by reference.
                    Object screen = screenRequest.screen;
                    if (cachedValueSlot.value != screen) {
                        return;
                    }
                    // Records that this screen has been taken up by the renderer; stale requests
                    // return before reaching this line.
                    cachedValueSlot.cachedKey = screen;
                }
                // If the renderer has already been released, the new screen is paused right away.
                if (engineRenderer.released.get()) {
                    engineScreen.pause();
                }
                // Only a BuildingViewerScreen triggers the UI task with tag 15, and this happens
                // after any pause above.
                if (engineScreen instanceof BuildingViewerScreen) {
                    rendererActivity.runOnUiThread(new UiRunnable(rendererActivity, 15));
                    return;
                }
                return;
            case 23:
                EditorController editorController = (EditorController) this.first;
                ProgressDialogFragment2 progressDialogFragment2 = (ProgressDialogFragment2) this.second;
                EditorPhase editorPhase = (EditorPhase) this.third;
                Integer progressValue = (Integer) this.fourth;
                // Progress applies only while the controller's worldFile field still refers to
                // this same dialog and the activity is alive; updates from an older run are
                // dropped silently.
                if (editorController.worldFile == progressDialogFragment2 && !editorController.activity.isDestroyed()) {
                    // The stage text is the string resource named by the phase, resolved through
                    // the activity, and it is shown with the boxed progress value.
                    progressDialogFragment2.setStage(editorController.activity.getString(editorPhase.messageResId), progressValue);
                    return;
                }
                return;
            case 24:
                // Cases 24 to 28 forward their four slots unchanged to static methods on the types
                // they are cast to.
                Fa.b((Fa) this.first, (L2) this.second, (f3_2) this.third, (Long) this.fourth);
                return;
            case 25:
                Ge.p((Ge) this.first, (Context) this.second, (Ae) this.third, (Ge.b) this.fourth);
                return;
            case 26:
                Za.k((Xc) this.first, (LevelPlayReward) this.second, (String) this.third, (W0.a_2) this.fourth);
                return;
            case 27:
                LoadCpt.h((LoadCpt) this.first, (String) this.second, (com.mbridge.msdk.config.component.load.model.a_2) this.third, (com.mbridge.msdk.config.component.base.b_2) this.fourth);
                return;
            case 28:
                WeiCpt.i((WeiCpt) this.first, (com.mbridge.msdk.config.component.wei.model.a_2) this.second, (ComponentWebView) this.third, (com.mbridge.msdk.config.component.base.b_2) this.fourth);
                return;
            default:
                // Any tag outside 0 to 28 ends here, so a wrong tag fails with a
                // ClassCastException unless its slots happen to hold these four types.
                a0_2.a((Context) this.first, (AdEventListener) this.second, (Ad) this.third, (String) this.fourth);
                return;
        }
    }
}
