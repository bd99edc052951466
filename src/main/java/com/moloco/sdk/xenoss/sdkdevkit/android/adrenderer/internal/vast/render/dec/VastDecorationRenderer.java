/*
 * Assembles and owns the parts of one ad decoration. These are a main-thread coroutine scope, a
 * lambda object driven by that scope, and an e_2 request built from three config lists, the event
 * service, a fresh r_2 and a result emitter. It also builds a shared event flow, a v0_2 from four
 * config values, and mraidMethods, which is fed the optional creative data. c() and l() go to
 * lambda, while destroy() cancels the scope and then calls mraidMethods.destroy(). Everything is
 * created in the constructor, so every later call works on the same scope.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec;

import android.content.Context;

import app.tagged.e_2;
import app.tagged.j_2;

import com.moloco.sdk.internal.services.events.c_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.p0_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.q0_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s0_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.u0_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.r_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.v0_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.k1_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l1_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.h_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.w0_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o_2;

import flow.ReadableState;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import java.util.List;

public final class VastDecorationRenderer implements o_2, g_2 {
    public final p0_2 config;
    public final k installer;
    public final CoroutineScope clock;
    public final j_2 lambda;
    public final e_2 request;
    public final MutableSharedFlow eventFlow;
    public final MutableSharedFlow eventFlowRef;
    public final String adId;
    public final v0_2 authorHub;
    public final com.velvovik.adapters.exchange.rendering.mraid.methods.j_2 mraidMethods;

    /**
     * getClass() on config, context, eventService and countdown throws NullPointerException on
     * null before any field is set. creativeData and installer are not checked.
     */
    public VastDecorationRenderer(p0_2 config, h_2 creativeData, int displayCutout, Context context, c_2 eventService, w0_2 countdown, k installer) {
        config.getClass();
        context.getClass();
        eventService.getClass();
        countdown.getClass();
        this.config = config;
        this.installer = installer;
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The same scope is handed to lambda and to mraidMethods, and later cancelled in destroy.
        this.clock = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        this.lambda = new j_2(this.clock, displayCutout);
        // Config lists c, d and e each pass through wi.e_2.J and land in request fields d, e and
        // f, in that order.
        List listC = wi.e_2.J(config.c);
        List listD = wi.e_2.J(config.d);
        List listE = wi.e_2.J(config.e);
        r_2 sink = new r_2();

        k1_2 resultEmitter = l1_2.a();

        eventService.getClass();
        resultEmitter.getClass();

        // The request is a local until every field from c to h is set, so this.request never holds
        // a half-filled request.
        e_2 request = new e_2();
        request.c = eventService;
        request.d = listC;
        request.e = listD;
        request.f = listE;
        request.g = sink;
        request.h = resultEmitter;

        this.request = request;
        // No replay and no buffer: emit suspends until every current subscriber takes the value,
        // and a value emitted while nobody collects is lost.
        this.eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // Both fields point to the same flow object.
        this.eventFlowRef = this.eventFlow;
        this.adId = config.a;
        Integer value1 = config.f;
        s0_2 value2 = config.g;
        q0_2 value3 = config.h;
        u0_2 value4 = config.i;
        // Config values f, g, h and i go to v0_2 in that order.
        this.authorHub = new v0_2(value1, value2, value3, value4);

        // With null creativeData, all four values below are null; otherwise they are its fields a
        // to d.
        i0_2 resource = creativeData != null ? creativeData.a : null;
        Integer integer = creativeData != null ? creativeData.b : null;
        Integer integer1 = creativeData != null ? creativeData.c : null;
        String s = creativeData != null ? creativeData.d : null;
        // mraidMethods gets the same clock scope, so anything it launches there ends when destroy
        // cancels that scope. The two trailing arguments are null.
        this.mraidMethods = new com.velvovik.adapters.exchange.rendering.mraid.methods.j_2(
                resource,
                integer,
                integer1,
                s,
                this.clock,
                context,
                eventService,
                countdown,
                null,
                null
        );
    }

    @Override
    public void c() {
        // Delegates to lambda with no other work.
        this.lambda.c();
    }

    @Override
    public void destroy() {
        // The scope is cancelled before mraidMethods.destroy runs.
        CoroutineScopeKt.cancel(this.clock, null);
        this.mraidMethods.destroy();
    }

    @Override
    public ReadableState l() {
        // Returns the object held in lambda.e, not a copy of its state.
        return this.lambda.e;
    }
}
