/*
 * Immutable bundle of the resolved AdConfig, the slot, and the application and host contexts
 * handed to a successful load; only session can change after construction.
 */
package com.talmevex.adsdk.engine.load;

import android.content.Context;

import com.talmevex.adsdk.api.base.AdSlot;
import com.talmevex.adsdk.inner.DeviceInfo;
import com.talmevex.adsdk.inner.config.AdConfig;

public final class LoadContext {
    public final AdConfig config;

    public final AdSlot adData;

    /**
     * Not set by either constructor, so it is null until a caller assigns it.
     */
    public DeviceInfo session;

    public final Context appContext;

    public final Context hostContext;

    /**
     * Holds the parts a {@link LoadContext} is made from.
     */
     public static final class Builder {
        public final AdConfig config;
        public final AdSlot adData;
        public final Context appContext;
        public final Context hostContext;

        /**
         * Mutable like the LoadContext field, and likewise left unset by the Builder constructor.
         */
        public DeviceInfo session;

        public Builder(AdConfig p_Parameters, AdSlot p_Request, Context p_Context, Context p_HostContext) {
            this.config = p_Parameters;
            this.adData = p_Request;
            this.appContext = p_Context;
            this.hostContext = p_HostContext;
        }
    }

    private LoadContext(AdConfig parameters, AdSlot data, Context app, Context ctx) {
        this.config = parameters;
        this.adData = data;
        this.appContext = app;
        this.hostContext = ctx;
    }

    /**
     * The byte argument is ignored; this overload only forwards to the private constructor.
     */
    public LoadContext(AdConfig parameters, AdSlot data, Context app, Context ctx, byte unused) {
        this(parameters, data, app, ctx);
    }
}
