/*
 * A single app-settings request to a fixed host over the factory's HTTP executor. Its success and
 * error hooks forward straight to the RequestCallback given at construction, which is a
 * ConfigFetcher when started from there.
 */
package com.talmevex.adsdk.inner.config;

import com.talmevex.adsdk.base.common.executor.RequestExecutor;
import com.talmevex.adsdk.base.network.connection.HttpClientFactory;
import com.talmevex.adsdk.base.network.request.StaticHostProvider;
import com.talmevex.adsdk.engine.request.EngineTask;
import com.talmevex.adsdk.engine.request.RequestCallback;
import com.talmevex.adsdk.inner.DeviceInfo;

import java.util.Map;

public final class ConfigRequest extends EngineTask {
    private final RequestCallback callback;

    public ConfigRequest(DeviceInfo config, long timeoutMs, RequestCallback callback) {
        super(config, timeoutMs);
        this.callback = callback;
    }

    @Override
    public final void onError(int errorCode, String message) {
        // Passes its own request id and null as the extra argument.
        this.callback.onRequestError(this.getRequestId(), errorCode, message, null);
    }

    @Override
    public final RequestExecutor createExecutor() {
        return HttpClientFactory.create();
    }

    @Override
    public final StaticHostProvider createHostProvider() {
        return new StaticHostProvider("https://api.adsdk.example/mnt/sdk/appsetting");
    }

    @Override
    public final void onSuccess(String body, Map<String, Object> response) {
        // The callback takes the parsed map first and the raw body second, the reverse of this
        // method's order.
        this.callback.onRequestSuccess(response, body);
    }
}
