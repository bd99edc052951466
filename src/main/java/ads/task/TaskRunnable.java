/*
 * Runs one of many small, separate jobs, chosen by the integer type set at construction and fed by
 * the two untyped argument slots first and second. The constructors only store values. run()
 * switches on type, casts the two slots to the classes that case expects and does the job, so each
 * type code must be paired with arguments of matching classes or run() throws ClassCastException.
 * Type 20 hands its work to renderViews(), which places a native ad's attribution view and main
 * media. Only toString() reads type besides run(), and it describes type 0 specially.
 */
package ads.task;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.util.client.zzf;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.ads.internal.util.client.zzs;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.internal.ads.ai_2;
import com.google.android.gms.internal.ads.am0;
import com.google.android.gms.internal.ads.at_2;
import com.google.android.gms.internal.ads.bo0;
import com.google.android.gms.internal.ads.bo_2;
import com.google.android.gms.internal.ads.ci0;
import com.google.android.gms.internal.ads.ci1;
import com.google.android.gms.internal.ads.ck0;
import com.google.android.gms.internal.ads.co_2;
import com.google.android.gms.internal.ads.cy0;
import com.google.android.gms.internal.ads.dm_2;
import com.google.android.gms.internal.ads.dt0;
import com.google.android.gms.internal.ads.dv1;
import com.google.android.gms.internal.ads.eb1;
import com.google.android.gms.internal.ads.ef0;
import com.google.android.gms.internal.ads.eo_2;
import com.google.android.gms.internal.ads.fe0;
import com.google.android.gms.internal.ads.ff0;
import com.google.android.gms.internal.ads.fs1;
import com.google.android.gms.internal.ads.g30;
import com.google.android.gms.internal.ads.gv0;
import com.google.android.gms.internal.ads.gx;
import com.google.android.gms.internal.ads.gy0;
import com.google.android.gms.internal.ads.hu0;
import com.google.android.gms.internal.ads.hx1;
import com.google.android.gms.internal.ads.ie0;
import com.google.android.gms.internal.ads.io_2;
import com.google.android.gms.internal.ads.iy0;
import com.google.android.gms.internal.ads.iz;
import com.google.android.gms.internal.ads.ji_2;
import com.google.android.gms.internal.ads.ke0;
import com.google.android.gms.internal.ads.kf1;
import com.google.android.gms.internal.ads.ki_2;
import com.google.android.gms.internal.ads.lb_2;
import com.google.android.gms.internal.ads.ls0;
import com.google.android.gms.internal.ads.m10;
import com.google.android.gms.internal.ads.m60;
import com.google.android.gms.internal.ads.mb0;
import com.google.android.gms.internal.ads.me0;
import com.google.android.gms.internal.ads.mi_2;
import com.google.android.gms.internal.ads.mv1;
import com.google.android.gms.internal.ads.n8_2;
import com.google.android.gms.internal.ads.o70;
import com.google.android.gms.internal.ads.oi_2;
import com.google.android.gms.internal.ads.om_2;
import com.google.android.gms.internal.ads.po_2;
import com.google.android.gms.internal.ads.pr1;
import com.google.android.gms.internal.ads.qr1;
import com.google.android.gms.internal.ads.r30;
import com.google.android.gms.internal.ads.re0;
import com.google.android.gms.internal.ads.rr1;
import com.google.android.gms.internal.ads.rs0;
import com.google.android.gms.internal.ads.s1_2;
import com.google.android.gms.internal.ads.t50;
import com.google.android.gms.internal.ads.tc0;
import com.google.android.gms.internal.ads.te0;
import com.google.android.gms.internal.ads.th_2;
import com.google.android.gms.internal.ads.tx1;
import com.google.android.gms.internal.ads.v00;
import com.google.android.gms.internal.ads.vf_2;
import com.google.android.gms.internal.ads.w90;
import com.google.android.gms.internal.ads.x00;
import com.google.android.gms.internal.ads.x10;
import com.google.android.gms.internal.ads.x30;
import com.google.android.gms.internal.ads.xc0;
import com.google.android.gms.internal.ads.xh0;
import com.google.android.gms.internal.ads.xi0;
import com.google.android.gms.internal.ads.xl_2;
import com.google.android.gms.internal.ads.yd1;
import com.google.android.gms.internal.ads.yh_2;
import com.google.android.gms.internal.ads.yo0;
import com.google.android.gms.internal.ads.zzbyy;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import app.browser.BrowserHelper;
import app.content.FetchCounts;
import app.dispatch.ForegroundUpdateTask;
import app.dispatch.ForegroundUpdater;
import app.dispatch.WorkForegroundRunnable;
import app.events.Event;
import app.events.EventSink;
import app.futures.FailureResult;
import app.futures.ResultFuture;
import app.logging.ClearcutHolder;
import app.model.ChunkFlushBlock;
import app.model.Logger2;
import app.model.PersistedState;
import app.model.TriggerRegistrar;
import app.model.TriggerUri;
import app.network.ConnectivityReceiver;
import app.network.Dispatcher;
import app.parcel3.Preconditions;
import app.work.ForegroundDetails;
import app.work.WorkLogger;
import app.wrapper.StoreException;
import app.wrapper.TaggedHolder;
import app.wrapping.ValueWrapper;
import app.wrapping.WrappedValue;

/**
 * Runnable whose work is selected by {@code type}; {@code first} and {@code second} hold its arguments.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Picks the branch of run(). Codes 0 through 28 each have their own case, and any other value
     * goes to the default branch, which casts first to n8_2 and second to zze.
     */
    public final int type;
    /**
     * First argument, cast inside run() to the class the chosen case needs. The web-view
     * constructor stores a WeakReference here, which case 4 reads back.
     */
    public final Object first;
    /**
     * Second argument, cast inside run() the same way; for case 4 it is the URL string to load.
     */
    public final Object second;

    /**
     * Sets type 4. Holding the view only through a WeakReference lets it be garbage collected
     * while this job waits, and run() then logs instead of loading url.
     */
    public TaskRunnable(com.velvovik.adapters.exchange.rendering.views.webview.j_2 webView, String url) {
        this.type = 4;
        this.first = new WeakReference<>(webView);
        this.second = url;
    }

    /**
     * Sets type 19, whose run() passes nativeAd to presenter.g.
     */
    public TaskRunnable(fe0 presenter, ff0 nativeAd) {
        this.type = 19;
        this.first = presenter;
        this.second = nativeAd;
    }

    /**
     * Sets type 20, whose run() calls renderViews() with renderer cast to te0 and nativeAd cast to
     * th_2 and ff0.
     */
    public TaskRunnable(te0 renderer, ff0 nativeAd) {
        this.type = 20;
        this.first = renderer;
        this.second = nativeAd;
    }

    /**
     * Stores second before first: here callers pass the second slot ahead of the first, in the
     * opposite order from the (type, first, second) constructor below. Mixing the two orders swaps
     * the casts in run().
     */
    public TaskRunnable(Object second, Object first, boolean flag, int type) {
        this.type = type;
        this.second = second;
        this.first = first;
    }

    /**
     * General form used for most type codes: the arguments are stored in the order given.
     */
    public TaskRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Places a native ad's attribution view and main media. When the config's d() or b() is true
     * it first looks for a host ViewGroup. It then picks an attribution view: the one already held
     * in assets, a co_2 layout built from a bo_2 description, or none. That view is moved into the
     * host, or into a full-size FrameLayout added to z1(), and passed to h(). Next it takes the
     * first ViewGroup among the re0.q ids and tries renderer.c with true, then with false, and
     * finally shows the main image itself.
     */
    private final void renderViews() {
        te0 renderer = (te0) this.first;
        th_2 nativeAd = (th_2) this.second;
        me0 adConfig = renderer.c;
        ViewGroup viewGroup = null;
        Context context = null;
        // Look for a host container among the known asset ids
        if (adConfig.d() || adConfig.b()) {
            String[] assetIds = new String[]{"1098", "3011"};
            // Stops at the first id whose view is a ViewGroup, so "1098" wins over "3011" when
            // both exist. Views of any other class are skipped, and viewGroup stays null when
            // neither id matches.
            for (int i = 0; i < 2; i++) {
                View view = ((ff0) nativeAd).zzk(assetIds[i]);
                if (view instanceof ViewGroup) {
                    viewGroup = (ViewGroup) view;
                    break;
                }
            }
        }
        // Every widget created below uses the context of the ad's A1() view.
        Context adContext = ((ff0) nativeAd).A1().getContext();
        // -2 is WRAP_CONTENT for width and height. This one params object is applied either to the
        // stored attribution view or to the new co_2 layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        ke0 assets = renderer.d;
        View adChoicesView;
        // The stored attribution view is read while holding the lock on assets, the monitor used
        // for each read of assets.d in this method.
        synchronized (assets) {
            adChoicesView = assets.d;
        }
        View attributionView;
        if (adChoicesView != null) {
            synchronized (assets) {
                attributionView = assets.d;
            }
            io_2 options = renderer.i;
            // Positioning through te0.b runs only when no host ViewGroup was found. With a host,
            // the stored view's layout params are left as they are.
            if (options != null && viewGroup == null) {
                te0.b(layoutParams, options.g);
                attributionView.setLayoutParams(layoutParams);
                viewGroup = null;
            }
        } else if (!(assets.s() instanceof bo_2)) {
            attributionView = null;
        } else {
            bo_2 attribution = (bo_2) assets.s();
            if (viewGroup == null) {
                te0.b(layoutParams, attribution.j);
                viewGroup = null;
            }
            co_2 attributionLayout = new co_2(adContext);
            Preconditions.checkNotNull(attribution);
            // The rounded background uses co_2.d as the corner radii and attribution.f as the fill
            // colour.
            ShapeDrawable background = new ShapeDrawable(new RoundRectShape(co_2.d, null, null));
            background.getPaint().setColor(attribution.f);
            attributionLayout.setLayoutParams(layoutParams);
            attributionLayout.setBackground(background);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
            String text = attribution.c;
            // A label is added only for non-empty text. The image is then placed to its right by
            // rule 1, which is RelativeLayout.RIGHT_OF; with no text the image sits alone.
            if (!TextUtils.isEmpty(text)) {
                RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-2, -2);
                TextView textView = new TextView(adContext);
                textView.setLayoutParams(layoutParams4);
                textView.setId(1195835393);
                textView.setTypeface(Typeface.DEFAULT);
                textView.setText(text);
                textView.setTextColor(attribution.g);
                textView.setTextSize(attribution.h);
                zzay.zza();
                // Horizontal padding on both sides comes from zzf.zzE(adContext, 4); top and
                // bottom padding stay 0.
                int padding = zzf.zzE(adContext, 4);
                zzay.zza();
                textView.setPadding(padding, 0, zzf.zzE(adContext, 4), 0);
                attributionLayout.addView(textView);
                layoutParams2.addRule(1, textView.getId());
            }
            ImageView imageView = new ImageView(adContext);
            imageView.setLayoutParams(layoutParams2);
            imageView.setId(1195835394);
            ArrayList images = attribution.d;
            // Two or more images become an AnimationDrawable with one frame per image, each shown
            // for attribution.i. A frame that fails to unwrap is logged and skipped, so three
            // images with one failure give a two-frame animation.
            if (images != null && images.size() > 1) {
                attributionLayout.c = new AnimationDrawable();
                for (eo_2 image : (ArrayList<eo_2>) images) {
                    try {
                        Drawable frame = (Drawable) ValueWrapper.unwrap(image.zza());
                        attributionLayout.c.addFrame(frame, attribution.i);
                    } catch (Exception e2) {
                        int i4 = zze.zza;
                        zzo.zzg("Error while getting drawable.", e2);
                    }
                }
                imageView.setBackground(attributionLayout.c);
            } else if (images != null && images.size() == 1) {
                try {
                    imageView.setImageDrawable((Drawable) ValueWrapper.unwrap(((eo_2) images.get(0)).zza()));
                } catch (Exception e) {
                    int i4 = zze.zza;
                    zzo.zzg("Error while getting drawable.", e);
                }
            }
            attributionLayout.addView(imageView);
            xl_2 description = dm_2.W4;
            // The content description comes from flag W4.
            attributionLayout.setContentDescription((CharSequence) zzba.zzc().a(description));
            attributionView = attributionLayout;
        }
        if (attributionView != null) {
            // Detaching from the current parent comes first because ViewGroup.addView throws
            // IllegalStateException for a view that already has a parent.
            if (attributionView.getParent() instanceof ViewGroup) {
                ((ViewGroup) attributionView.getParent()).removeView(attributionView);
            }
            if (viewGroup != null) {
                // The host is cleared so the attribution view becomes its only child.
                viewGroup.removeAllViews();
                viewGroup.addView(attributionView);
            } else {
                // Without a host, the view is wrapped in a FrameLayout of MATCH_PARENT (-1, -1)
                // size and added to z1(). If z1() returns null the wrapper is never attached, but
                // h() below is still called with the view.
                FrameLayout wrapper = new FrameLayout(((ff0) nativeAd).A1().getContext());
                wrapper.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                wrapper.addView(attributionView);
                ViewGroup container = ((ff0) nativeAd).z1();
                if (container != null) {
                    container.addView(wrapper);
                }
            }
            ((ff0) nativeAd).h(attributionView, ((ff0) nativeAd).zzl());
        }
        eb1 containerIds = re0.q;
        int count = containerIds.f;
        int index = 0;
        ViewGroup mediaContainer;
        // Scans the re0.q ids in order for the first ViewGroup. index is advanced before the
        // check, and if no id matches, mediaContainer ends as null.
        while (true) {
            if (index >= count) {
                mediaContainer = null;
                break;
            }
            View view = ((ff0) nativeAd).zzk((String) containerIds.get(index));
            boolean isGroup = view instanceof ViewGroup;
            index++;
            if (isGroup) {
                mediaContainer = (ViewGroup) view;
                break;
            }
        }
        // The yd1 job with code 24 goes to the renderer.h executor even when mediaContainer is
        // null.
        renderer.h.execute(new yd1(24, renderer, mediaContainer));
        if (mediaContainer != null) {
            // Three ways are tried in order: renderer.c with true, then renderer.c with false only
            // when flag Nb is on, and last the main image. When a c call succeeds, the matching
            // assets.h() or assets.i() gets a ChunkFlushBlock for this ad and container, if that
            // object is not null.
            if (renderer.c(mediaContainer, true)) {
                if (assets.h() != null) {
                    assets.h().T(new ChunkFlushBlock((ff0) nativeAd, mediaContainer));
                }
            } else {
                xl_2 fallback = dm_2.Nb;
                if ((Boolean) zzba.zzc().a(fallback) && renderer.c(mediaContainer, false)) {
                    if (assets.i() != null) {
                        assets.i().T(new ChunkFlushBlock((ff0) nativeAd, mediaContainer));
                    }
                } else {
                    // The container is cleared before the main image is fetched. If any lookup
                    // below fails or returns null, it is left empty.
                    mediaContainer.removeAllViews();
                    View adView = ((ff0) nativeAd).A1();
                    if (adView != null) {
                        context = adView.getContext();
                    }
                    if (context != null) {
                        ie0 imageHolder = renderer.j;
                        po_2 mainImage;
                        // The main image is read while holding the lock on renderer.j.
                        synchronized (imageHolder) {
                            mainImage = imageHolder.a;
                        }
                        if (mainImage != null) {
                            WrappedValue wrappedDrawable;
                            try {
                                wrappedDrawable = mainImage.zzg();
                                // A null wrapped drawable, or a RemoteException from zzg(), ends
                                // the method with the container already empty. The exception is
                                // logged.
                                if (wrappedDrawable == null) {
                                    return;
                                }
                            } catch (RemoteException e) {
                                int i4 = zze.zza;
                                zzo.zzi("Could not get main image drawable");
                                return;
                            }
                            Drawable drawable = (Drawable) ValueWrapper.unwrap(wrappedDrawable);
                            if (drawable != null) {
                                ImageView mainImageView = new ImageView(context);
                                mainImageView.setImageDrawable(drawable);
                                WrappedValue scaleType = ((ff0) nativeAd).zzm();
                                // The scale type from zzm() is used only when flag t7 is on.
                                // Otherwise, or when zzm() returns null, te0.k is used.
                                if (scaleType != null) {
                                    xl_2 useScaleType = dm_2.t7;
                                    if ((Boolean) zzba.zzc().a(useScaleType)) {
                                        mainImageView.setScaleType((ImageView.ScaleType) ValueWrapper.unwrap(scaleType));
                                    } else {
                                        mainImageView.setScaleType(te0.k);
                                    }
                                } else {
                                    mainImageView.setScaleType(te0.k);
                                }
                                // The image fills the container at MATCH_PARENT (-1) in both
                                // directions.
                                mainImageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                                mediaContainer.addView(mainImageView);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each case ends with its own return, so no case falls through into the next. context starts
     * null and is set only by case 7.
     */
    @Override
    public final void run() {
        int type = this.type;
        Context context = null;
        switch (type) {
            case 0: {
                // Reports a finished future to callback. If the future exposes a failure directly,
                // or reading its result throws, onFailure gets the failure, with the cause taken
                // out of an ExecutionException, and nothing else runs.
                ChunkFlushBlock callback = (ChunkFlushBlock) this.second;
                ListenableFuture listenableFuture = (ListenableFuture) this.first;
                if (listenableFuture instanceof FailureAwareFuture) {
                    Throwable failure = ((FailureAwareFuture) listenableFuture).peekFailure();
                    if (failure != null) {
                        callback.onFailure(failure);
                        return;
                    }
                }
                try {
                    // Only the completion is checked; the future's value is not used.
                    FutureResults.getDone(listenableFuture);
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (Throwable th2) {
                    callback.onFailure(th2);
                    return;
                }
                TriggerRegistrar registrar = (TriggerRegistrar) callback.owner;
                registrar.verifyState();
                Logger2 logger2 = (Logger2) registrar.host;
                PersistedState storage = logger2.storage;
                Logger2.checkInitialized(storage);
                SparseArray timestamps = storage.loadTriggerTimestamps();
                // On success the trigger's timestamp is stored under its source id.
                // SparseArray.put replaces any earlier timestamp for the same id.
                TriggerUri trigger = (TriggerUri) callback.item;
                timestamps.put(trigger.sourceId, trigger.timestamp);
                PersistedState storage2 = logger2.storage;
                Logger2.checkInitialized(storage2);
                // The map is flattened into two parallel arrays in ascending key order. For keys 3
                // and 7 with times 100 and 200, uriSources is [3, 7] and uriTimestamps is [100,
                // 200].
                int[] iArr = new int[timestamps.size()];
                long[] jArr = new long[timestamps.size()];
                for (int i = 0; i < timestamps.size(); i++) {
                    iArr[i] = timestamps.keyAt(i);
                    jArr[i] = (Long) timestamps.valueAt(i);
                }
                Bundle bundle = new Bundle();
                bundle.putIntArray("uriSources", iArr);
                bundle.putLongArray("uriTimestamps", jArr);
                storage2.triggerStore.save(bundle);
                // inFlight is cleared and attempt is reset to 1 before processNext(), so the next
                // trigger is not handled with this one's attempt count.
                registrar.inFlight = false;
                registrar.attempt = 1;
                app.model.LogTag log = logger2.logTag;
                Logger2.requireLogTag(log);
                log.verbose.logDetail(trigger.uri, "Successfully registered trigger URI");
                registrar.processNext();
                return;
            }
            case 1:
                // Does nothing when the worker's future already holds a FailureResult.
                if (!(((WorkForegroundRunnable) this.second).future.value instanceof FailureResult)) {
                    try {
                        ForegroundDetails foregroundDetails = (ForegroundDetails) ((ResultFuture) this.first).get();
                        // A null ForegroundDetails becomes an IllegalStateException that names the
                        // worker class. The catch below stores it on the worker's future instead
                        // of letting it escape run().
                        if (foregroundDetails == null) {
                            String message = "Worker was marked important (" + ((WorkForegroundRunnable) this.second).workSpec.workerClassName
                                    + ") but did not provide ForegroundInfo";
                            throw new IllegalStateException(message);
                        }
                        WorkLogger logger = WorkLogger.get();
                        int tagId = WorkForegroundRunnable.TAG_ID;
                        String workerClassName = ((WorkForegroundRunnable) this.second).workSpec.workerClassName;
                        WorkForegroundRunnable workForegroundRunnable = (WorkForegroundRunnable) this.second;
                        ResultFuture future = workForegroundRunnable.future;
                        ForegroundUpdater foregroundUpdater = workForegroundRunnable.foregroundUpdater;
                        Context appContext = workForegroundRunnable.appContext;
                        UUID id = workForegroundRunnable.worker.getId();
                        ResultFuture updateFuture = new ResultFuture();
                        // The update runs on the updater's executor with a new updateFuture, and
                        // the worker's future is then set from that updateFuture through
                        // setFuture.
                        foregroundUpdater.executor.execute(new ForegroundUpdateTask(foregroundUpdater, updateFuture, id, foregroundDetails, appContext, 0));
                        future.setFuture(updateFuture);
                    } catch (Throwable th3) {
                        ((WorkForegroundRunnable) this.second).future.setException(th3);
                    }
                }
                return;
            case 2:
                ((EventSink) ((androidx.room.f_2) this.second).d).onEvent((Event) this.first);
                return;
            case 3: {
                TaggedHolder taggedHolder = (TaggedHolder) this.first;
                // Completes result with an AppSetIdInfo. A stored id that is still fresh is
                // reused; otherwise a new random UUID is created and saved.
                TaskCompletionSource result = (TaskCompletionSource) this.second;
                Context appContext = (Context) taggedHolder.selectorFn;
                String appSetId = TaggedHolder.preferences(appContext).getString("app_set_id", null);
                long lastUsed = TaggedHolder.preferences(appContext).getLong("app_set_id_last_used_time", -1L);
                // The stored id stays valid for 390 days after its last use
                long expiry = lastUsed != -1L ? lastUsed + 33696000000L : -1L;
                // Example: lastUsed 1,000 ms gives an expiry of 33,696,001,000 ms. A missing
                // timestamp gives -1, and since the current time is above -1, a stored id with no
                // last-used time is always replaced.
                if (appSetId != null && System.currentTimeMillis() <= expiry) {
                    try {
                        // Reusing the id refreshes its last-used time. A StoreException here fails
                        // result, and no id is returned.
                        TaggedHolder.markUsed(appContext);
                    } catch (StoreException e2) {
                        result.setException(e2);
                        return;
                    }
                } else {
                    appSetId = UUID.randomUUID().toString();
                    try {
                        // commit() reports a failed write by returning false. That is turned into
                        // a StoreException, which the catch below passes to result.
                        if (!appContext.getSharedPreferences("app_set_id_storage", 0).edit().putString("app_set_id", appSetId)
                                .commit()) {
                            String packageName = String.valueOf(appContext.getPackageName());
                            if (packageName.length() != 0) {
                                "Failed to store app set ID generated for App ".concat(packageName);
                            }
                            throw new StoreException("Failed to store the app set ID.");
                        }
                        // The creation time is written only after the id and its last-used time
                        // are saved. If this write fails, result fails even though the new id is
                        // already stored.
                        TaggedHolder.markUsed(appContext);
                        SharedPreferences sharedPreferences = appContext.getSharedPreferences("app_set_id_storage", 0);
                        long currentTimeMillis = System.currentTimeMillis();
                        if (!sharedPreferences.edit().putLong("app_set_id_creation_time", currentTimeMillis)
                                .commit()) {
                            String packageName = String.valueOf(appContext.getPackageName());
                            if (packageName.length() != 0) {
                                "Failed to store app set ID creation time for App ".concat(packageName);
                            }
                            throw new StoreException("Failed to store the app set ID creation time.");
                        }
                    } catch (StoreException e2) {
                        result.setException(e2);
                        return;
                    }
                }
                // The second AppSetIdInfo argument, the scope, is 1.
                result.setResult(new AppSetIdInfo(appSetId, 1));
                return;
            }
            case 4: {
                // Once the view has been collected the weak reference yields null, and the failure
                // is logged instead of loading the URL.
                WebView webView = (WebView) ((WeakReference) this.first).get();
                if (webView == null) {
                    com.velvovik.adapters.exchange.a_2.a("zu$zz", "Failed to evaluate script. WebView is null");
                } else {
                    webView.loadUrl((String) this.second);
                }
                return;
            }
            case 5: {
                s1_2 task = (s1_2) this.first;
                at_2 exchange = (at_2) this.second;
                String str2 = gv0.a;
                tx1 tx1 = task.b;
                // Wraps exchange in an rs0 with code 10, queues it on the dispatcher under key 25
                // and flushes the dispatcher at once.
                rs0 rs0 = new rs0(exchange, 10);
                Dispatcher dispatcher = tx1.c.o;
                dispatcher.enqueue(25, rs0);
                dispatcher.flush();
                return;
            }
            case 6: {
                s1_2 task = (s1_2) this.first;
                hx1 hx = (hx1) this.second;
                String str3 = gv0.a;
                // Passes hx to y on F of the object reached through task.b.c.
                task.b.c.F.y(hx);
                return;
            }
            case 7: {
                oi_2 fetcher = (oi_2) this.second;
                View view = (View) this.first;
                try {
                    // The fetcher's fields are copied into a new ji_2, which fetcher.a then fills
                    // from view. Any exception in this case is logged and reported through
                    // zzt.zzh() instead of leaving run().
                    ji_2 content = new ji_2(fetcher.h, fetcher.i, fetcher.j, fetcher.k, fetcher.l, fetcher.m, fetcher.n, fetcher.q);
                    mi_2 settings = zzt.zzg();
                    Object lock = settings.a;
                    // The context is read while holding settings.a and stays null when settings.b
                    // is not set, which turns off the skip check below.
                    synchronized (lock) {
                        ki_2 current = settings.b;
                        if (current != null) {
                            context = current.d;
                        }
                    }
                    if (context != null) {
                        String skipTag = fetcher.o;
                        if (!TextUtils.isEmpty(skipTag)) {
                            Resources resources = context.getResources();
                            xl_2 tagName = dm_2.Q0;
                            // The tag id is the resource id named by flag Q0 in this package. A
                            // view whose tag equals skipTag is dropped before any scan.
                            String tag = (String) view.getTag(resources.getIdentifier((String) zzba.zzc().a(tagName), "id",
                                    context.getPackageName()));
                            if (tag != null && tag.equals(skipTag)) {
                                return;
                            }
                        }
                    }
                    FetchCounts counts = fetcher.a(view, content);
                    content.b();
                    // Both counts zero drops the content. With secondary zero, content is dropped
                    // when k is also zero, and otherwise queued only if an equal entry is not
                    // already in queue.e, checked under queue.d. A non-zero secondary always
                    // queues it. Example: primary 3, secondary 0, k 2 goes through the duplicate
                    // check.
                    if (counts.primary != 0 || counts.secondary != 0) {
                        int secondary = counts.secondary;
                        if (secondary != 0 || content.k != 0) {
                            if (secondary == 0) {
                                lb_2 queue = fetcher.f;
                                Object queueLock = queue.d;
                                synchronized (queueLock) {
                                    if (((LinkedList) queue.e).contains(content)) {
                                        return;
                                    }
                                }
                            }
                            fetcher.f.n(content);
                        }
                    }
                } catch (Exception e22) {
                    int i4 = zze.zza;
                    zzo.zzg("Exception in fetchContentOnUIThread", e22);
                    zzt.zzh().d("ContentFetchTask.fetchContent", e22);
                }
                return;
            }
            case 8: {
                xl_2 enabled = dm_2.r6;
                // Only when flag r6 is on, the logger is loaded by its module class name, given a
                // ValueWrapper of the app context, and holder is marked ready.
                boolean booleanValue = (Boolean) zzba.zzc().a(enabled);
                Context appContext = (Context) this.second;
                ClearcutHolder holder = (ClearcutHolder) this.first;
                if (booleanValue) {
                    try {
                        holder.logger = (ai_2) zzs.zza(appContext, "com.google.android.gms.ads.clearcut.DynamiteClearcutLogger", kf1.n);
                        ValueWrapper wrapper = new ValueWrapper(appContext);
                        ((yh_2) (ai_2) holder.logger).u1(wrapper);
                        holder.ready = true;
                    } catch (zzr | RemoteException | NullPointerException e3) {
                        zzo.zzd("Cannot dynamite load clearcut");
                    }
                }
                return;
            }
            case 9: {
                zzt.zzb();
                // Passes c of the zzbyy in second and the AdOverlayInfoParcel in first to zzl.zza,
                // with true.
                zzl.zza(((zzbyy) this.second).c, (AdOverlayInfoParcel) this.first, true);
                return;
            }
            case 10: {
                iz collector = (iz) this.first;
                Bitmap bitmap = (Bitmap) this.second;
                pr1 empty = rr1.d;
                qr1 output = new qr1();
                // PNG is lossless, so the quality 0 is ignored. The bytes collected in qr1 become
                // the screenshot's content.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, output);
                // The dv1 is built and added to collector.a while holding collector.h. builder.c()
                // and report.c() are called before each change to their d objects.
                synchronized (collector.h) {
                    fs1 report = collector.a;
                    fs1 builder = dv1.z();
                    rr1 bytes = output.d();
                    builder.c();
                    ((dv1) builder.d).B(bytes);
                    builder.c();
                    ((dv1) builder.d).A("image/png");
                    builder.c();
                    ((dv1) builder.d).C(2);
                    dv1 screenshot = (dv1) builder.e();
                    report.c();
                    ((mv1) report.d).J(screenshot);
                }
                return;
            }
            case 11: {
                Context context2 = (Context) this.first;
                ef0 ef0 = (ef0) this.second;
                // ci1.c is set to the system audio service before ef0.a() runs.
                ci1.c = (AudioManager) context2.getSystemService("audio");
                ef0.a();
                return;
            }
            case 12: {
                x10 x10 = (x10) this.first;
                String extra = (String) this.second;
                m10 listener = x10.i;
                // The error is reported only when x10.i is set; with a null listener it is
                // dropped.
                if (listener != null) {
                    listener.c("error", "what", "ExoPlayerAdapter error", "extra", extra);
                }
                return;
            }
            case 13: {
                vf_2 callback = new vf_2((r30) this.first, 12);
                am0 am0 = (am0) this.second;
                // Under am0's lock, acts only when both f and d are set. It posts a yd1 with code
                // 29 through tc0.o, clears f and calls d.R(null). Because f is cleared, running
                // this job a second time does nothing.
                synchronized (am0) {
                    iy0 tracker = am0.f;
                    if (tracker != null) {
                        g30 listener = am0.d;
                        if (listener != null) {
                            zzt.zzu();
                            tc0.o(new yd1(29, tracker, callback));
                            am0.f = null;
                            listener.R(null);
                        }
                    }
                }
                return;
            }
            case 14: {
                x30 x30 = (x30) this.first;
                HashMap params = (HashMap) this.second;
                // Sends params to x30.c.b under the name "pubVideoCmd".
                x30.c.b("pubVideoCmd", params);
                return;
            }
            case 15:
                // Wraps the pair in a yd1 with code 18 and runs it on the v00.f executor, not on
                // the current thread.
                v00.f.execute(new yd1(18, (t50) this.first, (Runnable) this.second));
                return;
            case 16: {
                m60 m60 = (m60) this.first;
                Throwable throwable = (Throwable) this.second;
                xl_2 fullReporting = dm_2.cc;
                // Flag cc chooses between gx.e with tag "AttributionReporting" and gx.a with tag
                // "AttributionReportingSampled" for the throwable.
                boolean booleanValue = (Boolean) zzba.zzc().a(fullReporting);
                Context appContext = m60.a;
                if (booleanValue) {
                    gx.e(appContext).b("AttributionReporting", throwable);
                } else {
                    gx.a(appContext).b("AttributionReportingSampled", throwable);
                }
                return;
            }
            case 17: {
                xc0 counter = (xc0) this.first;
                Integer value = (Integer) this.second;
                // Passes value to f only while counter.c is already 0, and leaves c unchanged.
                if (counter.c == 0) {
                    counter.f(value);
                }
                return;
            }
            case 18: {
                xc0 counter = (xc0) this.first;
                Object value = this.second;
                // Decrements c first and calls f only when the result is exactly 0. Starting from
                // 2, the first run leaves 1 and does nothing, and the second reaches 0 and calls
                // f. A third run would go to -1 and skip f.
                if (--counter.c == 0) {
                    counter.f(value);
                }
                return;
            }
            case 19:
                ((fe0) this.first).g((ff0) this.second);
                return;
            case 20:
                renderViews();
                return;
            case 21: {
                ((ci0) this.first).d.zzc((String) this.second, null);
                return;
            }
            case 22: {
                xi0 xi0 = (xi0) this.first;
                x00 x002 = (x00) this.second;
                // Runs an o70 built from x002 with code 9 on the xi0.i executor.
                o70 o70 = new o70(x002, 9);
                xi0.i.execute(o70);
                return;
            }
            case 23: {
                ck0 ck0 = (ck0) this.first;
                Context appContext = (Context) this.second;
                xh0 xh0 = ck0.d;
                om_2 zzn = zzt.zzn();
                // getAndSet(true) lets only the first run against this zzn store the context and
                // xh0. Later runs do nothing.
                if (!zzn.c.getAndSet(true)) {
                    zzn.d = appContext;
                    zzn.e = xh0;
                    // Binding happens only when g is still null and BrowserHelper.findPackage
                    // returns a package that differs from the app's own.
                    if (zzn.g == null) {
                        String str = BrowserHelper.findPackage(appContext, null, false);
                        if (str != null && !str.equals(appContext.getPackageName())) {
                            BrowserHelper.bind(appContext, str, zzn);
                        }
                    }
                }
                return;
            }
            case 24: {
                xl_2 enabled = dm_2.x6;
                // Acts only when flag x6 is on and mb0.k.d is true.
                if ((Boolean) zzba.zzc().a(enabled) && mb0.k.d) {
                    View view = (View) this.second;
                    ((cy0) this.first).b(view);
                }
                return;
            }
            case 25: {
                iy0 iy02 = (iy0) this.first;
                View view = (View) this.second;
                gy0 notVisible = gy0.NOT_VISIBLE;
                // Reports view as NOT_VISIBLE to b of each cy0 in iy02.f whose f is false. iy02.g
                // gets the same report whatever those flags are.
                for (cy0 cy0 : (Collection<cy0>) iy02.f.values()) {
                    if (cy0.f) {
                        continue;
                    }
                    cy0.b.a(view, notVisible);
                }
                iy02.g.a(view, notVisible);
                return;
            }
            case 26: {
                // Registers a ConnectivityReceiver built from the bo0 with code 7 for
                // CONNECTIVITY_CHANGE broadcasts on the context held in second.
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                ConnectivityReceiver receiver = new ConnectivityReceiver((bo0) this.first, 7);
                ((Context) this.second).registerReceiver(receiver, filter);
                return;
            }
            case 27:
                ((yo0) ((hu0) ((w90) ((n8_2) this.first).h).f).f).h((com.google.android.gms.ads.internal.client.zze) this.second);
                return;
            case 28: {
                ls0 ls0 = (ls0) this.first;
                com.google.android.gms.ads.internal.client.zze error = (com.google.android.gms.ads.internal.client.zze) this.second;
                // Passes the zze in second to h on d of the ls0.
                ls0.d.h(error);
                return;
            }
            // Any code not listed above, such as 29, lands here: first must be an n8_2 whose h is
            // a dt0.
            default:
                ((dt0) ((n8_2) this.first).h).e.h((com.google.android.gms.ads.internal.client.zze) this.second);
                return;
        }
    }

    /**
     * Type 0 prints the simple class name followed by its callback. Every other type uses
     * Object.toString().
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 0: {
                ChunkFlushBlock callback = (ChunkFlushBlock) this.second;
                return com.google.common.base.MoreObjects.toStringHelper(TaskRunnable.class.getSimpleName()).addValue(callback).toString();
            }
            default:
                return super.toString();
        }
    }
}
