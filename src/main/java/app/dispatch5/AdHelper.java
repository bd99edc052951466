/*
 * A loosely typed holder whose Object fields take different meanings depending on which
 * constructor filled them and which method reads them. createMediaSourceFactory reads cache as a
 * HashMap of suppliers keyed by content type and sdkConfig as the data-source factory, and loads
 * the media3 source factories by reflection on first request. showExpandDialog reads cache as the
 * web view and sdkConfig as the notifier, and stores the dialog it shows in locale.
 * VideoPlaybackController reads context, locale, cache and sdkConfig as its builder. Callers must
 * fill the fields with the types the method they call expects, or the casts fail.
 */
package app.dispatch5;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.fragment.app.p1_2;

import app.callbacks.ViewNotifier;
import app.media.CallbackDispatcher;
import app.parcel3.Preconditions;
import app.player.ClassProvider;
import app.player.MediaSourceFactory;
import app.support.util.BaseHelper;

import bridge.NotifierHolder;

import com.velvovik.adapters.exchange.ExchangeLog;
import com.velvovik.adapters.exchange.rendering.interstitial.CloseListener;
import com.velvovik.adapters.exchange.rendering.interstitial.PrimaryInterstitialView;
import com.velvovik.adapters.exchange.rendering.models.AdModel;
import com.velvovik.adapters.exchange.rendering.models.HtmlAdModel;
import com.velvovik.adapters.exchange.rendering.mraid.methods.MraidExpandAction;
import com.velvovik.adapters.exchange.rendering.views.AdContainerView;
import com.velvovik.adapters.exchange.rendering.views.webview.j_2;
import com.google.android.gms.internal.ads.AdsContextHelper;
import com.google.android.gms.internal.ads.AdsDefaults;

import datasource.DataSourceFactory;

import app.dispatch6.Logger2;

import firebase.TokenApi;

import java.util.HashMap;

import render.RenderDefaults;
import render.RenderSettings;

import suppliers.BoundSupplier;
import suppliers.ClassSupplier;

import supply.SourceSupplier;

public final class AdHelper {
    /**
     * Reused slot: receives the expand dialog in showExpandDialog and is read as the media clock
     * by VideoPlaybackController.
     */
    public Object locale;
    public Object context;
    /**
     * Reused slot: a supplier map, a web view, a release control or defaults, depending on the
     * caller.
     */
    public Object cache;

    public Object userAgent;
    public Object sdkConfig;
    /**
     * Assigned only by the three-argument constructor, which sets it to false.
     */
    public boolean isFirebaseUi;

    /**
     * Kind 4 selects the render defaults; any other value fills the ads defaults and a context
     * helper and leaves sdkConfig null.
     */
    public AdHelper(Context context, int kind) {
        switch (kind) {
            case 4:
                this.context = context;
                this.cache = RenderDefaults.INSTANCE;
                this.sdkConfig = RenderSettings.DEFAULT;
                return;
            default:
                this.context = context;
                this.cache = AdsDefaults.INSTANCE;
                this.userAgent = new AdsContextHelper(context, 4);
                return;
        }
    }

    /**
     * A null context or null options are rejected before anything is stored; the suffix is
     * appended to the user-agent prefix, so "x" gives "Android/Fallback/x".
     */
    public AdHelper(Context context, TokenApi firebaseOptions, String agentSuffix) {
        this.isFirebaseUi = false;
        Preconditions.checkNotNull(context);
        this.context = context;
        Preconditions.checkNotNull(firebaseOptions);
        this.sdkConfig = firebaseOptions;
        this.userAgent = "Android/Fallback/".concat(agentSuffix);
    }

    /**
     * Leaves every field null, so the fields must be assigned before any method that casts them is
     * called.
     */
    public AdHelper() {
    }

    public SourceSupplier createMediaSourceFactory(int contentType) {
        try {
            HashMap hashMap = (HashMap) this.cache;
            // A cached supplier is returned first, so each content type is resolved by reflection
            // at most once per map.
            SourceSupplier supplier = (SourceSupplier) hashMap.get(contentType);
            if (supplier != null) {
                return supplier;
            }
            DataSourceFactory dataSourceFactory = (DataSourceFactory) this.sdkConfig;
            // Fails fast on a missing data-source factory before any class is loaded.
            dataSourceFactory.getClass();
            switch (contentType) {
                case 0:
                    // The factory is looked up by name, so a missing module surfaces as
                    // ClassNotFoundException, which the catch below rethrows unchecked.
                    final Class<? extends MediaSourceFactory> subclass = Class.forName("androidx.media3.exoplayer.dash.DashMediaSource$Factory").asSubclass(MediaSourceFactory.class);
                    supplier = new ClassProvider(subclass, dataSourceFactory, 0);
                    hashMap.put(contentType, supplier);
                    return supplier;
                case 1:
                    final Class<? extends MediaSourceFactory> subclass2 = Class.forName("androidx.media3.exoplayer.smoothstreaming.SsMediaSource$Factory").asSubclass(MediaSourceFactory.class);
                    supplier = new ClassProvider(subclass2, dataSourceFactory, 1);
                    hashMap.put(contentType, supplier);
                    return supplier;
                case 2:
                    final Class<? extends MediaSourceFactory> subclass3 = Class.forName("androidx.media3.exoplayer.hls.HlsMediaSource$Factory").asSubclass(MediaSourceFactory.class);
                    supplier = new ClassProvider(subclass3, dataSourceFactory, 2);
                    hashMap.put(contentType, supplier);
                    return supplier;
                case 3:
                    // RTSP uses a supplier built from the class alone, without the data-source
                    // factory.
                    supplier = new ClassSupplier(1, Class.forName("androidx.media3.exoplayer.rtsp.RtspMediaSource$Factory").asSubclass(MediaSourceFactory.class));
                    hashMap.put(contentType, supplier);
                    return supplier;
                case 4:
                    // Type 4 binds this helper and the data-source factory instead of loading a
                    // class.
                    supplier = new BoundSupplier(1, this, dataSourceFactory);
                    hashMap.put(contentType, supplier);
                    return supplier;
            }
            // An unknown type such as 7 is reported and yields null; nothing is cached, so each
            // later call for it reports again.
            Logger2.report(p1_2.d(contentType, "Unrecognized contentType: "));
            return null;
        } catch (Throwable t) {
            // Checked reflection exceptions propagate without a throws clause.
            throw sneakyThrow(t);
        }
    }

    /**
     * Shows expand dialog
     *
     * @param context   to be used for dialog
     * @param dispatcher CallbackDispatcher
     */
    public void showExpandDialog(Context context, CallbackDispatcher dispatcher) {
        // A dialog needs a live activity; any other context, or a finishing activity, only logs a
        // warning.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            ExchangeLog.warning("zw", "Context is not activity or activity is finishing, can not show expand dialog");
            return;
        }
        j_2 webView = (j_2) this.cache;
        ViewNotifier notifier = (ViewNotifier) this.sdkConfig;
        Activity activity = (Activity) context;
        FrameLayout rootView = new FrameLayout(activity);
        PrimaryInterstitialView primaryInterstitialView = new PrimaryInterstitialView(activity, notifier, rootView, 0);
        // The web view is attached first so the dialog's webView field is set before the state
        // update below reads it.
        primaryInterstitialView.attachWebView(webView);
        j_2 mraidWebView = primaryInterstitialView.webView;
        if (mraidWebView != null && mraidWebView.mraidEnabled) {
            // Only MRAID-enabled views are told they are now expanded.
            mraidWebView.getMRAIDInterface().updateState("expanded");
        }
        primaryInterstitialView.setOnCancelListener(new CloseListener(primaryInterstitialView, 0));
        // Keeps the shown dialog in the locale slot.
        this.locale = primaryInterstitialView;
        primaryInterstitialView.show();
        // The dispatcher's owner holds the notifier whose model receives the expanded event.
        NotifierHolder holder = (NotifierHolder) dispatcher.owner;

        MraidExpandAction expandAction = (MraidExpandAction) dispatcher.argument;
        // Without an expand action the dialog is still shown, but no expand callbacks run.
        if (expandAction != null) {
            expandAction.onExpand();
            AdModel adModel = (HtmlAdModel) ((ViewNotifier) holder.notifier).model;
            // Fails fast if the notifier has no model.
            adModel.getClass();
            ExchangeLog.log(2, "zx", "MRAID ad expanded");
            AdContainerView adView = adModel.adView;
            if (adView != null) {

                ((BaseHelper) adView.eventListener).getClass();

            }
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
