/*
 * Acts as a javax.inject Provider that builds one of two objects, chosen by which constructor made
 * it. Passing the Provider first selects mode 1, and passing the ContextSource first selects mode
 * 0. Mode 0 reads a Context from the source and a CoroutineContext from the provider. It then
 * passes a prefetch config, a clock for that coroutine context and a b_2 made from the Context to
 * AdUnit.create. Mode 1 wraps the provider's Scope and the source's CoroutineContext in a new
 * Dispatch. Nothing is cached in this class between get() calls.
 */
package app.runtime;

import android.content.Context;
import collect.ListFactory;
import com.moloco.sdk.internal.error.crash.delivery.b_2;
import kotlin.coroutines.CoroutineContext;
import values.ContextSource;
import time.Clock;
import scopes.Coroutines;
import javax.inject.Provider;
import prefetch.PrefetchConfig;
import wiring.AdWiring;
import wiring.Dispatch;

public final class ServiceFactory implements Provider {
    // 0 builds the ad unit, 1 builds the dispatcher
    public final int $processingState;
    public final ContextSource jank_tracker_provider;
    public final Provider asset_pack_service_provider;

    /**
     * Provider-first argument order selects mode 1.
     */
    public ServiceFactory(Provider asset_pack_service_provider, ContextSource jank_tracker_provider) {
        this.$processingState = 1;
        this.asset_pack_service_provider = asset_pack_service_provider;
        this.jank_tracker_provider = jank_tracker_provider;
    }

    @Override
    public final Object get() {
        Provider provider = this.asset_pack_service_provider;
        ContextSource contextSource = this.jank_tracker_provider;
        switch (this.$processingState) {
            case 0:
                Context content = (Context) contextSource.value;
                CoroutineContext jankStatsInteractor = (CoroutineContext) provider.get();
                // Both inputs must be non-null; getClass() throws before anything is built.
                content.getClass();
                jankStatsInteractor.getClass();
                PrefetchConfig prefetchConfig = new PrefetchConfig(new ListFactory(1), 4);
                Clock clock = Coroutines.clockFor(jankStatsInteractor);
                b_2 playActions = new b_2(content, 13);
                return AdUnit.create(AdWiring.INSTANCE, prefetchConfig, clock, playActions);
            default:
                Object content2 = contextSource.value;
                Object jankStatsInteractor2 = provider.get();
                return new Dispatch((Scope) jankStatsInteractor2, (CoroutineContext) content2);
        }
    }

    /**
     * Source-first argument order selects mode 0.
     */
    public ServiceFactory(ContextSource jank_tracker_provider, Provider asset_pack_service_provider) {
        this.$processingState = 0;
        this.jank_tracker_provider = jank_tracker_provider;
        this.asset_pack_service_provider = asset_pack_service_provider;
    }
}
