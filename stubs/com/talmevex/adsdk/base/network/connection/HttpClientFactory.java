package com.talmevex.adsdk.base.network.connection;

import com.talmevex.adsdk.base.common.executor.RequestExecutor;
import com.talmevex.adsdk.base.config.BaseLayer;
import com.talmevex.adsdk.base.config.NetworkAdapter;

/** Stand-in for the in-tree ad SDK's HTTP client holder (the rest of the SDK is not served): one request runner, as many threads as the network settings give (named getDefault, getDefaultExecutor and create by its callers). */
public final class HttpClientFactory {
    private static NetworkAdapter adapter;
    private static RequestExecutor executor;

    private HttpClientFactory() {
    }

    public static synchronized void setAdapter(NetworkAdapter networkAdapter) {
        adapter = networkAdapter;
        executor = null;
    }

    public static synchronized RequestExecutor getDefault() {
        if (executor == null) {
            BaseLayer threads = adapter != null ? adapter.threadConfig : BaseLayer.InstanceHolder.get();
            executor = new RequestExecutor(threads.eventTrackThreads);
        }
        return executor;
    }

    public static RequestExecutor getDefaultExecutor() {
        return getDefault();
    }

    public static RequestExecutor create() {
        return getDefault();
    }
}
