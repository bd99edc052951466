/*
 * Request type for metric uploads. It passes the caller's parameter map, DeviceInfo and callback
 * to BaseRequest and fixes two things: the transport, which is the default HTTP client executor,
 * and the target, which is a static metric host.
 */
package com.talmevex.adsdk.inner.event;

import com.talmevex.adsdk.base.common.executor.RequestExecutor;
import com.talmevex.adsdk.base.network.connection.HttpClientFactory;
import com.talmevex.adsdk.base.network.request.StaticHostProvider;
import com.talmevex.adsdk.engine.request.BaseRequest;
import com.talmevex.adsdk.engine.request.RequestCallback;
import com.talmevex.adsdk.inner.DeviceInfo;

import java.util.Map;

public final class MetricRequest extends BaseRequest {

    public MetricRequest(Map<String, Object> map, DeviceInfo config, RequestCallback callback) {
        super(map, config, callback);
    }

    @Override
    public final RequestExecutor getExecutor() {
        return HttpClientFactory.getDefault();
    }

    @Override
    public final StaticHostProvider getEndpoint() {
        // Each call creates a new provider pointing at the same fixed URL.
        return new StaticHostProvider("https://metric.adsdk.example/ads/sdk/metric");
    }
}
