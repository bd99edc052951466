/*
 * Bundles many unrelated callbacks into one class: the constructor stores a target object and a
 * kind number, and each interface method casts target to the type it needs before acting on it.
 * handle, e and invoke branch on kind, so several kinds share one method; the other methods ignore
 * kind. A target whose type does not match the method called fails with a ClassCastException. The
 * largest path, handleAdResponse, checks an ad response, builds a video model and an optional
 * companion model from two parsers, and hands them to a task started on the loader.
 */
package app.media;

import app.dispatch2.c2_2;
import app.dispatch2.f0_2;
import app.dispatch2.h2_2;
import app.dispatch2.l1_2;

import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.b0_2;

import com.applovin.impl.m5_2;
import com.velvovik.adapters.YandexAdapter;
import com.google.android.gms.internal.ads.ix1;
import com.google.android.gms.internal.ads.od0;
import com.google.android.material.internal.CheckableImageButton;
import com.yandex.mobile.ads.common.InitializationListener;

import i5.q0_2;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import app.model.v1_2;

import p.n3;

import com.google.common.collect.ImmutableList;

import androidx.core.view.WindowInsetsCompat;

public final class EventDispatcher implements TrackInfoFactory, bi.k, l5.e_2, nk.a_2, com.google.firebase.inject.Deferred.DeferredHandler, s.a_2, com.applovin.impl.sdk.d_2.b_2, InitializationListener, com.velvovik.adapters.exchange.rendering.models.f_2, androidx.core.view.OnApplyWindowInsetsListener, com.velvovik.adapters.exchange.rendering.views.a_2, com.velvovik.adapters.exchange.rendering.utils.broadcast.local.a_2 {
    // Selects which of the merged callbacks this instance performs.
    public final int kind;
    /**
     * The single object every callback acts on; its type must match the callback used, for example
     * a FrameLayout for window insets.
     */
    public final Object target;

    /**
     * Nothing is checked here; a mismatch between target and kind only shows up when a callback
     * casts target.
     */
    public EventDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        FrameLayout frameLayout = (FrameLayout) this.target;
        // Mask 647 selects which inset types are read; their combined values become the frame's
        // padding, and returning CONSUMED passes consumed insets onward so descendants do not
        // apply the same insets again.
        androidx.core.graphics.Insets padding = insets.getInsets(647);
        frameLayout.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public void a() {
        b0_2 samplingHelper = (b0_2) this.target;
        CheckableImageButton checkableImageButton = samplingHelper.f;
        ui.b_2.H(checkableImageButton, samplingHelper.k, checkableImageButton.getContentDescription());
    }

    /**
     * The incoming object must be a b7.a_2 or the cast throws; it is appended to the target
     * builder.
     */
    @Override
    public void accept(Object obj) {
        ((ImmutableList.Builder) this.target).add((b7.a_2) obj);
    }

    @Override
    public Object apply(Object obj) {
        return com.applovin.impl.sdk.ad.b_2.A((com.applovin.impl.sdk.ad.e_2) this.target, (m5_2) obj);
    }

    @Override
    public void handle(com.google.firebase.inject.Provider provider) {
        // Kind 17 expects an od0 target and a provider yielding gm.b_2; every other kind expects a
        // v1_2 target and a km.a_2 value. Either way the value replaces what the AtomicReference
        // in the target's field e held, so a later provider overwrites an earlier one.
        switch (this.kind) {
            case 17:
                ((AtomicReference) ((od0) this.target).e).set((gm.b_2) provider.get());
                return;
            default:
                ((AtomicReference) ((v1_2) this.target).e).set((km.a_2) provider.get());
                return;
        }
    }

    @Override
    public ImmutableList create(int index, q0_2 group, int[] flags) {
        Callback2 callback2 = (Callback2) this.target;
        ImmutableList.Builder list = ImmutableList.builder();
        // One ServiceRequest is made per track, from 0 to group.a - 1, each with the same index,
        // group and callback and its own flags entry, so flags needs at least group.a entries.
        // With a = 3 the list holds requests for tracks 0, 1 and 2 in that order; with a = 0 it is
        // empty.
        for (int track = 0; track < group.a; track++) {
            list.add(new ServiceRequest(index, group, track, callback2, flags[track]));
        }
        return list.build();
    }

    @Override
    public void d(String str) {
        ((com.velvovik.adapters.exchange.rendering.views.base.a_2) this.target).b(str);
    }

    @Override
    public void e(com.velvovik.adapters.exchange.rendering.models.internal.e_2 state) {
        // Kind 22 drives a session and any other kind drives a viewability tracker; both read the
        // visibility flag from state.b.
        switch (this.kind) {
            case 22:
                com.velvovik.adapters.exchange.api.rendering.c_2 renderingSession = (com.velvovik.adapters.exchange.api.rendering.c_2) this.target;
                boolean shown = state.b;
                // When the state reports shown while the session's l is 2, l moves to 3, c.g()
                // runs, and the method returns without calling f; in every other case f receives
                // the shown flag.
                if (shown) {
                    int playState = renderingSession.l;
                    if (playState == 2) {
                        if (playState == 2) {
                            renderingSession.l = 3;
                            renderingSession.c.g();
                        } else {
                            com.velvovik.adapters.exchange.a_2.b(2, "zs", "play() can't play ".concat(com.applovin.impl.adview.w_2.G(playState)));
                        }
                        com.velvovik.adapters.exchange.a_2.b(2, "zs", "handleVisibilityChange: auto show ".concat(com.applovin.impl.adview.w_2.G(renderingSession.l)));
                        return;
                    }
                }
                renderingSession.f(shown);
                return;
            default:
                com.velvovik.adapters.exchange.rendering.models.j_2 viewabilityTracker = (com.velvovik.adapters.exchange.rendering.models.h_2) this.target;
                boolean visible = state.b;
                boolean impressionReady = state.c;
                com.velvovik.adapters.exchange.rendering.utils.exposure.a_2 exposure = state.a;
                // The impression event is sent on any call where both c and b are true.
                if (impressionReady && visible) {
                    com.velvovik.adapters.exchange.a_2.b(2, "zx", "Impression fired");
                    viewabilityTracker.d.a(com.velvovik.adapters.exchange.rendering.models.a_2.IMPRESSION);
                }
                ((com.velvovik.adapters.exchange.rendering.views.webview.d_2) viewabilityTracker.i).onWindowFocusChanged(visible);
                // Visibility is forwarded as window focus first; the exposure update only runs
                // when the web view and its interface both exist.
                com.velvovik.adapters.exchange.rendering.views.webview.d_2 preloadContainer = (com.velvovik.adapters.exchange.rendering.views.webview.d_2) viewabilityTracker.i;
                com.velvovik.adapters.exchange.rendering.views.webview.j_2 mraidWebView = preloadContainer.o;
                if (mraidWebView != null && mraidWebView.getMRAIDInterface() != null) {
                    com.velvovik.adapters.exchange.rendering.views.webview.mraid.e_2 bridge = preloadContainer.o.getMRAIDInterface().d;
                    bridge.getClass();
                    String exposureText = exposure.toString();
                    // The exposure text is compared with the last value stored in d.g, and the
                    // JavaScript call is issued and cached only when it differs, so repeated
                    // identical states send nothing; TextUtils.equals also treats a null cache as
                    // different from any text.
                    if (!TextUtils.equals(exposureText, (String) bridge.d.g)) {
                        bridge.a(String.format("mraid.onExposureChange('%1$s');", exposureText));
                        bridge.d.g = exposureText;
                    }
                }
                return;
        }
    }

    public void onRefreshRateChanged(Display display) {
        c6.v_2 releaseHelper = (c6.v_2) this.target;
        releaseHelper.getClass();
        if (display != null) {
            // The refresh rate in frames per second becomes a frame period in nanoseconds, and j
            // gets 80 percent of it: 60 fps gives i = 16666666 and j = 13333332, since the
            // multiply happens before the integer divide.
            long refreshRate = (long) (1E9d / display.getRefreshRate());
            releaseHelper.i = refreshRate;
            releaseHelper.j = (refreshRate * 80) / 100;
            return;
        }
        // Without a display, both fields get the same constant, -9223372036854775807, instead of a
        // period.
        bi.a_2.M();
        releaseHelper.i = -9223372036854775807L;
        releaseHelper.j = -9223372036854775807L;
    }

    /**
     * Turns a loader response into models. A response error goes straight to loader.f, while
     * config and parser problems are reported through creator.y. A successful parse ends with a
     * loading task started on the loader. Each early exit returns before any model is built.
     */
    public void handleAdResponse(com.velvovik.adapters.exchange.rendering.models.internal.b_2 response) {
        com.velvovik.adapters.exchange.rendering.sdk.b_2 handler = (com.velvovik.adapters.exchange.rendering.sdk.b_2) this.target;
        String responseText = response.a;
        com.velvovik.adapters.exchange.api.exceptions.b_2 error = response.b;
        com.velvovik.adapters.exchange.rendering.loading.g_2 loader = (com.velvovik.adapters.exchange.rendering.loading.g_2) handler.d;
        if (error != null) {
            loader.f(error);
            return;
        }
        com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.a_2 creator = new com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.a_2();
        creator.c = loader;
        com.velvovik.adapters.exchange.configuration.a_2 config = (com.velvovik.adapters.exchange.configuration.a_2) handler.f;
        com.velvovik.adapters.exchange.rendering.parser.b_2[] parsers = response.c;
        // The config check comes first, so a response with a null config is reported that way even
        // when its parsers are also missing.
        if (config == null) {
            creator.y("Successful ad response but has a null config to continue ");
            return;
        }
        creator.d = config;
        if (parsers == null) {
            creator.y("Parsers results are null.");
            return;
        }
        // Exactly two parsers are accepted. Index 0 supplies the tracked events, impressions,
        // clicks and error URL. Index 1 supplies the values stored in l, m, n, p, b and c, and the
        // companion ad.
        if (parsers.length != 2) {
            creator.y("2 VAST result parsers are required");
            return;
        }
        com.velvovik.adapters.exchange.rendering.parser.b_2 firstParser = parsers[0];
        creator.e = firstParser;
        com.velvovik.adapters.exchange.rendering.parser.b_2 secondParser = (com.velvovik.adapters.exchange.rendering.parser.b_2) (creator.f = parsers[1]);
        // A null in either slot skips the whole parse, and the method reports "One of parsers is
        // null." after the if.
        if (firstParser != null && secondParser != null) {
            try {
                // The primary parser's b, h and f run in that order before any of its values are
                // read.
                firstParser.b(firstParser);
                com.velvovik.adapters.exchange.rendering.parser.b_2 primary = (com.velvovik.adapters.exchange.rendering.parser.b_2) creator.e;
                primary.h(primary);
                primary = (com.velvovik.adapters.exchange.rendering.parser.b_2) creator.e;
                primary.f(primary);
                primary = (com.velvovik.adapters.exchange.rendering.parser.b_2) creator.e;
                primary.getClass();
                // get(0) on an empty ad list throws IndexOutOfBoundsException, which the generic
                // catch below turns into a "Video failed" report.
                com.velvovik.adapters.exchange.rendering.video.vast.l_2 firstAd = (com.velvovik.adapters.exchange.rendering.video.vast.l_2) ((ArrayList) primary.e.b).get(0);
                com.velvovik.adapters.exchange.rendering.video.vast.n_2 inLine;
                com.velvovik.adapters.exchange.rendering.video.vast.k errorTracking;
                String errorUrl;
                // The error URL is read from the first ad, then its b, then that object's b; a
                // null at any link leaves errorUrl null rather than throwing.
                if (firstAd != null && (inLine = firstAd.b) != null && (errorTracking = inLine.b) != null) {
                    errorUrl = errorTracking.b;
                } else {
                    errorUrl = null;
                }
                primary = (com.velvovik.adapters.exchange.rendering.parser.b_2) creator.e;
                String primaryResult = primary.c(primary);
                com.velvovik.adapters.exchange.rendering.parser.b_2 secondary = (com.velvovik.adapters.exchange.rendering.parser.b_2) creator.f;
                String secondaryResult = secondary.k(secondary);
                secondary = (com.velvovik.adapters.exchange.rendering.parser.b_2) creator.f;
                String secondaryExtra = secondary.j(secondary);
                primary = (com.velvovik.adapters.exchange.rendering.parser.b_2) creator.e;
                secondary = (com.velvovik.adapters.exchange.rendering.parser.b_2) creator.f;
                primary.getClass();
                com.velvovik.adapters.exchange.rendering.video.vast.a_2 vastInfo = com.velvovik.adapters.exchange.rendering.parser.b_2.m(secondary);
                creator.w(com.velvovik.adapters.exchange.rendering.utils.helpers.a_2.b(secondaryResult), errorUrl);
                ao.f_2 tracker = ao.f_2.j();
                com.velvovik.adapters.exchange.rendering.loading.a_2 loadingState = new com.velvovik.adapters.exchange.rendering.loading.a_2();
                com.velvovik.adapters.exchange.rendering.video.l_2 videoModel = new com.velvovik.adapters.exchange.rendering.video.l_2(tracker, loadingState, (com.velvovik.adapters.exchange.configuration.a_2) creator.d);
                // The map first gets one entry per i_2 value from the primary parser's p.
                // AD_IMPRESSION, AD_CLICK and AD_ERROR are then overwritten with lists built here,
                // because put replaces earlier values for the same key.
                videoModel.k = new HashMap<>();
                secondary = (com.velvovik.adapters.exchange.rendering.parser.b_2) creator.f;
                videoModel.l = secondary.i(secondary);
                videoModel.m = com.velvovik.adapters.exchange.rendering.utils.helpers.a_2.b(secondaryResult);
                videoModel.n = com.velvovik.adapters.exchange.rendering.utils.helpers.a_2.b(secondaryExtra);
                videoModel.p = vastInfo;
                String firstAdId = ((com.velvovik.adapters.exchange.rendering.video.vast.l_2) ((ArrayList) ((com.velvovik.adapters.exchange.rendering.parser.b_2) creator.e).e.b).get(0)).d;
                videoModel.b = ((com.velvovik.adapters.exchange.rendering.parser.b_2) creator.f).g();
                videoModel.c = ((com.velvovik.adapters.exchange.rendering.parser.b_2) creator.f).a();
                for (com.velvovik.adapters.exchange.rendering.video.i_2 event : com.velvovik.adapters.exchange.rendering.video.i_2.values()) {
                    videoModel.k.put(event, ((com.velvovik.adapters.exchange.rendering.parser.b_2) creator.e).p(event));
                }
                ArrayList impressionUrls = new ArrayList<>();
                for (com.velvovik.adapters.exchange.rendering.video.vast.m_2 impression : (ArrayList<com.velvovik.adapters.exchange.rendering.video.vast.m_2>) ((com.velvovik.adapters.exchange.rendering.parser.b_2) creator.e).d) {
                    impressionUrls.add(impression.b);
                }
                videoModel.k.put(com.velvovik.adapters.exchange.rendering.video.i_2.AD_IMPRESSION, impressionUrls);
                ArrayList clickUrls = new ArrayList<>();
                for (com.velvovik.adapters.exchange.rendering.video.vast.g_2 click : (ArrayList<com.velvovik.adapters.exchange.rendering.video.vast.g_2>) ((com.velvovik.adapters.exchange.rendering.parser.b_2) creator.e).c) {
                    clickUrls.add(click.b);
                }
                videoModel.k.put(com.velvovik.adapters.exchange.rendering.video.i_2.AD_CLICK, clickUrls);
                ArrayList errorUrls = new ArrayList<>();
                // The error list always holds exactly one element, which is null when no error URL
                // was found.
                errorUrls.add(errorUrl);
                videoModel.k.put(com.velvovik.adapters.exchange.rendering.video.i_2.AD_ERROR, errorUrls);
                videoModel.o = primaryResult;
                ArrayList models = new ArrayList<>();
                models.add(videoModel);
                com.velvovik.adapters.exchange.rendering.models.c_2 companion = new com.velvovik.adapters.exchange.rendering.models.c_2(tracker, loadingState, (com.velvovik.adapters.exchange.configuration.a_2) creator.d);
                companion.j = true;
                // The companion comes from the secondary parser's first ad. When none is found,
                // models holds only the video model and videoModel.j is not set here.
                com.velvovik.adapters.exchange.rendering.video.vast.h_2 companionAd = com.velvovik.adapters.exchange.rendering.parser.b_2.n(((com.velvovik.adapters.exchange.rendering.video.vast.l_2) ((ArrayList) ((com.velvovik.adapters.exchange.rendering.parser.b_2) creator.f).e.b).get(0)).b);
                if (companionAd != null) {
                    com.velvovik.adapters.exchange.rendering.video.vast.k clickTracking = companionAd.h;
                    com.velvovik.adapters.exchange.rendering.video.vast.k clickThrough = companionAd.g;
                    // Resource type 1 copies f.b and type 2 copies e.b into the companion's d.
                    // Type 3 builds an HTML snippet that wraps the image source d.b in a link to
                    // the click-through URL. Any other type leaves d unset.
                    int resourceType = com.velvovik.adapters.exchange.rendering.parser.b_2.o(companionAd);
                    if (resourceType != 1) {
                        if (resourceType != 2) {
                            if (resourceType == 3) {
                                companion.d = "<div id=\"ad\" align=\"center\">\n<a href=\"" + clickThrough.b + "\">\n<img src=\"" + (String) companionAd.d.b + "\"></a>\n</div>";
                            }
                        } else {
                            companion.d = companionAd.e.b;
                        }
                    } else {
                        companion.d = companionAd.f.b;
                    }
                    if (clickThrough != null) {
                        companion.i = clickThrough.b;
                    }
                    if (clickTracking != null) {
                        ArrayList companionClicks = new ArrayList<>();
                        companionClicks.add(clickTracking.b);
                        companion.e.put(com.velvovik.adapters.exchange.rendering.models.a_2.CLICK, companionClicks);
                    }
                    // Only the first tracking event named creativeView is used; its URL becomes
                    // the companion's IMPRESSION entry when helpers.a_2.d accepts it.
                    ArrayList trackingEvents = companionAd.i;
                    com.velvovik.adapters.exchange.rendering.video.vast.r_2 creativeView = null;
                    if (trackingEvents != null) {
                        Iterator it = trackingEvents.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            com.velvovik.adapters.exchange.rendering.video.vast.r_2 trackingEvent = (com.velvovik.adapters.exchange.rendering.video.vast.r_2) it.next();
                            if (trackingEvent.b.equals("creativeView")) {
                                creativeView = trackingEvent;
                                break;
                            }
                        }
                    }
                    if (creativeView != null && com.velvovik.adapters.exchange.rendering.utils.helpers.a_2.d(creativeView.c)) {
                        ArrayList companionImpressions = new ArrayList<>();
                        companionImpressions.add(creativeView.c);
                        companion.e.put(com.velvovik.adapters.exchange.rendering.models.a_2.IMPRESSION, companionImpressions);
                    }
                    // b and c are parsed as decimal integers; a non-numeric or null string throws
                    // NumberFormatException, which the generic catch reports as a video failure.
                    companion.b = Integer.parseInt(companionAd.b);
                    companion.c = Integer.parseInt(companionAd.c);
                    // The companion gets its own fresh configuration with h = 2 instead of sharing
                    // creator.d, and videoModel.j is set true only on this path.
                    com.velvovik.adapters.exchange.configuration.a_2 companionConfig = new com.velvovik.adapters.exchange.configuration.a_2();
                    companion.a = companionConfig;
                    companionConfig.h = 2;
                    companion.h = false;
                    models.add(companion);
                    videoModel.j = true;
                }
                loader.getClass();
                try {
                    // The context comes from a WeakReference, so it is null once the referent has
                    // been collected. The task is stored in loader.f before b() starts it.
                    Context context = (Context) ((WeakReference) loader.b).get();
                    n3 owner = (n3) loader.d;
                    com.velvovik.adapters.exchange.rendering.loading.f_2 task = new com.velvovik.adapters.exchange.rendering.loading.f_2(context, models, null, owner, loader);
                    System.currentTimeMillis();
                    loader.f = task;
                    task.b();
                } catch (com.velvovik.adapters.exchange.api.exceptions.b_2 e) {
                    loader.f(e);
                }
            } catch (com.velvovik.adapters.exchange.api.exceptions.b_2 e) {
                loader.f(e);
            } catch (Exception e) {
                com.velvovik.adapters.exchange.a_2.a("zv", "Video failed with: " + e.getMessage());
                creator.y("Video failed: " + e.getMessage());
            }
            return;
        }
        creator.y("One of parsers is null.");
    }

    @Override
    public void invoke(Object obj) {
        // Kinds 1 to 5 call a method on an h2_2 listener, passing the target or, for kind 4, the
        // target's c.O. Kinds 7 and 8 write into a bg.k component. Kinds 0, 6 and every unlisted
        // kind reach the default, which needs an ix1 target.
        switch (this.kind) {
            case 1:
                l1_2 change = (l1_2) this.target;
                ((h2_2) obj).r(change);
                return;
            case 2:
                yh.t_2 update = (yh.t_2) this.target;
                ((h2_2) obj).f(update);
                return;
            case 3:
                oh.c_2 group = (oh.c_2) this.target;
                ((h2_2) obj).c(group);
                return;
            case 4:
                f0_2 owner = (f0_2) this.target;
                ((h2_2) obj).r(owner.c.O);
                return;
            case 5:
                tg.c_2 entry = (tg.c_2) this.target;
                ((h2_2) obj).e(entry);
                return;
            case 7:
                dh.w_2 loadData = (dh.w_2) this.target;
                bg.k merComponent = (bg.k) ((bg.b_2) obj);
                merComponent.getClass();
                merComponent.v = loadData.a;
                return;
            case 8:
                c2_2 details = (c2_2) this.target;
                ((bg.k) ((bg.b_2) obj)).n = details;
                return;
            default:
                ix1 counters = (ix1) this.target;
                bg.k merComponent2 = (bg.k) ((bg.b_2) obj);
                // Counters accumulate rather than replace: with h = 2 and f = 5, each call raises
                // x by 2 and y by 5.
                merComponent2.x += counters.h;
                merComponent2.y += counters.f;
                return;
        }
    }

    /**
     * Only data is kept; source, info, error and flag are discarded, and kind 7 makes invoke copy
     * data.a into the component's v.
     */
    public EventDispatcher(bg.a_2 source, dh.r_2 info, dh.w_2 data, IOException error, boolean flag) {
        this(data, 7);
    }

    /**
     * The adapter's init request must be an AdInitializer, and it is told the initialization
     * succeeded.
     */
    @Override
    public void onInitializationCompleted() {
        ((com.velvovik.internal.content.AdInitializer) ((YandexAdapter) this.target).getInitRequest()).onInitSuccess();
    }

    /**
     * source is ignored, so the result equals one built with EventDispatcher(target, kind).
     */
    public EventDispatcher(bg.a_2 source, Object target, int kind) {
        this(target, kind);
    }

    @Override
    public void a(com.applovin.impl.sdk.d_2.a_2 event) {
        com.applovin.impl.sdk.e_2.d((com.applovin.impl.sdk.e_2) this.target, event);
    }
}
