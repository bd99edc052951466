/*
 * Request type that posts metric event parameters to a fixed metrics endpoint. Its constructor
 * passes the map, device info and callback on to BaseRequest.
 */
package com.talmevex.adsdk.inner.metrics;

import com.talmevex.adsdk.base.common.executor.RequestExecutor;
import com.talmevex.adsdk.base.network.connection.HttpClientFactory;
import com.talmevex.adsdk.base.network.request.StaticHostProvider;
import com.talmevex.adsdk.engine.request.BaseRequest;
import com.talmevex.adsdk.engine.request.RequestCallback;
import com.talmevex.adsdk.inner.DeviceInfo;

import java.util.Map;

public final class MetricRequest extends BaseRequest {
    public MetricRequest(Map<String, Object> map, DeviceInfo deviceInfo, RequestCallback requestCallback) {
        super(map, deviceInfo, requestCallback);
    }

    @Override
    public final StaticHostProvider getHostProvider() {
        // Each call creates a new provider, always for the same endpoint.
        return new StaticHostProvider("https://metric.adsdk.example/sdk/event");
    }

    @Override
    public final RequestExecutor getExecutor() {
        // Uses the shared default HTTP executor rather than one specific to metrics.
        return HttpClientFactory.getDefaultExecutor();
    }
}
